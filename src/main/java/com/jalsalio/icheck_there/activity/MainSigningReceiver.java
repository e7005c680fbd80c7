/*
 * On a signing broadcast, reloads the current course id from session preferences and refreshes the
 * course adapter with it.
 */
package com.jalsalio.icheck_there.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 签到后发送的广播
 */
class MainSigningReceiver extends BroadcastReceiver{
    final MainActivity activity;
    MainSigningReceiver(MainActivity activity) {
        this.activity = activity;
    }
    public void onReceive(Context context, Intent intent) {
        Log.i(activity.logTag, "--------------SigningReceiver onReceive");
        /**
         * 通知界面刷新
         */
        if (activity.resumeState != 0) {
            /**
             * 更新签到信息
             */
            activity.courseId = activity.sessionPreferences.getString("courseId","");
            // Nothing changes while resumeState is 0; otherwise the adapter gets the existing
            // courseList with the newly read courseId, or an empty string if none is stored.
            activity.courseAdapter.updateData(activity.courseList,activity.courseId);
        }
    }
}
