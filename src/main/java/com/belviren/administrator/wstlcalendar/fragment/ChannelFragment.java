/*
 * Shows the channel list in a RecyclerView, filled from the channels ChannelViewModel publishes.
 * Injection sets viewModelFactory in onAttach, and onViewCreated then builds the list, the adapter
 * and the view model from that factory. When the observed list is null or empty, the view model is
 * asked to store the default channels and the adapter is left alone, so the adapter only ever
 * receives non-empty lists.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.ChannelAdapter;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.ChannelViewModel;

import dagger.android.support.AndroidSupportInjection;

/**
 * Channel tab: the channels, each subscribed to or unsubscribed from the home page. The default
 * channels are stored the first time the list is empty.
 */
public class ChannelFragment extends BaseFragment {
    ViewModelFactory viewModelFactory;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so that viewModelFactory is already set when
        // onViewCreated asks ViewModelProviders for the view model.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.channel_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ChannelAdapter adapter = new ChannelAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // The view model is scoped to this fragment, so the same ChannelViewModel is returned each
        // time the view is rebuilt while the fragment lives.
        ChannelViewModel channelViewModel = ViewModelProviders.of(this, viewModelFactory).get(ChannelViewModel.class);
        channelViewModel.getChannels().observe(this, channels -> {
            // A null or empty list means nothing is stored yet: insertDefaultChannels is called,
            // and this emission does not reach the adapter.
            if (channels == null || channels.isEmpty()) {
                channelViewModel.insertDefaultChannels();
            } else {
                adapter.setChannels(channels);
            }
        });
    }
}
