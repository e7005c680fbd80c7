/*
 * Watches the activity's content field and rejects two-character insertions that fail the given
 * pattern by restoring the text held before the change. Single characters and longer pastes are
 * not checked. The snapshot and the change position are stored on the activity, so
 * beforeTextChanged must run before onTextChanged for the restore to use the right text.
 */
package com.jalsalio.icheck_there.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import java.util.regex.Pattern;

import com.jalsalio.icheck_there.utils.ToastUtil;

class DepartmentTextWatcher
  implements TextWatcher
{
  final SettingDepartSignPhone activity;
  private final Pattern departmentPattern;

  DepartmentTextWatcher(SettingDepartSignPhone activity, Pattern pattern)
  {
    this.activity = activity;
    this.departmentPattern = pattern;
  }

  public void afterTextChanged(Editable editable)
  {
  }

  public void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
    this.activity.textBeforeChange = text.toString();
    Log.i(this.activity.tag, "tmp" + this.activity.textBeforeChange);
  }

  public void onTextChanged(CharSequence text, int start, int before, int count)
  {
    this.activity.changeStart = start;
    Log.i(this.activity.tag, "s: " + text);
    // A two-char insertion is checked against the pattern and reverted if it does not match
    if (count == 2)
    {
      // start and count mark the inserted range. A character outside the Basic Multilingual Plane,
      // such as most emoji, arrives as two UTF-16 chars and is tested here.
      String inserted = text.subSequence(this.activity.changeStart, this.activity.changeStart + count).toString();
      if (!this.departmentPattern.matcher(inserted).matches())
      {
        ToastUtil.show(this.activity, "不支持符号及表情输入");
        this.activity.contentEdit.setText(this.activity.textBeforeChange);
        this.activity.contentEdit.invalidate();
        Log.i(this.activity.tag, "cursorPosSize:" + this.activity.changeStart);
      }
    }
    Log.i(this.activity.tag, "cursorPosSize:" + this.activity.changeStart);
    Log.i(this.activity.tag, "textSize:" + count);
  }
}
