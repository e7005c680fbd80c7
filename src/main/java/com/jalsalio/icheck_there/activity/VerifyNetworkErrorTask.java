/*
 * Posted by FirstLoginVerifyCodeTask when the result field fails to decrypt. It closes codeDialog
 * and toasts a network-connection error.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyNetworkErrorTask implements Runnable {
    final FirstLoginVerifyCodeTask task;
    
    VerifyNetworkErrorTask(FirstLoginVerifyCodeTask task) {
        this.task = task;
    }
    
    public void run() {
        task.activity.codeDialog.dismiss();
        ToastUtil.show(task.activity, "网络连接异常,请检测网络");
        
    }
}
