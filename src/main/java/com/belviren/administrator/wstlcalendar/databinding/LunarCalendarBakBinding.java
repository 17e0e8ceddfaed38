/*
 * Holds typed references to the views of the lunar calendar layout: cancel and finish texts, a
 * lunar checkbox and a GregorianLunarCalendarView. It has no variables or expressions, so
 * setVariable rejects every id. executeBindings only clears the dirty flag that the constructor's
 * invalidateAll set. Callers wire behaviour onto the public fields after bind has checked the root
 * tag.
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

import com.belviren.administrator.wstlcalendar.library.view.GregorianLunarCalendarView;

public class LunarCalendarBakBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The ids map to slots 1 to 4 of the array mapBindings returns; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.tv_cancel, 1);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.cb_lunar, 2);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.tv_finish, 3);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.calendar_view, 4);
    }

    @NonNull
    public final GregorianLunarCalendarView calendarView;
    @NonNull
    public final CheckBox lunarCheck;
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView finishText;
    private long mDirtyFlags = -1L;

    public LunarCalendarBakBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots hold the root and the four id-mapped views; none has an expression, so only
        // the root's tag is cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds);
        this.calendarView = (GregorianLunarCalendarView) bindings[4];
        this.lunarCheck = (CheckBox) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.cancelText = (TextView) bindings[1];
        this.finishText = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag, so invalidateAll simply sets it.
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
        // Returns false for any id, telling the caller this binding holds no variable of that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing the flag is the whole pass; it makes hasPendingBindings return false afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LunarCalendarBakBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, makes this throw instead of returning a
        // binding.
        if (!"layout/lunar_calendar_bak_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LunarCalendarBakBinding(bindingComponent, view);
    }

}
