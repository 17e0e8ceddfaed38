package com.belviren.administrator.wstlcalendar.fragment;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.library.data.CalendarData;
import com.belviren.administrator.wstlcalendar.library.view.GregorianLunarCalendarView;
import com.necer.ncalendar.calendar.NCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DialogGLCTest {
    private final Calendar[] picked = new Calendar[1];

    private static void pick(GregorianLunarCalendarView view, int wheel, int value) {
        NumberPicker picker = (NumberPicker) view.getChildAt(wheel);
        int old = picker.getValue();
        picker.setValue(value);
        view.onValueChange(picker, old, value);
    }

    private static String shown(GregorianLunarCalendarView view, int wheel) {
        NumberPicker picker = (NumberPicker) view.getChildAt(wheel);
        return picker.getDisplayedValues() == null ? String.valueOf(picker.getValue())
                : picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()];
    }

    private static String ymd(Calendar c) {
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void chosenLunarDayMovesTheCalendarAndTodayGoesBack() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NCalendar calendar = new NCalendar(activity);
        calendar.setOnCalendarChangedListener(date -> picked[0] = date);
        DialogGLC dialog = new DialogGLC(activity, calendar);
        dialog.show();
        GregorianLunarCalendarView view = dialog.findViewById(R.id.calendar_view);
        pick(view, 0, 2023);
        pick(view, 1, 3);
        pick(view, 2, 22);
        ((ViewGroup) dialog.findViewById(R.id.indicator_view)).getChildAt(1).performClick();
        assertEquals("闰二月", shown(view, 1));
        assertEquals("初一", shown(view, 2));
        pick(view, 2, 29);
        dialog.findViewById(R.id.button_get_data).performClick();
        assertEquals("2023-4-19", ymd(picked[0]));

        dialog = new DialogGLC(activity, calendar);
        dialog.show();
        dialog.findViewById(R.id.button_gettoday).performClick();
        assertEquals(ymd(Calendar.getInstance()), ymd(picked[0]));
    }

    @Test
    public void lunarWheelsKeepLeapMonthsAndMonthLengths() {
        GregorianLunarCalendarView view = new GregorianLunarCalendarView(Robolectric.setupActivity(Activity.class));
        CalendarData data = new CalendarData();
        data.getCalendar().set(2023, Calendar.APRIL, 19);
        view.init(data, false);
        Calendar chosen = view.getCalendarData().getCalendar();
        // lunar fields of a leap month day: 2023 闰二月廿九
        assertEquals("2023-2-29", chosen.get(801) + "-" + chosen.get(802) + "-" + chosen.get(803));
        assertEquals(13, ((NumberPicker) view.getChildAt(1)).getMaxValue() + 1);
        // a year with no such leap month keeps the month: 2024 二月廿九
        pick(view, 0, 2024);
        assertEquals("2024-4-7", ymd(chosen));
        assertEquals("二月", shown(view, 1));
        // back to 2023: the plain 二月 (30 days) then the leap month of 29 days clamps the day
        pick(view, 2, 30);
        pick(view, 0, 2023);
        assertEquals("二月", shown(view, 1));
        assertEquals("三十", shown(view, 2));
        pick(view, 1, 2);
        assertEquals("闰二月", shown(view, 1));
        assertEquals("2023-4-19", ymd(chosen));
        // Gregorian mode: 31 January to February clamps to the month's last day
        view.toGregorianMode();
        pick(view, 0, 2024);
        pick(view, 1, 1);
        pick(view, 2, 31);
        pick(view, 1, 2);
        assertEquals("2024-2-29", ymd(chosen));
        assertEquals(29, ((NumberPicker) view.getChildAt(2)).getMaxValue());
    }
}
