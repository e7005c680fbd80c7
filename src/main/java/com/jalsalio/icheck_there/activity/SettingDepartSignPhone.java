/*
 * Edits one profile field picked by the setting_judge_set_what extra: department, signature, or,
 * for any other value, the phone number. setupInputMode fills and shapes the form from the stored
 * teacher record. Save then either uploads the new department or signature through
 * ProfileUpdateTask or, in phone mode, sends the number and typed code to
 * PhoneChangeVerifyCodeTask. The get-code button first checks the number format and the network,
 * then runs FetchCodeTask. Each network task runs on its own thread behind a progress dialog, and
 * incoming SMS reach PhoneHandler through SmsReceiver. onDestroy releases the receivers, the
 * dialogs and queued handler messages.
 */
package com.jalsalio.icheck_there.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.entity.UserInfo;
import com.jalsalio.icheck_there.utils.Base64Codec;
import com.jalsalio.icheck_there.utils.CommonProgressDialog;
import com.jalsalio.icheck_there.utils.ServerConfig;
import com.jalsalio.icheck_there.utils.LogOutReceiver;
import com.jalsalio.icheck_there.utils.SmsReceiver;
import com.jalsalio.icheck_there.utils.ToastUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 根据来源设置 设置完善个人资料界面 这是设置 院系、签名、手机号 的界面
 * 
 */
public class SettingDepartSignPhone extends BaseSwipeBackActivity implements View.OnClickListener {
	
	//本类名称
	final String tag = getClass().getSimpleName();
	
	//信息内容提示、输入框
	EditText contentEdit;
	// 验证码输入框
	EditText validationNumberEdit;
	// 信息内容提示文字、获取验证码、验证码区域
	private TextView contentTitle;
	Button submitButton;
	private RelativeLayout validationLayout;
	private Button validationButton, saveButton;
	private LinearLayout backLayout;
	private SharedPreferences prefs;
	SharedPreferences.Editor editor;
	com.jalsalio.icheck_there.database.TeacherInfoDao userInfoService;
	/**
	 * Starts as the number stored in preferences and is replaced by the edit box text only when
	 * the get-code button is tapped; the phone save path sends this field, not whatever is in the
	 * box at save time.
	 */
	private String phoneNumber;
	// 把从数据库取出的值暂时用这些变量来保存
	String department, signature, sex, userId, key, encodedSignature;
	// 输入改变前的文字，输入不合规时用它恢复
	String textBeforeChange;
	//标记要设置的内容，由启动本界面的意图传入
	private String setWhat;
	// 本次输入改变的起始位置
	int changeStart;
	// 存储待修改的字段
	private String newValue;
	Dialog sendCodeDialog, submitDialog, verifyDialog;
	SettingPhoneCountdownHandler timeoutHandler;
	private SmsReceiver smsReceiver;
	private Handler smsHandler;
	private LogOutReceiver logOutReceiver;

	/**
	 * Creates the progress dialog once and reuses it on later taps, then runs FetchCodeTask off
	 * the UI thread with the key and the number.
	 */
	private void sendValidationCode(String phoneNumber, String key) {
		if (sendCodeDialog == null) {
			sendCodeDialog = CommonProgressDialog.createProgressDialog(this, "验证手机号码");
		}
		sendCodeDialog.show();
		new Thread(new FetchCodeTask(this, key, phoneNumber)).start();
	}

	private void verifyCode(String phoneNumber, String input, String key) {
		if (verifyDialog == null) {
			verifyDialog = CommonProgressDialog.createProgressDialog(this, "正在验证验证码");
		}
		verifyDialog.show();
		new Thread(new PhoneChangeVerifyCodeTask(this, phoneNumber, input, key)).start();
	}

	/**
	 * 作用：注册短信验证接收者
	 */
	private void registerSmsReceiver() {
		// Needs smsHandler already built, which is why onCreate creates PhoneHandler just before
		// calling this method.
		smsReceiver = new SmsReceiver(smsHandler);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Integer.MAX_VALUE is the highest priority this filter can request, placing this receiver
		// as early as possible in the ordered SMS broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);
	}

