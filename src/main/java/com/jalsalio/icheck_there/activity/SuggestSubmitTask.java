/*
 * Sends the user's suggestion text to the server and reports the outcome to SuggestActivity. The
 * text is Base64-encoded, then it and the version code, client type, user id, a fixed forms value,
 * the command and the key are each encrypted with AesCipher and posted as form fields. The reply
 * passes the same two checks as the other requests here: network_code 200, then the decrypted
 * statusCode. Each outcome posts one handler through runOnUiThread.
 */
package com.jalsalio.icheck_there.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.Base64Codec;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

class SuggestSubmitTask implements Runnable
{
  private final String suggestContent;
  final SuggestActivity activity;
  
  SuggestSubmitTask(SuggestActivity activity, String suggestContent)
  {
    this.activity = activity;
    this.suggestContent = suggestContent;
  }
  
  public void run()
  {
    try
    {
      // Base64 with UTF-8 comes first and AES is applied later, so the content is encoded twice
      // before sending.
      String suggestContent = Base64Codec.encodeString(this.suggestContent,
					"utf-8");
      // Absent preferences fall back to the string "0", and the request is still sent.
      String userID = this.activity.preferences.getString("userId", "0");
      String key = this.activity.preferences.getString("key", "0");
      // The version code is looked up on every submission and also stored on the activity.
      PackageInfo packageInfo = this.activity
					.getPackageManager()
					.getPackageInfo(this.activity.getPackageName(),
							PackageManager.GET_CONFIGURATIONS);
      this.activity.versionCode = packageInfo.versionCode;
      String versionCode = String.valueOf(this.activity.versionCode);
      Log.e(this.activity.logTag, "versionCode-------> " + versionCode);
      Log.e(this.activity.logTag, "SuggestContent-------> " + suggestContent);
      // Fixed client-type label for the teacher app, encrypted like the other fields.
      String typeOfClient = "老师端";
      Log.e(this.activity.logTag, "typeOfClient-------> " + typeOfClient);
      Log.e(this.activity.logTag, "userID-------> " + userID);

      // These five fields share one second argument to AesCipher.encrypt; command and key use the
      // same arguments as the fetchers in this package.
      versionCode = AesCipher.encrypt(versionCode, "fee");
      typeOfClient = AesCipher.encrypt(typeOfClient, "fee");
      userID = AesCipher.encrypt(userID, "fee");
      // forms is always sent as the encrypted value of "0".
      String forms = "0";
      forms = AesCipher.encrypt(forms, "fee");
      suggestContent = AesCipher.encrypt(suggestContent, "fee");
      String command = AesCipher.encrypt("feedback", "com");
      key = AesCipher.encrypt(key, "key");

      Map<String, String> params = new HashMap<String, String>();
      params.put("versionNum", versionCode);
      params.put("type", typeOfClient);
      params.put("userId", userID);
      params.put("forms", forms);
      params.put("content", suggestContent);
      params.put("command", command);
      params.put("key", key);

      String result = HttpUtils.post(ServerConfig.serverAddress, params);
      Log.e(this.activity.logTag, "result:----------" + result);

      // A null or empty reply is reported the same way as a network_code other than 200.
      if (TextUtils.isEmpty(result)) {
							this.activity
									.runOnUiThread(new SubmitFailedHandler(this));
      } else {
        JSONObject json = new JSONObject(result);
        int networkCode = json.getInt("network_code");
        // 网络请求正常
        if (networkCode == 200) {
          result = json.getString("result");
          // 解密数据
          String decryptResult;
          // A decryption failure is reported as a network error and ends the task.
          try {
								decryptResult = AesCipher.decrypt(
										result, "res");
            Log.e("decryptResult解密后数据 ", decryptResult);
          } catch (Exception e) {
							this.activity
									.runOnUiThread(new SubmitNetworkErrorHandler(
											this));
            e.printStackTrace();
            return;
          }
          json = new JSONObject(decryptResult);
          int statusCode = json.getInt("statusCode");
          // 10001 is success and 1 is a request error, and both return. Every other code posts
          // SubmitOtherErrorHandler and leaves the switch, which also ends run.
          switch (statusCode) {
          default:
										this.activity
												.runOnUiThread(new SubmitOtherErrorHandler(
														this));
            break;
          case 10001: 
										this.activity
												.runOnUiThread(new SubmitSuccessHandler(
														this));
          	return;
          case 1: 
										this.activity
												.runOnUiThread(new SubmitRequestErrorHandler(
														this));
          	return;
          }
        } else {
          // Any other network code is reported as a failed submission.
          this.activity.runOnUiThread(new SubmitFailedHandler(this));
        }
      }
    }
    catch (Exception e)
    {
					// Covers package lookup, encryption and JSON errors.
					this.activity.runOnUiThread(new SubmitErrorHandler(this));
      e.printStackTrace();
    }
  }
}
