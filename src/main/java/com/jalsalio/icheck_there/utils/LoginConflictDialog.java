/*
 * Dialog-style activity that, on creation, wires the OK button to a ConflictOkListener and logs
 * the user out. Logging out clears the stored teacherId and password and the JPush alias, then
 * stops push delivery.
 */
package com.jalsalio.icheck_there.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;

import cn.jpush.android.api.JPushInterface;

import com.jalsalio.icheck_there.R;

public class LoginConflictDialog extends Activity {
    private Button okButton;

    private void logoutUser() {

        SharedPreferences prefs = getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("teacherId", "");
		editor.putString("userPassword", "");
	    editor.commit(); 
	    
	    // An empty alias clears this device's JPush alias before push is stopped.
	    JPushInterface.setAlias(this, "", new TagAliasLogger());
		//退出JPush
		JPushInterface.stopPush(getApplicationContext());
		
    }

    private void bindOkButton() {
	okButton = (Button)findViewById(R.id.login_btn_conflict_dialog_ok);

	okButton.setOnClickListener(new ConflictOkListener(this));
    }

    /**
     * Back does nothing, so this screen cannot be dismissed with the back key.
     */
    @Override
    public void onBackPressed() {
	// Do nothing
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	// Do nothing
	return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.login_conflict_dialog); 
	
	bindOkButton();

	logoutUser();
    }
}