	private void loadPreferences() {
		prefs = getSharedPreferences("pre_default_user", MODE_PRIVATE);
		editor = prefs.edit();
		// Also sets the shared static ServerConfig.serverAddress to the stored address, or to an
		// empty string when none is stored.
		ServerConfig.serverAddress = prefs.getString("address", "");
		userId = prefs.getString("userId", "");
		key = prefs.getString("key", "");
		phoneNumber = prefs.getString("phoneNumber", "");
		// Called after the preference reads because setupInputMode looks up the database record by
		// userId.
		setupInputMode();
		timeoutHandler = new SettingPhoneCountdownHandler(this);
	}

	/**
	 * 作用：读取数据库的内容，填充输入框
	 */
	private void setupInputMode() {
		// With several rows the last row's values win; with none, department, signature and sex
		// stay null. A stored signature that fails Base64 decoding becomes an empty string.
		List<UserInfo> info = userInfoService.getTeacherInfo(
				SettingDepartSignPhone.this, userId);
		for (UserInfo data : info) {
			department = data.getDepartment();
			String storedSignature = data.getSignature();
			try {
				signature = Base64Codec.decodeString(storedSignature, "utf-8");
			} catch (Exception e) {
				e.printStackTrace();
				signature = "";
			}
			sex = data.getSex();
		}
		// setWhat comes from the launching intent and must be non-null, since each branch test
		// calls equals on it.
		if (setWhat.equals("setting_department")) {
			contentEdit.setText(department);
			if (!TextUtils.isEmpty(department)) {
				contentEdit.setSelection(department.length());
			}
			validationLayout.setVisibility(View.INVISIBLE);
			submitButton.setVisibility(View.GONE);
			contentEdit.setHint("请输入学院名称");
			contentTitle.setText("院系");

			// 正则
			Pattern departmentPattern = Pattern.compile(Pattern.compile("^([a-z]|[A-Z]|[\\u4e00-\\u9fa5]){2}$")
					.pattern());

			// The pattern accepts exactly two characters, each a Latin letter or a CJK ideograph
			// between U+4E00 and U+9FA5; the watcher receives it together with this activity.
			contentEdit
					.addTextChangedListener(new DepartmentTextWatcher(this, departmentPattern));

		} else if (setWhat.equals("setting_signature")) {
			contentEdit.setText(signature);
			if (!TextUtils.isEmpty(signature)) {
				contentEdit.setSelection(signature.length());
			}

			validationLayout.setVisibility(View.INVISIBLE);
			submitButton.setVisibility(View.GONE);
			contentTitle.setText("备注");
			contentEdit.setHint("请输入备注信息");
		} else {
			// Phone mode shows the get-code button and limits both boxes to digits; the validation
			// area keeps its layout visibility.
			submitButton.setVisibility(View.VISIBLE);
			contentEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			validationNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			contentTitle.setText("手机");
			contentEdit.setHint("请输入手机号码");
		}
	}

	/**
	 * 作用：初始化界面控件
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		// 防止复制长按功能
		SelectionMenuBlocker callback = new SelectionMenuBlocker();
		validationLayout = (RelativeLayout) findViewById(R.id.setting_dsp_rl_validation);
		// 信息内容提示、返回按钮
		backLayout = (LinearLayout) findViewById(R.id.there_back);
		contentTitle = (TextView) findViewById(R.id.setting_dsp_tv_content_title);
		// 信息内容编辑框、验证码输入框
		contentEdit = (EditText) findViewById(R.id.setting_dsp_edt_content);
		validationNumberEdit = (EditText) findViewById(R.id.setting_dsp_edt_validation_number);
		// 获取验证码按钮
		submitButton = (Button) findViewById(R.id.setting_dsp_btn_get_submit);
		// 验证、保存按钮
		validationButton = (Button) findViewById(R.id.setting_dsp_btn_validation);
		saveButton = (Button) findViewById(R.id.setting_dsp_btn_save);
		contentEdit.setCustomSelectionActionModeCallback(callback);
		validationNumberEdit.setCustomSelectionActionModeCallback(callback);
	}

	/**
	 * 作用：设置监听器
	 */
	private void setListeners() {
		backLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		validationButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		contentEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
	}

	/**
	 * 作用：注册退出登录接收者
	 */
	private void registerLogOutReceiver() {
		logOutReceiver = new LogOutReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("logOut");
		Log.i(tag,"注册接收退出登陆广播");
		registerReceiver(logOutReceiver, filter);

	}

