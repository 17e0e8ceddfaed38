/*
 * Shows six news and video channels as swipeable pages, with a tab indicator above them. onCreate
 * builds two lists in parallel, titles and fragments, so index i of one matches index i of the
 * other. Labels come from the channel enums and are mapped back to channel ids or keys to create
 * each page. TabPagerAdapter serves the prebuilt fragment list to the ViewPager.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.NewsChannel;
import com.belviren.administrator.wstlcalendar.VideoChannel;
import com.belviren.administrator.wstlcalendar.fragment.NewsFragment;
import com.belviren.administrator.wstlcalendar.fragment.RecyclerVideoFragment;
import com.zhengsr.viewpagerlib.indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

public class NewsTableActivity extends BaseActivity {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }


        // Order here fixes page order. Labels 0 to 3 and 5 are news channels and label 4 is the
        // video channel; the code below depends on exactly these positions.
        titles.add(NewsChannel.X01.getLabel());
        titles.add(NewsChannel.X02.getLabel());
        titles.add(NewsChannel.X03.getLabel());
        titles.add(NewsChannel.X04.getLabel());
        titles.add(VideoChannel.V01.getLabel());
        titles.add(NewsChannel.X05.getLabel());


       // Stops before index 4 because that index holds the video label. The video page and the
       // last news page are then appended in turn, keeping fragments aligned with titles.
       for (int i = 0;i<4;i++){
            String channelName =titles.get(i);
            NewsFragment fragment = NewsFragment.newInstance(NewsChannel.findChannelIdByLabel(channelName));
            fragments.add(fragment);
        }

        String videoChannelName = titles.get(4);
        RecyclerVideoFragment videoFragment = RecyclerVideoFragment.newInstance(VideoChannel.findKeyByLabel(videoChannelName));

        fragments.add(videoFragment);

        String scienceChannelName = titles.get(5);
        NewsFragment recyclerNewsFragment = NewsFragment.newInstance(NewsChannel.findChannelIdByLabel(scienceChannelName));
        fragments.add(recyclerNewsFragment);


        ViewPager viewPager = findViewById(R.id.viewpager);
        TabIndicator tabIndicator = findViewById(R.id.line_indicator);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // The indicator gets 600 as the pager switch speed; tab clicks then move the pager to the
        // clicked position.
        tabIndicator.setViewPagerSwitchSpeed(viewPager, 600);

        tabIndicator.setTabData(viewPager, titles,  new TabIndicator.TabClickListener() {
            @Override
            public void onClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_table;
    }

    /**
     * Reads the outer activity's fragments list, so its count is six. FragmentPagerAdapter calls
     * getItem only for pages it has not created yet.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {


        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
