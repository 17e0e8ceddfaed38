/*
 * Rebuilds reminders after the device boots and reports the network state on every broadcast it
 * receives. On the boot action it loads the programs of every ScheduleCategory code from the
 * database and enqueues one ScheduleQuietWork request per program. Whatever the action, it then
 * checks the active network and shows a toast.
 */
package com.belviren.administrator.wstlcalendar.broadcast;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.ScheduleQuietWork;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.ScheduleCategory;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;

import java.util.ArrayList;
import java.util.List;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

/**
 * After boot it sets the reminders of the saved programs again.
 * Shows a long toast saying whether the network is on or off. It uses the application context, so
 * it does not depend on the receiver's short-lived context.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            rescheduleReminders();
        }
        // This check runs for every action delivered to this receiver, not only boot. A null
        // active network counts as no network.
        ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        if(info ==null || !info.isAvailable()){//没网
            ToastHelper.show(-2,MyApplication.getAppContext(),"网络已经关闭");
        }else {//有网
            ToastHelper.show(-2,MyApplication.getAppContext(),"网络已经开启，请注意网络流量");
        }
    }

    /** 每个未删除的日程由 ScheduleQuietWork 按 id 重新设置提醒（提醒不会跨过关机）。 */
    private void rescheduleReminders() {
        // Collects the code of every category, so the query matches programs of all types. A new
        // ScheduleCategory constant widens the query with no change here.
        List<Byte> types = new ArrayList<>();
        for (ScheduleCategory category : ScheduleCategory.values()) {
            types.add(category.getCode());
        }
        LiveData<List<Program>> programs = AppDatabse.getInstance().getProgramDao().findByTypes(types);
        // observeForever is needed because a receiver has no lifecycle owner to observe with.
        programs.observeForever(new Observer<List<Program>>() {
            @Override
            public void onChanged(List<Program> list) {
                // The observer removes itself on its first emission, so reminders are enqueued
                // once. Without this, each later change to the programs table would enqueue a
                // duplicate set. An empty list enqueues nothing.
                programs.removeObserver(this);
                for (Program program : list) {
                    // Each request carries only the program id, under the key "id". Renaming the
                    // key here means changing it wherever the worker reads its input.
                    WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(ScheduleQuietWork.class)
                            .setInputData(new Data.Builder().putLong("id", program.getId()).build())
                            .build());
                }
            }
        });
    }
}
