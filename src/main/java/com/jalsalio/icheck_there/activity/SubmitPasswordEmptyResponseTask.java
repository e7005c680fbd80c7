package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Dismisses the dialog before the toast is shown when the password request gets an empty response.
 */
class SubmitPasswordEmptyResponseTask implements Runnable {
    final SubmitPasswordTask task;

    SubmitPasswordEmptyResponseTask(SubmitPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Unlike SubmitPasswordFailedTask, this one uses ToastUtil.showToast; the message text is
        // the same.
        task.activity.progressDialog.dismiss();
        ToastUtil.showToast(this.task.activity, "设置失败");
    }
}
