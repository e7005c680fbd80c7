package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ProfileSubmitFailed implements Runnable {
    final ProfileUpdateTask owner;

    ProfileSubmitFailed(ProfileUpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastUtil.show(owner.owner, "提交失败");
    }
}
