/*
 * Edits a schedule on one of three category pages. With no program extra, it builds birthday,
 * memorial day and normal day pages plus one tab per category except ALL. Tab and pager stay in
 * step by showing page code - 1 for the chosen category. With a program extra, the tabs are hidden
 * and a single page for that program's category is shown. In both modes the chosen category is
 * also stored in the binding.
 */
package com.belviren.administrator.wstlcalendar.activity;

import static com.belviren.administrator.wstlcalendar.enums.ScheduleCategory.ALL;
import static com.belviren.administrator.wstlcalendar.enums.ScheduleCategory.NORMALDAY;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.FragmentListPagerAdapter;
import com.belviren.administrator.wstlcalendar.adapter.TabViewHolder;
import com.belviren.administrator.wstlcalendar.databinding.ProgramEditActivityBinding;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.fragment.BirthdayFragment;
import com.belviren.administrator.wstlcalendar.fragment.MemorialDayFragment;
import com.belviren.administrator.wstlcalendar.fragment.ProgramNormalDayFragment;

import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjection;

public class ProgramEditActivity extends BaseActivity implements View.OnClickListener {

    private ProgramEditActivityBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_program_edit);

        Program program = (Program) getIntent().getSerializableExtra("program");
        if (program == null){
            // Page order must match the category codes, since a category's page is found at its
            // code minus 1.
            List<Fragment> fragmentList = new ArrayList<>();
            fragmentList.add(BirthdayFragment.create());
            fragmentList.add(MemorialDayFragment.create());
            fragmentList.add(ProgramNormalDayFragment.newInstance());

            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragmentList);
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.setScanScroll(false);

            // The category comes from the programTypeCode byte extra, defaulting to NORMALDAY's
            // code when absent. ALL has no page, so it is replaced by NORMALDAY. For example,
            // ProgramActivity on its ALL tab sends ALL's code, and the editor opens on the normal
            // day page.
            ScheduleCategory type = ScheduleCategory.fromCode(getIntent().getByteExtra("programTypeCode",NORMALDAY.getCode()));
            if (type == ALL){
                type = NORMALDAY;
            }
            binding.setViewModel(type);

            TabLayout tabLayout = binding.tabLayout;
            TabLayout.Tab curTab = null;
            for(ScheduleCategory tabType:ScheduleCategory.values()){
                if (tabType == ALL){
                    continue;
                }
                TabLayout.Tab tab = tabLayout.newTab().setText(tabType.getLabel()).setTag(tabType);
                tab.setCustomView(R.layout.tab_item_select);
                TabViewHolder holder = new TabViewHolder(tab.getCustomView());
                holder.getTitleView().setText(tabType.getLabel());
                // The requested tab is painted blue and its page shown while the tabs are being
                // built. The first added tab is selected automatically, and the listener is not
                // attached yet to react to it.
                if (tabType == type){
                    holder.itemView.setBackground(getBaseContext().getResources().getDrawable(R.drawable.btn_bg_blue));
                    binding.viewPager.setCurrentItem(tabType.getCode()-1,true);
                    curTab = tab;
                }

                tabLayout.addTab(tab);
            }

            // Selecting a tab updates the binding, moves the pager to code - 1 and paints the tab
            // blue; unselecting clears the background.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    ScheduleCategory tabType = (ScheduleCategory) tab.getTag();
                    binding.setViewModel(tabType);
                    binding.viewPager.setCurrentItem(tabType.getCode()-1,true);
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

            // Selecting the requested tab after the listener is attached unpaints the first tab,
            // which TabLayout selected on its own. When the requested tab is the first one, this
            // counts as a reselect, and the state set in the loop stays.
            if (curTab != null){
                curTab.select();
            }
        }else {

            // Editing an existing program: only one page exists, chosen by the program's stored
            // type, and the tabs are hidden because there is nothing to switch to.
            binding.tabLayout.setVisibility(View.GONE);

            ScheduleCategory type = ScheduleCategory.fromCode(program.getType());
            List<Fragment> fragmentList = new ArrayList<>();
            switch (type){
                case BIRTHDAY:
                   fragmentList.add(BirthdayFragment.createForProgram(program));
                    break;
                case MEMORIALDAY:
                    fragmentList.add(MemorialDayFragment.createForProgram(program));
                    break;
                case NORMALDAY:
                    fragmentList.add(ProgramNormalDayFragment.newInstance(program));
                    break;
            }

            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(),fragmentList);
            binding.viewPager.setAdapter(adapter);
            binding.viewPager.setScanScroll(false);

            binding.setViewModel(type);
        }


    }

    @Override
    public void onClick(View v) {

    }
}
