// Stand-in for Android-PickerView's options picker (com.bigkoo.pickerview, not served): one wheel of
// options; confirming reports the chosen row.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelView wheel;

    public OptionsPickerView(Context context, String title, boolean outsideCancelable, OnOptionsSelectListener listener) {
        super(context, title, outsideCancelable);
        this.listener = listener;
        wheel = addWheel();
    }

    /** Sets the options. */
    public void setPicker(List<?> options) {
        List<String> items = new ArrayList<>();
        for (Object option : options) {
            // Shown by String.valueOf only; the library shows IPickerViewData items by
            // getPickerViewText.
            items.add(String.valueOf(option));
        }
        wheel.setItems(items);
    }

    /** Selects an option. */
    public void setSelectOptions(int option) {
        wheel.setCurrentItem(option);
    }

    @Override
    protected void onConfirm(View v) {
        listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, v);
    }
}
