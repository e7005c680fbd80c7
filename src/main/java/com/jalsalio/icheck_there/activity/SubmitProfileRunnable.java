/*
 * Sends the SettingSex activity's department, sex and signature to the server on a worker thread
 * and, on success, writes them into the local tch_infor row for userId. Each value is encrypted
 * before the post; the reply's network_code must be 200, its result is decrypted, and statusCode
 * picks the toast posted to the UI thread. Whatever happens, the finally block dismisses
 * progressDialog and finishes the activity.
 */
package com.jalsalio.icheck_there.activity;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

class SubmitProfileRunnable implements Runnable
{
    final SettingSex activity;

SubmitProfileRunnable(final SettingSex activity)
{
    this.activity = activity;
}

@Override
public void run()
{
	Log.i(this.activity.logTag, "----------------department:" + this.activity.department);
	Log.i(this.activity.logTag, "----------------signature:" + this.activity.signature);
	
	try {
	String encryptedDepartment = AesCipher.encrypt(this.activity.department,"upd");
	String encryptedSex = AesCipher.encrypt(this.activity.sex, "upd");
	String encryptedSignature = AesCipher.encrypt(this.activity.signature, "upd");
	String encryptedLoginState = AesCipher.encrypt(this.activity.userKey, "key");
	String encryptedRequestCommand = AesCipher.encrypt("tupdateprofile", "com");

	String result;
	
    Map<String, String> paramsMap = new HashMap<String, String>();
	paramsMap.put("command", encryptedRequestCommand);	
	paramsMap.put("key", encryptedLoginState);
	paramsMap.put("department", encryptedDepartment);
	paramsMap.put("sex", encryptedSex);
	paramsMap.put("signature",encryptedSignature);
	result = HttpUtils.post(ServerConfig.serverAddress, paramsMap);
			
			if(TextUtils.isEmpty(result))
			{
			    this.activity.runOnUiThread(new FetchDataFailedRunnable(this));
			}
			else{
				JSONObject resultJson = new JSONObject(result);
				// networkCode is the transport status; only 200 carries an encrypted result.
				int networkCode = resultJson.getInt("network_code");
				if( networkCode==200){
					String encryptedResult = resultJson.getString("result");
					Log.w(this.activity.logTag, "解密前数据:"+encryptedResult);
					String decryptedResult;
					try{
						decryptedResult = AesCipher.decrypt(encryptedResult, "res");
						Log.w(this.activity.logTag, "解密后数据:"+decryptedResult);
					}catch(Exception e){
						// decryptedResult has no value on this path, so the method returns here;
						// finally still runs.
						this.activity.runOnUiThread(new NetworkErrorRunnable(this));
						e.printStackTrace();
						return;
					}	
		
					JSONObject statusJson = new JSONObject(decryptedResult);
					int statusCode = statusJson.getInt("statusCode");
					// 10001 saves locally and confirms, 0 and 1 only toast; any other status
					// produces no message.
					switch (statusCode) {
						case 10001:
						   //更新本地数据：设置部门信息，签名信息，性别
						    ContentValues newValues = new ContentValues();
						    newValues.put("department", this.activity.department);
					    	newValues.put("signature", this.activity.signature);
					    	newValues.put("sex", this.activity.sex);
					    	// The local row is changed only after the server confirms, with the
					    	// same three values that were sent, matched by user_id.
					    	this.activity.dataHelper.updateTeacherInfo(activity,"tch_infor", newValues, "user_id=? ", new String[] {this.activity.userId});
						    activity.runOnUiThread(new ProfileSavedRunnable(this));
							break;
						case 0:
						   activity.runOnUiThread(new VerifyFailedMessageRunnable(this));	
						   break;
						case 1:
						   activity.runOnUiThread(new RequestErrorToastRunnable(this));
							break;
					}
				}
				else{
					// A network_code other than 200 ends the request with no toast at all.
					return;
				}
			}
	} catch (Exception e) {
		e.printStackTrace();
		// JSON, HTTP or encryption exceptions from anywhere in the try end here with a
		// connection-error toast.
		activity.runOnUiThread(new ConnectionErrorToastRunnable(this));
	}//end catch		
	finally{
		// Runs on every path, including both early returns, so the dialog is closed and the screen
		// finished whatever the outcome.
		this.activity.progressDialog.dismiss();
		this.activity.finish();
	}
	}
}
