/*
 * Checks logout from the more menu. setUp logs in, reads the session key the login saved and
 * asserts the server still holds that session. confirm presses the dialog's confirm button and
 * expects the login screen, both main and dialog finishing and the saved credentials emptied.
 * Online, the server's session must end within 10 seconds. With no active network, the dialog is
 * built directly and the session stays on the server.
 */
package com.jalsalio.icheck_there.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;

/** A24: log out from the "more" menu, online (tlogout) and offline (local only). */
@RunWith(RobolectricTestRunner.class)
public class LogOutTest {
	private SharedPreferences prefs;
	private Activity main;
	private String key;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
		main = AppRunner.login("T1001", "abc123");
		key = prefs.getString("key", "");
		// Both tests start from a live session, so any change seen later can only come from the
		// logout.
		assertTrue(AppRunner.server.session(key));
	}

	private void confirm(Activity dialog) throws Exception {
		dialog.findViewById(R.id.logout_tv_confirmation).performClick();
		assertEquals(LoginActivity.class, AppRunner.next(dialog, 1000).getClass());
		assertTrue(main.isFinishing() && dialog.isFinishing());
		// Both values must be stored as empty strings, not removed, for the concatenation to be
		// empty.
		assertEquals("", prefs.getString("teacherId", "x") + prefs.getString("userPassword", "x"));
	}

	@Test
	public void logOutClosesScreensAndEndsSession() throws Exception {
		main.findViewById(R.id.main_ll_more).performClick();
		Activity more = AppRunner.next(main, 1000);
		more.findViewById(R.id.more_btn_logout).performClick();
		confirm(AppRunner.next(more, 1000));
		assertTrue(more.isFinishing());
		// The session ends after the screens have closed, so the check polls instead of reading
		// once.
		AppRunner.until(() -> !AppRunner.server.session(key), 10000);
	}

	@Test
	public void offlineLogOutIsLocal() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what makes the logout local; the server is never told, so the
		// session stays.
		shadowOf(cm).setActiveNetworkInfo(null);
		confirm(Robolectric.buildActivity(LogOutDialog.class).setup().get());
		assertTrue(AppRunner.server.session(key));
	}
}
