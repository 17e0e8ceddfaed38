// Stand-in for com.necer.ncalendar.calendar.NCalendar (not served): a month calendar with the lunar
// day under each date (cn.6tail:lunar); a tapped or set date is selected and reported, and the
// arrows turn the month.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nlf.calendar.Solar;

import java.util.Calendar;

/**
 * Each showMonth rebuilds a six-week grid of TextViews, starting from the Sunday on or before the
 * 1st. Selecting a date moves the shown month to it and hands the listener a copy of the selected
 * Calendar, while the arrows move only the shown month.
 */
public class NCalendar extends LinearLayout {
    public interface OnCalendarChangedListener {
        void onCalendarChanged(Calendar date);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView monthTitle;
    private final LinearLayout grid;
    private final Calendar selected = Calendar.getInstance();
    private final Calendar shown = Calendar.getInstance();
    private OnCalendarChangedListener listener;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(context);
        header.addView(cell("<", Color.BLACK), new LayoutParams(0, -2, 1));
        monthTitle = cell("", Color.BLACK);
        header.addView(monthTitle, new LayoutParams(0, -2, 5));
        header.addView(cell(">", Color.BLACK), new LayoutParams(0, -2, 1));
        header.getChildAt(0).setOnClickListener(v -> turnMonth(-1));
        header.getChildAt(2).setOnClickListener(v -> turnMonth(1));
        addView(header);
        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK) {
            week.addView(cell(day, Color.GRAY), new LayoutParams(0, -2, 1));
        }
        addView(week);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
    }

    /** Selects a date written year-month-day, e.g. "2018-3-5" or "2018-03-05". */
    public void setDate(String date) {
        String[] parts = date.trim().split("-");
        select(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
    }

    /** Selects today. */
    public void toToday() {
        Calendar today = Calendar.getInstance();
        select(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    private void select(int year, int month, int day) {
        selected.clear();
        selected.set(year, month, day);
        shown.setTimeInMillis(selected.getTimeInMillis());
        showMonth();
        if (listener != null) {
            listener.onCalendarChanged((Calendar) selected.clone());
        }
    }

    private void turnMonth(int months) {
        shown.add(Calendar.MONTH, months);
        showMonth();
    }

    private void showMonth() {
        int year = shown.get(Calendar.YEAR);
        int month = shown.get(Calendar.MONTH);
        monthTitle.setText(year + "年" + (month + 1) + "月");
        grid.removeAllViews();
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month, 1);
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        Calendar today = Calendar.getInstance();
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                final int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH), d = day.get(Calendar.DAY_OF_MONTH);
                String lunar = Solar.fromYmd(y, m + 1, d).getLunar().getDayInChinese();
                TextView cell = cell(d + "\n" + lunar, m == month ? Color.BLACK : Color.LTGRAY);
                if (sameDay(day, today)) {
                    cell.setTextColor(Color.rgb(0xe0, 0x3c, 0x31));
                }
                if (sameDay(day, selected)) {
                    GradientDrawable mark = new GradientDrawable();
                    mark.setStroke(2, Color.rgb(0xe0, 0x3c, 0x31));
                    cell.setBackground(mark);
                }
                cell.setOnClickListener(v -> select(y, m, d));
                line.addView(cell, new LayoutParams(0, -2, 1));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            grid.addView(line);
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private TextView cell(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }
}
