package com.jalsalio.icheck_there.activity;

class VerifyCodeFinally implements Runnable {
    final VerifyCodeTask3 owner;

    VerifyCodeFinally(VerifyCodeTask3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 关闭加载圈
        owner.owner.verifyDialog.dismiss();
    }
}
