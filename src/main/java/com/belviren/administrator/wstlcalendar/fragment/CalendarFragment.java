package com.belviren.administrator.wstlcalendar.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.ShowLunarActivity;
import com.belviren.administrator.wstlcalendar.databinding.Fragment1Binding;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.library.data.CalendarData;
import com.nlf.calendar.Lunar;

import java.util.Calendar;

import dagger.android.support.AndroidSupportInjection;

/**
 * The home page: the month calendar, the chosen day's date, lunar date and almanac; a tap on the
 * date jumps to another day, the almanac opens the day's full almanac.
 */
public class CalendarFragment extends BaseFragment {
    ViewModelFactory viewModelFactory;
    private Fragment1Binding binding;
    private Calendar selected = Calendar.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.calendar.setOnCalendarChangedListener(this::showDay);
        binding.toDateButton.setOnClickListener(v -> binding.calendar.c());
        binding.dateText.setOnClickListener(v -> new DialogGLC(getContext(), binding.calendar).show());
        binding.showYunshi.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ShowLunarActivity.class);
            intent.putExtra("year", String.valueOf(selected.get(Calendar.YEAR)));
            intent.putExtra("month", String.format("%02d", selected.get(Calendar.MONTH) + 1));
            intent.putExtra("day", String.format("%02d", selected.get(Calendar.DAY_OF_MONTH)));
            startActivity(intent);
        });
        binding.calendar.c();
    }

    /** Shows the chosen day: its date, lunar date, ganzhi (suici) and the almanac's yi and ji. */
    private void showDay(Calendar date) {
        selected = date;
        CalendarData calendarData = new CalendarData();
        calendarData.setTimeInMillis(date.getTimeInMillis());
        Lunar lunar = calendarData.getLunar();
        binding.dateText.setText(date.get(Calendar.YEAR) + "年" + (date.get(Calendar.MONTH) + 1) + "月"
                + date.get(Calendar.DAY_OF_MONTH) + "日");
        binding.lunarText.setText("农历" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        binding.lunarDay.setText(lunar.getDayInChinese());
        binding.lunarMonth.setText(lunar.getMonthInChinese() + "月");
        binding.lunarYear.setText(lunar.getYearInGanZhi() + lunar.getYearShengXiao() + "年");
        binding.suiciMonth.setText(lunar.getMonthInGanZhi() + "月");
        binding.suiciDay.setText(lunar.getDayInGanZhi() + "日");
        binding.yiText.setText(String.join(" ", lunar.getDayYi()));
        binding.jiText.setText(String.join(" ", lunar.getDayJi()));
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
