/*
 * Lists schedules filtered by category and opens the editor for a new one. Each ScheduleCategory
 * gets a scrollable tab with a custom view. Selecting a tab writes its category into
 * ProgramViewModel's type; an observer of type copies it into the binding, and getProgramsByType
 * feeds the list adapter. The create button reads the category back from the binding, so a new
 * schedule starts in the category being viewed. When no user id is set, the button sends the user
 * to login instead.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.ScheduleManager;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.adapter.ProgramAdapter;
import com.belviren.administrator.wstlcalendar.adapter.TabViewHolder;
import com.belviren.administrator.wstlcalendar.databinding.ProgramActivityBinding;
import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

public class ProgramActivity extends BaseActivity implements View.OnClickListener {
    @Inject
    ViewModelFactory viewModelFactory;
    @Inject
    ScheduleManager presenter;

    private ProgramActivityBinding programBinding;
    private ProgramAdapter programListAdapter;
    private ProgramViewModel programViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so viewModelFactory and presenter are set before
        // use.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        programBinding = DataBindingUtil.setContentView(this, R.layout.activity_program);
        programBinding.programCreate.setOnClickListener(this);

        programViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProgramViewModel.class);

        TabLayout tabLayout = programBinding.programTabLayout;

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        ScheduleCategory[] values = ScheduleCategory.values();
        // Only the first tab gets the blue background here. This matches TabLayout's automatic
        // selection of the first added tab, which happens before the listener below exists and so
        // is never painted by onTabSelected.
        boolean select = true;
        for (ScheduleCategory scheduleCategory:values){
            TabLayout.Tab tab = tabLayout.newTab().setTag(scheduleCategory);
            tab.setCustomView(R.layout.tab_item_select);
            TabViewHolder holder = new TabViewHolder(tab.getCustomView());
            if (select){
                holder.itemView.setBackground(getBaseContext().getResources().getDrawable(R.drawable.btn_bg_blue));
                select = false;
            }
            holder.getTitleView().setText(scheduleCategory.getLabel());

            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Selecting a tab sets the category in the view model and paints its custom view blue;
            // unselecting clears that background, so exactly one tab looks selected.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ScheduleCategory type = (ScheduleCategory) tab.getTag();
                programViewModel.getType().setValue(type);
                View customView = tab.getCustomView();
                new TabViewHolder(customView).itemView.setBackground(getBaseContext().getResources()
                        .getDrawable(R.drawable.btn_bg_blue));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                new TabViewHolder(customView).itemView.setBackground(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        programListAdapter = new ProgramAdapter();
        programListAdapter.setPresenter(presenter);

        programBinding.recyclerviewProgram.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        programBinding.recyclerviewProgram.setAdapter(programListAdapter);

        // Each new list from getProgramsByType replaces the adapter's items.
        programViewModel.getProgramsByType().observe(this,programs ->{
            programListAdapter.setItems(programs);
        });

        // The binding's viewModel variable holds the current category; onClick reads it to pass
        // the category code to the editor.
        programViewModel.getType().observe(this,category->{
            programBinding.setViewModel(category);
        });

        // Set after both observers are registered, so the ALL category reaches both the binding
        // and the list on first load.
        programViewModel.getType().setValue(ScheduleCategory.ALL);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.program_create:
                // A null user id means no one is logged in: a toast is shown and LoginActivity
                // opens instead of the editor.
                if (CalendarUser.getCurrentUserId() == null){
                    ToastHelper.show(-2,
                            getBaseContext(), "请先登录才能创建新的事件");
                    startActivity(new Intent(this,LoginActivity.class));
                }else {
                    Intent intent = new Intent(this,ProgramEditActivity.class);
                    // ProgramEditActivity reads this extra with getByteExtra, so the code must
                    // stay a byte; that screen turns ALL into NORMALDAY.
                    intent.putExtra("programTypeCode",programBinding.getViewModel().getCode());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
