/*
 * Shows one schedule entry as a reminder and lets the user dismiss it. onCreate injects the view
 * model factory, binds the layout and marks the binding as an on-time schedule. It then reads the
 * entry on a background thread and hands it to the binding on the main thread. Tapping the hint
 * queues a ScheduleQuietWork for the same id and closes the screen.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.ScheduleQuietWork;
import com.belviren.administrator.wstlcalendar.databinding.AlertDialogBinding;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.enums.ScheduleType;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import dagger.android.AndroidInjection;

/**
 * 日程提醒：ScheduleWork 在提醒时刻以日程 id（long extra "id"）打开它，显示这个日程；
 * 点提醒字样关掉提醒。
 */
public class AlertDialogActivity extends BaseActivity {
    /**
     * Set by AndroidInjection.inject in onCreate; it must be non-private for that.
     */
    ViewModelFactory viewModelFactory;

    private AlertDialogBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so viewModelFactory is set before it is used. BaseActivity
        // does not inject here, since injectable stays false.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // This replaces the plain view that BaseActivity.onCreate already set from getLayoutId, so
        // the bound views are the ones on screen.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_alert_dialog);
        binding.setSchedule(ScheduleType.ONTIME_SCHEDULE);
        // A missing extra gives 0.
        long id = getIntent().getLongExtra("id", 0L);
        binding.scheduleHintView.setOnClickListener(v -> {
            // 关掉提醒：ScheduleQuietWork 按 id 重设这个日程，重复的日程提醒它下一次
            WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(ScheduleQuietWork.class)
                    .setInputData(new Data.Builder().putLong("id", id).build())
                    .build());
            // Closing right after queueing means the screen does not wait for the work to run.
            finish();
        });

        ProgramViewModel programViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProgramViewModel.class);
        // 数据库不能在主线程读
        new AsyncTask<Void, Void, Program>() {
            @Override
            protected Program doInBackground(Void... params) {
                // Runs on a worker thread, because a database read on the main thread is not
                // allowed.
                return programViewModel.getProgram(id);
            }

            @Override
            protected void onPostExecute(Program program) {
                // Runs back on the main thread, so the binding is updated from the thread that
                // owns the views.
                binding.setProgram(program);
            }
        }.execute();
    }
}
