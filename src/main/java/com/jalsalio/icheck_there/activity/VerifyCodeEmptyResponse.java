package com.jalsalio.icheck_there.activity;

import android.util.Log;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeEmptyResponse implements Runnable {
    final PhoneChangeVerifyCodeTask owner;

    VerifyCodeEmptyResponse(PhoneChangeVerifyCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner, "验证失败");
        // 关闭加载圈
        owner.owner.verifyDialog.dismiss();
        Log.w(owner.owner.tag, "返回数据为空，出现异常");
    }
}
