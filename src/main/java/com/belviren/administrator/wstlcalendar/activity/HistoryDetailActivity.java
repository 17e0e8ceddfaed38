/*
 * Shows the history list in a vertical RecyclerView with a divider between rows. The layout is
 * inflated through data binding, and HistoryAdapter is fed from the LiveData returned by
 * HistoryViewModel.getHistory.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.DividerDecoration;
import com.belviren.administrator.wstlcalendar.adapter.HistoryAdapter;
import com.belviren.administrator.wstlcalendar.databinding.HistoryDetailBinding;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.HistoryViewModel;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class HistoryDetailActivity extends BaseActivity {
    @Inject
    ViewModelFactory viewModelFactory;
    private HistoryDetailBinding binding;
    private HistoryViewModel historyViewModel;
    private HistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Setting the content view through DataBindingUtil is what gives binding its
        // historyRecyclerView field.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_detail);
        historyViewModel = ViewModelProviders.of(this, viewModelFactory).get(HistoryViewModel.class);
        adapter = new HistoryAdapter();
        binding.historyRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext(),
                LinearLayoutManager.VERTICAL, false));
        binding.historyRecyclerView.setAdapter(adapter);
        binding.historyRecyclerView.addItemDecoration(new DividerDecoration(20, null));
        // The observer is tied to this activity's lifecycle, and each emitted list replaces the
        // adapter's items.
        historyViewModel.getHistory().observe(this, histories -> adapter.setItems(histories));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_detail;
    }
}
