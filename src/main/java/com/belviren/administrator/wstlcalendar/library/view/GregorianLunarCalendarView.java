/*
 * Three NumberPickers, side by side with equal width, pick a day and write it into the Calendar of
 * one CalendarData, which therefore always holds a Gregorian date. refresh rebuilds every wheel
 * from that Calendar for the current mode. In Gregorian mode the wheel values are the year, month
 * and day themselves. In lunar mode the month wheel's values are positions in lunarMonths, and the
 * month and day wheels show Chinese names. onValueChange reads all three wheels, fits the day into
 * the new month, turns a lunar choice back into a solar date, and then calls refresh, so wheel
 * ranges follow every change.
 */
package com.belviren.administrator.wstlcalendar.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.belviren.administrator.wstlcalendar.library.data.CalendarData;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.List;

/**
 * Year, month and day wheels for a day, in Gregorian or in lunar mode (leap months included); the
 * day chosen is kept in its CalendarData.
 */
public class GregorianLunarCalendarView extends LinearLayout implements NumberPicker.OnValueChangeListener {
    /**
     * Both modes share this year range on the year wheel.
     */
    private static final int MIN_YEAR = 1901;
    private static final int MAX_YEAR = 2099;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    /**
     * Until init swaps it out, this holds the current moment, because a new GregorianCalendar
     * starts at now. getCalendarData hands out this same object, so the caller sees each change
     * the wheels make.
     */
    private CalendarData calendarData = new CalendarData();
    private boolean gregorianMode = true;
    /** In lunar mode, the months of the shown lunar year. */
    private List<LunarMonth> lunarMonths;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of these calls fixes the wheels from left to right as year, month, day.
        yearPicker = addPicker();
        monthPicker = addPicker();
        dayPicker = addPicker();
        // Fills the wheels at once, so the view shows a day even if init is never called.
        refresh();
    }

    /**
     * The wheels are redrawn from the new data, and later wheel changes write into this object.
     */
    public void init(CalendarData calendarData, boolean gregorianMode) {
        this.calendarData = calendarData;
        this.gregorianMode = gregorianMode;
        refresh();
    }

    public CalendarData getCalendarData() {
        return calendarData;
    }

    public void toGregorianMode() {
        gregorianMode = true;
        refresh();
    }

    public void toLunarMode() {
        gregorianMode = false;
        refresh();
    }

    /** Shows the chosen day on the wheels of the current mode. */
    public void refresh() {
        Calendar calendar = calendarData.getCalendar();
        if (gregorianMode) {
            show(yearPicker, MIN_YEAR, MAX_YEAR, null, calendar.get(Calendar.YEAR));
            show(monthPicker, 1, 12, null, calendar.get(Calendar.MONTH) + 1);
            // The day range follows the month's real length, e.g. 29 for February 2020 and 28 for
            // February 2021.
            show(dayPicker, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), null,
                    calendar.get(Calendar.DAY_OF_MONTH));
            return;
        }
        Lunar lunar = calendarData.getLunar();
        show(yearPicker, MIN_YEAR, MAX_YEAR, null, lunar.getYear());
        // A leap month carries a negative number in this library, which the Math.abs calls here
        // rely on, so a leap year gives 13 entries.
        lunarMonths = LunarYear.fromYear(lunar.getYear()).getMonthsInYear();
        String[] months = new String[lunarMonths.size()];
        int index = 0;
        for (int i = 0; i < months.length; i++) {
            int month = lunarMonths.get(i).getMonth();
            months[i] = Lunar.fromYmd(lunar.getYear(), month, 1).getMonthInChinese() + "月";
            // The match is exact, so a leap 4th month (-4) and the plain 4th month (4) stay
            // distinct, and index lands on the one the day is in.
            if (month == lunar.getMonth()) {
                index = i;
            }
        }
        // The values run 0 to n-1, so the wheel value is a list position and not a month number;
        // e.g. 13 months give 0..12.
        show(monthPicker, 0, months.length - 1, months, index);
        // The count comes from the month at index, 29 or 30.
        String[] days = new String[lunarMonths.get(index).getDayCount()];
        for (int i = 0; i < days.length; i++) {
            days[i] = Lunar.fromYmd(lunar.getYear(), lunar.getMonth(), i + 1).getDayInChinese();
        }
        show(dayPicker, 1, days.length, days, lunar.getDay());
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // All three wheels are read whichever one moved, because a year or month change must keep
        // the other two values.
        int year = yearPicker.getValue();
        int day = dayPicker.getValue();
        if (gregorianMode) {
            // This builds the 1st of the newly chosen month only to learn its length; clear drops
            // the current time fields first.
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(year, monthPicker.getValue() - 1, 1);
            // The old day is clamped, e.g. 31 with February 2021 chosen gives 28.
            setDay(year, monthPicker.getValue(), Math.min(day, first.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            // The month wheel holds a position in lunarMonths, so the real month number, negative
            // for a leap month, is looked up.
            int month = lunarMonths.get(monthPicker.getValue()).getMonth();
            if (picker == yearPicker) {
                // another year may have no such leap month: keep the month itself
                month = Math.abs(month);
            }
            // The day is clamped to the lunar month's length, e.g. day 30 into a 29-day month
            // becomes 29.
            day = Math.min(day, LunarYear.fromYear(year).getMonth(month).getDayCount());
            // The lunar choice is converted back to a solar date, because the Calendar stores only
            // Gregorian fields.
            Solar solar = Lunar.fromYmd(year, month, day).getSolar();
            setDay(solar.getYear(), solar.getMonth(), solar.getDay());
        }
        // This redraws from the stored date, which rebuilds lunarMonths for a new year and moves
        // each wheel to the adjusted values.
        refresh();
    }

    private void setDay(int year, int month, int day) {
        // Calendar months are zero-based, so 1 to 12 maps to 0 to 11. The time of day is left as
        // it was.
        calendarData.getCalendar().set(year, month - 1, day);
    }

    private NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(getContext());
        // This keeps the picker's inner text field from taking focus, so values change by
        // scrolling only.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        // A width of 0 with weight 1 gives each of the three wheels an equal third of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static void show(NumberPicker picker, int min, int max, String[] names, int value) {
        // The old names are dropped before the range changes, so a stale name array never has to
        // cover a new, larger range. The new names, or plain numbers when names is null, are then
        // set for that range.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(names);
        picker.setValue(value);
    }
}
