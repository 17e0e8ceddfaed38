/*
 * Base RecyclerView adapter that keeps the items in its own list and inflates one data-binding
 * layout, chosen by getLayoutId, for every row. Subclasses bind rows by reading the generated
 * binding from BindingViewHolder.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBindingAdapter<T> extends
        RecyclerView.Adapter {

    protected List<T> items = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingViewHolder(parent, viewType);
    }

    public void setItems(List<T> items) {
        // Clears and refills the same list object, so a reference obtained from getItems stays
        // current. The whole list is then redrawn.
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. attachToParent is false because
        // RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the binding created for a row so bind code can set variables on it.
     */
    class BindingViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
