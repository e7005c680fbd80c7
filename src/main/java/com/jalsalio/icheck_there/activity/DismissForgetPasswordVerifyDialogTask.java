/*
 * Posted from the finally step of ForgetPasswordVerifyCodeTask, so it runs after any outcome task
 * and closes validationDialog only when one exists.
 */
package com.jalsalio.icheck_there.activity;

// Dismiss verify dialog
class DismissForgetPasswordVerifyDialogTask implements Runnable {
    final ForgetPasswordVerifyCodeTask task;

    DismissForgetPasswordVerifyDialogTask(ForgetPasswordVerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.validationDialog != null) {
            task.activity.validationDialog.dismiss();
        }
    }
}
