package com.jalsalio.icheck_there.activity;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateCheckListener
  implements UmengUpdateListener
{
  final SettingActivity activity;

  UpdateCheckListener(SettingActivity activity)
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
    this.activity.haveUpdateImage.setVisibility(0);
  }
}
