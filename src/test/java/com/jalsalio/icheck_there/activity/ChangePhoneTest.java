/*
 * Logs in as T1001, opens personal settings, taps the phone row to reach the change screen, and
 * types a new number. It then asks for a code, reads the code the stub server recorded for that
 * number, types it and saves. It checks the success toast, the number stored on the server, and
 * the settings screen after a pause and resume.
 */
package com.jalsalio.icheck_there.activity;

import static com.jalsalio.icheck_there.AppRunner.next;
import static com.jalsalio.icheck_there.AppRunner.server;
import static com.jalsalio.icheck_there.AppRunner.until;
import static com.jalsalio.icheck_there.activity.FirstLoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;

/** A21: the personal-information screen's phone is changed after an SMS code check. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {
	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
	}

	@After
	public void leave() {
		AppRunner.closeScreens();
	}

	@Test
	public void verifiedNumberIsSavedAndShown() throws Exception {
		AppRunner.login("T1001", "abc123");
		ActivityController<SettingPersonalActivity> personal = Robolectric.buildActivity(SettingPersonalActivity.class).setup();
		personal.get().findViewById(R.id.setting_rl_phoneNumber).performClick();
		// The phone screen starts straight from the click, so one second is enough.
		Activity phone = next(personal.get(), 1000);
		type(phone, R.id.setting_dsp_edt_content, "13900003333");
		phone.findViewById(R.id.setting_dsp_btn_get_submit).performClick();
		// The code request runs off the main thread; the test waits until the server has recorded
		// a code for this number.
		until(() -> server.lastCode("13900003333") != null, 10000);
		type(phone, R.id.setting_dsp_edt_validation_number, server.lastCode("13900003333"));
		phone.findViewById(R.id.setting_dsp_btn_save).performClick();
		// The phone screen finishes itself after a successful save.
		until(phone::isFinishing, 10000);
		assertEquals("修改手机号码成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13900003333", server.teacher("T1001", "phoneNumber"));
		// The test relies on this pause and resume to make the settings screen show the new
		// number.
		personal.pause().resume();
		assertTrue(AppRunner.screen(personal.get()).contains("13900003333"));
	}
}
