/*
 * Shows a pull-to-refresh video list for one channel, whose value newInstance stores in the
 * arguments. requestVideos fetches the channel on a new thread, rewrites the start of the response
 * into a JSON object with a list key, parses it with Gson and adds the videos to VideoAdapter. A
 * refresh clears the adapter and fetches again, while load-more only shows a toast. The shared
 * NiceVideoPlayerManager player is released when its row is recycled and when the fragment stops.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.VideoAdapter;
import com.belviren.administrator.wstlcalendar.adapter.VideoViewHolder;
import com.belviren.administrator.wstlcalendar.newspojo.VideoBean;
import com.belviren.administrator.wstlcalendar.newspojo.VideoJsonBean;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils;
import com.belviren.administrator.wstlcalendar.tool.ThreadUtils;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RecyclerVideoFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    private RecyclerView recyclerView;
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    VideoAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullLoadMoreRecyclerView = view.findViewById(R.id.news_pullLoadMoreRecyclerView);
        // The inner RecyclerView is configured directly, in addition to the wrapper's own
        // settings.
        recyclerView = pullLoadMoreRecyclerView.getRecyclerView();
        recyclerView.setVerticalScrollBarEnabled(true);
        pullLoadMoreRecyclerView.setRefreshing(false);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        // Rows scrolled out of use free the shared player only when they hold the one now playing,
        // so playback in other rows is not cut off.
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                // The cast assumes VideoAdapter only creates VideoViewHolder rows.
                VideoViewHolder vh = (VideoViewHolder) holder;
                if (vh.player == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });

        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        adapter = new VideoAdapter(getActivity());
        pullLoadMoreRecyclerView.setAdapter(adapter);
        // The first fetch starts as soon as the view exists; no videos are shown until it returns.
        loadData();
    }


    private void loadData() {
        requestVideos();
    }

    private void requestVideos() {
        Log.i("inMainThread", ThreadUtils.isInMainThread() + "");
        // A fresh list for each request; it is filled once and handed whole to the adapter.
        final List<VideoBean> videos = new ArrayList<VideoBean>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Needs arguments set by newInstance; the channel value is put straight into the
                // query string and 40 items are requested.
                HttpUtils.get("http://c.m.163.com/recommend/getChanListNews?channel=" + getArguments().getString("RecyclerVideoFragment") + "&size=40", null, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

                        try {
                            // The first four characters are dropped and replaced with {"list, so
                            // the response's top-level key becomes list and matches VideoJsonBean.
                            // A response shorter than four characters throws here and is caught
                            // below.
                            result = "{\"list" + result.substring(4,result.length());
                            VideoJsonBean videoJson = gson.fromJson(result, VideoJsonBean.class);
                            Log.i("inMainThread2", ThreadUtils.isInMainThread() + "");
                            List<VideoBean> bean = videoJson.getList();
                            // Adding at index 0 of an empty list keeps the server's order.
                            videos.addAll(0, bean);
                            adapter.addVideos(videos);
                        }catch (Exception e){
                            Log.w("RecyclerVideoFragment", "解析视频列表出错", e);
                        }
                        // Runs whether parsing succeeded or not, so the refresh spinner always
                        // stops after a response.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onFailure(okhttp3.Request request, IOException e) {
                        // A failed request only stops the spinner; the list keeps whatever it
                        // already showed.
                        pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    }
                });
            }
        }).start();

    }

    @Override
    public void onRefresh() {
        Log.e("data","onRefresh");
        clearVideos();
        loadData();

    }

    @Override
    public void onLoadMore() {
        ToastHelper.show(0,getActivity(),"没有更多了，请稍后刷新吧！");

    }


    private void clearVideos() {
        adapter.clear();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops and frees the shared player whenever the fragment leaves view.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    /**
     * The value, though named url, is sent as the channel query parameter.
     */
    public static RecyclerVideoFragment newInstance(String url){
        RecyclerVideoFragment videoFragment = new RecyclerVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("RecyclerVideoFragment",url);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }
}
