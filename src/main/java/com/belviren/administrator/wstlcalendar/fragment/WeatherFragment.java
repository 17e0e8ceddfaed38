/*
 * Binds the live weather from WeatherViewModel into the fragment_weather layout and picks the
 * weather icon from its description. The view model is built from the factory injected in
 * onAttach, and each emission of getLive updates both the bound data and the icon. Tapping the
 * bound root view opens WeatherActivity.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.WeatherActivity;
import com.belviren.administrator.wstlcalendar.databinding.FragmentWeatherBinding;
import com.belviren.administrator.wstlcalendar.enums.Weather2;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.tool.ResourceHelper;
import com.belviren.administrator.wstlcalendar.viewmodel.WeatherViewModel;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The weather card: the city's live weather; a tap opens WeatherActivity with the forecast.
 */
public class WeatherFragment extends BaseFragment {
    @Inject
    ViewModelFactory viewModelFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weather;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so that viewModelFactory is set when onCreateView
        // builds WeatherViewModel.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWeatherBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        WeatherViewModel viewModel = ViewModelProviders.of(this, viewModelFactory).get(WeatherViewModel.class);
        viewModel.getLive().observe(this, live -> {
            // The value is set even when live is null, so the bound fields always follow the
            // latest emission; only the icon lookup needs a non-null value.
            binding.setWeather(live);
            if (live != null) {
                // The description becomes a Weather2 key and the key becomes a drawable id. A null
                // emission keeps the last icon shown.
                binding.weatherImage.setImageResource(
                        ResourceHelper.getDrawableId(Weather2.getKeyByDescription(live.getWeather())));
            }
        });
        binding.root.setOnClickListener(v -> startActivity(new Intent(getActivity(), WeatherActivity.class)));
        return binding.getRoot();
    }
}
