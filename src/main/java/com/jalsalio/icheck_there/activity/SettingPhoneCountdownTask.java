/*
 * Counts down on a worker thread from secondsLeft, sending one what-60 message per second to
 * SettingDepartSignPhone.timeoutHandler, then one what-66 message so the button can be pressed
 * again.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Message;
import android.util.Log;

class SettingPhoneCountdownTask implements Runnable
{
    final SettingDepartSignPhone activity;
    int secondsLeft;

SettingPhoneCountdownTask(final SettingDepartSignPhone activity)
{
    this.activity = activity;
    // Starting at 60 gives 60 ticks, carrying 60 down to 1, about a second apart.
    this.secondsLeft = 60;
}

@Override
public void run()
{
    int i = this.secondsLeft;
    while (i > 0)
    {
        if (i > 0)
        {
            try
            {
                // When timeoutHandler is null no message is sent and the sleep is skipped as well,
                // so the loop runs through at once.
                if (this.activity.timeoutHandler != null)
                {
                    // What code 60 carries the remaining seconds; SettingPhoneCountdownHandler shows it on
                    // the button.
                    this.activity.timeoutHandler.sendMessage(Message.obtain(this.activity.timeoutHandler, 60, Integer.valueOf(i)));
                    Thread.sleep(1000L);
                }
            }
            catch (final InterruptedException e)
            {
                e.printStackTrace();
            }
            Log.w(this.activity.tag, "time:" + i);
        }
        --i;
    }
    if (this.activity.timeoutHandler != null)
    {
        // The Integer 60 carries no count here; it is sent only because the handler unboxes obj
        // for every message.
        this.activity.timeoutHandler.sendMessage(Message.obtain(this.activity.timeoutHandler, 66, Integer.valueOf(60)));
    }
}
}
