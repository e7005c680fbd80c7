package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeError implements Runnable {
    final PhoneChangeVerifyCodeTask owner;

    VerifyCodeError(PhoneChangeVerifyCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner, "验证出现异常，请重试");
        // 关闭加载圈
        owner.owner.verifyDialog.dismiss();
    }
}
