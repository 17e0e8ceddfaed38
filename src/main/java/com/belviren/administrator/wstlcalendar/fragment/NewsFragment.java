/*
 * Shows one news channel page by page. newInstance stores the channel id in the arguments, and
 * onViewCreated reads it, sets up the pull-to-refresh list and loads the first page. offset counts
 * the items loaded so far: onRefresh resets it to 0, onLoadMore keeps it, and both go through
 * requestNews, which builds the URL with newsUrl and parses the reply with parseNews.
 * HeadNewsFragment uses those two static helpers as well, so a change to the URL or the JSON
 * layout affects both.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.NewsAdapter;
import com.belviren.administrator.wstlcalendar.domain.Wangyinews;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A news page of one NetEase channel: pull down to refresh, reach the end to load the next page.
 */
public class NewsFragment extends Fragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {
    /**
     * Items per request: the first page ends in /0-20.html, and once 20 items have arrived the
     * next ends in /20-20.html.
     */
    private static final int PAGE_SIZE = 20;
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private NewsAdapter adapter;
    private String channelId;
    /**
     * The next item to ask for. It moves only when a reply parses, and then by the number of items
     * that reply held.
     */
    private int offset;

    public static NewsFragment newInstance(String channelId) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        // onViewCreated reads the channel id under this same key, so a fragment must be made
        // through newInstance to have its channel.
        bundle.putString("NewsFragment", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** The NetEase list of a channel: size items from offset. */
    static String newsUrl(String channelId, int offset, int size) {
        // The offset and the size become the last path segment, so offset 40 with size 20 ends the
        // path in /40-20.html.
        return "http://c.m.163.com/nc/article/headline/" + channelId + "/" + offset + "-" + size + ".html";
    }

    /** The items of the channel's array in a NetEase list reply; none when it has no such array. */
    static List<Wangyinews> parseNews(String json, String channelId) {
        // The reply is expected to be an object whose member named by the channel id holds the
        // list. Any other body shape throws from parse or getAsJsonObject, and the callers catch
        // that.
        JsonElement list = new JsonParser().parse(json).getAsJsonObject().get(channelId);
        if (list == null || !list.isJsonArray()) {
            return new ArrayList<>();
        }
        // Item dates are read with the pattern yyyy-MM-dd HH:mm:ss. Arrays.asList gives a
        // fixed-size list backed by the parsed array.
        return Arrays.asList(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                .fromJson(list, Wangyinews[].class));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        channelId = getArguments().getString("NewsFragment");
        pullLoadMoreRecyclerView = view.findViewById(R.id.news_pullLoadMoreRecyclerView);
        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(this);
        adapter = new NewsAdapter(getActivity());
        pullLoadMoreRecyclerView.setAdapter(adapter);
        requestNews();
    }

    private void requestNews() {
        // The offset is captured so the callback uses the one this request was made with, even if
        // a refresh resets the field before the reply arrives.
        final int from = offset;
        HttpUtils.get(newsUrl(channelId, from, PAGE_SIZE), null, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The refresh or load-more indicator is stopped before parsing, so it also stops
                // when the reply cannot be parsed.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                List<Wangyinews> news;
                try {
                    news = parseNews(result, channelId);
                } catch (RuntimeException e) {
                    return;
                }
                // A reply to offset 0, whether the first load or a refresh, replaces the list
                // instead of appending to it.
                if (from == 0) {
                    adapter.clearNews();
                }
                // Only a later page can be the "no more" case; an empty first page just leaves the
                // list empty, with no toast.
                if (news.isEmpty() && from > 0) {
                    ToastHelper.show(0, getActivity(), "没有更多了，请稍后刷新吧！");
                }
                // From offset 20 with 20 new items this becomes 40. An empty page leaves it at 20,
                // so the next load asks for the same page again.
                offset = from + news.size();
                adapter.addNews(news);
            }

            @Override
            public void onFailure(okhttp3.Request request, IOException e) {
                // On a network failure offset stays where it was, so the next pull asks for the
                // same page again.
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Going back to 0 makes requestNews fetch the first page, whose reply then clears the list
        // before adding.
        offset = 0;
        requestNews();
    }

    @Override
    public void onLoadMore() {
        requestNews();
    }
}
