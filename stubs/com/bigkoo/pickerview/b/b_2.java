// Stand-in for Android-PickerView's time picker builder (com.bigkoo.pickerview, not served; the
// callers use its shrunk name).
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.f.c_2;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class b_2 {
    private final Context context;
    private final OnTimeSelectListener listener;
    private String title = "";
    private boolean[] type = {true, true, true, false, false, false};
    private boolean outsideCancelable;

    public b_2(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Sets the title. */
    public b_2 a(String title) {
        this.title = title;
        return this;
    }

    /** Which of year, month, day, hour, minute, second get a wheel. */
    public b_2 a(boolean[] type) {
        this.type = type;
        return this;
    }

    /** Whether a touch outside the dialog closes it. */
    public b_2 a(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    /** Builds the picker. */
    public c_2 a() {
        return new c_2(context, title, outsideCancelable, type, listener);
    }
}
