/*
 * Drives SettingDepartSignPhone's submitButton during the resend countdown: what 60 shows the
 * seconds left and disables the button, what 66 re-enables it with a retry label.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Runs on the thread that owns it and turns SettingPhoneCountdownTask messages into button state.
 */
class SettingPhoneCountdownHandler extends Handler
{
    final SettingDepartSignPhone activity;

SettingPhoneCountdownHandler(final SettingDepartSignPhone activity)
{
    this.activity = activity;
}

@Override
public void handleMessage(final Message message)
{
    super.handleMessage(message);
    final int what = message.what;
    // Every message must carry an Integer in obj, even what 66, because this unboxing runs before
    // the switch and a null obj would throw.
    final int secondsLeft = (Integer)message.obj;
    switch (what)
    {

    case 60:
        Log.w(activity.tag, "resultTime:" + secondsLeft);
        this.activity.submitButton.setText(String.valueOf(secondsLeft) + "s" + "后重新获取");
        Log.w(activity.tag, "resultTimelast:" + secondsLeft);
        this.activity.submitButton.setEnabled(false);
        break;
    case 66:
        Log.w(activity.tag, "重新获取");
        this.activity.submitButton.setEnabled(true);
        this.activity.submitButton.setText("重新获取");
        break;
    }
}
}
