/*
 * Click listener for the province list's back control. It simply finishes ProvinceListActivity.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

class ProvinceBackClickListener
  implements View.OnClickListener
{
  final ProvinceListActivity activity;

  ProvinceBackClickListener(ProvinceListActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
