package com.jalsalio.icheck_there.utils;

import android.content.Intent;
import android.view.View;

import com.jalsalio.icheck_there.activity.LoginActivity;

class ConflictOkListener implements View.OnClickListener {

	final LoginConflictDialog dialog;

	ConflictOkListener(LoginConflictDialog loginconflictdialog2) {
			dialog = loginconflictdialog2;
		
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent("logOut");
		dialog.sendBroadcast(intent2);
		dialog.finish();
		Intent intent3 = new Intent(dialog,LoginActivity.class);
		dialog.startActivity(intent3);
		
	}

}
