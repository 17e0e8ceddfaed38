/*
 * Row holder for a tab that looks up the tab-name TextView once, when the holder is created.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.R;

public class TabViewHolder extends RecyclerView.ViewHolder {
    private TextView titleView;

    public TabViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tv_tab_name);
    }

    public TextView getTitleView() {
        return titleView;
    }
}
