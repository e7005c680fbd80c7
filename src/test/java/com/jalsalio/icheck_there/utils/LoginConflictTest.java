/*
 * Sends the logged-in-elsewhere push message after a login and follows the screens it starts. The
 * receiver starts the main screen again, that screen opens LoginConflictDialog, and the dialog's
 * OK button leads to the login screen. By the time the dialog is up, the saved teacher id and
 * password must already be empty. By the end, the old main screen, the new one and the dialog must
 * all be finishing.
 */
package com.jalsalio.icheck_there.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.LoginActivity;

/** A15: the push "logged in elsewhere" opens LoginConflictDialog, whose OK logs out. */
@RunWith(RobolectricTestRunner.class)
public class LoginConflictTest {
	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
	}

	@Test
	public void conflictPushLogsOut() throws Exception {
		Activity main = AppRunner.login("T1001", "abc123");
		Application app = RuntimeEnvironment.getApplication();
		AppRunner.push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
				.putExtra(JPushInterface.EXTRA_MESSAGE, "此账号在其他设备登录"));
		Intent pushed = shadowOf(app).getNextStartedActivity();
		// Builds the main screen from the pushed intent, because Robolectric only records activity
		// starts.
		Activity main2 = Robolectric.buildActivity(main.getClass(), pushed).setup().get();
		Activity dialog = AppRunner.next(main2, 1000);
		assertEquals(LoginConflictDialog.class, dialog.getClass());
		SharedPreferences prefs = app.getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
		// Both keys must exist and be empty; a missing key would return x and fail the check.
		assertEquals("", prefs.getString("teacherId", "x") + prefs.getString("userPassword", "x"));
		dialog.findViewById(R.id.login_btn_conflict_dialog_ok).performClick();
		assertEquals(LoginActivity.class, AppRunner.next(dialog, 1000).getClass());
		// The old main screen, the new one and the dialog must all finish, leaving only the login
		// screen.
		assertTrue(main.isFinishing() && main2.isFinishing() && dialog.isFinishing());
	}
}
