/*
 * Binds History entries into rows. Data binding fills in the text, and Glide loads the image from
 * the entry's own image address. A tap on the row opens the entry's url in WebViewActivity with
 * categoryFlag set to "history".
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.WebViewActivity;
import com.belviren.administrator.wstlcalendar.databinding.HistoryRecyclerviewItemBinding;
import com.belviren.administrator.wstlcalendar.dto.History;

public class HistoryAdapter extends BaseBindingAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public int getLayoutId(){
        return R.layout.history_recyclerview_item;
    }

    public void bindItem(@NonNull BindingViewHolder holder, int position){
        HistoryRecyclerviewItemBinding binding = (HistoryRecyclerviewItemBinding) holder.getBinding();
        History history = (History) getItems().get(position);
        binding.setHistory(history);
        // The image address is used as given, with no base address put in front.
        Glide.with(binding.getRoot().getContext())
                .load(history.getImage())
                .into(binding.historyImage);

        binding.historyItem.setOnClickListener(view -> {
            Intent intent = new Intent(view.getContext(), WebViewActivity.class);
            intent.putExtra("categoryFlag", "history");
            intent.putExtra("link", history.getUrl());
            // FLAG_ACTIVITY_NEW_TASK lets the start work when the view's context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        });
        // Flushes the binding now so a recycled row shows this entry at once instead of on the
        // next frame.
        binding.executePendingBindings();
    }
}
