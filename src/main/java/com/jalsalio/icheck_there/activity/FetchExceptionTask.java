/*
 * Posted when LeaveDataFetchTask catches any exception, JSON parse errors included; it only
 * dismisses the progress dialog, with no message.
 */
package com.jalsalio.icheck_there.activity;

class FetchExceptionTask implements Runnable {
    final LeaveDataFetchTask parent;

    FetchExceptionTask(LeaveDataFetchTask leaveTask) {
        parent = leaveTask;
    }

    @Override
    public void run() {
        parent.activity.progressDialog.dismiss();
    }
}
