/*
 * Keeps SuggestActivity's remaining-character hint in step with the suggestion box, counting down
 * from 300.
 */
package com.jalsalio.icheck_there.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SuggestTextWatcher implements TextWatcher
{
  final SuggestActivity activity;
  
  SuggestTextWatcher(SuggestActivity activity)
  {
    this.activity = activity;
  }
  
  public void afterTextChanged(Editable s)
  {
    // Runs after onTextChanged for each edit, so the hint shows the count just computed.
    this.activity.tipText.setHint("还能输入" + this.activity.textLimit + "字");
  }
  
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
    // Runs before onTextChanged, so it still shows the count from the previous edit.
    this.activity.tipText.setHint("还能输入" + this.activity.textLimit + "字");
  }
  
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // textLimit is recomputed only while it is non-negative. Example: 280 characters in the box
    // give 300 - 280 = 20.
    if (this.activity.textLimit >= 0)
    {
      int editLength = this.activity.suggestEdit.getText().length();
      this.activity.textLimit = (300 - editLength);
    }
  }
}
