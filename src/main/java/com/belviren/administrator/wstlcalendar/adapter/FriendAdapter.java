/*
 * Binds FriendCustom items into friend_recyclerview_item rows through the generated binding.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.support.v7.widget.RecyclerView;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.databinding.FriendRecyclerviewItemBinding;
import com.belviren.administrator.wstlcalendar.domain.FriendCustom;

public class FriendAdapter extends BaseBindingAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BindingViewHolder) holder, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.friend_recyclerview_item;
    }

    public void bindItem(BindingViewHolder holder, int position) {
        // Both casts are needed because the raw base type stores plain objects. The binding cast
        // holds because getLayoutId returns this item's layout.
        FriendCustom friendCustom = (FriendCustom) getItems().get(position);
        FriendRecyclerviewItemBinding binding = (FriendRecyclerviewItemBinding) holder.getBinding();
        binding.setFriendCustom(friendCustom);
    }
}
