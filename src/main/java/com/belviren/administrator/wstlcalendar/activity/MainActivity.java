/*
 * Hosts the app's five main tabs as fragments in one content container, plus a side drawer whose
 * camera item lets the user pick a head image. The five fragment fields are the shared state. Each
 * show method adds its fragment under a fixed tag on first use, hides every fragment that exists
 * and shows the chosen one, all in one transaction, so switching tabs keeps fragments alive
 * instead of replacing them. initViews wires both navigation views, looks up fragments restored by
 * tag, chooses the first tab from the launching intent and queues a one-time SyncScheduleWork for
 * the current user. The picked image returns through onActivityResult, matched by the request code
 * 999 used when the picker starts.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.SyncScheduleWork;
import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.fragment.CalendarFragment;
import com.belviren.administrator.wstlcalendar.fragment.ChannelFragment;
import com.belviren.administrator.wstlcalendar.fragment.DiscoverFragment;
import com.belviren.administrator.wstlcalendar.fragment.FrameworkFragment;
import com.belviren.administrator.wstlcalendar.fragment.WorkbenchFragment;
import com.belviren.administrator.wstlcalendar.tool.BottomNavigationHelper;
import com.yanzhenjie.album.Album;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Set only in onActivityResult, and then decoded into headBitmap.
     */
    private String headImagePath; //选打开的头相片路径
    private Bitmap headBitmap; //头像图片
    /**
     * Full list returned by the album picker; with a selection count of 1, only index 0 is read.
     */
    private ArrayList<String> selectedPaths;

    /**
     * Each tab fragment stays null until its tab is first shown or the fragment manager restores
     * it by tag; hideFragments and the show methods treat null as never added.
     */
    private CalendarFragment homeFragment;
    private ChannelFragment channelFragment;
    private FrameworkFragment frameworkFragment;
    private WorkbenchFragment workbenchFragment;
    private DiscoverFragment discoverFragment;

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            Album.album(MainActivity.this)
                    .selectCount(1)
                    .columnCount(2)
                    .camera(true)
                    .start(999);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initViews() {
        super.initViews();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        BottomNavigationView navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        BottomNavigationHelper.disableShiftMode(navigation);
        // A minus sign before a state attribute means the state must be absent, so the first row
        // matches unchecked items and the second matches checked ones. Colors pair with rows by
        // index: colornormal for unchecked, colorchecked for checked.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked

        };
        int[] colors = new int[]{
                getResources().getColor(R.color.colornormal),
                getResources().getColor(R.color.colorchecked)
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        navigation.setItemTextColor(colorStateList);
        navigation.setItemIconTintList(colorStateList);
        // After a recreation the fragment manager has restored the tabs already opened; they are
        // found by tag, so they are shown and hidden again instead of being added a second time.
        FragmentManager fragmentManager = getSupportFragmentManager();
        homeFragment = (CalendarFragment) fragmentManager.findFragmentByTag("home");
        channelFragment = (ChannelFragment) fragmentManager.findFragmentByTag("channel");
        frameworkFragment = (FrameworkFragment) fragmentManager.findFragmentByTag("framework");
        workbenchFragment = (WorkbenchFragment) fragmentManager.findFragmentByTag("workbench");
        discoverFragment = (DiscoverFragment) fragmentManager.findFragmentByTag("discover");
        // Any requestCode extra, whatever its value, opens the channel tab first; without one, the
        // home tab is shown.
        String requestCode = getIntent().getStringExtra("requestCode");
        if (requestCode!=null){
            Log.d("initHomeFragment", "initHomeFragment: "+requestCode);
            showChannelFragment();
        }else{
            showHomeFragment();
        }
        String id= CalendarUser.getCurrentUserId();
        // The worker receives the current user's id under the key uid. Each call enqueues a new
        // one-time request, so every run of initViews queues another sync.
        Data inputData = new Data.Builder().putString("uid", id).build();
        OneTimeWorkRequest updateWorkQuest =
                new OneTimeWorkRequest.Builder(SyncScheduleWork.class)
                .setInputData(inputData)
                .build();
        WorkManager.getInstance().enqueue(updateWorkQuest);
    }

    /**
     * Same pattern as the other four show methods. On first use the fragment is created and added
     * under its tag; then every non-null fragment, the new one included, is hidden and the chosen
     * one shown. A transaction applies its operations in order, so the final show wins and exactly
     * one tab is visible after commit.
     */
    private void showHomeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (homeFragment == null) {
            homeFragment = new CalendarFragment();
            transaction.add(R.id.content, homeFragment, "home");
        }
        hideFragments(transaction);
        transaction.show(homeFragment);
        transaction.commit();
    }

    private void showChannelFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (channelFragment == null) {
            channelFragment = new ChannelFragment();
            transaction.add(R.id.content, channelFragment, "channel");
        }
        hideFragments(transaction);
        transaction.show(channelFragment);
        transaction.commit();
    }

    private void showFrameworkFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (frameworkFragment == null) {
            frameworkFragment = new FrameworkFragment();
            transaction.add(R.id.content, frameworkFragment, "framework");
        }
        hideFragments(transaction);
        transaction.show(frameworkFragment);
        transaction.commit();
    }

    private void showWorkbenchFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (workbenchFragment == null) {
            workbenchFragment = new WorkbenchFragment();
            transaction.add(R.id.content, workbenchFragment, "workbench");
        }
        hideFragments(transaction);
        transaction.show(workbenchFragment);
        transaction.commit();
    }

    private void showDiscoverFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (discoverFragment == null) {
            discoverFragment = new DiscoverFragment();
            transaction.add(R.id.content, discoverFragment, "discover");
        }
        hideFragments(transaction);
        transaction.show(discoverFragment);
        transaction.commit();
    }

    /**
     * Hides each tab fragment that exists; null fields are skipped because they were never added.
     * Any new tab fragment must be listed here too, or it stays visible behind the chosen one.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (channelFragment != null) {
            transaction.hide(channelFragment);
        }
        if (frameworkFragment != null) {
            transaction.hide(frameworkFragment);
        }
        if (workbenchFragment != null) {
            transaction.hide(workbenchFragment);
        }
        if (discoverFragment != null) {
            transaction.hide(discoverFragment);
        }
    }

    //导航菜单  item状态变化监听
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each known bottom-bar id shows its tab and returns true so the bar marks the item
            // checked; any other id returns false and the selection does not change.
            switch (item.getItemId()) {
                case R.id.na_home:
                    showHomeFragment();
                    return true;

                case R.id.na_channel:
                    showChannelFragment();
                    return true;

                case R.id.na_framework:
                    showFrameworkFragment();
                    return true;

                case R.id.na_workbench:
                    showWorkbenchFragment();
                    return true;

                case R.id.na_discover:
                    showDiscoverFragment();
                    return true;
            }
            return false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on the album picker's request code with RESULT_OK; a cancelled pick leaves the
        // head image unchanged. The first selected path is decoded in full into a Bitmap and shown
        // in the iv_head circle view.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            //获取相册图片
            selectedPaths = Album.parseResult(data);
            //设置头像
            headImagePath = selectedPaths.get(0);

            headBitmap = BitmapFactory.decodeFile(headImagePath);
            CircleImageView iv_head = findViewById(R.id.iv_head);
            iv_head.setImageBitmap(headBitmap);

        }
    }
}
