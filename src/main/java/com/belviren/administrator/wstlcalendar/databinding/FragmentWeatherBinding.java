/*
 * Shows a Live weather record in six text views and exposes three more views by id. setWeather, or
 * setVariable with id 11, stores the record, sets a dirty bit and requests a rebind.
 * executeBindings later snapshots and clears the bits, reads the six fields, substitutes a string
 * resource for any null field and writes all six texts. The record is not observed, so edits
 * inside it appear only after another setWeather or invalidateAll. bind checks the root tag first.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.dto.Live;

public class FragmentWeatherBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Views listed here are found by id and get no expression; slots 7 to 9 follow the six
        // bound text views in slots 1 to 6, with the root in slot 0.
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.title, 7);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.weather_temperature, 8);
        viewsWithIds.put(com.belviren.administrator.wstlcalendar.R.id.weather_img, 9);
    }

    @NonNull
    private final TextView temperatureText;
    @NonNull
    private final TextView cityText;
    @NonNull
    private final TextView weatherText;
    @NonNull
    private final TextView humidityText;
    @NonNull
    private final TextView windpowerText;
    @NonNull
    private final TextView winddirectionText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView weatherImage;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout temperatureRow;
    /**
     * Bit 0x1 means a new weather record was set and 0x2 means a full refresh from invalidateAll;
     * executeBindings acts when either is set.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private Live weather;

    public FragmentWeatherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds);
        this.temperatureText = (TextView) bindings[1];
        // The six bound text views have their tags cleared after lookup; titleText, weatherImage
        // and temperatureRow, found by id, keep theirs.
        this.temperatureText.setTag(null);
        this.cityText = (TextView) bindings[2];
        this.cityText.setTag(null);
        this.weatherText = (TextView) bindings[3];
        this.weatherText.setTag(null);
        this.humidityText = (TextView) bindings[4];
        this.humidityText.setTag(null);
        this.windpowerText = (TextView) bindings[5];
        this.windpowerText.setTag(null);
        this.winddirectionText = (TextView) bindings[6];
        this.winddirectionText.setTag(null);
        this.titleText = (TextView) bindings[7];
        this.weatherImage = (ImageView) bindings[9];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.temperatureRow = (LinearLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; that does no harm, because 0x2
            // alone also triggers the full update.
            mDirtyFlags = 0x2L;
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
        // Only variable id 11 is accepted; any other id returns false so the caller knows this
        // binding has no such variable. A value of another type throws ClassCastException on the
        // cast.
        if (variableId != 11) {
            return false;
        }
        setWeather((Live) variable);
        return true;
    }

    public void setWeather(@Nullable Live Weather) {
        this.weather = Weather;
        // The bit is ORed in under the lock so it is not lost if executeBindings is snapshotting
        // the flags on another thread.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 11 before scheduling the rebind; the text views change
        // only when executeBindings runs.
        notifyPropertyChanged(11);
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
        String weatherWindpower = null;
        java.lang.String weatherCity = null;
        java.lang.String weatherWinddirection = null;
        java.lang.String weatherWeather = null;
        java.lang.String weatherTemperature = null;
        java.lang.String weatherHumidity = null;
        boolean windpowerNull = false;
        boolean cityNull = false;
        boolean winddirectionNull = false;
        boolean weatherNull = false;
        java.lang.String windpowerValue = null;
        java.lang.String humidityValue = null;
        boolean temperatureNull = false;
        boolean humidityNull = false;
        java.lang.String temperatureValue = null;

        com.belviren.administrator.wstlcalendar.dto.Live weather = this.weather;

        // Both flag bits lead into the same path, so a new record and a full refresh do the same
        // work: read, substitute, write.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves all six locals null, so every view falls back to its string
                // resource below.
                if (weather != null) {
                    // read weather.windpower
                    weatherWindpower = weather.getWindpower();
                    // read weather.city
                    weatherCity = weather.getCity();
                    // read weather.winddirection
                    weatherWinddirection = weather.getWinddirection();
                    // read weather.weather
                    weatherWeather = weather.getWeather();
                    // read weather.temperature
                    weatherTemperature = weather.getTemperature();
                    // read weather.humidity
                    weatherHumidity = weather.getHumidity();
                }


                // read weather.windpower == null
                windpowerNull = weatherWindpower == null;
                // read weather.city == null
                cityNull = weatherCity == null;
                // read weather.winddirection == null
                winddirectionNull = weatherWinddirection == null;
                // read weather.weather == null
                weatherNull = weatherWeather == null;
                // read weather.temperature == null
                temperatureNull = weatherTemperature == null;
                // read weather.humidity == null
                humidityNull = weatherHumidity == null;
            if((dirtyFlags & 0x3L) != 0) {
                if(windpowerNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read weather.windpower == null ? @string/windpower : weather.windpower
                windpowerValue = ((windpowerNull) ? (this.windpowerText.getResources().getString(R.string.windpower)) : (weatherWindpower));
            if((dirtyFlags & 0x3L) != 0) {
                if(cityNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(winddirectionNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(weatherNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read weather.city == null ? @string/city : weather.city
                weatherCity = ((cityNull) ? (this.cityText.getResources().getString(R.string.city)) : (weatherCity));
                // read weather.winddirection == null ? @string/winddirection : weather.winddirection
                weatherWinddirection = ((winddirectionNull) ? (this.winddirectionText.getResources().getString(R.string.winddirection)) : (weatherWinddirection));
                // read weather.weather == null ? @string/weather : weather.weather
                weatherWeather = ((weatherNull) ? (this.weatherText.getResources().getString(R.string.weather)) : (weatherWeather));

            if((dirtyFlags & 0x3L) != 0) {
                if(temperatureNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(humidityNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read weather.temperature == null ? @string/temperature : weather.temperature
                temperatureValue = ((temperatureNull) ? (this.temperatureText.getResources().getString(R.string.temperature)) : (weatherTemperature));

                // read weather.humidity == null ? @string/humidity + "%" : weather.humidity + "%"
                humidityValue = ((humidityNull) ? (this.humidityText.getResources().getString(R.string.humidity) + "%") : (weatherHumidity + "%"));
        }
        // All six texts are written together whenever either bit was set, even if only one field
        // differs.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.temperatureText, temperatureValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cityText, weatherCity);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.weatherText, weatherWeather);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.humidityText, humidityValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.windpowerText, windpowerValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.winddirectionText, weatherWinddirection);
        }
    }
    @NonNull
    public static FragmentWeatherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout, or one with no tag, makes this throw instead of
        // returning a binding.
        if (!"layout/fragment_weather_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWeatherBinding(bindingComponent, view);
    }

}
