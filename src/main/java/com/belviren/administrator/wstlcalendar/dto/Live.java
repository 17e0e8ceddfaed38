/*
 * Holds the current weather for one city. Every value, including temperature, humidity and wind
 * power, is kept as the reply's string, so it must be parsed before any arithmetic.
 */
package com.belviren.administrator.wstlcalendar.dto;

/**
 * 实时天气。
 */
public class Live {
    private String city;
    private String weather;
    private String temperature;
    private String humidity;
    private String winddirection;
    private String windpower;

    public String getCity() { return city; }
    public String getWeather() { return weather; }
    public String getTemperature() { return temperature; }
    public String getHumidity() { return humidity; }
    public String getWinddirection() { return winddirection; }
    public String getWindpower() { return windpower; }
}
