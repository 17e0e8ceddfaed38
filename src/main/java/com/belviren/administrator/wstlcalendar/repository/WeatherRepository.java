/*
 * Requests live weather and forecasts for a city from UserApi. Each method makes a new LiveData,
 * enqueues its request and returns at once, and the Retrofit callback fills the LiveData later.
 * Both paths log the body, take the first element of the relevant array and publish only on a
 * successful, non-empty reply. Failures are logged at info level and leave the LiveData without a
 * value. The class also implements AMapLocationListener with an empty handler, so registering it
 * for location updates changes nothing.
 */
package com.belviren.administrator.wstlcalendar.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.belviren.administrator.wstlcalendar.api.UserApi;
import com.belviren.administrator.wstlcalendar.dto.Cast;
import com.belviren.administrator.wstlcalendar.dto.Live;
import com.belviren.administrator.wstlcalendar.dto.Weather;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * 天气仓库
 */
public class WeatherRepository implements AMapLocationListener {
    private UserApi api;

    /**
     * Log tag shared by both callbacks.
     */
    private final String tag="WeatherRepository";
    public WeatherRepository(UserApi api) {
        this.api = api;
    }

    // 定位监听，不做处理
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    /**
     * Every call sends a fresh request, so asking again for the same city returns a separate
     * LiveData rather than a shared one.
     */
    public LiveData<Live> getLiveWeather(String city){
            // The returned LiveData is set only when the body has a non-empty lives array; only
            // the first entry is used.
            MutableLiveData<Live> liveData = new MutableLiveData<>();
            api.getLiveWeather(city).enqueue(new Callback<Weather>() {
                @Override
                public void onResponse(Call<Weather> call, Response<Weather> response) {

                    Weather weathers = response.body();
                    if(weathers!=null){
                        // The whole Weather object is logged through its string form before any
                        // checks on its arrays.
                        Log.d(tag, "实时天气信息: "+weathers);
                        Live[] lives = weathers.getLives();
                        if(lives!=null && lives.length>0){
                            Live live = lives[0];

                            liveData.setValue(live);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Weather> call, Throwable t) {
                    Log.i(tag, "获取实时天气数据失败",t );
                }
            });

        // Returned before the response arrives, so observers see nothing until the callback sets a
        // value.
        return liveData;

    }

    /**
     * Only the casts of the first forecast are published; a failed call, a null body or no
     * forecast leaves the LiveData without a value.
     */
    public LiveData<List<Cast>> getForecast(String city){
        MutableLiveData<List<Cast>> liveData = new MutableLiveData<>();
        // Same flow as getLiveWeather, but it reads the forecasts array instead of lives.
        api.getForecast(city).enqueue(new Callback<Weather>() {
            @Override
            public void onResponse(Call<Weather> call, Response<Weather> response) {
                Weather weathers = response.body();
                if(weathers!=null){
                    Log.d(tag, "预报天气数据: "+weathers);
                    if(weathers.getForecasts()!=null && weathers.getForecasts().length>0){
                        // A null cast list is published as null.
                        List<Cast> list = weathers.getForecasts()[0].getCasts();
                        liveData.setValue(list);
                    }
                }


            }

            @Override
            public void onFailure(Call<Weather> call, Throwable t) {

                // The throwable is logged and the LiveData stays unset, so observers get no error
                // signal.
                Log.i(tag, "获取天气预报数据失败",t );

            }
        });
        return liveData;
    }
}
