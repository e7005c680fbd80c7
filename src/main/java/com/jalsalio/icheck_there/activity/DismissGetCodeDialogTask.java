/*
 * Closes phoneDialog on the UI thread. GetCodeTask posts this from its finally block, so it runs
 * after each code request.
 */
package com.jalsalio.icheck_there.activity;

class DismissGetCodeDialogTask implements Runnable {
    final GetCodeTask task;

    DismissGetCodeDialogTask(GetCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.phoneDialog.dismiss();
    }
}
