/*
 * Shows current weather conditions and a list of forecasts. Dagger injects the ViewModelFactory,
 * which supplies a WeatherViewModel with two LiveData streams that drive the screen. Live
 * conditions are passed straight into the data-bound layout, and forecasts are handed to a
 * WeatherAdapter on a vertical RecyclerView. AndroidInjection.inject must run before
 * viewModelFactory is read.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.WeatherAdapter;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.databinding.WeatherBinding;
import com.belviren.administrator.wstlcalendar.dto.Cast;
import com.belviren.administrator.wstlcalendar.dto.Live;
import com.belviren.administrator.wstlcalendar.viewmodel.WeatherViewModel;

import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class WeatherActivity extends BaseActivity {

    // ViewDataBinding 对象
    private WeatherBinding binding;

    private RecyclerView forecastList;

    private WeatherAdapter adapter;

    // WeatherViewModel
    private WeatherViewModel viewModel;
    //dagger android 中使用注解 Inject
    @Inject
    ViewModelFactory viewModelFactory;

    private final String TAG = "WeatherActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_weather;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Injection comes first so that viewModelFactory is already set when ViewModelProviders
        // reads it below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // The binding's root becomes the content view, and its generated fields, such as
        // weatherRecyclerview, are used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_weather);
        //整个Vm关键在于ViewModelProvider和ViewModelFactory
        viewModel = ViewModelProviders.of(this,viewModelFactory).get(WeatherViewModel.class);

        Log.d(TAG, "WeatherViewModel: "+viewModel.toString());

        // 天气实时
        viewModel.getLive().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // The observer is raw, so each value arrives as Object and is cast to Live here.
                updateLive((Live) o);
            }

            public void updateLive(@Nullable Live live){
                Log.d(TAG, "onChanged: 实时数据发生了改变");
                binding.setWeather(live);
            }
        });

        // 列表
        forecastList = binding.weatherRecyclerview;
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                forecastList.getContext(),
                LinearLayoutManager.VERTICAL,
                false
        );
        forecastList.setLayoutManager(layoutManager);

        // 只是列表
        // liveData 处理数据变化
        viewModel.getCasts().observe(this,new Observer(){

            @Override
            public void onChanged(@Nullable Object o) {
                // The raw value is cast to a list of Cast before it goes to the adapter.
                updateForecast((List<Cast>) o);
            }

            public void updateForecast(@Nullable List<Cast> casts){

                Log.d(TAG, "onChanged: 预测数据发生了改变");

                // The adapter is created on the first forecast update only; later updates just
                // replace its items.
                if (adapter == null){

                    adapter = new WeatherAdapter();
                    forecastList.setAdapter(adapter);

                }
                adapter.setItems(casts);
            }
        });

    }
}
