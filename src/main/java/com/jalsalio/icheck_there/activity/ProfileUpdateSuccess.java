package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ProfileUpdateSuccess implements Runnable {
    final ProfileUpdateTask owner;

    ProfileUpdateSuccess(ProfileUpdateTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.submitDialog.dismiss();
        ToastUtil.show(owner.owner, "个人资料设置成功");
    }
}
