/*
 * LogoutTask's message for statusCode 1, a failed decryption, and any exception while requesting
 * or parsing.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ShowRequestErrorToast implements Runnable{
    final LogoutTask task;
    ShowRequestErrorToast(LogoutTask task) {
        this.task = task;
    }
    public void run(){
        ToastUtil.show(task.dialog,"请求异常");
    }
}
