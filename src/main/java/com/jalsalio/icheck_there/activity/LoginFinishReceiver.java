/*
 * Finishes the LoginActivity it was built with whenever its broadcast arrives, whatever the intent
 * carries.
 */
package com.jalsalio.icheck_there.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**收到广播后关闭登录页面*/
class LoginFinishReceiver extends BroadcastReceiver {
    final LoginActivity activity;
    LoginFinishReceiver(LoginActivity activity) {
        this.activity = activity;
    }
    public void onReceive(Context context, Intent intent) {activity.finish();}
}
