package com.jalsalio.icheck_there.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalsalio.icheck_there.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重写handler处理结果
 * 
 */
class LoginResultHandler extends Handler {
	/**
	 * The handler reads tag, editor and the connectionError flag from this service and shows its toasts
	 * through it.
	 */
	final LoginService service;

	/**
	 * 构造方法
	 * 
	 * @param service
	 */
	LoginResultHandler(LoginService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 登陆结果
		if (msg.what == 1) {
			// A message with what == 1 must carry the raw JSON response string in obj; any other
			// value of what is ignored.
			String result = (String) msg.obj;
			Log.w(service.tag, "-------------result is " + result);
			try {
				JSONObject networkjsonObject = new JSONObject(result);
				// Only network_code 200 goes on to decrypt; other codes, and any JSON error, end
				// handling with no toast.
				int networkStatusCode = networkjsonObject.getInt("network_code");

				// 网络代码正常返回
				if (networkStatusCode == 200) {
					String encryptedResult = networkjsonObject.getString("result");
					Log.w(service.tag, "解密前数据:" + encryptedResult);
					// Stays null if decryption throws, but then connectionError is set, so
					// handleLoginResponse is never given null.
					String realResult = null;
					try {
						// 获取解密后的数据
						realResult = AesCipher.decrypt(encryptedResult, "res");
						Log.w(service.tag, "解密后数据已获取");
					} catch (Exception e) {
						e.printStackTrace();
						// 出现异常
						service.connectionError = true;
					}

					// 出现网络连接异常
					if (service.connectionError) {
						// The flag is cleared here so one failed decryption yields exactly one
						// toast and the next response starts fresh.
						service.connectionError = false;
						// 网络连接异常
						ToastUtil.show(service, "网络连接异常,请检查网络");
					} else {
						// 处理登陆结果
						handleLoginResponse(realResult);
					}
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * 登陆结果处理
	 * 
	 * @param result
	 * @throws JSONException
	 */
	private void handleLoginResponse(String result) throws JSONException {
		JSONObject jsonObject = new JSONObject(result);

		// Only 10001, 10002 and 10003 act; any other status code leaves stored data and login
		// state unchanged.
		int statusCode = jsonObject.getInt("statusCode");
		switch (statusCode) {
		// 登陆成功
		case 10001:
			String userId = jsonObject.getString("userId");
			String key = jsonObject.getString("key");
			String nickname = jsonObject.getString("nickName");
			String realName = jsonObject.getString("realName");
			String userType = jsonObject.getString("userType");
			String phoneNumber = jsonObject.getString("phoneNumber");

			// 存储数据
			service.editor.putString("userId", userId);
			service.editor.putString("realName", realName);
			service.editor.putString("nickName", nickname);
			service.editor.putString("userType", userType);
			service.editor.putString("key", key);
			service.editor.putString("phoneNumber", phoneNumber);
			// commit writes synchronously, so the new credentials are saved before loggedIn
			// becomes true.
			service.editor.commit();

			// 登陆弹窗提示
			if (service.isAppForeground()) {
				ToastUtil.show(service, "网络恢复，登录成功");
				Log.w(service.tag, " 恢复网络，登陆成功");
			} else {
				Log.w(service.tag, "icheck:LoginService登陆成功");
			}
			LoginSession.loggedIn = true;
			Log.w(service.tag, "KEY received");

			Log.w(service.tag, "LoginService登陆成功");
			break;
		// 用户名不存在
		case 10002:
			// 存储数据
			service.editor.putString("teacherId", "");
			// Clearing both stored credentials stops a later retry with the same rejected login.
			service.editor.putString("userPassword", "");
			service.editor.commit();
			// 登陆弹窗提示
			if (service.isAppForeground()) {
				Intent intent = new Intent(service, LoginActivity.class);
				// The start comes from a service, not an activity, so NEW_TASK is needed for
				// startActivity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				service.startActivity(intent);
				// 用户名不存在
				ToastUtil.show(service, "用户名不存在");
				Log.w(service.tag, " 恢复网络，用户名不存在");
			} else {
				// loggedIn is cleared only on this background path; in the foreground it is left
				// as it was.
				LoginSession.loggedIn = false;
				Log.w(service.tag, " 恢复网络，用户名不存在，APP在后台运行");
			}
			break;
		// 密码错误
		case 10003:
			// 存储数据
			service.editor.putString("teacherId", "");
			service.editor.putString("userPassword", "");
			service.editor.commit();
			// 登陆弹窗提示
			if (service.isAppForeground()) {
				Intent intent = new Intent(service, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				service.startActivity(intent);
				// 密码错误
				ToastUtil.show(service, "密码错误");
				Log.w(service.tag, " 恢复网络，密码错误");
			} else {
				LoginSession.loggedIn = false;
				// This log repeats the user-not-found text although the case is a wrong password.
				Log.w(service.tag, " 恢复网络，用户名不存在，APP在后台运行");
			}
			break;
		default:
			break;
		}
	}

}
