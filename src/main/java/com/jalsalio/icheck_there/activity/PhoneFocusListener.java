/*
 * Focus listener for SettingDepartSignPhone. Each time a watched view gains focus, it forces the
 * soft keyboard open for the content field. Losing focus does nothing.
 */
package com.jalsalio.icheck_there.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PhoneFocusListener
  implements View.OnFocusChangeListener
{
  final SettingDepartSignPhone activity;

  PhoneFocusListener(SettingDepartSignPhone activity)
  {
    this.activity = activity;
  }

  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
      ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.activity.contentEdit, InputMethodManager.SHOW_FORCED);
  }
}
