/*
 * Simulates the network dropping and returning while the teacher is logged out, with LoginService
 * created under Robolectric and the task list reporting LoginActivity on top. networkReturns saves
 * the server address and credentials and clears LoginSession.loggedIn. It then sends two
 * connectivity broadcasts, the first with no active network and the second with the original one.
 * The tests then check either the re-login toast and the server session, or the refusal path that
 * clears the credentials and starts the login screen.
 */
package com.jalsalio.icheck_there.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.activity.LoginActivity;

/** A25: LoginService logs in again when the network comes back while the teacher is not logged in. */
@RunWith(RobolectricTestRunner.class)
public class ReloginTest {
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app, LoginActivity.class);
		// Reports one running task whose top activity is LoginActivity.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
	}

	/** Starts the service the application started, with the teacher left logged out, and lets the network drop and return. */
	private void networkReturns(String password) {
		// The address points at the local test server's port.
		prefs.edit().putString("address", "http://127.0.0.1:" + AppRunner.server.port() + "/")
				.putString("teacherId", "T1001").putString("userPassword", password).commit();
		// The application must already have started LoginService; taking the next started service
		// also removes that start from Robolectric's queue.
		assertEquals(LoginService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Robolectric records the start but does not run the service, so it is created here.
		Robolectric.buildService(LoginService.class).create();
		// Marks the teacher as logged out, so the network's return has a login to perform.
		LoginSession.loggedIn = false;
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo up = cm.getActiveNetworkInfo();
		// With no active network, the first broadcast reports the drop.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// Runs the main looper so the drop is handled before the network comes back.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(cm).setActiveNetworkInfo(up);
		// Clears earlier toasts so the tests see only those from reconnecting.
		ShadowToast.reset();
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Test
	public void loginAgainWhenNetworkReturns() throws Exception {
		networkReturns("abc123");
		AppRunner.until(() -> LoginSession.loggedIn, 10000);
		assertEquals("网络恢复，登录成功", ShadowToast.getTextOfLatestToast());
		// The key saved after the login must be a session the server knows.
		assertTrue(AppRunner.server.session(prefs.getString("key", "")));
	}

	@Test
	public void refusedPasswordIsClearedAndLoginShown() throws Exception {
		networkReturns("old");
		// Waits for the first toast after the reset, which must be the refusal.
		AppRunner.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Both keys must exist and be empty; a missing key would return x and fail the check.
		assertEquals("", prefs.getString("teacherId", "x") + prefs.getString("userPassword", "x"));
	}
}
