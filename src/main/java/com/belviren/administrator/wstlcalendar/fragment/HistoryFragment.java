/*
 * Shows the day's history events. onCreateView inflates the binding, sets up HistoryAdapter with a
 * divider and hands each list that HistoryViewModel.getHistory emits straight to the adapter. The
 * view model comes from the factory injected in onAttach, so injection must run before
 * onCreateView. The detail link opens HistoryDetailActivity with no extras.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.activity.HistoryDetailActivity;
import com.belviren.administrator.wstlcalendar.adapter.DividerDecoration;
import com.belviren.administrator.wstlcalendar.adapter.HistoryAdapter;
import com.belviren.administrator.wstlcalendar.databinding.FragmentHistoryBinding;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.HistoryViewModel;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The history-of-the-day card: the day's events; its title opens HistoryDetailActivity.
 */
public class HistoryFragment extends BaseFragment {
    @Inject
    ViewModelFactory viewModelFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so that viewModelFactory is ready when
        // onCreateView needs it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHistoryBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        HistoryAdapter adapter = new HistoryAdapter();
        binding.historyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.historyRecyclerView.setAdapter(adapter);
        // The decoration is added once per view creation; the binding and its RecyclerView are new
        // each time, so decorations do not pile up.
        binding.historyRecyclerView.addItemDecoration(new DividerDecoration(20, null));
        // Observed with the fragment as owner; the method reference passes every emission, null
        // included, to setItems.
        ViewModelProviders.of(this, viewModelFactory).get(HistoryViewModel.class).getHistory()
                .observe(this, adapter::setItems);
        binding.historyDetail.setOnClickListener(v -> startActivity(new Intent(getActivity(), HistoryDetailActivity.class)));
        return binding.getRoot();
    }
}
