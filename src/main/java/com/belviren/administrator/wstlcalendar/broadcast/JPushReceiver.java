/*
 * Handles pushes from the JPush SDK. It keeps the server's copy of this device's registration id
 * current and turns custom messages into stored notifications, dialogs and local schedule changes.
 * Registration and connection-change intents both upload the id for the logged-in user. A message
 * is parsed as JSON and acted on only when errno is 0. It is dispatched on the notice type named
 * in "message", with its payload in "data". Database writes go to the injected executor, and
 * dialogs are posted to the main looper.
 */
package com.belviren.administrator.wstlcalendar.broadcast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.api.FriendApi;
import com.belviren.administrator.wstlcalendar.databinding.ScheduleInviteDialogBinding;
import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.domain.Notify;
import com.belviren.administrator.wstlcalendar.domain.Program;
import com.belviren.administrator.wstlcalendar.dto.Result;
import com.belviren.administrator.wstlcalendar.dto.input.ProgramInput;
import com.belviren.administrator.wstlcalendar.dto.output.FriendOutput;
import com.belviren.administrator.wstlcalendar.enums.FriendInviteType;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;
import com.belviren.administrator.wstlcalendar.g.FriendNoticeType;
import com.belviren.administrator.wstlcalendar.repository.FriendRepository;
import com.belviren.administrator.wstlcalendar.repository.NotifyRepository;
import com.belviren.administrator.wstlcalendar.viewmodel.ProgramViewModel;

