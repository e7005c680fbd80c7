/*
 * Posted by FirstLoginVerifyCodeTask for statusCode 10006. It toasts a wrong-phone-number message
 * and closes codeDialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class PhoneNumberErrorTask implements Runnable {
    final FirstLoginVerifyCodeTask task;
    
    PhoneNumberErrorTask(FirstLoginVerifyCodeTask task) {
        this.task = task;
    }
    
    public void run() {
        ToastUtil.show(task.activity, "手机号码错误");
        task.activity.codeDialog.dismiss();
        
    }
}
