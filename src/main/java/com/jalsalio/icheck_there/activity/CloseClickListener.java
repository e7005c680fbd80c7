package com.jalsalio.icheck_there.activity;

import android.view.View;

/**
 * Closes the city list.
 */
class CloseClickListener implements View.OnClickListener
{
  final CityListActivity activity;
  
  CloseClickListener(CityListActivity paramCityListActivity)
  {
    this.activity = paramCityListActivity;
  }
  
  public void onClick(View paramView)
  {
    this.activity.finish();
  }
}
