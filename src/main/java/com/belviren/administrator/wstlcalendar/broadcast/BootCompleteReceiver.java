package com.belviren.administrator.wstlcalendar.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belviren.administrator.wstlcalendar.h.ToastHelper;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;

/**
 * Shows a long toast saying whether the network is on or off. It uses the application context, so
 * it does not depend on the receiver's short-lived context.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();
        // A null active network means no connection at all. A network that reports unavailable is
        // treated the same way.
        if(info ==null || !info.isAvailable()){//没网
            ToastHelper.show(-2,MyApplication.getAppContext(),"网络已经关闭");
        }else {//有网
            ToastHelper.show(-2,MyApplication.getAppContext(),"网络已经开启，请注意网络流量");
        }
    }
}
