/*
 * Runs on the UI thread after MainLoginTask has decrypted the login reply, handing
 * activity.loginResult to handleUserInfo; a JSON error is only printed.
 */
package com.jalsalio.icheck_there.activity;

import org.json.JSONException;

class ApplyMainLoginResponse implements Runnable{
    final MainLoginTask task;
    ApplyMainLoginResponse(MainLoginTask task) {
        this.task = task;
    }
    public void run(){
        try {
            //解析参数返回的result
            task.activity.handleUserInfo(task.activity.loginResult);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
