package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodePhoneRegistered implements Runnable {
    final FetchCodeTask owner;

    FetchCodePhoneRegistered(FetchCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 关闭加载圈
        owner.owner.sendCodeDialog.dismiss();
        ToastUtil.show(owner.owner, "手机号码已被注册");
    }
}
