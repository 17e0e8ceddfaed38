/*
 * Row holder that sizes a NiceVideoPlayer to screen width and a 16:9 height. bindVideo then loads
 * the title, length, cover and MP4 URL of a VideoBean into it and its controller.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.newspojo.VideoBean;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class VideoViewHolder extends RecyclerView.ViewHolder {
    public NiceVideoPlayer player;
    public TxVideoPlayerController controller;
    public VideoViewHolder(View itemView) {
        super(itemView);
        player = itemView.findViewById(R.id.nice_video_player);
        ViewGroup.LayoutParams params = player.getLayoutParams();
        params.width= itemView.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel width gives 1080 × 9 / 16 = 607.5, truncated to 607 pixels
        // high.
        params.height = (int) (params.width * 9f / 16f);
        player.setLayoutParams(params);
    }

    /**
     * Must run before bindVideo, which uses controller. VideoAdapter calls it when it creates the
     * holder.
     */
    public void setController(TxVideoPlayerController controller) {
        this.controller = controller;
        player.setController(this.controller);
    }

    public void bindVideo(VideoBean bean){
        controller.setTitle(bean.getTitle());
        // Multiplied by 1000, so a length of 90 becomes 90000; the L suffix makes the product a
        // long.
        controller.setLenght(bean.getLength() * 1000L);
        // Load the cover image into the controller's preview
        Glide.with(itemView.getContext())
                .load(bean.getCover())
                .into(controller.imageView());
        player.setUp(bean.getMp4_url(), null);
    }
}
