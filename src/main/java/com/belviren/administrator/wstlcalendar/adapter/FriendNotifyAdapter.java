/*
 * Shows friend-request notifications in a list row and, on a tap, marks the row read and opens a
 * dialog whose buttons depend on whether the request has expired. Each row binds a NotifyOutput
 * whose payload is cast to FriendOutput. The injected executor runs repository calls away from the
 * calling thread, while the dialog is built on the main looper. The constructor fills the three
 * injected fields before any row is bound, and the click handlers rely on all of them.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.belviren.administrator.wstlcalendar.AppComponent;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.databinding.RecyclerviewNotifyFriendBinding;
import com.belviren.administrator.wstlcalendar.domain.Notify;
import com.belviren.administrator.wstlcalendar.dto.output.FriendOutput;
import com.belviren.administrator.wstlcalendar.dto.output.NotifyOutput;
import com.belviren.administrator.wstlcalendar.repository.FriendRepository;
import com.belviren.administrator.wstlcalendar.repository.NotifyRepository;

import java.util.concurrent.Executor;

import javax.inject.Inject;

public class FriendNotifyAdapter extends HeterogeneousBindingAdapter {

    @Inject
    FriendRepository friendService;
    @Inject
    NotifyRepository notifyService;
    @Inject
    Executor executor;
    public FriendNotifyAdapter() {
        // Fills friendService, notifyService and executor through AppComponent.create(); the click
        // handler and dialog callbacks dereference these fields.
        AppComponent.create().inject(this);
    }
    @Override
    public int getLayoutId(){
        return R.layout.recyclerview_notify_friend;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        RecyclerviewNotifyFriendBinding rebinding = (RecyclerviewNotifyFriendBinding) holder.getBinding();
        final NotifyOutput notifyOutput = items.get(position);
        // The cast assumes every item in this adapter carries a FriendOutput payload; any other
        // payload type throws ClassCastException here.
        final FriendOutput obj = (FriendOutput) notifyOutput.getObj();
        rebinding.setFriend(obj);
        rebinding.setRead(notifyOutput.getRead());
        rebinding.notifyFriendWrapper.setOnClickListener(view -> {
            // Only a tap on an unread row changes state. The binding and the item are both flipped
            // to read so the row redraws at once. The converted Notify is then handed to
            // notifyService.delete on the executor, so the database call does not run on the UI
            // thread.
            if (!notifyOutput.getRead()) {
                rebinding.setRead(true);
                notifyOutput.setRead(true);
                final Notify notify = NotifyOutput.reverse2Notify(notifyOutput);
                executor.execute(()->notifyService.delete(notify));
            }
            String content = obj.getInviterNickname()+" 请求添加为好友\n"
                    +"手机："+obj.getInviterMobile();
            new Handler(Looper.getMainLooper()).post(()->{
                // An expire at or before now, for example expire 1000 with the clock at 1000,
                // gives a close-only dialog. A later expire offers confirm and reject, which add
                // the friend or drop the request.
                if (notifyOutput.getExpire()<=System.currentTimeMillis()){
                    new MaterialDialog.Builder(ActivityUtils.getTopActivity())
                            .title("添加好友")
                            .content(content)
                            .positiveText("关闭")
                            .show();
                }else {
                    new MaterialDialog.Builder(ActivityUtils.getTopActivity())
                            .title("添加好友")
                            .content(content)
                            .positiveText("确认")
                            .negativeText("拒绝")
                            //确定
                            .onPositive((dialog, which) -> friendService.addFriend(obj.getInviter(),
                                    obj.getInvitee()))
                            //拒绝
                            .onNeutral((dialog, which) -> friendService.sendFriendRequest(obj.getInviter(),
                                    obj.getInvitee()))
                            .onNegative((dialog, which) -> {
                                Notify notify = NotifyOutput.reverse2Notify(notifyOutput);
                                // Rejecting stamps the current time as expire on the converted
                                // Notify, so the value it carries already satisfies the expired
                                // test above, before it goes to notifyService.delete on the
                                // executor.
                                notify.setExpire(System.currentTimeMillis());
                                executor.execute(()->notifyService.delete(notify));
                            }).show();
                }
            });
        });
    }
}
