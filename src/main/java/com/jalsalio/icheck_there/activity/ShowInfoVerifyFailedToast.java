/*
 * Shown on the logout dialog when LogoutTask gets statusCode 0, asking the user to reopen the app
 * or log in again.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ShowInfoVerifyFailedToast implements Runnable{
    final LogoutTask task;
    ShowInfoVerifyFailedToast(LogoutTask task) {
        this.task = task;
    }
    public void run(){
        ToastUtil.show(task.dialog,"信息验证失败，请重新进入应用或重新登录");
    }
}
