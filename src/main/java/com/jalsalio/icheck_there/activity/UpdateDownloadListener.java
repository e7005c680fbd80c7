/*
 * Reports update-download events on SettingActivity with toasts.
 */
package com.jalsalio.icheck_there.activity;

import com.umeng.update.UmengDownloadListener;
import com.jalsalio.icheck_there.utils.ToastUtil;

class UpdateDownloadListener
  implements UmengDownloadListener
{
  final SettingActivity activity;

  UpdateDownloadListener(SettingActivity activity)
  {
    this.activity = activity;
  }

  public void OnDownloadStart()
  {
    ToastUtil.show(this.activity, "开始下载");
  }

  /**
   * Called for each progress value, and shows the same please-wait toast every time whatever the
   * value is.
   */
  public void OnDownloadUpdate(int progress)
  {
    ToastUtil.show(this.activity, "正在下载，请耐心等候...");
  }

  public void OnDownloadEnd(int result, String file)
  {
    // Result 0 is reported as a failure and 1 as complete. Any other result shows nothing.
    switch (result)
    {
    default:
      return;
    case 0:
      ToastUtil.show(this.activity, "下载失败");
      return;
    case 1:
    }
    ToastUtil.show(this.activity, "下载完成");
  }
}
