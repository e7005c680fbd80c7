/*
 * Closes the progress dialog of the activity that owns a SubmitPasswordTask, calling dismiss
 * directly.
 */
package com.jalsalio.icheck_there.activity;

class DismissDialogTask implements Runnable{
    final SubmitPasswordTask owner;
    DismissDialogTask(SubmitPasswordTask owner) {
        this.owner = owner;
    }
    //关闭
    public void run(){owner.activity.progressDialog.dismiss();}
}
