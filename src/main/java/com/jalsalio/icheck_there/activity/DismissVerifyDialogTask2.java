package com.jalsalio.icheck_there.activity;

// Dismiss verify dialog
class DismissVerifyDialogTask2 implements Runnable {
    /**
     * Holds the task only to reach its activity.
     */
    final ForgetPasswordVerifyCodeTask task;

    DismissVerifyDialogTask2(ForgetPasswordVerifyCodeTask task2) {
        task = task2;
    }

    @Override
    public void run() {
        // The null check is here only; the other handlers dismiss without one.
        if (task.activity.validationDialog != null) {
            task.activity.validationDialog.dismiss();
        }
    }
}
