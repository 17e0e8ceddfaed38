/*
 * Shows channel rows with a subscribe toggle. setChannels replaces the held list and redraws.
 * onBindViewHolder fills in the name, the text, the image and a button styled by the channel's
 * state: 0 means not subscribed and any other value means subscribed. A tap on the button flips
 * the state on the shared Channels object, saves it through ChannelsDao on the background executor
 * and restyles the button at once, so the row and the stored channel agree without a rebind.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.BackgroundExecutor;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.dao.ChannelsDao;
import com.belviren.administrator.wstlcalendar.domain.Channels;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
    /**
     * Owned by the adapter: setChannels copies the items in rather than keeping the caller's list,
     * so later changes to that list reach the view only through another setChannels call.
     */
    private List<Channels> channelList = new ArrayList<>();
    private Context context;

    private Executor executor;
    private ChannelsDao channelsDao;

    /**
     * The DAO and the executor are taken once from their singletons and reused for every tap on
     * every row.
     */
    public ChannelAdapter(Context context) {
        this.context = context;
        AppDatabse db = AppDatabse.getInstance();
        channelsDao = db.getChannelsDao();
        BackgroundExecutor backgroundExecutor = BackgroundExecutor.getInstance();
        executor = backgroundExecutor.getExecutor();
    }

    /**
     * Clearing first means an empty list empties the view, and notifyDataSetChanged redraws every
     * row because no finer change is reported. Passing null throws at addAll, after the old items
     * are already gone.
     */
    public void setChannels(List<Channels> channels) {
        channelList.clear();
        channelList.addAll(channels);
        notifyDataSetChanged();
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView channelImage;
        TextView channelName;
        TextView channelContents;

        Button channelButton;
        View itemView;
        public ChannelViewHolder(View view) {
            super(view);
            itemView = view;
            channelImage = view.findViewById(R.id.channelimg);
            channelName = view.findViewById(R.id.channelname);
            channelContents = view.findViewById(R.id.channelcontents);
            channelButton = view.findViewById(R.id.channelbutton);
        }
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channels, parent, false);
        final ChannelViewHolder holder = new ChannelViewHolder(view);
        // The listener is set once per holder, not on each bind. It finds its item through
        // getAdapterPosition at tap time, so a reused holder acts on the row it shows now.
        holder.channelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int p = holder.getAdapterPosition();
                // While the list is being refreshed the row has no position, and the tap is lost.
                if (p == RecyclerView.NO_POSITION) {
                    return;
                }
                final Channels channels = channelList.get(p);
                // State 0 becomes 1 and any other state becomes 0. The object changed is the one
                // held in channelList, so a later rebind of this row reads the new state.
                if (channels.getState() == 0) {
                    ToastHelper.show(Toast.LENGTH_SHORT, context, "订阅成功,已在首页中显示" + channels.getName());
                    channels.setState(1);
                    // updateChannel runs off the main thread, and the toast and button change
                    // don't wait for it. They show whatever the write's outcome.
                    executor.execute(() -> channelsDao.updateChannel(channels));
                } else {
                    ToastHelper.show(Toast.LENGTH_SHORT, context, "退订成功,已在首页中取消移除" + channels.getName());
                    channels.setState(0);
                    executor.execute(() -> channelsDao.updateChannel(channels));
                }
                // Repeats the styling in onBindViewHolder so the button changes without a rebind;
                // if the look changes, both places have to change together.
                if (channels.getState() == 0) {
                    holder.channelButton.setText("订阅");
                    holder.channelButton.setBackgroundResource(R.drawable.btn_bg_wirteblue);
                    holder.channelButton.setTextColor(context.getResources().getColor(R.color.loginbuttoncolor));
                } else {
                    holder.channelButton.setBackgroundResource(R.drawable.btn_bg_wirtered);
                    holder.channelButton.setTextColor(context.getResources().getColor(R.color.holidayColor));
                    holder.channelButton.setText("退订");
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        Channels channels = channelList.get(position);
        holder.channelName.setText(channels.getName());
        holder.channelContents.setText(channels.getContents());
        // The drawable is found by the name stored in imgname, looked up in this app's package;
        // getIdentifier gives 0 when no drawable has that name.
        int drawableId = context.getResources().getIdentifier(channels.getImgname(), "drawable", "com.belviren.administrator.wstlcalendar");
        holder.channelImage.setImageResource(drawableId);
        // Same rule as the click handler: state 0 shows 订阅 in the blue style, any other state
        // shows 退订 in the red style.
        if (channels.getState() == 0) {
            holder.channelButton.setText("订阅");
            holder.channelButton.setBackgroundResource(R.drawable.btn_bg_wirteblue);
            holder.channelButton.setTextColor(context.getResources().getColor(R.color.loginbuttoncolor));
        } else {
            holder.channelButton.setBackgroundResource(R.drawable.btn_bg_wirtered);
            holder.channelButton.setTextColor(context.getResources().getColor(R.color.holidayColor));
            holder.channelButton.setText("退订");
        }
    }

    @Override
    public int getItemCount() {
        return channelList == null ? 0 : channelList.size();
    }
}
