/*
 * Checks the main screen after a login and the automatic login started by a launch. The first test
 * clicks a course row and each bottom button, reading the intent each click starts instead of
 * running those screens, then presses back twice to exit. The second stores a wrong password in
 * preferences so the launch's background login is refused. It expects the login screen, the
 * refusal toast, the main screen finishing and the saved credentials cleared.
 */
package com.jalsalio.icheck_there.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;

/** A6, A16: the home course list, its buttons, a refused background login from the splash, back twice. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
	}

	/**
	 * Returns the intent of the next activity the click started, or null if none;
	 * getNextStartedActivity removes it from the queue, so calls in a row each read their own
	 * click.
	 */
	private static Intent opened(Activity main, int button) {
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void homeOpensCourseStatisticsLeavesMoreAndExits() throws Exception {
		Activity main = AppRunner.login("T1001", "abc123");
		// Row 1 is the second seeded course, so the started sign screen must carry that course's
		// name as its extra.
		shadowOf((ListView) main.findViewById(R.id.main_lv_course)).performItemClick(1);
		Intent sign = shadowOf(main).getNextStartedActivity();
		assertEquals(CourseSignActivity.class.getName(), sign.getComponent().getClassName());
		assertEquals("数据结构", sign.getStringExtra("courseName"));
		assertEquals(SignCountActivity.class.getName(), opened(main, R.id.main_btn_sign_count).getComponent().getClassName());
		assertEquals(LeaveListActivity.class.getName(), opened(main, R.id.main_btn_ask_for_leave).getComponent().getClassName());
		assertEquals(MoreDialogActivity.class.getName(), opened(main, R.id.main_ll_more).getComponent().getClassName());
		// The first back press only shows the hint toast and keeps the screen; the second, right
		// after it, finishes the screen.
		main.onBackPressed();
		assertEquals("再按一次退出Here签到", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void splashWithChangedPasswordReturnsToLogin() throws Exception {
		// The address, teacher id and a stale password are stored before the launch, so the
		// background login runs against the test server and is refused.
		prefs.edit().putString("address", "http://127.0.0.1:" + AppRunner.server.port() + "/")
				.putString("teacherId", "T1001").putString("userPassword", "old").commit();
		Activity main = AppRunner.launch();
		assertEquals(LoginActivity.class, AppRunner.next(main, 10000).getClass());
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
		// Both reads default to x, so the concatenation is empty only when both keys are stored as
		// empty strings; a removed key would leave an x.
		assertEquals("", prefs.getString("teacherId", "x") + prefs.getString("userPassword", "x"));
	}
}
