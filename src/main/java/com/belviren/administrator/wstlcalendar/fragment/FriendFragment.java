/*
 * Inflates fragment_friend through data binding, adds a RecyclerView to its root in code and fills
 * that list from FriendViewModel.getFriends. The factory injected in onAttach builds the view
 * model, so injection has to finish before onCreateView runs. Each emission of the friend list
 * replaces the adapter with a new MyFriendAdapter rather than updating the old one.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.MyFriendAdapter;
import com.belviren.administrator.wstlcalendar.databinding.FragmentFriendBinding;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.FriendViewModel;

import dagger.android.support.AndroidSupportInjection;

/**
 * The logged-in user's friends (FriendViewModel.getFriends) in a list on the fragment_friend page.
 */
public class FriendFragment extends BaseFragment {
    /** Set by injection in onAttach. */
    ViewModelFactory viewModelFactory;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_friend;
    }

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so that viewModelFactory is set when onCreateView
        // builds FriendViewModel.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root to
        // container itself.
        FragmentFriendBinding binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        RecyclerView friendList = new RecyclerView(getContext());
        friendList.setLayoutManager(new LinearLayoutManager(getContext()));
        ((ViewGroup) binding.getRoot()).addView(friendList);
        FriendViewModel friendViewModel = ViewModelProviders.of(this, viewModelFactory).get(FriendViewModel.class);
        // Observed with the fragment as owner, so updates stop once the fragment is destroyed;
        // each list, as emitted, goes into a fresh adapter.
        friendViewModel.getFriends().observe(this,
                friends -> friendList.setAdapter(new MyFriendAdapter(friends, getContext())));
        return binding.getRoot();
    }
}
