/*
 * Runs at a reminder's moment, opens the alert screen for the entry and then queues that entry's
 * next reminder.
 */
package com.belviren.administrator.wstlcalendar;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import androidx.work.Worker;

import com.belviren.administrator.wstlcalendar.activity.AlertDialogActivity;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;

/**
 * 日程提醒：到了提醒时刻，以日程 id（输入 "id"）打开提醒对话框 AlertDialogActivity，
 * 再由 ScheduleManager 设置这个日程的下一次提醒（重复日程）。
 */
public class ScheduleWork extends Worker {

    ScheduleManager scheduleManager;

    @NonNull
    @Override
    public Worker.Result doWork() {
        // Fills scheduleManager, and must come before resetProgram below, which would otherwise
        // hit a null field.
        AppComponent.create().inject(this);

        long id = getInputData().getLong("id", 0L);
        Context context = MyApplication.getAppContext();
        Intent intent = new Intent(context, AlertDialogActivity.class);
        intent.putExtra("id", id);
        // Needed because the application context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Worker code runs off the main thread, which resetProgram's database read requires.
        scheduleManager.resetProgram(id);
        return Worker.Result.SUCCESS;
    }
}
