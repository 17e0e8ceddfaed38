/*
 * Fills one weather row from a Cast: week label, day weather and a day/night temperature pair
 * written as text. setCast stores the Cast, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the flags and, under mask 0x3, which also covers invalidateAll's 0x2, rewrites
 * all three text views at once. The Cast has no change listener, so changes inside it show only
 * after another setCast or invalidateAll. The weather image is looked up for callers and never
 * bound.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.dto.Cast;

public class WeatherItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id, as slot 4; the root and three text views come from layout
        // tags.
        sViewsWithIds.put(R.id.weather_img, 4);
    }

    private long mDirtyFlags = -1;
    @Nullable
    private Cast cast;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView weekLabelView;
    @NonNull
    private final TextView dayWeatherView;
    @NonNull
    private final TextView temperatureView;

    /**
     * Public and untouched by executeBindings; its tag is kept.
     */
    @NonNull
    public final ImageView weatherImage;

    public WeatherItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weekLabelView = (TextView) bindings[1];
        this.weekLabelView.setTag(null);
        this.dayWeatherView = (TextView) bindings[2];
        this.dayWeatherView.setTag(null);
        this.temperatureView = (TextView) bindings[3];
        this.temperatureView.setTag(null);
        this.weatherImage = (ImageView) bindings[4];
        setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 3 is handled; any other id returns false, and a non-Cast object for id
        // 3 fails the cast below.
        if (variableId != 3) {
            return false;
        }
        setCast((Cast) variable);
        return true;
    }

    public void setCast(@Nullable Cast cast) {
        this.cast = cast;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Cast castField = this.cast;
        java.lang.String castDaytemp = null;
        // Separator placed between the day and night temperatures.
        java.lang.String stringValue = "/";
        java.lang.String concatDaytempStringValue = null;
        java.lang.String concatDaytempStringValueCastNighttemp = null;
        java.lang.String castWeekLabel = null;
        java.lang.String castDayweather = null;
        java.lang.String castNighttemp = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null Cast the label and weather text stay null and are passed to setText as
            // null.
            if (castField != null) {
                castDaytemp = castField.getDaytemp();
                castWeekLabel = castField.getWeekLabel();
                castNighttemp = castField.getNighttemp();
                castDayweather = castField.getDayweather();
            }
            // Example: daytemp "25" and nighttemp "18" give "25/18". Java concatenation renders a
            // null part as the word null, so a missing night value gives "25/null".
            concatDaytempStringValue = castDaytemp + stringValue;
            concatDaytempStringValueCastNighttemp = concatDaytempStringValue + castNighttemp;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.weekLabelView, castWeekLabel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dayWeatherView, castDayweather);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureView, concatDaytempStringValueCastNighttemp);
        }
    }

    /**
     * Throws RuntimeException unless the root tag marks the weather_recyclerview_item layout.
     */
    @NonNull

    public static WeatherItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/weather_recyclerview_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WeatherItemBinding(bindingComponent, view);
    }
}
