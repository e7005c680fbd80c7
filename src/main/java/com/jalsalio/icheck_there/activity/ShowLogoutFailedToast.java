package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

/**
 * Posted when the decrypted logout reply is empty. Its text is the same as the logged-out
 * toast.
 */
class ShowLogoutFailedToast implements Runnable{
    final LogoutTask task;
    ShowLogoutFailedToast(LogoutTask task) {
        this.task = task;
    }
    public void run(){
        ToastUtil.show(task.dialog,"退出登录");
    }
}
