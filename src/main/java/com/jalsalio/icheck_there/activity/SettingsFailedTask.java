package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Dismisses the dialog before the toast is shown when password setting fails.
 */
class SettingsFailedTask implements Runnable {
    final SubmitPasswordTask activity;

    SettingsFailedTask(SubmitPasswordTask submitPasswordTask) {
        activity = submitPasswordTask;
    }

    @Override
    public void run() {
        activity.activity.progressDialog.dismiss();
        ToastUtil.showToast(this.activity.activity, "设置失败");
    }
}
