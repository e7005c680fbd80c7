/*
 * Update-check listener for SettingActivity that answers each check result.
 */
package com.jalsalio.icheck_there.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.jalsalio.icheck_there.utils.ToastUtil;

class UpdateResultListener
  implements UmengUpdateListener
{
  final SettingActivity activity;

  UpdateResultListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void onUpdateReturned(int status, UpdateResponse response)
  {
    // Status 0 opens the library's update dialog with the response, 1 reports that the app is
    // already up to date, and 3 reports a connection timeout. Any other status is ignored.
    switch (status)
    {
    default:
      return;
    case 0:
      UmengUpdateAgent.showUpdateDialog(this.activity, response);
      return;
    case 1:
      ToastUtil.show(this.activity, "已经是最新版本");
      return;
    case 3:
    }
    ToastUtil.show(this.activity, "连接超时");
  }
}
