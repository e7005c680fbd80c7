/*
 * Closes the city list screen when the bound view is clicked, by finishing the CityListActivity it
 * was built with.
 */
package com.jalsalio.icheck_there.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
  final CityListActivity activity;
  
  CloseClickListener(CityListActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    this.activity.finish();
  }
}
