/*
 * Posted by FirstLoginVerifyCodeTask for a non-200 network_code. It passes the code and codeDialog
 * to HttpUtils.handleNetworkCode and does not dismiss the dialog itself.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class ShowVerifyErrorTask implements Runnable {
    final FirstLoginVerifyCodeTask task;
    private final int code;
    
    ShowVerifyErrorTask(FirstLoginVerifyCodeTask task, int code) {
        this.task = task;
        this.code = code;
    }
    
    public void run() {
        HttpUtils.handleNetworkCode(task.activity, task.activity.codeDialog, code);
        
    }
}
