/*
 * Posted by ProfileUpdateTask when the server body is null or empty; logs a warning, shows an
 * empty-data toast and closes submitDialog.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ProfileEmptyResponse implements Runnable {
    final ProfileUpdateTask task;

    ProfileEmptyResponse(ProfileUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Log.w(task.activity.tag, "网络连接有异常，返回数据为空");
        ToastUtil.show(task.activity, "获取数据为空");
        task.activity.submitDialog.dismiss();
    }
}
