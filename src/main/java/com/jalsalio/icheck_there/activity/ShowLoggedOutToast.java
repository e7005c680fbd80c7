/*
 * Shown on the logout dialog when LogoutTask gets statusCode 10001, the success reply.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ShowLoggedOutToast implements Runnable{
    final LogoutTask task;
    ShowLoggedOutToast(LogoutTask task) {
        this.task = task;
    }
    public void run(){
        ToastUtil.show(task.dialog,"退出登录");
    }
}
