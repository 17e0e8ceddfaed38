/*
 * Lists ads in a RecyclerView. onViewCreated builds an AdRepository by hand from the
 * Retrofit-backed account API, observes its first page and gives each non-null list to
 * DiscoverAdapter.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.DiscoverAdapter;
import com.belviren.administrator.wstlcalendar.di.AccountApiProvider;
import com.belviren.administrator.wstlcalendar.di.RetrofitProvider;
import com.belviren.administrator.wstlcalendar.repository.AdRepository;

/**
 * Discover tab: the first page of ads; tapping one opens it.
 */
public class DiscoverFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.discover_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DiscoverAdapter adapter = new DiscoverAdapter();
        recyclerView.setAdapter(adapter);
        // Nothing is injected here: the repository and its API are created anew each time the view
        // is created, from this fragment's context.
        AdRepository adRepository = new AdRepository(AccountApiProvider.provideAccountApiInstance(
                RetrofitProvider.provideRetrofit(getContext())));
        // Only page 1 is requested; nothing here asks for later pages. A null emission keeps the
        // items already shown.
        adRepository.getAdsForPage(1).observe(this, ads -> {
            if (ads != null) {
                adapter.setItems(ads);
            }
        });
    }
}
