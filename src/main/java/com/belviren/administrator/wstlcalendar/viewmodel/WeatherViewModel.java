/*
 * Serves weather LiveData for one city. Each getter asks the repository once and keeps the
 * LiveData it returns, so later calls reuse the same request instead of fetching again.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.dto.Cast;
import com.belviren.administrator.wstlcalendar.dto.Live;
import com.belviren.administrator.wstlcalendar.repository.WeatherRepository;
import com.google.gson.Gson;

import java.util.List;

/**
 * 天气：登录用户所在城市的实时天气和预报（未登录或没填城市时为北京），第一次读取时向服务器取。
 */
public class WeatherViewModel extends ViewModel {
    private static final String DEFAULT_CITY = "北京";
    private final WeatherRepository repository;
    private final Context context;
    private LiveData<Live> live;
    private LiveData<List<Cast>> casts;

    public WeatherViewModel(WeatherRepository repository, Context context) {
        this.repository = repository;
        this.context = context;
    }

    public LiveData<Live> getLive() {
        // The city is looked up only on the first call; if the stored user's city changes
        // afterwards, this instance keeps showing the old city's data.
        if (live == null) {
            live = repository.getLiveWeather(getCity());
        }
        return live;
    }

    public LiveData<List<Cast>> getCasts() {
        // The city is read here separately from getLive, so the two can follow different cities if
        // the stored user changes between their first calls.
        if (casts == null) {
            casts = repository.getForecast(getCity());
        }
        return casts;
    }

    private String getCity() {
        String json = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", null);
        // A missing or empty stored string counts as no user and falls back to the default city
        // without parsing.
        CalendarUser user = json == null || json.isEmpty() ? null : new Gson().fromJson(json, CalendarUser.class);
        return user == null || user.getCity() == null || user.getCity().isEmpty() ? DEFAULT_CITY : user.getCity();
    }
}
