/*
 * Posted when LoginTask gets an empty reply; shows the message, then closes the progress dialog,
 * which DismissLoginDialog closes again.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ShowLoginMismatchToast implements Runnable{
    final LoginTask task;
    ShowLoginMismatchToast(LoginTask task) {
        this.task = task;
    }
    public void run(){
        ToastUtil.show(task.activity,"网络不好或学校账号不对应");
        task.activity.progressDialog.dismiss();}
}
