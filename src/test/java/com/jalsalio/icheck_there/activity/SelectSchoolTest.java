/*
 * Walks the school picker from a fresh launch. pick finds a row by its text in the list with the
 * province id, clicks it and returns the screen that click starts, failing with the screen's text
 * when no row matches. The first test goes province, city, school and expects the test server's
 * address saved, the login screen naming the school and the earlier pickers finished. The second
 * picks a municipality, which opens a school list straight away, then a school without service,
 * whose dialog leads back to login.
 */
package com.jalsalio.icheck_there.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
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
import com.jalsalio.icheck_there.utils.SelectSchoolNoSuportDialog;

/** A2: province → city → school; the lookup saves the school's address and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SelectSchoolTest {
	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
	}

	private static Activity pick(Activity screen, String row) throws Exception {
		// The same list id is looked up on province, city and school screens, so every level of
		// the picker must use it.
		ListView list = (ListView) screen.findViewById(R.id.select_school_lv_province);
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are matched with equals against the adapter item, so items must be the plain
			// name strings; an item of any other type never matches.
			if (row.equals(list.getItemAtPosition(i))) {
				shadowOf(list).performItemClick(i);
				// The screen the click started is waited for up to 10 seconds, enough for a lookup
				// that goes to the server.
				return AppRunner.next(screen, 10000);
			}
		}
		// The error lists the screen's text so a missing or renamed row shows what was on offer.
		throw new AssertionError(row + " not in " + AppRunner.screen(screen));
	}

	@Test
	public void choosingSchoolSavesAddressAndOpensLogin() throws Exception {
		Activity provinces = AppRunner.launch();
		Activity cities = pick(provinces, "广东省");
		assertEquals(CityListActivity.class, cities.getClass());
		Activity login = pick(pick(cities, "广州市"), "东方理工大学");
		assertEquals(LoginActivity.class, login.getClass());
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pre_default_user", Context.MODE_PRIVATE);
		// The saved address is exactly the local server's, with the trailing slash that request
		// paths are appended to.
		assertEquals("http://127.0.0.1:" + AppRunner.server.port() + "/", prefs.getString("address", ""));
		assertTrue(AppRunner.screen(login).contains("东方理工大学"));
		// Both earlier pickers must have finished, so back from login does not return to them.
		assertTrue(provinces.isFinishing() && cities.isFinishing());
		assertEquals("更改学校成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void municipalitySchoolNotServedShowsDialog() throws Exception {
		Activity schools = pick(AppRunner.launch(), "北京市");
		assertEquals(SchoolListActivity.class, schools.getClass());
		Activity dialog = pick(schools, "北方工业学院");
		assertEquals(SelectSchoolNoSuportDialog.class, dialog.getClass());
		assertEquals("暂时不支持该学校", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.select_school_tv_trturn_login).performClick();
		assertEquals(LoginActivity.class, AppRunner.next(dialog, 1000).getClass());
	}
}
