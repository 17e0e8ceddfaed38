/*
 * Hands one schedule id from its input data to ScheduleManager.resetProgram, after AppComponent
 * injection fills scheduleManager.
 */
package com.belviren.administrator.wstlcalendar;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.Worker;

import com.belviren.administrator.wstlcalendar.tool.MyApplication;

public class ScheduleQuietWork extends Worker {

    private final String TAG = "ScheduleQuietWork";

    private Context context;

    ScheduleManager scheduleManager;

    public ScheduleQuietWork() {
        context = MyApplication.getAppContext();
    }

    @NonNull
    @Override
    public Worker.Result doWork() {
        //配置注入关系
        AppComponent.create().inject(this);

        // scheduleManager is set only by the inject call above. A missing "id" key yields 0, which
        // is still passed on.
        long scheduleId = getInputData().getLong("id", 0L);
        scheduleManager.resetProgram(scheduleId);
        return Worker.Result.SUCCESS;
    }
}
