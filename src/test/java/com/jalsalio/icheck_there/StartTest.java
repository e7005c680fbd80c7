/*
 * Each test starts a fresh stub server on a free port and writes into the preferences the splash
 * reads. It then launches the app from its launcher entry and checks which screen class it
 * reaches. The main-screen cases also wait for the login flag that the background login sets, and
 * one case checks the saved profile and the logs. The Wi-Fi case runs the same route after the
 * mobile network has been removed.
 */
package com.jalsalio.icheck_there;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.jalsalio.icheck_there.activity.LoginActivity;
import com.jalsalio.icheck_there.activity.MainActivity;
import com.jalsalio.icheck_there.activity.ProvinceListActivity;
import com.jalsalio.icheck_there.utils.LoginSession;

/**
 * The splash routes a first start to the school choice, saved credentials to the main screen (which logs in again
 * in the background), else to login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the server choose a port; the tests build the address from server.port().
		AppRunner.startServer(0);
		// This is the same preferences file that AppRunner.login fills before the login screen
		// opens.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
	}

	@Test
	public void firstStartShowsProvinces() throws Exception {
		Activity screen = AppRunner.launch();
		assertEquals(ProvinceListActivity.class, screen.getClass());
		String text = AppRunner.screen(screen);
		// With no saved address, the first screen lists provinces from the stub server's seed
		// data.
		assertTrue(text, text.contains("北京市") && text.contains("广东省"));
	}

	@Test
	public void savedPasswordOpensMain() throws Exception {
		prefs.edit().putString("address", "http://127.0.0.1:" + AppRunner.server.port() + "/")
				.putString("teacherId", "T1001").putString("userPassword", "abc123").commit();
		assertEquals(MainActivity.class, AppRunner.launch().getClass());
		// launch returns once MainActivity has started; the login finishes later on a worker
		// thread, so the test waits on the flag.
		AppRunner.until(() -> LoginSession.loggedIn, 10000); // it logs in again in the background
		assertEquals("林晓明", prefs.getString("realName", ""));
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// No log line may contain the value saved under "key".
			assertFalse(item.msg, item.msg.contains(prefs.getString("key", "")));
		}
	}

	@Test
	public void savedPasswordOpensMainOnWifiOnlyDevice() throws Exception {
		prefs.edit().putString("address", "http://127.0.0.1:" + AppRunner.server.port() + "/")
				.putString("teacherId", "T1001").putString("userPassword", "abc123").commit();
		// Mobile network info is removed and Wi-Fi is made the active network before launch.
		AppRunner.wifiOnly();
		Activity screen = AppRunner.launch();
		// launch returns null when no next screen starts within 10 s; the guard turns that into an
		// assertion failure instead of a NullPointerException.
		assertEquals(MainActivity.class, screen == null ? null : screen.getClass());
		AppRunner.until(() -> LoginSession.loggedIn, 10000);
	}

	@Test
	public void schoolWithoutPasswordOpensLogin() throws Exception {
		// Address and teacher id are saved, but no userPassword.
		prefs.edit().putString("address", "http://127.0.0.1:" + AppRunner.server.port() + "/")
				.putString("teacherId", "T1001").commit();
		assertEquals(LoginActivity.class, AppRunner.launch().getClass());
	}
}
