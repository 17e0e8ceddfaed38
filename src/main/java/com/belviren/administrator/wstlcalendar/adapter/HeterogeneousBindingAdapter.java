package com.belviren.administrator.wstlcalendar.adapter;

import android.support.v7.widget.RecyclerView;

import com.belviren.administrator.wstlcalendar.dto.output.NotifyOutput;

/**
 * Binding adapter for notification lists: the items are NotifyOutputs whose payload type depends
 * on the notification type; subclasses bind their row in onBindViewHolder(BindingViewHolder, int).
 */
public abstract class HeterogeneousBindingAdapter extends BaseBindingAdapter<NotifyOutput> {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates must be a BindingViewHolder, or this cast throws
        // ClassCastException.
        onBindViewHolder((BindingViewHolder) holder, position);
    }

    public abstract void onBindViewHolder(BindingViewHolder holder, int position);
}
