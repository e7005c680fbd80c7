/*
 * Drives the first login of an account that must still verify a phone, against the local test
 * server that setUp starts. The test logs in, submits a phone number and waits for the submit
 * button's countdown. It then reads the code the server issued for that phone and feeds it to the
 * screen inside an incoming SMS, and finally sets and uses a new password. The static helpers
 * type, text and sms are shared with other tests in this package. The second test builds the
 * password screen alone, with the first-login extra, and checks each refusal toast in turn.
 */
package com.jalsalio.icheck_there.activity;

import static com.jalsalio.icheck_there.AppRunner.next;
import static com.jalsalio.icheck_there.AppRunner.server;
import static com.jalsalio.icheck_there.AppRunner.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.HexFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;

/** A4: a first login verifies a new phone (code from an SMS) and sets the password. */
@RunWith(RobolectricTestRunner.class)
public class FirstLoginTest {
	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
	}

	@After
	public void leave() {
		AppRunner.closeScreens();
	}

	/**
	 * Replaces the text of the view with the given id; the view must be a TextView or a subclass
	 * such as EditText, or the cast fails.
	 */
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/**
	 * Reads the view's current text as a String, so callers can compare it or test its suffix
	 * while the screen keeps updating it.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Delivers an SMS_RECEIVED broadcast carrying text as a GSM deliver PDU (UCS2). */
	static void sms(Activity a, String text) throws Exception {
		// Builds one PDU by hand: fixed header bytes, then a single length byte, then the UTF-16BE
		// body, for example a 19-character message gives a length byte of 38 and 38 body bytes.
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(HexFormat.of().parseHex("000405810180F6000852901021430000"));
		byte[] body = text.getBytes("UTF-16BE");
		// write(int) keeps only the low eight bits, so the body must stay under 256 bytes, at most
		// 127 UTF-16 units, or the length byte wraps.
		pdu.write(body.length);
		pdu.write(body);
		// The PDU goes in an Object array under the "pdus" extra, the layout the platform's
		// SMS_RECEIVED broadcast uses; only one PDU is sent.
		a.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
				.putExtra("pdus", new Object[] {pdu.toByteArray()}));
		until(() -> true, 0);
	}

	@Test
	public void firstLoginVerifiesPhoneAndSetsPassword() throws Exception {
		Activity first = AppRunner.login("T1002", "123456");
		type(first, R.id.first_login_et_tele, "13900001111");
		first.findViewById(R.id.first_login_btn_submit).performClick();
		// The submit button's label turning into a countdown ending in this suffix marks that the
		// request went through, so the toast is checked only after it.
		until(() -> text(first, R.id.first_login_btn_submit).endsWith("s后重新获取"), 10000);
		assertEquals("验证码已经发送，请注意查收", ShadowToast.getTextOfLatestToast());
		// The server keeps the last code it issued per phone, so no real SMS is involved; the
		// screen must pick exactly this code out of the surrounding message text, as the next
		// assertion checks.
		String code = server.lastCode("13900001111");
		sms(first, "您的验证码是" + code + "，5分钟内有效");
		assertEquals(code, text(first, R.id.first_login_et_validation_number));
		first.findViewById(R.id.first_login_btn_validation).performClick();
		// The screen started by the validation button is the password screen that the next lines
		// fill in.
		Activity change = next(first, 10000);
		type(change, R.id.et_new_password, "newpass1");
		type(change, R.id.et_new_password_confirm, "newpass1");
		change.findViewById(R.id.btn_change_password).performClick();
		assertEquals(MainActivity.class, next(change, 10000).getClass());
		// The phone is checked on the server, and a fresh login with the new password must reach
		// the main screen instead of the phone check, showing the first login is done.
		assertEquals("13900001111", server.teacher("T1002", "phoneNumber"));
		assertEquals(MainActivity.class, AppRunner.login("T1002", "newpass1").getClass());
	}

	@Test
	public void passwordFieldChecks() {
		Activity change = Robolectric.buildActivity(ChangePasswordActivity.class, new Intent()
				.putExtra("is_who_to_change_password", "is_first_login")).setup().get();
		// Cases follow the order of the screen's checks: empty password, a space among letters and
		// digits, five characters where six are needed, missing confirmation, then a mismatch;
		// each row's toast must be the latest one after its click.
		String[][] cases = {{"", "", "请输入密码"}, {"abc 123", "", "密码只能使用数字和英文字母"},
				{"abc12", "", "密码长度不得少于6位"}, {"abc123", "", "请输入确认密码"}, {"abc123", "abc124", "密码不一致"}};
		for (String[] c : cases) {
			type(change, R.id.et_new_password, c[0]);
			type(change, R.id.et_new_password_confirm, c[1]);
			change.findViewById(R.id.btn_change_password).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
	}
}
