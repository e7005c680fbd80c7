/*
 * Last UI step after ChangeSchoolTask has stored the new server address. It empties the shared
 * city and school maps, confirms with a toast, dismisses the progress dialog and restarts at
 * LoginActivity.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Intent;
import android.util.Log;

import com.jalsalio.icheck_there.utils.LoginSession;
import com.jalsalio.icheck_there.utils.ToastUtil;

class ChangeSchoolSuccessTask
  implements Runnable
{
  final ChangeSchoolTask owner;

  ChangeSchoolSuccessTask(ChangeSchoolTask task)
  {
    this.owner = task;
  }

  public void run()
  {
    // Clearing both LoginSession maps means later lookups start empty for the new school. The two
    // log lines that follow show the maps are empty.
    LoginSession.cityMap.clear();
    LoginSession.schoolMap.clear();
    Log.i(this.owner.activity.tag, "cityMap" + LoginSession.cityMap);
    Log.i(this.owner.activity.tag, "schoolMap" + LoginSession.schoolMap);
    ToastUtil.show(this.owner.activity, "更改学校成功");
    this.owner.activity.progressDialog.dismiss();
    this.owner.activity.startActivity(new Intent(this.owner.activity, LoginActivity.class));
    this.owner.activity.finish();
  }
}
