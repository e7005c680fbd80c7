/*
 * Carries a non-200 network code from LogoutTask to the UI thread and passes it, with the logout
 * dialog, to HttpUtils.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class HandleLogoutNetworkCode implements Runnable{
    final LogoutTask task;
    HandleLogoutNetworkCode(LogoutTask task,int code) {
        this.task = task;this.code=code;
    }
    public void run(){HttpUtils.handleNetworkCode(task.dialog,code);}
    private final int code;
}
