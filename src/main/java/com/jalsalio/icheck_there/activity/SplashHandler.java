/*
 * Shows splash-screen toasts on the Handler's thread for messages that SplashTimerTask sends. A
 * what of 1 reports no network, 2 asks the user to choose a school, and any other value is
 * ignored.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Handler;
import android.os.Message;

import com.jalsalio.icheck_there.utils.ToastUtil;

class SplashHandler extends Handler
{
  final SplashActivity activity;
  
  SplashHandler(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    default: 
      return;
    case 1: 
      ToastUtil.show(this.activity, "网络不可用,请检查网络");
      return;
    // case 2 has no body and leaves the switch to reach the school-selection toast below.
    case 2: 
    }
    ToastUtil.show(this.activity, "请先选择学校");
  }
}
