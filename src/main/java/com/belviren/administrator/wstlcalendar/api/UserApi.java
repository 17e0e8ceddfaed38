/*
 * Retrofit declarations of two weather GETs for a city, live conditions and forecast, both parsed
 * into Weather.
 */
package com.belviren.administrator.wstlcalendar.api;

import com.belviren.administrator.wstlcalendar.dto.Weather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 天气接口
 */
public interface UserApi {

    @GET("weather/live")
    Call<Weather> getLiveWeather(@Query("city") String city);

    @GET("weather/forecast")
    Call<Weather> getForecast(@Query("city") String city);
}
