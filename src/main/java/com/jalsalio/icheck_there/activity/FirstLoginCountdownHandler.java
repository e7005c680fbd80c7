/*
 * Turns countdown messages into button state. FirstLoginCountdownTask sends what 60 with the
 * seconds left once per second, which disables getCodeButton and shows the count. When its loop
 * ends it sends what 66, which re-enables the button with the retry label.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Runs on the thread that created it and updates the countdown button from FirstLoginCountdownTask messages.
 */
class FirstLoginCountdownHandler extends Handler {
    final FirstLoginActivity activity;
    FirstLoginCountdownHandler(FirstLoginActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        
        int secondsLeft;
        int what = msg.what;
        // Both message kinds carry an Integer in obj, and unboxing it here means a message with no
        // obj would throw.
        secondsLeft = (int) msg.obj;
        switch (what) {
            case 66:
                Log.w(activity.TAG, "重新获取");
                activity.getCodeButton.setEnabled(true);
                activity.getCodeButton.setText("重新获取");
                break;
            case 60:
                
                activity.codeEdit.setEnabled(true);
                Log.w(activity.TAG, "resultTime:" + secondsLeft);
                activity.getCodeButton.setText(secondsLeft + "s后重新获取");
                Log.w(activity.TAG, "resultTimelast:" + secondsLeft);
                activity.getCodeButton.setEnabled(false);
                break;
            default:
                break;
        }
        
    }
    
}
