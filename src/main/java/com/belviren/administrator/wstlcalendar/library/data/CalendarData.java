package com.belviren.administrator.wstlcalendar.library.data;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A chosen day: its Calendar also answers the lunar fields 801 (year), 802 (month) and 803 (day),
 * computed with cn.6tail:lunar.
 */
public class CalendarData {
    public static final int LUNAR_YEAR = 801;
    public static final int LUNAR_MONTH = 802;
    public static final int LUNAR_DAY = 803;

    /**
     * Overriding get lets any reader of this Calendar ask for fields 801 to 803. All other fields
     * behave as usual.
     */
    private final Calendar calendar = new GregorianCalendar() {
        @Override
        public int get(int field) {
            switch (field) {
                case LUNAR_YEAR:
                    return getLunar().getYear();
                case LUNAR_MONTH:
                    // The library gives a leap month as a negative number. abs folds it into its
                    // plain month, so the leap flag is lost here.
                    return Math.abs(getLunar().getMonth());
                case LUNAR_DAY:
                    return getLunar().getDay();
                default:
                    return super.get(field);
            }
        }
    };

    public void setTimeInMillis(long millis) {
        calendar.setTimeInMillis(millis);
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /** The lunar date of the day, with its ganzhi (suici) year, month and day. */
    public Lunar getLunar() {
        // Calendar months are 0-based and Solar's are 1-based, hence the +1.
        return Solar.fromYmd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)).getLunar();
    }
}
