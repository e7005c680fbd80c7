package com.jalsalio.icheck_there.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Pager adapter that serves the activity's fragment list by position.
 */
public class SignCountPagerAdapter extends android.support.v4.app.v
{
  final SignCountActivity activity;
  
  public SignCountPagerAdapter(SignCountActivity paramSignCountActivity, FragmentManager paramFragmentManager)
  {
    super(paramFragmentManager);
    this.activity = paramSignCountActivity;
  }
  
  public Fragment a(int paramInt)
  {
    return (Fragment)this.activity.fragments.get(paramInt);
  }
  
  public int b()
  {
    // A null fragment list counts as zero pages.
    if (this.activity.fragments == null) {
      return 0;
    }
    return this.activity.fragments.size();
  }
}
