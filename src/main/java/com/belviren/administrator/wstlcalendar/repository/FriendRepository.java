/*
 * Handles friend data through the remote NewsApi: listing the current user's friends, checking a
 * friendship, sending a friend request and adding a friend. getFriends, sendFriendRequest and
 * addFriend enqueue asynchronous Retrofit calls and return at once, and getFriends hands back
 * LiveData that its callback fills. checkFriendship runs its call synchronously and blocks until
 * it ends. It must therefore run on a background thread, since Android rejects network I/O on the
 * main thread.
 */
package com.belviren.administrator.wstlcalendar.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.belviren.administrator.wstlcalendar.dao.FriendCustomDao;
import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.domain.FriendCustom;
import com.belviren.administrator.wstlcalendar.domain.QueryFriendBean;
import com.belviren.administrator.wstlcalendar.dto.Result;
import com.belviren.administrator.wstlcalendar.api.NewsApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

public class FriendRepository {
    private FriendCustomDao friendDao;
    private NewsApi friendApi;
    private Executor executor;

    private final String TAG = "FriendRepository";

    public FriendRepository(FriendCustomDao friendDao, NewsApi friendApi, Executor executor) {
        this.friendDao = friendDao;
        this.friendApi = friendApi;
        this.executor = executor;
    }

    public LiveData<List<FriendCustom>> getFriends() {
        MutableLiveData<List<FriendCustom>> liveData = new MutableLiveData<>();

        // With no current user id no request is made, and the returned LiveData never gets a
        // value.
        String userId = CalendarUser.getCurrentUserId();
        if (userId != null) {
            friendApi.queryFriends(userId).enqueue(new Callback<QueryFriendBean>() {
                @Override
                public void onResponse(Call<QueryFriendBean> call, Response<QueryFriendBean> response) {
                    Log.i(TAG, "onResponse: 访问服务器成功" + response.code());
                    QueryFriendBean body = response.body();
                    // A null body, which Retrofit gives for non-success HTTP codes, ends the
                    // callback without publishing anything.
                    if (body == null) {
                        return;
                    }
                    // Result 0 publishes the list only when it is non-null; -1 and any other code
                    // leave the LiveData untouched.
                    if (body.getResult() == 0) {
                        Log.d(TAG, "onResponse: 成功获取好友信息");
                        if (body.getFriendCustomList() != null) {
                            liveData.setValue(body.getFriendCustomList());
                        }
                    } else if (body.getResult() == -1) {
                        Log.d(TAG, "onResponse: 获取好友信息失败 ");
                    }
                }

                @Override
                public void onFailure(Call<QueryFriendBean> call, Throwable t) {
                    Log.w(TAG, "访问服务器失败", t);
                }
            });
        }
        return liveData;
    }

    /**
     * 同步请求服务器，返回结果的 errno，请求失败时返回 -1
     *
     * @param userId   用户ID
     * @param friendId 好友ID
     */
    public int checkFriendship(String userId, String friendId) {
        Call<Result> call = friendApi.checkFriendship(userId, friendId);
        try {
            // execute() runs the request on the calling thread and blocks until a response arrives
            // or an IOException is thrown.
            Response<Result> response = call.execute();
            // A present body returns its errno unchanged, so callers see -1 both when the server
            // sends errno -1 and when the call fails.
            if (response.body() != null) {
                Result body = response.body();
                if (body != null)
                    return body.getErrno();
            } else {
                return -1;
            }
        } catch (IOException e) {
            // Only IOException is caught and turned into -1; runtime exceptions from the call
            // propagate to the caller.
            e.printStackTrace();
            Log.e(TAG, "访问服务器异常", e);
        }
        return -1;
    }

    /**
     * 发送请求
     */
    public void sendFriendRequest(String userId, String friendId) {
        // onResponse runs for any HTTP status and the result body is not read, so the success log
        // means only that a response came back.
        friendApi.sendFriendRequest(userId, friendId)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {
                        Log.d(TAG, "onResponse: 发送好友请求成功");
                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        Log.d(TAG, "onFailure: 发送好友请求失败", t);
                    }
                });
    }

    /**
     * The call is enqueued and the method returns at once, reporting nothing to the caller; only
     * transport failures are logged.
     */
    public void addFriend(String userId, String friendId) {
        friendApi.addFriend(userId, friendId)
                .enqueue(new Callback<Result>() {
                    @Override
                    public void onResponse(Call<Result> call, Response<Result> response) {

                    }

                    @Override
                    public void onFailure(Call<Result> call, Throwable t) {
                        Log.d(TAG, "onFailure: 发送添加好友请求失败", t);
                    }
                });
    }
}
