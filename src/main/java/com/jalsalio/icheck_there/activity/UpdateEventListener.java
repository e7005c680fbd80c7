/*
 * Update-check listener for SettingActivity. It makes the new-version badge visible only when the
 * status is 0. Every other status returns and leaves the badge as it was.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateEventListener
  implements UmengUpdateListener
{
  final SettingActivity activity;

  UpdateEventListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void onUpdateReturned(int status, UpdateResponse response)
  {
    switch (status)
    {
    default:
      return;
    case 0:
    }
    this.activity.newVersionImage.setVisibility(View.VISIBLE);
  }
}
