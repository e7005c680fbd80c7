package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ProfileEmptyResponse implements Runnable {
    final ProfileUpdateTask owner;

    ProfileEmptyResponse(ProfileUpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.w(owner.owner.tag, "网络连接有异常，返回数据为空");
        ToastUtil.show(owner.owner, "获取数据为空");
        owner.owner.submitDialog.dismiss();
    }
}
