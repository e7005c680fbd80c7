package com.jalsalio.icheck_there.activity;

// Dismiss send code dialog
class DismissSendDialogTask implements Runnable {
    final SendCodeTask task;

    DismissSendDialogTask(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Of the SendCodeTask callbacks, only this one guards against a null phoneDialog.
        if (task.activity.phoneDialog != null) {
            task.activity.phoneDialog.dismiss();
        }
    }
}
