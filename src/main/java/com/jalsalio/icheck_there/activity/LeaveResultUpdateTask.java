package com.jalsalio.icheck_there.activity;

/**
 * On success, hands the decision back to the activity on the UI thread.
 */
class LeaveResultUpdateTask implements Runnable {
    final LeaveHandleRequestTask parent;
    private final String result;

    LeaveResultUpdateTask(LeaveHandleRequestTask leaveTask, String resultValue) {
        parent = leaveTask;
        result = resultValue;
    }

    @Override
    public void run() {
        parent.activity.reloadLeavesAfterDecision(result);
    }
}
