package com.jalsalio.icheck_there.activity;

import org.json.JSONException;

/**
 * Runs on the UI thread because it reads activity state and can dismiss the progress dialog.
 */
class ApplyLoginResponse implements Runnable{
    final LoginTask task;
    ApplyLoginResponse(LoginTask task) {
        this.task = task;
    }
    public void run(){
        try {
            // Reads loginResponse on the UI thread. A JSON error only closes the progress dialog.
            task.activity.handleLoginResponse(task.activity.loginResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            // The dialog is dismissed only on a parse failure, so it never stays open after bad
            // JSON.
            task.activity.progressDialog.dismiss();
        }
    }
}
