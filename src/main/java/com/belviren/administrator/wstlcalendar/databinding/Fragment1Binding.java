/*
 * Gives typed references to the views of a calendar screen so callers can reach them without
 * looking them up by id. The root is a DrawerLayout; the other views are text fields, image views,
 * a calendar widget, an image button, and linear and frame containers. No variables are bound:
 * setVariable rejects every id, and executeBindings only clears the dirty flag. The only state is
 * bit 1, which invalidateAll sets in the constructor and the first rebind pass clears.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.necer.ncalendar.calendar.NCalendar;
import com.belviren.administrator.wstlcalendar.R;

public class Fragment1Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty-two ids map to slots 1 through 22. Slot 0 holds the root, so the bindings array has
     * 23 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout adLayout;
    @NonNull
    public final RelativeLayout chineseEraLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout headnewsLayout;
    @NonNull
    public final FrameLayout historyLayout;
    @NonNull
    public final ImageView imgJi;
    @NonNull
    public final ImageView imgYi;
    @NonNull
    public final LinearLayout scContent;
    @NonNull
    public final TextView lunarDay;
    @NonNull
    public final TextView lunarMonth;
    @NonNull
    public final TextView lunarYear;
    @NonNull
    public final NCalendar calendar;
    @NonNull
    public final LinearLayout showYunshi;
    @NonNull
    public final FrameLayout soupLayout;
    @NonNull
    public final TextView suiciDay;
    @NonNull
    public final TextView suiciMonth;
    @NonNull
    public final TextView jiText;
    @NonNull
    public final TextView yiText;
    @NonNull
    public final ImageButton toDateButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView lunarText;
    @NonNull
    public final FrameLayout weatherLayout;
    @NonNull
    public final LinearLayout yiJiLayout;
    /**
     * Only bit 1, set by invalidateAll, is ever used; no setter adds other bits.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.tv_lunar, 2);
        sViewsWithIds.put(R.id.toDateImageButton, 3);
        sViewsWithIds.put(R.id.ncalendar, 4);
        sViewsWithIds.put(R.id.ll_sc_content, 5);
        sViewsWithIds.put(R.id.showyunshi, 6);
        sViewsWithIds.put(R.id.chinese_era, 7);
        sViewsWithIds.put(R.id.lunarday, 8);
        sViewsWithIds.put(R.id.lunarmonth, 9);
        sViewsWithIds.put(R.id.lunaryear, 10);
        sViewsWithIds.put(R.id.suicimonth, 11);
        sViewsWithIds.put(R.id.suiciday, 12);
        sViewsWithIds.put(R.id.yiji, 13);
        sViewsWithIds.put(R.id.imgyi, 14);
        sViewsWithIds.put(R.id.textyi, 15);
        sViewsWithIds.put(R.id.imgji, 16);
        sViewsWithIds.put(R.id.textji, 17);
        sViewsWithIds.put(R.id.ad_layout, 18);
        sViewsWithIds.put(R.id.soup_layout, 19);
        sViewsWithIds.put(R.id.weather_layout, 20);
        sViewsWithIds.put(R.id.history_layout, 21);
        sViewsWithIds.put(R.id.headnews_layout, 22);
    }

    public Fragment1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set first, so the binding reports pending work until invalidateAll narrows
        // the flags to 1.
        this.mDirtyFlags = -1;
        // The count 23 must be one more than the highest slot in sViewsWithIds; a lower count
        // would leave no room for the higher slots.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // The fields are filled in no slot order; each one reads its own fixed slot, so the order
        // of these lines does not matter.
        this.adLayout = (FrameLayout) bindings[18];
        this.chineseEraLayout = (RelativeLayout) bindings[7];
        // The root in slot 0 must be a DrawerLayout. Only its lookup tag is cleared, because every
        // other view is found by id.
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.headnewsLayout = (FrameLayout) bindings[22];
        this.historyLayout = (FrameLayout) bindings[21];
        this.imgJi = (ImageView) bindings[16];
        this.imgYi = (ImageView) bindings[14];
        this.scContent = (LinearLayout) bindings[5];
        this.lunarDay = (TextView) bindings[8];
        this.lunarMonth = (TextView) bindings[9];
        this.lunarYear = (TextView) bindings[10];
        // The cast expects the view with the ncalendar id to be an NCalendar. If the layout puts
        // another widget there, construction throws ClassCastException.
        this.calendar = (NCalendar) bindings[4];
        this.showYunshi = (LinearLayout) bindings[6];
        this.soupLayout = (FrameLayout) bindings[19];
        this.suiciDay = (TextView) bindings[12];
        this.suiciMonth = (TextView) bindings[11];
        this.jiText = (TextView) bindings[17];
        this.yiText = (TextView) bindings[15];
        this.toDateButton = (ImageButton) bindings[3];
        this.dateText = (TextView) bindings[1];
        this.lunarText = (TextView) bindings[2];
        this.weatherLayout = (FrameLayout) bindings[20];
        this.yiJiLayout = (LinearLayout) bindings[13];
        setRootTag(root);
        // This schedules one rebind pass, which does nothing but clear bit 1.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true only between construction (or a later invalidateAll) and the next
            // executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; the pass only clears the pending flag so hasPendingBindings() returns false
        // afterwards.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static Fragment1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one without a tag,
        // throws RuntimeException naming the tag it actually had.
        if ("layout/fragment1_0".equals(view.getTag())) {
            return new Fragment1Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
