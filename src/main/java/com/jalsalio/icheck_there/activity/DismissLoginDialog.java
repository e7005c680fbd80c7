/*
 * Posted by LoginTask's finally block; closes the login progress dialog only when one exists.
 */
package com.jalsalio.icheck_there.activity;

class DismissLoginDialog implements Runnable{
    final LoginTask task;
    DismissLoginDialog(LoginTask task) {
        this.task = task;
    }
    public void run(){if(task.activity.progressDialog!=null){task.activity.progressDialog.dismiss();}}
}
