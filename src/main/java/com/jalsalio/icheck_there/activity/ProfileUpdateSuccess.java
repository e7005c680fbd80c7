/*
 * Posted after statusCode 10001 once the local teacher record is updated; closes submitDialog and
 * confirms the profile was saved.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ProfileUpdateSuccess implements Runnable {
    final ProfileUpdateTask task;

    ProfileUpdateSuccess(ProfileUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.submitDialog.dismiss();
        ToastUtil.show(task.activity, "个人资料设置成功");
    }
}
