package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ShowNetworkErrorToast implements Runnable{
    final LoginTask task;
    ShowNetworkErrorToast(LoginTask task) {
        this.task = task;
    }
    public void run(){
        ToastUtil.show(task.activity,"网路连接异常，请检查网络");
        // Posted when decrypting the login result or the request itself throws. The worker then
        // returns.
        task.activity.progressDialog.dismiss();}
}
