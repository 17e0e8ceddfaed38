/*
 * Holds typed references to the views of the lunar calendar picker layout: cancel and finish
 * texts, a lunar checkbox, a container and six WheelView wheels on the year, month, day, hour, min
 * and second ids. No data is bound: setVariable and onFieldChange always return false.
 * executeBindings only clears the 0x1 flag that invalidateAll set in the constructor. bind checks
 * the root tag before constructing.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

public class LunarCalendarBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Ten ids fill slots 1 to 10 of the array from mapBindings, and slot 0 is the root; adding
        // an id means adding a slot and raising the size passed in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.tv_cancel, 1);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.cb_lunar, 2);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.tv_finish, 3);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.timepicker, 4);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.year, 5);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.month, 6);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.day, 7);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.hour, 8);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.min, 9);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.second, 10);
    }

    @NonNull
    public final CheckBox lunarCheck;
    @NonNull
    public final WheelView dayWheel;
    @NonNull
    public final WheelView hourWheel;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final WheelView minuteWheel;
    @NonNull
    public final WheelView monthWheel;
    @NonNull
    public final WheelView secondWheel;
    @NonNull
    public final LinearLayout timePicker;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView finishText;
    @NonNull
    public final WheelView yearWheel;
    private long mDirtyFlags = -1L;

    public LunarCalendarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 11 must exceed the highest slot index, 10, which holds secondWheel.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds);
        // Each cast must match the view type in the layout, or the constructor throws
        // ClassCastException.
        this.lunarCheck = (CheckBox) bindings[2];
        this.dayWheel = (WheelView) bindings[7];
        this.hourWheel = (WheelView) bindings[8];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.minuteWheel = (WheelView) bindings[9];
        this.monthWheel = (WheelView) bindings[6];
        this.secondWheel = (WheelView) bindings[10];
        this.timePicker = (LinearLayout) bindings[4];
        this.cancelText = (TextView) bindings[1];
        this.finishText = (TextView) bindings[3];
        this.yearWheel = (WheelView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag here, so invalidateAll and the initial state both come down to
            // this one bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; there are no expressions to evaluate afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LunarCalendarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's tag, including a view with no tag.
        if (!"layout/lunar_calendar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LunarCalendarBinding(bindingComponent, view);
    }

}
