/*
 * Posted by GetCodeTask for statusCode 1. It toasts a request-error message, then closes
 * phoneDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class GetCodeRequestErrorTask implements Runnable {
    final GetCodeTask task;
    
    GetCodeRequestErrorTask(GetCodeTask task) {
        this.task = task;
    }
    
    public void run() {
        ToastUtil.show(task.activity, "请求异常");
        task.activity.phoneDialog.dismiss();
    }
}
