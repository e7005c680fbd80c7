/*
 * Drives the resend countdown by sending one message per second to the activity's countdownHandler
 * and then one completion message, so the button changes happen on the handler's thread.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Message;
import android.util.Log;

// Countdown timer for verification code
class ForgetPasswordCountdownTask implements Runnable {
    int seconds = 60;
    final ForgetPasswordActivity activity;

    ForgetPasswordCountdownTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // With seconds at 60 the handler receives 60, 59, down to 1, about a second apart,
        // followed by code 66 carrying 60.
        for (int time = seconds; time > 0; time--) {
            if (time > 0) {
                try {
                    if (activity.countdownHandler != null) {
                        activity.countdownHandler.sendMessage(Message.obtain(activity.countdownHandler, 60, Integer.valueOf(time)));
                        Thread.sleep(1000L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.w(activity.tag, "time:" + time);
            }
        }
        
        if (activity.countdownHandler != null) {
            activity.countdownHandler.sendMessage(Message.obtain(activity.countdownHandler, 66, Integer.valueOf(seconds)));
        }
    }
}
