package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class VerifyCodeChangeSuccess implements Runnable {
    final PhoneChangeVerifyCodeTask owner;
    private final String phoneNumber;

    VerifyCodeChangeSuccess(PhoneChangeVerifyCodeTask owner, String phoneNumber) {
        this.owner = owner;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void run() {
        // 手机号码更新成功
        ToastUtil.show(owner.owner, "修改手机号码成功");
        if (!(owner.owner.verifyDialog == null)) {
            owner.owner.verifyDialog.dismiss();
        }
        owner.owner.finish();
        // 更新本地的手机号码
        owner.owner.editor.putString("phoneNumber", phoneNumber);
        owner.owner.editor.commit();
    }
}
