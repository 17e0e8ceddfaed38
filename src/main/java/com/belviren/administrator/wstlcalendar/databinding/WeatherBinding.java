/*
 * Fills a weather card from a Live object. City, weather, temperature, humidity, wind direction
 * and wind power each go to their own text view, and a string resource is shown in place of any
 * value that is null. setWeather stores the object and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings takes and clears the flags, reads each getter once, records whether each value
 * or its fallback is used, and then writes all six texts in one step. Temperature always ends with
 * a degree sign and humidity with a percent sign, whether the value or the fallback is shown.
 */
package com.belviren.administrator.wstlcalendar.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.dto.Live;

public class WeatherBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the wind and humidity icons, the humidity label and the forecast list to slots 7 to 10.
     * The root and the six bound texts are tagged slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView humidityIcon;
    @NonNull
    public final TextView humidityLabel;
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final RecyclerView weatherRecyclerview;
    @NonNull
    public final ImageView windIcon;
    @NonNull
    public final TextView windDirectionText;
    @NonNull
    public final TextView windPowerText;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView cityText;
    @NonNull
    private final TextView weatherText;
    @NonNull
    private final TextView humidityText;
    private Live mWeather;
    /**
     * Bit 1 means the weather changed and bit 2 means a full rebind. Each pair that follows is
     * value/fallback: wind power 4/8, weather 16/32, temperature 64/128, wind direction 256/512,
     * humidity 1024/2048, city 4096/8192. These pairs exist only in executeBindings' local copy.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wind_icon, 7);
        sViewsWithIds.put(R.id.humidity_icon, 8);
        sViewsWithIds.put(R.id.humidity_label, 9);
        sViewsWithIds.put(R.id.weather_recyclerview, 10);
    }

    public WeatherBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Eleven slots: the root, the six bound texts and the four views found by id.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.humidityIcon = (ImageView) bindings[8];
        this.humidityLabel = (TextView) bindings[9];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.cityText = (TextView) bindings[1];
        this.cityText.setTag(null);
        this.weatherText = (TextView) bindings[3];
        this.weatherText.setTag(null);
        this.humidityText = (TextView) bindings[6];
        this.humidityText.setTag(null);
        this.temperatureText = (TextView) bindings[2];
        this.temperatureText.setTag(null);
        this.weatherRecyclerview = (RecyclerView) bindings[10];
        this.windIcon = (ImageView) bindings[7];
        this.windDirectionText = (TextView) bindings[4];
        this.windDirectionText.setTag(null);
        this.windPowerText = (TextView) bindings[5];
        this.windPowerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone causes all six texts to be rewritten, because mask 3 includes it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 11 is handled. Other ids return false, and a value that is not a Live
        // throws ClassCastException.
        if (variableId != 11) {
            return false;
        }
        setWeather((Live) variable);
        return true;
    }

    public void setWeather(@Nullable Live Weather) {
        this.mWeather = Weather;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Observers of property id 11 are notified before the rebind is scheduled.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside Live never trigger a rebind by
        // themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The snapshot and reset happen together under the lock, so a setWeather made during
            // the pass sets a fresh bit and gets its own pass.
            this.mDirtyFlags = 0;
        }
        String weatherWindpower = null;
        String windPowerValue = null;
        String weatherCity = null;
        String weatherValue = null;
        Live weather = this.mWeather;
        String windDirectionValue = null;
        String temperatureWithDegree = null;
        String weatherWinddirection = null;
        String weatherWeather = null;
        String weatherTemperature = null;
        String cityValue = null;
        String weatherHumidity = null;
        // Each branch of the if that follows assigns all six flags, as Java's definite-assignment
        // rule requires before they are read below.
        boolean weatherTemperatureIsEmpty;
        boolean weatherCityIsEmpty;
        boolean weatherWinddirectionIsEmpty;
        boolean weatherWeatherIsEmpty;
        boolean weatherHumidityIsEmpty;
        boolean weatherWindpowerIsEmpty;
        // For each value one of two flag bits records whether the fallback text or the value is shown
        if ((dirtyFlags & 3) != 0) {
            // A null weather leaves all six strings null, so every view shows its fallback.
            if (weather != null) {
                weatherWindpower = weather.getWindpower();
                weatherCity = weather.getCity();
                weatherWinddirection = weather.getWinddirection();
                weatherWeather = weather.getWeather();
                weatherTemperature = weather.getTemperature();
                weatherHumidity = weather.getHumidity();
            }
            // These flags test for null only. An empty string counts as present and is shown as it
            // is; for example, humidity "" becomes "%".
            weatherWindpowerIsEmpty = weatherWindpower == null;
            weatherCityIsEmpty = weatherCity == null;
            weatherWinddirectionIsEmpty = weatherWinddirection == null;
            weatherWeatherIsEmpty = weatherWeather == null;
            weatherTemperatureIsEmpty = weatherTemperature == null;
            weatherHumidityIsEmpty = weatherHumidity == null;
            if ((dirtyFlags & 3) != 0) {
                if (weatherWindpowerIsEmpty) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (weatherCityIsEmpty) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (weatherWinddirectionIsEmpty) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (weatherWeatherIsEmpty) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (weatherTemperatureIsEmpty) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (weatherHumidityIsEmpty) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
        } else {
            // With neither bit 1 nor bit 2 set, nothing is written later, so these false values
            // are never used to pick a text.
            weatherTemperatureIsEmpty = false;
            weatherCityIsEmpty = false;
            weatherWinddirectionIsEmpty = false;
            weatherWeatherIsEmpty = false;
            weatherHumidityIsEmpty = false;
            weatherWindpowerIsEmpty = false;
        }
        if ((dirtyFlags & 3) != 0) {
            if (weatherWindpowerIsEmpty) {
                windPowerValue = this.windPowerText.getResources().getString(R.string.windpower);
            } else {
                windPowerValue = weatherWindpower;
            }
            if (weatherWeatherIsEmpty) {
                weatherValue = this.weatherText.getResources().getString(R.string.weather);
            } else {
                weatherValue = weatherWeather;
            }
            if (weatherWinddirectionIsEmpty) {
                windDirectionValue = this.windDirectionText.getResources().getString(R.string.winddirection);
            } else {
                windDirectionValue = weatherWinddirection;
            }
            if (weatherCityIsEmpty) {
                cityValue = this.cityText.getResources().getString(R.string.city);
            } else {
                cityValue = weatherCity;
            }
        }
        // Bit 1024 is set only when humidity is not null. For example, "40" becomes "40%";
        // otherwise the value stays null until the fallback below.
        String humidityTextValue = (dirtyFlags & 1024) != 0 ? weatherHumidity + "%" : null;
        if ((dirtyFlags & 64) != 0) {
            // For example, temperature "25" becomes "25°". Bit 64 guarantees the value is not null
            // here.
            temperatureWithDegree = weatherTemperature + "°";
        }
        String temperatureValue;
        if ((dirtyFlags & 3) != 0) {
            if (weatherTemperatureIsEmpty) {
                // The fallback also gets the degree sign, so the shown text always ends with "°".
                temperatureValue = this.temperatureText.getResources().getString(R.string.temperature) + "°";
            } else {
                temperatureValue = temperatureWithDegree;
            }
            if (weatherHumidityIsEmpty) {
                // This replaces the null left at the earlier line with the fallback string plus
                // "%".
                humidityTextValue = this.humidityText.getResources().getString(R.string.humidity) + "%";
            }
        } else {
            // No rebind bit was set, so both values are cleared to keep them from being used.
            humidityTextValue = null;
            temperatureValue = null;
        }
        // All six texts are written together, even if only one value changed.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.cityText, cityValue);
            TextViewBindingAdapter.setText(this.weatherText, weatherValue);
            TextViewBindingAdapter.setText(this.humidityText, humidityTextValue);
            TextViewBindingAdapter.setText(this.temperatureText, temperatureValue);
            TextViewBindingAdapter.setText(this.windDirectionText, windDirectionValue);
            TextViewBindingAdapter.setText(this.windPowerText, windPowerValue);
        }
    }

    @NonNull
    public static WeatherBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view with this layout's tag is accepted; any other tag throws RuntimeException
        // naming the tag it actually had.
        if ("layout/activity_weather_0".equals(view.getTag())) {
            return new WeatherBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
