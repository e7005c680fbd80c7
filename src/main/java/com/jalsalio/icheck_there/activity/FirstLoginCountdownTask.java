/*
 * Background countdown for the code button. run() posts one what-60 message per second to
 * activity.timerHandler, counting from remaining (60) down to 1, then a single what-66 message.
 * The messages go through the Handler, so the button is only touched on its thread.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Message;
import android.util.Log;

class FirstLoginCountdownTask implements Runnable {
    final FirstLoginActivity activity;
    int remaining;
    
    FirstLoginCountdownTask(FirstLoginActivity activity) {
        this.activity = activity;
        this.remaining = 60;
    }
    
    public void run() {
        // With remaining at 60 this sends 60, 59, ... 1, so about 60 seconds pass before the final
        // message when timerHandler is set.
        for (int i = this.remaining; i > 0; i--) {
            if (i > 0) {
                
                try {
                    
                    if (activity.timerHandler != null) {
                        activity.timerHandler.sendMessage(Message.obtain(
                            activity.timerHandler, 60, i));
                        Thread.sleep(1000);
                    }
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Log.w(activity.TAG, "time:" + i);
            }
            
        }
        
        if (activity.timerHandler != null) {
            activity.timerHandler.sendMessage(Message.obtain(
                activity.timerHandler, 66, this.remaining));
        }
        
    }
}
