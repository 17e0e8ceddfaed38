// Stand-in for Android-PickerView's options listener (com.bigkoo.pickerview, not served): the rows
// chosen on the three wheels (only the first is used here) when the dialog is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
