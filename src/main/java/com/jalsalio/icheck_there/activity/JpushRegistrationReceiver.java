/*
 * On a push registration broadcast, stores the registration id in MainActivity and, if the network
 * is available, starts a background login with the saved teacher id and password.
 */
package com.jalsalio.icheck_there.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class JpushRegistrationReceiver extends BroadcastReceiver {
    final MainActivity activity;
    JpushRegistrationReceiver(MainActivity activity) {
        this.activity = activity;
    }
    public void onReceive(final Context context, final Intent intent) {
        // Acts only while jpushId equals "0"; once a broadcast stores a different id, later
        // broadcasts change nothing.
        if(activity.jpushId.equals("0")) {
            activity.jpushId = intent.getStringExtra("jpushId");
            activity.teacherId = activity.userPreferences.getString("teacherId", "");
            activity.teacherPassword = activity.userPreferences.getString("userPassword", "");
            Log.i(activity.logTag, "接收到jpushteacherId" + activity.teacherId);
            Log.i(activity.logTag, "接收到jpushuserPassword");
            Log.i(activity.logTag, "接收到jpushregistrationId : " + activity.jpushId);
            if (activity.isNetworkAvailable(activity)) {
                try {
                    // Any exception from starting the login is printed and dropped, so the
                    // receiver still returns normally.
                    activity.loginInBackground(activity.teacherId,activity.teacherPassword,activity.jpushId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
