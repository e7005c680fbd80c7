/*
 * Posted by ModifySignTask when the server reply is empty; shows only a failure message.
 */
package com.jalsalio.icheck_there.activity;

import com.jalsalio.icheck_there.utils.ToastUtil;

class ShowModifyFailedToast implements Runnable{
    final ModifySignTask task;
    ShowModifyFailedToast(ModifySignTask task) {
        this.task = task;
    }
    public void run(){ToastUtil.show(task.activity,"修改失败");}
}
