/*
 * Closes FirstLoginActivity's codeDialog on the UI thread. FirstLoginVerifyCodeTask posts this
 * from its finally block after each verify attempt.
 */
package com.jalsalio.icheck_there.activity;

class DismissFirstLoginVerifyDialogTask implements Runnable {
    final FirstLoginVerifyCodeTask task;
    
    DismissFirstLoginVerifyDialogTask(FirstLoginVerifyCodeTask task) {
        this.task = task;
    }
    
    public void run() {
        if(task.activity.codeDialog!=null){
            task.activity.codeDialog.dismiss();
        }
        
    }
}
