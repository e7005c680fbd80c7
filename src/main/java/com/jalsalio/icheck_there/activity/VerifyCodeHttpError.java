package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.HttpUtils;

class VerifyCodeHttpError implements Runnable {
    final PhoneChangeVerifyCodeTask owner;
    private final int errorCode;

    VerifyCodeHttpError(PhoneChangeVerifyCodeTask owner, int errorCode) {
        this.owner = owner;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        HttpUtils.showError(owner.owner, owner.owner.verifyDialog, errorCode);
    }
}
