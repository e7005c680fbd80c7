/*
 * Receives countdown messages on the thread that owns this Handler and turns them into changes on
 * the activity's validationButton. While seconds remain it shows the number and keeps the button
 * disabled; on completion it re-enables the button with a fetch-again label.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

// Handler for UI updates
class ForgetPasswordCountdownHandler extends Handler {
    final ForgetPasswordActivity activity;
    
    ForgetPasswordCountdownHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int which = msg.what;
        // The cast runs before the switch, so every message sent here needs an Integer in obj; for
        // code 66 the value is only logged.
        int secondsLeft = (Integer) msg.obj;
        
        Log.w(activity.tag, "which:" + which);
        Log.w(activity.tag, "VerResult:" + secondsLeft);
        
        // The what codes 60 and 66 must match the ones ForgetPasswordCountdownTask sends.
        switch (which) {
            case 60: {  // Counting down
                Log.i(activity.tag, "resultTime:" + secondsLeft);
                activity.validationButton.setText(String.valueOf(secondsLeft) + "s后重新获取");
                Log.i(activity.tag, "resultTimelast:" + secondsLeft);
                activity.validationButton.setEnabled(false);
                break;
            }
            case 66: {  // Countdown complete
                Log.w(activity.tag, "重新获取");
                activity.validationButton.setEnabled(true);
                activity.validationButton.setText("重新获取");
                break;
            }
            default:
                break;
        }
    }
}
