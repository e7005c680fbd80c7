/*
 * Carries a non-200 network code from MainLoginTask to the UI thread, where HttpUtils handles it
 * against MainActivity.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class HandleMainNetworkCode implements Runnable{
    final MainLoginTask task;
    HandleMainNetworkCode(MainLoginTask task,int code) {
        this.task = task;this.code=code;
    }
    public void run(){HttpUtils.handleNetworkCode(task.activity,code);}
    private final int code;
}
