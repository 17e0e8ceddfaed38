// Stand-in for Android-PickerView's options picker builder (com.bigkoo.pickerview, not served; the
// callers use its shrunk name).
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.f.b_2;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class a_2 {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title = "";
    private boolean outsideCancelable;

    public a_2(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Whether a touch outside the dialog closes it. */
    public a_2 a(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    /** Sets the title. */
    public a_2 a(String title) {
        this.title = title;
        return this;
    }

    /** Builds the picker. */
    public b_2 a() {
        return new b_2(context, title, outsideCancelable, listener);
    }
}
