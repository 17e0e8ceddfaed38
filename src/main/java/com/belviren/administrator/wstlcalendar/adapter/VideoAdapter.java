/*
 * Adapter for a scrolling list of videos. Each holder is created with its own
 * TxVideoPlayerController and is bound by passing the VideoBean at that position to
 * VideoViewHolder.bindVideo.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.newspojo.VideoBean;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频页面滚动
 */
public class VideoAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<VideoBean> videos;

    public VideoAdapter(Context context) {
        videos=new ArrayList<>();
        this.context = context;
    }
    /**
     * Empties the list without notifying. A following addVideos call triggers the refresh.
     */
    public void clear(){
        videos.clear();
    }
    public void addVideos(List<VideoBean> s){
        videos.addAll(s);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVideoHolder(parent,viewType);
    }
    public VideoViewHolder createVideoHolder(ViewGroup parent, int viewType){
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        // One controller per holder, reused each time the holder is rebound to another video.
        TxVideoPlayerController controller = new TxVideoPlayerController(context);
         holder.setController(controller);
         return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVideoHolder((VideoViewHolder)holder,position);
    }
    public void bindVideoHolder(VideoViewHolder holder, int position){
        holder.bindVideo(videos.get(position));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }
}
