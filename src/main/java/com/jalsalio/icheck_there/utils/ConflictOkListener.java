/*
 * Handles the OK button of LoginConflictDialog. It broadcasts a "logOut" intent, finishes the
 * dialog activity and then opens LoginActivity, using the dialog itself as the Context for all
 * three calls.
 */
package com.jalsalio.icheck_there.utils;

import android.content.Intent;
import android.view.View;

import com.jalsalio.icheck_there.activity.LoginActivity;

class ConflictOkListener implements View.OnClickListener {

	final LoginConflictDialog dialog;

	ConflictOkListener(LoginConflictDialog dialog) {
			this.dialog = dialog;
		
	}

	@Override
	public void onClick(View v) {
		Intent logoutIntent = new Intent("logOut");
		dialog.sendBroadcast(logoutIntent);
		dialog.finish();
		Intent loginIntent = new Intent(dialog,LoginActivity.class);
		dialog.startActivity(loginIntent);
		
	}

}
