package com.jalsalio.icheck_there.activity;

class VerifyCodeFinally implements Runnable {
    final PhoneChangeVerifyCodeTask owner;

    VerifyCodeFinally(PhoneChangeVerifyCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 关闭加载圈
        owner.owner.verifyDialog.dismiss();
    }
}
