/*
 * Does nothing when run; MainLoginTask posts it from its finally block.
 */
package com.jalsalio.icheck_there.activity;

class EmptyUiTask implements Runnable{
    final MainLoginTask task;
    EmptyUiTask(MainLoginTask task) {
        this.task = task;
    }
    public void run(){}
}
