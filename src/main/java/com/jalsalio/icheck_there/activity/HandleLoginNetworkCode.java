/*
 * Carries a non-200 network code from LoginTask to the UI thread, where HttpUtils handles it along
 * with the login progress dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class HandleLoginNetworkCode implements Runnable{
    final LoginTask task;
    HandleLoginNetworkCode(LoginTask task,int code) {
        this.task = task;this.code=code;
    }
    public void run(){HttpUtils.handleNetworkCodeWithDialog(task.activity,task.activity.progressDialog,code);}
    private final int code;
}
