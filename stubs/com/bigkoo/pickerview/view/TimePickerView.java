// Stand-in for Android-PickerView's time picker (com.bigkoo.pickerview, not served): wheels for the
// chosen fields of year, month, day, hour, minute, second; confirming reports the date they show.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final OnTimeSelectListener listener;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, String title, boolean outsideCancelable, boolean[] type,
               OnTimeSelectListener listener) {
        super(context, title, outsideCancelable);
        this.listener = listener;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                final int field = i;
                wheels[i] = addWheel();
                wheels[i].setOnItemSelectedListener(index -> select(field, index));
            }
        }
        fill();
    }

    /** Sets the date the wheels show. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        fill();
    }

    private void select(int field, int index) {
        // The day is kept within the new month, e.g. 31 January becomes 28 February.
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(FIELDS[field], min(field) + index);
        if (FIELDS[field] != Calendar.DAY_OF_MONTH) {
            date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        fill();
    }

    private static int min(int field) {
        return field == 0 ? 1900 : field == 2 ? 1 : 0;
    }

    private void fill() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            int max = i == 0 ? 2100 : date.getActualMaximum(FIELDS[i]);
            List<String> items = new ArrayList<>();
            for (int value = min(i); value <= max; value++) {
                items.add((i == 1 ? value + 1 : value) + UNITS[i]);
            }
            wheels[i].setItems(items);
            wheels[i].setCurrentItem(date.get(FIELDS[i]) - min(i));
        }
    }

    @Override
    protected void onConfirm(View v) {
        listener.onTimeSelect(date.getTime(), v);
    }
}
