package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class FetchCodeFailed implements Runnable {
    final FetchCodeTask owner;

    FetchCodeFailed(FetchCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.sendCodeDialog.dismiss();
        ToastUtil.show(owner.owner, "验证码获取失败，请重试");
    }
}
