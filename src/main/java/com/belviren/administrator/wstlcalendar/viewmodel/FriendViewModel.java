/*
 * Lists the current user's friends through FriendRepository, and adds a friend in two repository
 * steps: a check, then a request only when the check allows it.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.domain.FriendCustom;
import com.belviren.administrator.wstlcalendar.repository.FriendRepository;

import java.util.List;

/**
 * 好友：当前用户的好友列表，按手机号加好友。
 */
public class FriendViewModel extends ViewModel {
    private final FriendRepository repository;

    public FriendViewModel(FriendRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<FriendCustom>> getFriends() {
        return repository.getFriends();
    }

    /**
     * 先同步检查能否加为好友（在后台线程调用），可以（0）才发出好友请求。
     *
     * @return 检查结果：0 已发送请求，10000 没有该用户，10001 已是好友，-1 异常
     */
    public int addFriend(String phone) {
        // The user id comes from CalendarUser at the time of the call, not from state held here.
        String userId = CalendarUser.getCurrentUserId();
        int result = repository.checkFriendship(userId, phone);
        // Only a 0 result sends the request; e.g. 10001 returns at once with nothing sent. The
        // returned value is always the check result, not the outcome of sending.
        if (result == 0) {
            repository.sendFriendRequest(userId, phone);
        }
        return result;
    }
}
