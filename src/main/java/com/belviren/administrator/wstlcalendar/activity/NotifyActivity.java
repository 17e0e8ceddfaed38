/*
 * Shows two lists of notifications, schedule invites and friend requests, switched by a two-tab
 * TabLayout. Dependencies are injected before super.onCreate, then two view models come from the
 * injected factory. Each tab carries its FriendInviteType as its tag, and selecting a tab stores
 * that type in the binding's notifyType variable. Each list observes its own notification stream
 * from NotifyViewModel, keyed by the type's code, and replaces its adapter items on each emission.
 */
package com.belviren.administrator.wstlcalendar.activity;

import static com.belviren.administrator.wstlcalendar.enums.FriendInviteType.ADD_FRIEND;
import static com.belviren.administrator.wstlcalendar.enums.FriendInviteType.INVITE_PROGRAM;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.adapter.FriendNotifyAdapter;
import com.belviren.administrator.wstlcalendar.adapter.ProgramNotifyAdapter;
import com.belviren.administrator.wstlcalendar.databinding.NotifyBinding;
import com.belviren.administrator.wstlcalendar.dto.output.NotifyOutput;
import com.belviren.administrator.wstlcalendar.enums.FriendInviteType;
import com.belviren.administrator.wstlcalendar.viewmodel.NotifyViewModel;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class NotifyActivity extends BaseActivity {
    @Inject
    ViewModelFactory viewModelFactory;
    private NotifyBinding binding;
    private ProgramViewModel programViewModel;
    private NotifyViewModel notifyViewModel;
    private FriendNotifyAdapter friendAdapter;
    private ProgramNotifyAdapter programAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notify);
        programViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProgramViewModel.class);
        notifyViewModel = ViewModelProviders.of(this, viewModelFactory).get(NotifyViewModel.class);

        // Tabs are added before the listener is attached, so the automatic selection of the first
        // tab never reaches onTabSelected. The initial notifyType is therefore set explicitly at
        // the end of onCreate.
        TabLayout tabLayout = binding.notifyTabLayout;
        TabLayout.Tab programTab = tabLayout.newTab().setText("日程")
                .setTag(INVITE_PROGRAM);
        TabLayout.Tab friendTab = tabLayout.newTab().setText("好友")
                .setTag(ADD_FRIEND);
        tabLayout.addTab(programTab);
        tabLayout.addTab(friendTab);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FriendInviteType notifyType = (FriendInviteType) tab.getTag();
                binding.setNotifyType(notifyType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The schedule adapter also gets ProgramViewModel and is placed in the view named
        // friendRecyclerView; the friend adapter below goes into notifyRecyclerView.
        programAdapter = new ProgramNotifyAdapter();
        programAdapter.setViewModel(programViewModel);
        binding.friendRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.friendRecyclerView.setAdapter(programAdapter);
        // Each emission is logged item by item and then replaces the adapter's items; the observer
        // is tied to this activity's lifecycle.
        notifyViewModel.getNotifications(INVITE_PROGRAM.getCode()).observe(this, notifyOutputs -> {
            for (NotifyOutput out:notifyOutputs) {
                LogUtils.d(out);
            }
            programAdapter.setItems(notifyOutputs);
        });

        friendAdapter = new FriendNotifyAdapter();
        binding.notifyRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        binding.notifyRecyclerView.setAdapter(friendAdapter);
        notifyViewModel.getNotifications(ADD_FRIEND.getCode()).observe(this, notifyOutputs -> {
            for (NotifyOutput out:notifyOutputs) {
                LogUtils.d(out);
            }
            friendAdapter.setItems(notifyOutputs);
        });

        // INVITE_PROGRAM matches the first tab, which TabLayout selected on its own when the tab
        // was added.
        binding.setNotifyType(INVITE_PROGRAM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify;
    }
}
