/*
 * Tests the settings screens reached from the main screen's more menu after setUp logs in. Small
 * helpers open the screen a click starts, read the latest toast and read teacher fields from the
 * test server. signature decodes that field from Base64. Tests cover the update check and its
 * listener callbacks, personal data, sex and signature edits, a Wi-Fi-only device, password
 * change, and feedback, including a server answering 502.
 */
package com.jalsalio.icheck_there.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.database.DatabaseHelper;
import com.jalsalio.icheck_there.utils.ServerConfig;

/** Settings: check for update, personal information, sex, signature, password, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Activity settings;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
		Activity main = AppRunner.login("T1001", "abc123");
		main.findViewById(R.id.main_ll_more).performClick();
		Activity more = AppRunner.next(main, 2000);
		more.findViewById(R.id.more_btn_setting).performClick();
		settings = AppRunner.next(more, 2000);
	}

	/**
	 * Clicks the view and returns the activity it started, waiting up to 2 seconds.
	 */
	private Activity open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return AppRunner.next(from, 2000);
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static String teacher(String field) {
		return AppRunner.server.teacher("T1001", field);
	}

	private static String signature() {
		// The MIME decoder accepts line breaks inside the stored Base64, which the basic decoder
		// rejects; the bytes are read as UTF-8.
		return new String(Base64.getMimeDecoder().decode(teacher("signature")), UTF_8);
	}

	@Test
	public void checkForUpdateSaysUpToDate() throws Exception {
		settings.findViewById(R.id.setting_soft_update).performClick();
		AppRunner.until(() -> "已经是最新版本".equals(toast()), 2000);
		// The badge is INVISIBLE, not GONE, when no update exists.
		assertEquals(View.INVISIBLE, settings.findViewById(R.id.iv_have_update).getVisibility());
	}

	@Test
	public void updateAnswersNewVersionAndTimeout() {
		// The listeners are called directly with null data, without any update service; code 0
		// must show the badge and code 3 a timeout toast.
		new UpdateEventListener((SettingActivity) settings).onUpdateReturned(0, null);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_have_update).getVisibility());
		new UpdateResultListener((SettingActivity) settings).onUpdateReturned(3, null);
		assertEquals("连接超时", toast());
	}

	@Test
	public void personalInformationShowsSavedData() throws Exception {
		String text = AppRunner.screen(open(settings, R.id.ll_perfect_personal_data));
		// The screen must show the department and the server's current signature, sex and phone,
		// so it reflects saved data, not fixed text.
		assertTrue(text, text.contains("计算机学院") && text.contains(signature()) && text.contains(teacher("sex"))
				&& text.contains(teacher("phoneNumber")));
	}

	@Test
	public void sexIsSentAndShown() throws Exception {
		Activity personal = open(settings, R.id.ll_perfect_personal_data);
		// Choosing the opposite of the stored sex makes the click change the server value whatever
		// the seed is; the signature is kept to check that it survives.
		String sign = teacher("signature"), sex = teacher("sex").equals("男") ? "女" : "男";
		Activity dialog = open(personal, R.id.setting_rl_sex);
		dialog.findViewById(sex.equals("男") ? R.id.setting_rl_sex_man : R.id.setting_rl_sex_woman).performClick();
		AppRunner.until(dialog::isFinishing, 5000);
		assertEquals("个人资料设置成功", toast());
		assertEquals(sex, teacher("sex"));
		// Department and signature stay unchanged, so the sex update must keep the other fields as
		// they were.
		assertEquals("计算机学院", teacher("department"));
		assertEquals(sign, teacher("signature"));
		assertTrue(AppRunner.screen(open(settings, R.id.ll_perfect_personal_data)).contains(sex));
	}

	@Test
	public void wifiOnlyDeviceSendsSexAndFeedback() throws Exception {
		// The same sex and feedback requests must also go through on a device that has only Wi-Fi.
		AppRunner.wifiOnly();
		String sex = teacher("sex").equals("男") ? "女" : "男";
		Activity dialog = open(open(settings, R.id.ll_perfect_personal_data), R.id.setting_rl_sex);
		dialog.findViewById(sex.equals("男") ? R.id.setting_rl_sex_man : R.id.setting_rl_sex_woman).performClick();
		AppRunner.until(dialog::isFinishing, 5000);
		assertEquals(sex, teacher("sex"));
		Activity suggest = open(settings, R.id.setting_suggest);
		((EditText) suggest.findViewById(R.id.about_et_soft_suggest)).setText("平板上也能用");
		suggest.findViewById(R.id.about_soft_suggest).performClick();
		AppRunner.until(suggest::isFinishing, 5000);
		assertTrue(AppRunner.server.feedback().contains("平板上也能用"));
	}

	@Test
	public void sexDialogWithoutLocalRecordCloses() throws Exception {
		Activity personal = open(settings, R.id.ll_perfect_personal_data);
		// Deleting every row of the local teacher table leaves the dialog no record to update; it
		// must still finish after a choice.
		DatabaseHelper.getInstance(settings).delete("tch_infor", null, null);
		Activity dialog = open(personal, R.id.setting_rl_sex);
		dialog.findViewById(R.id.setting_rl_sex_man).performClick();
		AppRunner.until(dialog::isFinishing, 5000);
	}

	@Test
	public void signatureIsSentAndSaved() throws Exception {
		Activity personal = open(settings, R.id.ll_perfect_personal_data);
		Activity edit = open(personal, R.id.setting_rl_signature);
		((EditText) edit.findViewById(R.id.setting_dsp_edt_content)).setText("");
		edit.findViewById(R.id.setting_dsp_btn_save).performClick();
		assertEquals("输入不能为空", toast());
		((EditText) edit.findViewById(R.id.setting_dsp_edt_content)).setText("有教无类");
		edit.findViewById(R.id.setting_dsp_btn_save).performClick();
		AppRunner.until(edit::isFinishing, 5000);
		assertEquals("个人资料设置成功", toast());
		assertEquals("有教无类", signature());
		assertTrue(AppRunner.screen(open(settings, R.id.ll_perfect_personal_data)).contains("有教无类"));
	}

	@Test
	public void passwordIsChangedForTheNextLogin() throws Exception {
		Activity check = open(settings, R.id.ll_change_password);
		((EditText) check.findViewById(R.id.setting_pw_et_input_pw)).setText("abc123");
		Activity change = open(check, R.id.setting_pw_btn_next);
		((EditText) change.findViewById(R.id.et_new_password)).setText("xyz789");
		((EditText) change.findViewById(R.id.et_new_password_confirm)).setText("xyz789");
		change.findViewById(R.id.btn_change_password).performClick();
		AppRunner.until(change::isFinishing, 5000);
		assertEquals("保存成功", toast());
		assertEquals("xyz789", teacher("password"));
		Context app = RuntimeEnvironment.getApplication();
		// The new password also replaces the one kept in preferences, which later logins reuse.
		assertEquals("xyz789", app.getSharedPreferences("pre_default_user", 0).getString("userPassword", ""));
		assertEquals(MainActivity.class, AppRunner.login("T1001", "xyz789").getClass());
	}

	@Test
	public void emptyOrWrongOldPasswordIsRefused() throws Exception {
		Activity check = open(settings, R.id.ll_change_password);
		// Next is refused both with an empty field and with a wrong password, and neither starts a
		// screen.
		check.findViewById(R.id.setting_pw_btn_next).performClick();
		assertEquals("请输入旧密码", toast());
		((EditText) check.findViewById(R.id.setting_pw_et_input_pw)).setText("nope99");
		check.findViewById(R.id.setting_pw_btn_next).performClick();
		assertEquals("密码错误，请再次输入", toast());
		assertEquals(null, shadowOf(check).getNextStartedActivity());
	}

	@Test
	public void feedbackIsSentAndEmptyRefused() throws Exception {
		Activity suggest = open(settings, R.id.setting_suggest);
		// Sending empty feedback is refused with a toast before any request.
		suggest.findViewById(R.id.about_soft_suggest).performClick();
		assertEquals("内容不能为空", toast());
		((EditText) suggest.findViewById(R.id.about_et_soft_suggest)).setText("希望增加导出功能");
		suggest.findViewById(R.id.about_soft_suggest).performClick();
		AppRunner.until(suggest::isFinishing, 5000);
		assertEquals("发送成功", toast());
		assertTrue(AppRunner.server.feedback().contains("希望增加导出功能"));
	}

	@Test
	public void feedbackServerErrorIsShown() throws Exception {
		// A separate server on a free port answers every path with 502 and no body, which is what
		// -1 means to sendResponseHeaders.
		HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		down.createContext("/", ex -> {
			ex.sendResponseHeaders(502, -1);
			ex.close();
		});
		down.start();
		SuggestActivity suggest = (SuggestActivity) open(settings, R.id.setting_suggest);
		// The address is switched only after the feedback screen is open, so the submit is what
		// goes to the failing server.
		ServerConfig.serverAddress = "http://127.0.0.1:" + down.getAddress().getPort() + "/";
		suggest.suggestEdit.setText("希望增加导出功能");
		suggest.findViewById(R.id.about_soft_suggest).performClick();
		AppRunner.until(() -> "提交失败".equals(toast()), 5000);
		// After the failure the progress dialog must be dismissed, not left showing.
		assertFalse(suggest.progressDialog.isShowing());
		down.stop(0);
	}
}
