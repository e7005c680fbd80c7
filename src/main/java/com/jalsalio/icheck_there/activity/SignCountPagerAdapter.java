/*
 * Supplies SignCountActivity's fragments list to a view pager. Pages are the list entries in
 * order, and the adapter reads the activity's list on each call instead of holding its own.
 */
package com.jalsalio.icheck_there.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SignCountPagerAdapter extends FragmentPagerAdapter
{
  final SignCountActivity activity;
  
  public SignCountPagerAdapter(SignCountActivity activity, FragmentManager fragmentManager)
  {
    super(fragmentManager);
    this.activity = activity;
  }
  
  public Fragment getItem(int position)
  {
    return (Fragment)this.activity.fragments.get(position);
  }
  
  public int getCount()
  {
    // A null list gives zero pages, so the pager can be attached before fragments is built;
    // getItem has no such check and relies on the count.
    if (this.activity.fragments == null) {
      return 0;
    }
    return this.activity.fragments.size();
  }
}
