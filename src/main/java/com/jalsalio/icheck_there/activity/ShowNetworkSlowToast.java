/*
 * Posted by LogoutTask when the server reply is empty; the toast appears on the logout dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ShowNetworkSlowToast implements Runnable{
    final LogoutTask task;
    ShowNetworkSlowToast(LogoutTask task) {
        this.task = task;
    }
    public void run(){ToastUtil.show(task.dialog,"网络环境较差");}
}