	/**
	 * 作用：向服务器上传修改信息
	 */
	private void submitChanges() {
		submitDialog = CommonProgressDialog.createProgressDialog(this,
				"正在提交");
		submitDialog.show();
		// Only this activity is handed to the task; onClick assigns department or signature before
		// calling here.
		new Thread( new ProfileUpdateTask(this)).start();
	}

	/**
	 * 作用：启动倒计时线程
	 */
	final void startCountdown() {
		new Thread(new SettingPhoneCountdownTask(this)).start();
	}

	/**
	 * 作用:判断是否连接网络
	 * 
	 * @param context
	 * @return
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Only mobile data and Wi-Fi are checked, so a device connected by any other transport
		// counts as offline here.
		return (gprs != null && gprs.isConnected()) || (wifi != null && wifi.isConnected());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.there_back:
			finish();
			break;
		case R.id.setting_dsp_btn_get_submit:
			// 获取验证码
			phoneNumber = contentEdit.getText().toString();
			Log.w(tag, "点击获取验证码");
			if (TextUtils.isEmpty(phoneNumber)) {
				ToastUtil.show(this, "请输入手机号码");
				break;
			}
			// 验证规则 手机
			Pattern p_phoneNumber = Pattern.compile("1[0-9]{10}");
			// 匹配器
			Matcher m_phone = p_phoneNumber.matcher(phoneNumber);
			if (m_phone.matches()) {
				if (isNetworkAvailable(SettingDepartSignPhone.this)) {
					sendValidationCode(phoneNumber, key);
				} else {
					ToastUtil.show(this, "网络异常，无法获取验证码");
				}
			} else {
				ToastUtil.show(this, "输入的手机号码不正确");
				contentEdit.setText("");
			}
			break;
		case R.id.setting_dsp_btn_save:
			// 保存
			newValue = contentEdit.getText().toString();
			Log.w(tag, "点击保存");
			if (isNetworkAvailable(SettingDepartSignPhone.this)) {

				if (TextUtils.isEmpty(newValue)) {
					contentEdit.requestFocus();
					ToastUtil.show(this, "输入不能为空");
				} else {
					// Department and signature are saved at once; any other setWhat is phone mode,
					// where a non-empty code is verified against the number held in phoneNumber.
					if (setWhat.equals("setting_department")) {
						// 院系和备注的设置逻辑是一样的，只是设置对象不同
						department = newValue;
						submitChanges();
					} else if (setWhat.equals("setting_signature")) {
						// 院系和备注的设置逻辑是一样的，只是设置对象不同
						signature = newValue;
						submitChanges();
						//验证手机
					} else {
						String input = validationNumberEdit.getText()
								.toString();
						Log.w(tag, "phoneNumber" + phoneNumber);
						Log.w(tag, "验证码长度：" + input.length());
						if (TextUtils.isEmpty(input)) {
							ToastUtil.show(this, "请输入验证码");
						} else {
							verifyCode(phoneNumber, input, key);
							Log.w(tag, "验证");
						}
					}
				}
			} else {
				ToastUtil.show(this, "网络异常，修改失败");
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfoService = new com.jalsalio.icheck_there.database.TeacherInfoDao();
		setContentView(R.layout.setting_departmen_signature);
		// 获得启动本activity的意图
		Intent intent = getIntent();
		// Read before initViews and loadPreferences run, because setupInputMode branches on it.
		setWhat = intent.getStringExtra("setting_judge_set_what");
		initViews();
		setListeners();
		loadPreferences();
		registerLogOutReceiver();
		smsHandler = new PhoneHandler(this);
		registerSmsReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers were registered in onCreate, so each is unregistered exactly once here.
		unregisterReceiver(logOutReceiver);
		unregisterReceiver(smsReceiver);
		// Dismissing here leaves no dialog attached to the finished activity's window.
		if (sendCodeDialog != null) {
			sendCodeDialog.dismiss();
		}
		if (submitDialog != null) {
			submitDialog.dismiss();
		}
		if (verifyDialog != null) {
			verifyDialog.dismiss();
		}
		if (timeoutHandler != null) {
			// Removing every callback and message and dropping the references means a countdown
			// tick or SMS message queued before destroy is not handled by these handlers
			// afterwards.
			timeoutHandler.removeCallbacksAndMessages(null);
			timeoutHandler = null;
		}
		if (smsHandler != null) {
			smsHandler.removeCallbacksAndMessages(null);
			smsHandler = null;
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(SettingDepartSignPhone.this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(SettingDepartSignPhone.this);
	}

}
