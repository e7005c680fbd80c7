/*
 * Shown when Base64 encoding of the signature fails; it only toasts and does not touch
 * submitDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ProfileSubmitFailed implements Runnable {
    final ProfileUpdateTask task;

    ProfileSubmitFailed(ProfileUpdateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtil.show(task.activity, "提交失败");
    }
}
