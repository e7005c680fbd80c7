/*
 * Posted by FirstLoginVerifyCodeTask for any statusCode it has no case for. It toasts a
 * request-failed message and closes codeDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyRequestFailedTask implements Runnable {
    final FirstLoginVerifyCodeTask task;
    
    VerifyRequestFailedTask(FirstLoginVerifyCodeTask task) {
        this.task = task;
    }
    
    public void run() {
        ToastUtil.show(task.activity, "请求失败");
        task.activity.codeDialog.dismiss();
    }
}
