/*
 * Binds forecast Cast items into weather rows. Each row gets a day label and a weather icon, then
 * the Cast is handed to data binding. The first row reads 今天 and the second 明天; later rows take
 * their label from Weekday by their numeric week field.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.databinding.WeatherItemBinding;
import com.belviren.administrator.wstlcalendar.dto.Cast;
import com.belviren.administrator.wstlcalendar.enums.Weather2;
import com.belviren.administrator.wstlcalendar.enums.Weekday;
import com.belviren.administrator.wstlcalendar.tool.ResourceHelper;

public class WeatherAdapter extends BaseBindingAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public int getLayoutId(){
        return R.layout.weather_recyclerview_item;
    }

    public void bindItem(@NonNull BindingViewHolder holder, int position){
        WeatherItemBinding binding = (WeatherItemBinding) holder.getBinding();
        Cast cast = (Cast) getItems().get(position);
        // The label is written into the Cast itself and depends on the item's position in the list
        // at bind time.
        if(position==0)
            cast.setWeekLabel("今天");
        else if(position==1)
            cast.setWeekLabel("明天");
        else{
            int week = 0;
            // week must be a whole number in text form; anything else throws
            // NumberFormatException.
            week = Integer.valueOf(cast.getWeek());
            cast.setWeekLabel(Weekday.getLabelByNumber(week));
        }

        // The day's weather description is mapped to a key, the key to a drawable id, and Glide
        // loads that resource as a bitmap into the icon.
        int drawableId = ResourceHelper.getDrawableId(Weather2.getKeyByDescription(cast.getDayweather()));
        Glide.with(binding.getRoot().getContext())
                .asBitmap()
                .load(Integer.valueOf(drawableId))
                .into(binding.weatherImage);
        binding.setCast(cast);
        // Flushes the binding now so a recycled row shows this day's data at once.
        binding.executePendingBindings();
    }


}
