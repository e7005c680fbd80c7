/*
 * Posted by GetCodeTask for statusCode 0. It toasts that the user must reopen the app or log in
 * again, then closes phoneDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class GetCodeInfoFailTask implements Runnable {
    final GetCodeTask task;
    
    GetCodeInfoFailTask(GetCodeTask task) {
        this.task = task;
    }
    
    public void run() {
        
        ToastUtil.show(task.activity, "信息验证失败，请重新进入应用或重新登陆");
        task.activity.phoneDialog.dismiss();
    }
}
