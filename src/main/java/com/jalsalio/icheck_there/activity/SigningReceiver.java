/*
 * Reloads CourseSignActivity's signingCourseId from that activity's already-loaded preferences
 * whenever a broadcast is delivered to this receiver.
 */
package com.jalsalio.icheck_there.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class SigningReceiver extends BroadcastReceiver
{
  final CourseSignActivity activity;

  SigningReceiver(CourseSignActivity activity)
  {
    super();
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    Log.i(this.activity.TAG, "--------------SigningReceiver onReceive()");
    // signingCourseId is filled from the stored "courseId" preference.
    this.activity.signingCourseId = this.activity.prefs.getString("courseId", "");
  }
}
