package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeEmptyResponse implements Runnable {
    final FetchCodeTask owner;

    FetchCodeEmptyResponse(FetchCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner, "获取验证码失败，请重新获取");
        // 关闭加载圈
        owner.owner.sendCodeDialog.dismiss();
        Log.w(owner.owner.tag, "返回数据为空，返回数据为空，容联获取验证码失败");
    }
}
