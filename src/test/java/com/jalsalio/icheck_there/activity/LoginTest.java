/*
 * Covers the login screen. A successful login stores the teacher id and password, saves the
 * teacher's courses in the local database and shows them, and no log line may contain the session
 * key. An account that still needs a phone check opens that screen instead of the main one.
 * refusedLoginsToastAndStay builds a fresh login screen for each case and expects a toast and no
 * started activity.
 */
package com.jalsalio.icheck_there.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.database.TeacherCourseDao;

/** A3: the login screen's checks, the tlogin request and where a login leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
	}

	@Test
	public void loginSavesTeacherAndCoursesAndOpensMain() throws Exception {
		Activity main = AppRunner.login("T1001", "abc123");
		assertEquals(MainActivity.class, main.getClass());
		assertEquals("T1001", prefs.getString("teacherId", ""));
		assertEquals("abc123", prefs.getString("userPassword", ""));
		// Two courses are seeded for this teacher; both must be in the local table and both names
		// on screen.
		assertEquals(2, new TeacherCourseDao().getTeacherCourseList(main, "T1001").size());
		String text = AppRunner.screen(main);
		assertTrue(text, text.contains("移动应用开发") && text.contains("数据结构"));
		// Every captured log message is checked for the session key; since every string contains
		// the empty string, an empty stored key fails this loop as soon as any log line exists.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains(prefs.getString("key", "")));
		}
	}

	@Test
	public void firstLoginOpensPhoneCheck() throws Exception {
		assertEquals(FirstLoginActivity.class, AppRunner.login("T1002", "123456").getClass());
	}

	@Test
	public void refusedLoginsToastAndStay() throws Exception {
		// commit writes the address before the first login screen in the loop is built.
		prefs.edit().putString("address", "http://127.0.0.1:" + AppRunner.server.port() + "/").commit();
		String[][] cases = {{"", "abc123", "请输入用户名"}, {"T1001", "", "请输入密码"},
				{"T1001", "wrong", "密码错误"}, {"T9999", "abc123", "用户不存在"}};
		for (String[] c : cases) {
			// Clearing toasts lets the wait below end on this case's toast instead of the previous
			// case's.
			ShadowToast.reset();
			Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
			((EditText) login.findViewById(R.id.login_et_teacher_id)).setText(c[0]);
			((EditText) login.findViewById(R.id.login_et_password)).setText(c[1]);
			login.findViewById(R.id.login_btn_login).performClick();
			// Field checks toast at once, server refusals only after the reply, so the wait allows
			// up to 10 seconds.
			AppRunner.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			// A refused login must start no activity at all, not even a screen that closes again.
			assertNull(shadowOf(login).getNextStartedActivity());
		}
	}
}
