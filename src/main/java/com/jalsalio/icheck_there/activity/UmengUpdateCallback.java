/*
 * Turns update download events into toasts on MainActivity. Every progress update shows the same
 * waiting message, whatever the progress value.
 */
package com.jalsalio.icheck_there.activity;

import com.umeng.update.UmengDownloadListener;
import com.jalsalio.icheck_there.utils.ToastUtil;

class UmengUpdateCallback implements UmengDownloadListener {
    final MainActivity activity;
    UmengUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }
    /**
     * 开始下载。
     */
    public void OnDownloadStart() {ToastUtil.show(activity,"开始下载");}

    /**
     * 下载中,并 提示 progress 下载进度。
     */
    public void OnDownloadUpdate(int progress) {ToastUtil.show(activity,"正在下载，请耐心等候...");}

    /**
     * 下载结束，根据 status 提示结果
     * 0为下载失败
     * 1为下载完成
     */
    public void OnDownloadEnd(int status,String downloadUrl) {
        // Only status 0 and 1 show a toast; any other status is ignored, and so is the download
        // URL.
        switch (status){
            case 0: ToastUtil.show(activity,"下载失败");break;
            case 1: ToastUtil.show(activity,"下载完成");break;
            default:break;
        }
    }
}
