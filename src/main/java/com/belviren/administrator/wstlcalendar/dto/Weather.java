/*
 * Holds either current readings or forecasts. The top level uses arrays, and the nested Forecast
 * wraps one city's list of daily casts.
 */
package com.belviren.administrator.wstlcalendar.dto;

import java.util.List;

/**
 * 天气接口的应答：实时天气 lives，或预报 forecasts（每个城市一项，含逐日的 casts）。
 */
public class Weather {
    private Live[] lives;
    private Forecast[] forecasts;

    public Live[] getLives() { return lives; }
    public Forecast[] getForecasts() { return forecasts; }

    public static class Forecast {
        private List<Cast> casts;

        public List<Cast> getCasts() { return casts; }
    }
}
