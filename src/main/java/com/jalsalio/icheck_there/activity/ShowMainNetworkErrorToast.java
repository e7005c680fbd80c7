/*
 * Posted by MainLoginTask when decrypting the login result fails; shows a network error message.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ShowMainNetworkErrorToast implements Runnable{
    final MainLoginTask task;
    ShowMainNetworkErrorToast(MainLoginTask task) {
        this.task = task;
    }
    public void run(){ToastUtil.show(task.activity,"网路连接异常，请检查网络");}
}
