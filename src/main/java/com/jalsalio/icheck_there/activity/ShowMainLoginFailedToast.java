package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ShowMainLoginFailedToast implements Runnable{
    final MainLoginTask task;
    ShowMainLoginFailedToast(MainLoginTask task) {
        this.task = task;
    }
    /**
     * Posted when the background login gets an empty reply or its request throws.
     */
    public void run(){ToastUtil.show(task.activity,"登录失败");}
}
