/*
 * Posted when the login reply has code 200 but an empty result; shows a timeout message and closes
 * the dialog.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ShowLoginTimeoutToast implements Runnable{
    final LoginTask task;
    ShowLoginTimeoutToast(LoginTask task) {
        this.task = task;
    }
    public void run(){
        ToastUtil.show(task.activity,"登陆超时，请重新登录");
        task.activity.progressDialog.dismiss();}
}
