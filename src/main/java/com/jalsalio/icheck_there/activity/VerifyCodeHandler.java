/*
 * Handler for FirstLoginActivity that fills its verification code field from a message.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Message;
import android.text.TextUtils;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeHandler extends android.os.Handler
{
  final FirstLoginActivity activity;

  VerifyCodeHandler(FirstLoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    String code = null;
    if (msg.obj != null)
      code = (String)msg.obj;

    // Only what 100098 with a non-empty String obj fills the field and shows the toast; all other
    // messages are ignored.
    switch (msg.what) {
    case 100098:
      if (!TextUtils.isEmpty(code)) {
        this.activity.codeEdit.setText(code);
        ToastUtil.showToast(this.activity, "获取验证码成功");
      }
    }
  }
}
