/*
 * Runs on the UI thread for a SubmitPasswordTask outcome: closes the activity's progressDialog and
 * toasts that setting the password failed.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

// Handle password setting failure
class SubmitPasswordFailedTask implements Runnable {
    final SubmitPasswordTask task;

    SubmitPasswordFailedTask(SubmitPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.progressDialog.dismiss();
        ToastUtil.show(task.activity, "设置失败");
    }
}
