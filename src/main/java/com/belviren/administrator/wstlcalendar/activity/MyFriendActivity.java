/*
 * Shows the signed-in user's friends in a vertical list. onCreate reads the user record stored as
 * JSON under the key user in the user preferences and requests the friend list for that uid with
 * state 1. The returned list goes to a MyFriendAdapter. If no user can be read, or the server
 * reports a nonzero result, the friend_message view is shown instead. addFriend asks for the
 * contacts permission and opens ContactsActivity only once it is granted.
 */
package com.belviren.administrator.wstlcalendar.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import okhttp3.Request;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belviren.administrator.wstlcalendar.api.ServerUrls;
import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.adapter.MyFriendAdapter;
import com.belviren.administrator.wstlcalendar.domain.CalendarUser;
import com.belviren.administrator.wstlcalendar.domain.FriendCustom;
import com.belviren.administrator.wstlcalendar.domain.QueryFriendBean;
import com.belviren.administrator.wstlcalendar.h.ToastHelper;
import com.belviren.administrator.wstlcalendar.tool.HttpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class MyFriendActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Both views are looked up before the early return, because the no-user branch needs
        // messageView.
        friendRecyclerView = findViewById(R.id.friend_RecyclerView);
        messageView = findViewById(R.id.friend_message);
        // When the stored record does not produce a user, the message view is shown and no request
        // is sent.
        SharedPreferences userSP = getSharedPreferences("user", Context.MODE_PRIVATE);
        String userMesage = userSP.getString("user", "");
        // Dates in the JSON must follow the yyyy-MM-dd HH:mm:ss pattern for this Gson instance to
        // parse them; the same setup is repeated for the server reply.
        Gson gson = new GsonBuilder().serializeNulls()
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        CalendarUser calendarUser = gson.fromJson(userMesage, CalendarUser.class);
        if (calendarUser == null) {
            messageView.setVisibility(View.VISIBLE);
            return;
        }

        HashMap<String, String> datamap = new HashMap<>();
        datamap.put("uid", calendarUser.getUid());
        datamap.put("state", "1");
        HttpUtils.get(ServerUrls.FRIEND_LIST, datamap, new HttpUtils.HttpCallback() {
            @Override
            public void onFailure(Request call, IOException e) {
                // A network failure only shows a toast with the exception message; the list and
                // the message view stay as they are.
                ToastHelper.show(-1, getApplicationContext(), e.getMessage());
            }

            @Override
            public void onSuccess(String json) {
                    Gson gson = new GsonBuilder().serializeNulls()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    QueryFriendBean friends = gson.fromJson(json, QueryFriendBean.class);//后台返回的
                    // A result of 0 carries the friend list, which is kept in friendList and bound
                    // through a new adapter on each success; any other result shows the prepared
                    // message view.
                    if (friends.getResult() == 0) {//list好友
                        friendList = friends.getFriendCustomList();
                        LinearLayoutManager layoutManage = new LinearLayoutManager(getApplicationContext());
                        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
                        friendRecyclerView.setLayoutManager(layoutManage);
                        MyFriendAdapter friendAdapter = new MyFriendAdapter(friendList, getApplicationContext());//把消息传递到适配器
                        friendRecyclerView.setAdapter(friendAdapter);//设置适配器
                    } else {//没有的话，就显示提前设置好的控件
                        runOnUiThread(new Runnable() {
                            public void run() {
                                messageView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
            }

        });
        initData();
    }
    private void initData(){

    }
    /**
     * Takes a View, so it can serve as a click handler. The contacts permission is requested on
     * each call. ContactsActivity opens on grant; on denial, a toast says the contacts cannot be
     * read.
     */
    public void addFriend(View view) {
        PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.READ_CONTACTS)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        startActivity(new Intent(getApplicationContext(), ContactsActivity.class));

                    }

                    @Override
                    public void onDenied() {
                        ToastHelper.show(-2, getBaseContext(), "无法获取到联系人信息，没有响应的权限");
                    }
                });
        permissionUtils.request();

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_friend;
    }

    private RecyclerView friendRecyclerView;
    private TextView messageView;
    List<FriendCustom> friendList;
}
