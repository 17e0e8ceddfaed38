/*
 * Shows schedule-invite notifications in a list row; a tap marks the row read and opens a dialog
 * that displays the invited schedule in a custom data-bound view. The payload of each NotifyOutput
 * is cast to ProgramInput. Accepting copies the invite into a new Program saved through the view
 * model, while rejecting stamps the notification's expiry. setViewModel must be called before a
 * user can accept, because the accept path uses viewModel directly; the injected executor carries
 * the repository calls.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.belviren.administrator.wstlcalendar.AppComponent;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.databinding.RecyclerviewNotifyProgramBinding;
import com.belviren.administrator.wstlcalendar.databinding.ScheduleInviteDialogBinding;
import com.belviren.administrator.wstlcalendar.domain.Notify;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.dto.input.ProgramInput;
import com.belviren.administrator.wstlcalendar.dto.output.NotifyOutput;
import com.belviren.administrator.wstlcalendar.repository.NotifyRepository;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class ProgramNotifyAdapter extends HeterogeneousBindingAdapter {
    /**
     * Assigned only through setViewModel and null until then.
     */
    private ProgramViewModel viewModel;

    @Inject
    NotifyRepository notifyService;

    @Inject
    Executor executor;

    public ProgramNotifyAdapter() {
        // Injects notifyService and executor, which the click handler and the reject callback both
        // use.
        AppComponent.create().inject(this);
    }

    public void setViewModel(ProgramViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_notify_program;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        RecyclerviewNotifyProgramBinding rebinding = (RecyclerviewNotifyProgramBinding) holder.getBinding();
        final NotifyOutput notifyOutput = items.get(position);
        // The cast assumes each item carries a ProgramInput; a different payload throws
        // ClassCastException when the row is bound.
        final ProgramInput input = (ProgramInput) notifyOutput.getObj();
        rebinding.setProgram(input);
        rebinding.setRead(notifyOutput.getRead());
        rebinding.notifyProgramWrapper.setOnClickListener(view -> {
            // Only the first tap on an unread row changes state. It flips the binding and the item
            // to read so the row redraws, then passes the converted Notify to notifyService.delete
            // on the executor.
            if (!notifyOutput.getRead()) {
                rebinding.setRead(true);
                notifyOutput.setRead(true);
                final Notify notify = NotifyOutput.reverse2Notify(notifyOutput);
                executor.execute(() -> notifyService.delete(notify));
            }
            MaterialDialog scheduleInviteDialog;
            // Expiry test: an expire not later than now, for example expire 5000 with the clock at
            // 6000, yields a close-only dialog. Otherwise agree and reject buttons are added.
            if (notifyOutput.getExpire() <= System.currentTimeMillis()) {
                // build() is used instead of show() in both branches so the custom view can be
                // data-bound to the invite before the dialog appears.
                scheduleInviteDialog = new MaterialDialog.Builder(ActivityUtils.getTopActivity())
                        .title(R.string.schedule_invite_title)
                        .customView(R.layout.schedule_invite_dialog, false)
                        .positiveText("关闭")
                        .build();
            } else {
                scheduleInviteDialog = new MaterialDialog.Builder(ActivityUtils.getTopActivity())
                        .title(R.string.schedule_invite_title)
                        .customView(R.layout.schedule_invite_dialog, false)
                        .positiveText("同意")
                        .negativeText("拒绝")
                        .onPositive((dialog, which) -> {
                            // The save runs in an AsyncTask's doInBackground, which keeps
                            // viewModel.saveProgram off the main thread. The new Program takes its
                            // title, message, address, times, type, repeat, warn type and event id
                            // one by one from the invite.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    Program program = new Program();
                                    program.setTitle(input.getTitle());
                                    program.setMessage(input.getMessage());
                                    program.setAddress(input.getAddress());
                                    program.setBegintime(input.getBegintime());
                                    program.setEndtime(input.getEndtime());
                                    program.setType(input.getType());
                                    program.setRepeatType(input.getRepeatType());
                                    program.setWarnType(input.getWarnType());
                                    program.setEventId(input.getEventId());
                                    viewModel.saveProgram(program, true);
                                    return null;
                                }
                            }.execute();
                        })
                        .onNegative((dialog, which) -> {
                            final Notify notify = NotifyOutput.reverse2Notify(notifyOutput);
                            // Rejecting stamps the current time as expire on the converted Notify
                            // before handing it to notifyService.delete on the executor.
                            notify.setExpire(System.currentTimeMillis());
                            executor.execute(() -> notifyService.delete(notify));
                        })
                        .build();
            }
            ((ScheduleInviteDialogBinding) DataBindingUtil.bind(scheduleInviteDialog.getCustomView()))
                    .setProgramInput(input);
            // The custom view has just been bound to the same ProgramInput in either branch, so
            // the dialog shows the invite's details whether or not it has expired.
            scheduleInviteDialog.show();
        });
    }
}
