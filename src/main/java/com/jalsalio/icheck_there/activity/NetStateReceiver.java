/*
 * On a connectivity change broadcast, picks the course id to show: "0" when neither mobile nor
 * Wi-Fi is connected, otherwise the id saved in session preferences. It then refreshes the course
 * adapter with that id.
 */
package com.jalsalio.icheck_there.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 网络变化的时候会发送的广播
 */
class NetStateReceiver extends BroadcastReceiver {
    final MainActivity activity;
    NetStateReceiver(MainActivity activity) {
        this.activity = activity;
    }
    public void onReceive(final Context context, final Intent intent) {
        Log.i(activity.logTag, "-----------------NetStateReceiver onReceive()");
        // The service is taken from the activity, not from the broadcast context.
        final ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        /**
         *  如果即没连上WIFI，也没连上移动网络，则是没打开任何连接.
         */
        if((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            // A missing NetworkInfo counts as disconnected, so "0" is used only when both types
            // are absent or down.
            activity.courseId = "0";
        }else {
            // Falls back to an empty string when no course id is saved.
            activity.courseId = activity.sessionPreferences.getString("courseId", "");
        }
        //刷新课程列表
        activity.courseAdapter.updateData(activity.courseList,activity.courseId);
    }
}
