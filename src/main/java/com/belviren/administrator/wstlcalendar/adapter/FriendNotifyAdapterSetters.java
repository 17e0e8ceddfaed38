/*
 * Static helpers that assign FriendNotifyAdapter's three package-private injected fields. They let
 * code in the same package replace the repositories and the executor on an existing adapter after
 * its constructor has injected them.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import com.belviren.administrator.wstlcalendar.repository.FriendRepository;
import com.belviren.administrator.wstlcalendar.repository.NotifyRepository;

import java.util.concurrent.Executor;

public final class FriendNotifyAdapterSetters {
    public static void setFriendService(FriendNotifyAdapter instance, FriendRepository friendService){
        instance.friendService=friendService;
    }

    public static void setNotifyService(FriendNotifyAdapter instance, NotifyRepository notifyService){
        instance.notifyService=notifyService;
    }

    public static void setExecutor(FriendNotifyAdapter instance, Executor executor){
        instance.executor=executor;
    }
}
