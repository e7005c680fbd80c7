/*
 * Handler on SettingDepartSignPhone that fills the validation-number field from an incoming
 * message.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jalsalio.icheck_there.utils.ToastUtil;

class PhoneHandler extends Handler
{
  final SettingDepartSignPhone activity;

  PhoneHandler(SettingDepartSignPhone activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    int what = message.what;
    String text = null;
    if (message.obj != null)
      text = (String)message.obj;
    // Only what 100098 reaches the code below, and any other value returns. The String in obj is
    // used only when it is non-empty, so a null obj changes nothing.
    switch (what)
    {
    default:
      return;
    case 100098:
    }
    if (!TextUtils.isEmpty(text))
    {
      this.activity.validationNumberEdit.setText(text);
      ToastUtil.show(this.activity, "获取验证码成功");
    }
  }
}
