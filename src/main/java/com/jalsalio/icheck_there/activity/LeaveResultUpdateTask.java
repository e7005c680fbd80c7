/*
 * Carries LeaveHandleRequestTask's success back to the UI thread, passing its decision unchanged
 * to the activity's reloadLeavesAfterDecision.
 */
package com.jalsalio.icheck_there.activity;

class LeaveResultUpdateTask implements Runnable {
    final LeaveHandleRequestTask parent;
    private final String decision;

    LeaveResultUpdateTask(LeaveHandleRequestTask leaveTask, String decisionValue) {
        parent = leaveTask;
        decision = decisionValue;
    }

    @Override
    public void run() {
        parent.activity.reloadLeavesAfterDecision(decision);
    }
}
