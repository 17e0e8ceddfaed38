/*
 * Drives the home page. onAttach injects viewModelFactory before anything else runs. onViewCreated
 * wires the programs list, the channel observer and the calendar's change listener, then moves the
 * calendar to today. showDay renders the picked day's Gregorian and lunar text through
 * CalendarData and Lunar, then swaps in that day's programs LiveData. showCards adds or removes
 * child card fragments to match each channel's state. selected keeps the last day shown and feeds
 * the almanac button.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.ShowLunarActivity;
import com.belviren.administrator.wstlcalendar.adapter.EventAdapter;
import com.belviren.administrator.wstlcalendar.databinding.Fragment1Binding;
import com.belviren.administrator.wstlcalendar.domain.Channels;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.library.data.CalendarData;
import com.belviren.administrator.wstlcalendar.viewmodel.ChannelViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;
import com.nlf.calendar.Lunar;

import java.util.Calendar;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

/**
 * The home page: the month calendar, the chosen day's date, lunar date and almanac; a tap on the
 * date jumps to another day, the almanac opens the day's full almanac. Below, the day's programs
 * and the cards of the subscribed channels.
 */
public class CalendarFragment extends BaseFragment {
    /**
     * Left package-private for field injection; AndroidSupportInjection.inject in onAttach assigns
     * it.
     */
    ViewModelFactory viewModelFactory;
    private Fragment1Binding binding;
    /**
     * Starts as the current moment, so the almanac button has a day before any pick; showDay
     * replaces it.
     */
    private Calendar selected = Calendar.getInstance();
    private ProgramViewModel programViewModel;
    /**
     * Created with the fragment rather than the view, so onViewCreated sets its context and view
     * model again each time the view is built.
     */
    private final EventAdapter eventAdapter = new EventAdapter();
    /**
     * The LiveData of the day now shown, kept so its observers can be removed when the day
     * changes.
     */
    private LiveData<List<Program>> programs;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through DataBindingUtil instead of BaseFragment's plain inflate, so binding
        // exposes the layout's views as typed fields.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same ProgramViewModel comes back while the fragment
        // lives.
        programViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProgramViewModel.class);
        eventAdapter.setContext(getActivity());
        eventAdapter.setProgramViewModel(programViewModel);
        RecyclerView events = new RecyclerView(getContext());
        events.setLayoutManager(new LinearLayoutManager(getContext()));
        events.setAdapter(eventAdapter);
        // The list is built in code and inserted at index 0 of scContent, ahead of the layout's
        // own children there.
        binding.scContent.addView(events, 0);
        // Each emission of the subscribed channels re-runs showCards on the whole list.
        ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class)
                .getSubscribedChannels().observe(this, this::showCards);
        // Set before the toToday call at the end, so a change reported by that jump reaches
        // showDay.
        binding.calendar.setOnCalendarChangedListener(this::showDay);
        binding.toDateButton.setOnClickListener(v -> binding.calendar.toToday());
        binding.dateText.setOnClickListener(v -> new DialogGLC(getContext(), binding.calendar).show());
        binding.showYunshi.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ShowLunarActivity.class);
            intent.putExtra("year", String.valueOf(selected.get(Calendar.YEAR)));
            // Calendar.MONTH counts from 0, hence the + 1. Month and day are zero-padded to two
            // digits: month index 2 sends "03", and day 5 sends "05".
            intent.putExtra("month", String.format("%02d", selected.get(Calendar.MONTH) + 1));
            intent.putExtra("day", String.format("%02d", selected.get(Calendar.DAY_OF_MONTH)));
            startActivity(intent);
        });
        // The last step, run after every listener is in place.
        binding.calendar.toToday();
    }

    /** Shows the chosen day: its date, lunar date, ganzhi (suici) and the almanac's yi and ji. */
    private void showDay(Calendar date) {
        selected = date;
        // A fresh CalendarData for each call converts the picked instant to its Lunar date.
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
        // The yi and ji items are joined with single spaces; an empty list shows as an empty
        // string.
        binding.yiText.setText(String.join(" ", lunar.getDayYi()));
        binding.jiText.setText(String.join(" ", lunar.getDayJi()));
        // Cloning keeps the caller's Calendar unchanged while start is cut back to local midnight.
        Calendar start = (Calendar) date.clone();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        if (programs != null) {
            // The previous day's LiveData loses its observers first; otherwise a late emission for
            // an older day could overwrite the list after the switch.
            programs.removeObservers(this);
        }
        // The end is start + 86,399,999 ms, the last millisecond before the next midnight on a
        // 24-hour day; on a daylight-saving day the real end is off by the shift.
        programs = programViewModel.getProgramsBetween(start.getTimeInMillis(),
                start.getTimeInMillis() + 24 * 60 * 60 * 1000L - 1);
        // Each emission replaces the adapter's items.
        programs.observe(this, eventAdapter::setItems);
    }

    /** Shows the card of each subscribed channel (state not 0) in its place and takes the others off. */
    private void showCards(List<Channels> channels) {
        // One transaction collects every add and remove and is committed once after the loop.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Channels channel : channels) {
            int layoutId;
            Class<? extends Fragment> card;
            // imgname picks both the container and the card class; an unrecognised name hits
            // continue, and its channel is left untouched.
            switch (channel.getImgname()) {
                case "ad": layoutId = R.id.ad_layout; card = AdFragment.class; break;
                case "soup": layoutId = R.id.soup_layout; card = SoupFragment.class; break;
                case "weather": layoutId = R.id.weather_layout; card = WeatherFragment.class; break;
                case "history": layoutId = R.id.history_layout; card = HistoryFragment.class; break;
                case "headnews": layoutId = R.id.headnews_layout; card = HeadNewsFragment.class; break;
                default: continue;
            }
            // Acting on the container's current fragment makes repeated emissions harmless: a card
            // is added only when its channel is subscribed and the container is empty, and removed
            // only when the channel is unsubscribed and a card is shown. For example, state 1 with
            // a card already shown changes nothing.
            Fragment shown = manager.findFragmentById(layoutId);
            if (channel.getState() != 0 && shown == null) {
                // Fragment.instantiate creates the card from its class name.
                transaction.add(layoutId, Fragment.instantiate(getContext(), card.getName()));
            } else if (channel.getState() == 0 && shown != null) {
                transaction.remove(shown);
            }
        }
        transaction.commit();
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so viewModelFactory is set before onViewCreated
        // passes it to ViewModelProviders.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
