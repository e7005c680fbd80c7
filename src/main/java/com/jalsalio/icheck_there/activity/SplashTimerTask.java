/*
 * Runs when the splash timer fires and picks the next screen. With no server address it opens
 * school selection, with a stored teacher id and password it opens MainActivity, and otherwise it
 * opens the login screen. It runs on the Timer's thread, so toasts are sent through the activity's
 * handler instead of being shown here. Each branch finishes the splash activity after starting the
 * next one.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.TimerTask;

import com.jalsalio.icheck_there.utils.LoginSession;
import com.jalsalio.icheck_there.utils.ServerConfig;

class SplashTimerTask extends TimerTask
{
  final SplashActivity activity;
  
  SplashTimerTask(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    // Checked first, so even stored credentials lead to school selection while no server address
    // is set.
    if (TextUtils.isEmpty(ServerConfig.serverAddress))
    {
      if (this.activity.handler != null) {
        this.activity.handler.sendEmptyMessage(2);
      }
      Intent intent = new Intent(this.activity, ProvinceListActivity.class);
      // Tells ProvinceListActivity it was opened from the splash screen.
      intent.putExtra("is_who_to_select_school", "is_splash_to_select_school");
      this.activity.startActivity(intent);
      this.activity.finish();
      return;
    }
    // Both teacher id and password must be non-empty; otherwise the login screen opens.
    if ((!TextUtils.isEmpty(this.activity.teacherId)) && (!TextUtils.isEmpty(this.activity.password)))
    {
      // Both branches below open MainActivity with the same extras and set loggedIn to false; the
      // offline branch only adds the no-network toast (what 1).
      if (!this.activity.isNetworkAvailable(this.activity))
      {
        Log.w(this.activity.logTag, "没有网络，进入主界面");
        LoginSession.loggedIn = false;
        if (this.activity.handler != null)
        {
          // Message.obtain sets this handler as the target and what to 1, which SplashHandler maps
          // to the no-network toast.
          Message msg = Message.obtain(this.activity.handler, 1);
          this.activity.handler.sendMessage(msg);
        }
        Intent intent = new Intent(this.activity, MainActivity.class);
        intent.putExtra("isLogin", true);
        intent.putExtra("is_who_to_mainactivity", "is_splash_to_mainactivity");
        intent.putExtra("teacherId", this.activity.teacherId);
        intent.putExtra("userPassword", this.activity.password);
        this.activity.startActivity(intent);
        this.activity.finish();
        return;
      }
      Log.e(this.activity.logTag, "非首次登录");
      LoginSession.loggedIn = false;
      Intent intent = new Intent(this.activity, MainActivity.class);
      intent.putExtra("isLogin", true);
      intent.putExtra("is_who_to_mainactivity", "is_splash_to_mainactivity");
      intent.putExtra("teacherId", this.activity.teacherId);
      intent.putExtra("userPassword", this.activity.password);
      this.activity.startActivity(intent);
      this.activity.finish();
      return;
    }
    this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    this.activity.finish();
  }
}
