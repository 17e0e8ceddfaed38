/*
 * Shows the first COUNT headlines of one news channel in a RecyclerView, and its title opens
 * NewsTableActivity. onCreateView inflates the binding, sets up NewsAdapter, then makes a single
 * HTTP request built by NewsFragment.newsUrl and parses the reply with NewsFragment.parseNews.
 * Both helpers are shared with the full news pages, so changes to the URL or the JSON layout
 * affect this card too. There is no refresh: the request is made once each time the view is
 * created.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviren.administrator.wstlcalendar.NewsChannel;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.NewsTableActivity;
import com.belviren.administrator.wstlcalendar.adapter.NewsAdapter;
import com.belviren.administrator.wstlcalendar.databinding.FragmentNewsheadBinding;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils;

import java.io.IOException;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The headline news card: the latest headlines; its title opens NewsTableActivity.
 */
public class HeadNewsFragment extends BaseFragment {
    /**
     * This is how many headlines to request; with offset 0 the request path ends in /0-5.html.
     */
    private static final int COUNT = 5;

    @Inject
    ViewModelFactory viewModelFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newshead;
    }

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNewsheadBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        NewsAdapter adapter = new NewsAdapter(getActivity());
        binding.newsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.newsRecyclerView.setAdapter(adapter);
        binding.toNewsTable.setOnClickListener(v -> startActivity(new Intent(getActivity(), NewsTableActivity.class)));
        // The channel id is looked up by X01's label, so the card shows whatever channel
        // NewsChannel pairs with that label.
        String channelId = NewsChannel.findChannelIdByLabel(NewsChannel.X01.getLabel());
        HttpUtils.get(NewsFragment.newsUrl(channelId, 0, COUNT), null, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // parseNews throws a RuntimeException when the body is not a JSON object
                    // (Gson's parse and getAsJsonObject both do), and the catch keeps such a reply
                    // from crashing. A reply without the channel's array gives an empty list and
                    // adds nothing.
                    adapter.addNews(NewsFragment.parseNews(result, channelId));
                } catch (RuntimeException e) {
                    // Not a news list: the card stays empty.
                }
            }

            // A network failure leaves the card empty and tells the user nothing.
            @Override
            public void onFailure(okhttp3.Request request, IOException e) {
            }
        });
        return binding.getRoot();
    }
}
