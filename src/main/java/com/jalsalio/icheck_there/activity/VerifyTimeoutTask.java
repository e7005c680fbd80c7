/*
 * Posted by FirstLoginVerifyCodeTask when the server reply is empty. It toasts a verification
 * timeout, closes codeDialog and logs the empty reply.
 */
package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyTimeoutTask implements Runnable {
    final FirstLoginVerifyCodeTask task;
    
    VerifyTimeoutTask(FirstLoginVerifyCodeTask task) {
        this.task = task;
    }
    
    public void run() {
        ToastUtil.show(task.activity, "验证超时");
        task.activity.codeDialog.dismiss();
        Log.w(task.activity.TAG, "返回数据为空，出现异常");
        
    }
}