import dagger.android.AndroidInjection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * The injected fields are package-private because JPushReceiverInjector, in the same package,
 * assigns them directly.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Inject
    FriendApi userService;
    @Inject
    FriendRepository friendService;
    @Inject
    NotifyRepository notifyRepository;
    @Inject
    ViewModelFactory viewModelFactory;
    @Inject
    Executor executor;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("J_PUSH", "onReceive: 来到JPushReceiver啦");
        // This must run before any injected field is used. The system creates the receiver itself,
        // so its dependencies cannot come through a constructor.
        AndroidInjection.inject(this, context);
        // Any exception is logged and dropped, including bad JSON, an unknown notice type or a
        // null extras bundle. A broken push does not crash the receiver.
        try {
            Bundle bundle = intent.getExtras();

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                //获取用户 RegistrationId
                //然后通过 HTTP 请求上传到 APP 自身的服务器，以便之后可以通过指定 RegistrationId 推送消息。
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Log.d("J_PUSH", "注册 Registration Id : " + regId);
                String userId = CalendarUser.getCurrentUserId();
                // With no logged-in user there is nothing to tie the id to, so nothing is sent.
                // The connection-change branch below uploads it again later once a user exists.
                if (userId != null) {
                    // The call is asynchronous. Both callbacks only log, so the result body is
                    // never examined.
                    userService.saveJpushId(userId, regId).enqueue(new Callback<Result>() {
                        @Override
                        public void onResponse(Call<Result> call, Response<Result> response) {
                            Log.w("J_PUSH", "成功访问服务器");
                        }

                        @Override
                        public void onFailure(Call<Result> call, Throwable t) {
                            Log.w("J_PUSH", "保存jpush id出错", t);
                        }
                    });
                }
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                Log.d("J_PUSH", "接收到推送下来的自定义消息: " + message);
                JSONObject resp = JSON.parseObject(message);
                // Messages with any non-zero errno are dropped without a log entry.
                if (resp.getIntValue("errno") == 0) {
                    // The dialogs are shown on whatever activity is on top when the push arrives.
                    // With none (for an invitation, none that is a FragmentActivity) no dialog is
                    // shown; a stored notification is answered from the notification list. The
                    // schedule update casts it to FragmentActivity, which throws if it is not one.
                    Activity topActivity = ActivityUtils.getTopActivity();
                    // valueOf throws for a "message" that is not a FriendNoticeType name. That
                    // exception ends in the catch below, which logs it.
                    switch (FriendNoticeType.valueOf(resp.getString("message"))) {
                        case ADDFRIEND: {
                            // The payload is bound to FriendOutput. The notification then stores
                            // it as JSON text, re-serialized from the parsed object rather than
                            // taken from the raw message.
                            FriendOutput friendOutput = resp.getObject("data", FriendOutput.class);
                            Notify notify = Notify.newInstance(FriendInviteType.ADD_FRIEND.getCode(),
                                    JSON.toJSONString(friendOutput));

                            // The notification is stored before the top-activity check, so it is
                            // kept even when no dialog can be shown.
                            executor.execute(() -> notifyRepository.insert(notify));
                            String content = friendOutput.getInviterNickname() + " 请求添加为好友\n手机：" +
                                    friendOutput.getInviterMobile();
                            if (topActivity == null) {
                                break;
                            }
                            // Posted to the main looper so the dialog is built and shown on the UI
                            // thread.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                // Accepting calls addFriend with the inviter and invitee from the
                                // push and leaves the stored notification in place.
                                @SuppressLint("CheckResult") MaterialDialog dialog = new MaterialDialog.Builder(topActivity)
                                        .title("添加好友")
                                        .content(content)
                                        .positiveText("确认")
                                        .negativeText("拒绝")
                                        .onPositive((d, w) -> friendService.addFriend(friendOutput.getInviter(), friendOutput.getInvitee()))
                                        .onNeutral((d, w) -> friendService.sendFriendRequest(friendOutput.getInviter(), friendOutput.getInvitee()))
                                        .onNegative((d, w) -> {
                                            // Rejecting marks the in-memory notification read and
                                            // expired at the current epoch milliseconds, then
                                            // deletes it on the executor.
                                            notify.setRead(true);
                                            notify.setExpire(System.currentTimeMillis());
                                            executor.execute(() -> notifyRepository.delete(notify));
                                        })
                                        .show();
                            });
                            break;
                        }
                        // Refusal and success notices store nothing. They only show an
                        // informational dialog, which is skipped when there is no top activity.
                        case REFUSE_ADDFRIEND: {
                            FriendOutput friendOutput = resp.getObject("data", FriendOutput.class);
                            // The receiver of this push is the original inviter, so the text names
                            // the invitee.
                            String content = friendOutput.getInviteeNickname() + "拒绝添加你为好友";
                            if (topActivity == null) {
                                break;
                            }
                            new Handler(Looper.getMainLooper()).post(() -> new MaterialDialog.Builder(topActivity)
                                    .title("消息提示")
                                    .content(content)
                                    .positiveText("确定")
                                    .show());
                            break;
                        }
                        case SUCCESS_ADDFRIEND: {
                            FriendOutput friendOutput = resp.getObject("data", FriendOutput.class);
                            String content = friendOutput.getInviteeNickname() + "已添加你为好友";
                            if (topActivity == null) {
                                break;
                            }
                            new Handler(Looper.getMainLooper()).post(() -> new MaterialDialog.Builder(topActivity)
                                    .title("消息提示")
                                    .content(content)
                                    .positiveText("确定")
                                    .show());
                            break;
                        }
                        case INVITE_SCHEDULE: {
                            // The invitation is stored as a notification of the INVITE_PROGRAM
                            // code, with the ProgramInput re-serialized to JSON.
                            ProgramInput programInput = resp.getObject("data", ProgramInput.class);
                            Notify notify = Notify.newInstance(FriendInviteType.INVITE_PROGRAM.getCode(),
                                    JSON.toJSONString(programInput));

                            executor.execute(() -> notifyRepository.insert(notify));
                            // instanceof is false for null, so this check also covers the case
                            // with no top activity.
                            if (!(topActivity instanceof FragmentActivity)) {
                                break;
                            }

                            new Handler(Looper.getMainLooper()).post(() -> {
                                // The ViewModel is scoped to the top activity and is created
                                // through the injected factory.
                                ProgramViewModel programViewModel =
                                        ViewModelProviders.of((FragmentActivity) topActivity,
                                                this.viewModelFactory).get(ProgramViewModel.class);
                                // build() is used instead of show() so the custom view exists and
                                // can be bound before the dialog appears.
                                @SuppressLint("CheckResult") MaterialDialog dialog = new MaterialDialog.Builder(topActivity)
                                        .title(R.string.schedule_invite_title)
                                        .customView(R.layout.schedule_invite_dialog, false)
                                        .positiveText("同意")
                                        .negativeText("拒绝")
                                        .onPositive((d, w) -> {
                                            // saveProgram runs on an AsyncTask background thread.
                                            // The new Program copies only the listed fields, and
                                            // no id is taken from the input.
                                            new AsyncTask<Void, Void, Void>() {
                                                @Override
                                                protected Void doInBackground(Void... voids) {
                                                    Program p = new Program();
                                                    p.setTitle(programInput.getTitle());
                                                    p.setMessage(programInput.getMessage());
                                                    p.setAddress(programInput.getAddress());
                                                    p.setBegintime(programInput.getBegintime());
                                                    p.setEndtime(programInput.getEndtime());
                                                    p.setType(programInput.getType());
                                                    p.setRepeatType(programInput.getRepeatType());
                                                    p.setWarnType(programInput.getWarnType());
                                                    p.setEventId(programInput.getEventId());
                                                    programViewModel.saveProgram(p, true);
                                                    return null;
                                                }
                                            }.execute();
                                        })
                                        .onNegative((d, w) -> {
                                            notify.setRead(true);
                                            notify.setExpire(System.currentTimeMillis());
                                            executor.execute(() -> notifyRepository.delete(notify));
                                        })
                                        .build();
                                // Binds the inflated schedule_invite_dialog view so that
                                // setProgramInput can fill in the invitation details it displays.
                                ScheduleInviteDialogBinding binding =
                                        DataBindingUtil.bind(dialog.getCustomView());
                                binding.setProgramInput(programInput);
                                dialog.show();
                            });
                            break;
                        }
                        case UPDATE_SCHEDULE: {
                            // An update neither stores a notification nor asks the user. It is
                            // applied at once through replaceProgram.
                            ProgramInput programInput = resp.getObject("data", ProgramInput.class);
                            ProgramViewModel programViewModel =
                                    ViewModelProviders.of((FragmentActivity) topActivity,
                                            this.viewModelFactory).get(ProgramViewModel.class);
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    // This field copy matches the one in the invitation branch. A
                                    // field added to ProgramInput has to be copied in both places.
                                    Program p = new Program();
                                    p.setTitle(programInput.getTitle());
                                    p.setMessage(programInput.getMessage());
                                    p.setAddress(programInput.getAddress());
                                    p.setBegintime(programInput.getBegintime());
                                    p.setEndtime(programInput.getEndtime());
                                    p.setType(programInput.getType());
                                    p.setRepeatType(programInput.getRepeatType());
                                    p.setWarnType(programInput.getWarnType());
                                    p.setEventId(programInput.getEventId());
                                    programViewModel.replaceProgram(p, true);
                                    return null;
                                }
                            }.execute();
                            break;
                        }
                    }
                }
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                Log.d("J_PUSH", "网络发生改动，检查Registration Id是否正常");
                String userId = CalendarUser.getCurrentUserId();
                if (userId != null) {
                    // Reads the id the SDK already holds. A null or empty id means none has been
                    // issued yet, and that case is left to the registration-id broadcast.
                    String regId = JPushInterface.getRegistrationID(context);
                    if (regId != null && !regId.isEmpty()) {
                        userService.saveJpushId(userId, regId).enqueue(new Callback<Result>() {
                            @Override
                            public void onResponse(Call<Result> call, Response<Result> response) {
                                Log.d("J_PUSH", "onResponse: 访问服务器成功");
                            }

                            @Override
                            public void onFailure(Call<Result> call, Throwable t) {
                                Log.d("J_PUSH", "访问服务器出错", t);
                            }
                        });
                    }
                }
            } else {
                // Other JPush actions, such as notification opens, are only logged.
                Log.d("J_PUSH", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.w("J_PUSH", "处理推送出错", e);
        }

    }
}
