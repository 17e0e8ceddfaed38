/*
 * Maps weather phrases from the weather reply to drawable names, and several phrases share one
 * icon; the only lookup reads phrase to icon name and never the reverse.
 */
package com.belviren.administrator.wstlcalendar.enums;

/**
 * 天气现象：描述（天气接口的文字）对应的图标名（drawable 的名字）。
 */
public enum Weather2 {
    SUNNY("weather_sunny", "晴"),
    FEW_CLOUDS("weather_cloudy", "少云"),
    PARTLY_CLOUDY("weather_cloudy", "晴间多云"),
    CLOUDY("weather_cloudy", "多云"),
    OVERCAST("weather_overcast", "阴"),
    WINDY("weather_wind", "有风"),
    SHOWER("weather_rain", "阵雨"),
    THUNDERSHOWER("weather_thunder", "雷阵雨"),
    LIGHT_RAIN("weather_rain", "小雨"),
    MODERATE_RAIN("weather_rain", "中雨"),
    HEAVY_RAIN("weather_rain", "大雨"),
    STORM("weather_rain", "暴雨"),
    SLEET("weather_sleet", "雨夹雪"),
    LIGHT_SNOW("weather_snow", "小雪"),
    MODERATE_SNOW("weather_snow", "中雪"),
    HEAVY_SNOW("weather_snow", "大雪"),
    FOG("weather_fog", "雾"),
    HAZE("weather_haze", "霾"),
    DUST("weather_dust", "浮尘"),
    SAND("weather_dust", "扬沙"),
    UNKNOWN("weather_unknown", "未知");

    private final String key;
    private final String description;

    Weather2(String key, String description) {
        this.key = key;
        this.description = description;
    }

    /**
     * 不认识的描述用 UNKNOWN 的图标。
     */
    public static String getKeyByDescription(String description) {
        // Scans in declaration order for an exact match; the descriptions are unique, so order
        // does not change the result. "晴间多云" gives weather_cloudy. A combined or differently
        // worded phrase, or null, matches nothing and falls through to weather_unknown.
        for (Weather2 weather : values()) {
            if (weather.description.equals(description)) {
                return weather.key;
            }
        }
        return UNKNOWN.key;
    }
}
