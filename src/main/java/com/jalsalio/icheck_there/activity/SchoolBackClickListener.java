/*
 * Back-control click listener for the school list. It only finishes SchoolListActivity.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

class SchoolBackClickListener
  implements View.OnClickListener
{
  final SchoolListActivity activity;

  SchoolBackClickListener(SchoolListActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    this.activity.finish();
  }
}
