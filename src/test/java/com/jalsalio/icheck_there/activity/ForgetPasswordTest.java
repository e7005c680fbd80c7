/*
 * Exercises the password reset reached from the login screen's link. setUp saves the local
 * server's address in preferences, builds the login screen and opens the reset screen that both
 * tests drive. requestCode types a phone, asks for a code, waits for the sent toast and returns
 * the code the server issued. The first test uses that code to reach the password screen and then
 * logs in with the new password. The second expects a refusal for an unknown phone and for a code
 * that cannot match.
 */
package com.jalsalio.icheck_there.activity;

import static com.jalsalio.icheck_there.AppRunner.next;
import static com.jalsalio.icheck_there.AppRunner.server;
import static com.jalsalio.icheck_there.AppRunner.until;
import static com.jalsalio.icheck_there.activity.FirstLoginTest.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;

/** A5: a forgotten password is reset through a code sent to the registered phone. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
	private Activity forget;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
		// commit writes synchronously, so the address is stored before LoginActivity is built on
		// the next line.
		RuntimeEnvironment.getApplication().getSharedPreferences("pre_default_user", 0).edit()
				.putString("address", "http://127.0.0.1:" + server.port() + "/").commit();
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_tv_forget_password).performClick();
		// The reset screen is the activity the link click started, waited for up to one second.
		forget = next(login, 1000);
	}

	@After
	public void leave() {
		AppRunner.closeScreens();
	}

	private void toast(String expected) throws Exception {
		// Polls up to 10 seconds until the latest toast equals expected, since the server's reply
		// arrives after the click returns.
		until(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	private String requestCode(String phone) throws Exception {
		type(forget, R.id.forget_et_phone_number, phone);
		forget.findViewById(R.id.forget_btn_validation).performClick();
		toast("验证码已经发送，请注意查收");
		// The code is read straight from the server's record for this phone, after the sent toast
		// proves it was issued.
		return server.lastCode(phone);
	}

	@Test
	public void codeToRegisteredPhoneResetsPassword() throws Exception {
		type(forget, R.id.forget_et_validation_number, requestCode("13800138000"));
		forget.findViewById(R.id.forget_btn_ok).performClick();
		Activity change = next(forget, 10000);
		type(change, R.id.et_new_password, "newpass2");
		type(change, R.id.et_new_password_confirm, "newpass2");
		change.findViewById(R.id.btn_change_password).performClick();
		// The password screen finishing marks the reset request done; only then is the stored
		// password read from the server.
		until(change::isFinishing, 10000);
		assertEquals("newpass2", server.teacher("T1001", "password"));
		// Logging in with the new password proves the reset took effect for the next login, not
		// only in the server record.
		assertEquals(MainActivity.class, AppRunner.login("T1001", "newpass2").getClass());
	}

	@Test
	public void unknownPhoneAndWrongCodeAreRefused() throws Exception {
		type(forget, R.id.forget_et_phone_number, "13700000000");
		forget.findViewById(R.id.forget_btn_validation).performClick();
		// An unregistered phone is refused before any code is issued, so the next request for the
		// registered phone starts clean.
		toast("手机号码未注册");
		String code = requestCode("13800138000");
		// Picks a code that surely differs from the issued one: 0000, or 1111 when the issued code
		// is itself 0000.
		type(forget, R.id.forget_et_validation_number, code.equals("0000") ? "1111" : "0000");
		forget.findViewById(R.id.forget_btn_ok).performClick();
		toast("验证码失效或者错误");
	}
}
