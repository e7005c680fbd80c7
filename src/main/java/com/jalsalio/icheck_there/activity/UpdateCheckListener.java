/*
 * Receives the result of an update check and, when the status is 0, shows the update dialog for
 * the returned update info on MainActivity.
 */
package com.jalsalio.icheck_there.activity;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

//友盟检测更新监听实现类
class UpdateCheckListener implements UmengUpdateListener {
    final MainActivity activity;
    UpdateCheckListener(MainActivity activity) {this.activity = activity;}
    public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
        switch (updateStatus){
            case 0:
                UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                break;
            // Every other status is ignored without showing anything.
            default:break;
        }
    }
}
