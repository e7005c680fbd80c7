/*
 * Background job that downloads per-student attendance statistics for the current course, stores
 * them locally and reports the outcome to SignCountActivity. It encrypts three form fields, posts
 * them to ServerConfig.serverAddress, checks the outer network_code, then decrypts the result and
 * checks its statusCode. Each outcome is handed to a small Runnable such as FetchSuccessHandler,
 * NetworkCodeHandler or FetchExceptionHandler. These handlers touch views, so they are posted with
 * runOnUiThread rather than called here.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalsalio.icheck_there.database.NameStatisticsDao;
import com.jalsalio.icheck_there.entity.AttendRateInfo;
import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

class NameStatisticsFetcher implements Runnable {
	/**
	 * Supplies the progress bar, fragment and logTag. userKey, courseId and userId are read as
	 * static fields of SignCountActivity, not from this instance.
	 */
	final SignCountActivity activity;

	NameStatisticsFetcher(SignCountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.i(activity.logTag, "new Thread---------run()");

		try {

			Map<String, String> params = new HashMap<String, String>();
			// The command name, user key and course id are each encrypted with AesCipher using a
			// different second argument; only the encrypted forms are sent.
			String command = AesCipher.encrypt("getstatisticsbyname",
					"com");
			String key = AesCipher.encrypt(SignCountActivity.userKey,
					"key");
			String encryptedCourseId = AesCipher.encrypt(SignCountActivity.courseId,
					"get");
			Log.e(activity.logTag,
					"--------------getNameStatisticsData courseId:"
							+ SignCountActivity.courseId);
			params.put("command", command);
			params.put("key", key);
			params.put("courseId", encryptedCourseId);
			// Blocking HTTP POST; a null or empty reply counts as failure below.
			String json = HttpUtils.post(ServerConfig.serverAddress, params);

			if (TextUtils.isEmpty(json)) {
				activity.runOnUiThread(new FetchFailureHandler(this));
				return;
			}

			JSONObject jsonObject = new JSONObject(json);
			// getInt throws if network_code is absent, which lands in the outer catch and
			// FetchExceptionHandler.
			int networkCode = jsonObject.getInt("network_code");

			if (networkCode == 200) {
				String result = jsonObject.getString("result");

				Log.d(activity.logTag, "--------------解密名字签到统计数据前：" + result);

				// A decryption failure is reported as a network error, separately from other
				// exceptions, and stops processing before anything is deleted.
				try {
					result = AesCipher.decrypt(result, "res");

					Log.w(activity.logTag, "--------------解密名字签到统计数据后：" + result);

				} catch (Exception e1) {
					activity.runOnUiThread(new NetworkErrorHandler(this));
					e1.printStackTrace();
					return;
				}
				JSONObject resultJson = new JSONObject(result);
				int statusCode = resultJson.getInt("statusCode");

				// 10001 is the only status treated as success. Every other value goes to
				// StatusCodeMessageHandler, which reacts only to 0 and 1.
				switch (statusCode) {
				case 10001:
					// 成功获取数据
					Log.i(activity.logTag, "--------------获取数据成功");
					// studentList is read as a string and parsed into a JSONArray.
					JSONArray studentList = new JSONArray(
							resultJson.getString("studentList"));
					ArrayList<AttendRateInfo> list = new ArrayList<AttendRateInfo>();

					// Each element becomes one AttendRateInfo tagged with the current teacher and
					// course, and counts are kept as the strings sent. Example: a studentList of 3
					// entries yields a list of 3 rows.
					for (int j = 0, lengthList = studentList.length(); j < lengthList; j++) {
						JSONObject studentJson = studentList.getJSONObject(j);

						AttendRateInfo stu = new AttendRateInfo();
						stu.teacherId = SignCountActivity.userId;
						stu.courseId = SignCountActivity.courseId;
						stu.studentUserId = studentJson.getString("userId");
						stu.studentNumber = studentJson.getString("studentNumber");
						stu.studentName = studentJson.getString("name");
						stu.attendTimes = studentJson.getString("attendTimes");
						stu.leaveTimes = studentJson.getString("leaveTimes");
						stu.absentTimes = studentJson.getString("absentTimes");

						list.add(stu);
					}
					Log.i(activity.logTag, "------------nameStatisticsList size is :"
							+ list.size());

					// Old rows for this teacher and course are deleted just before the new list is
					// saved, so the table holds only the latest download. If parsing above threw,
					// this is never reached and the old rows stay.
					new NameStatisticsDao().deleteNameStatistics(activity, SignCountActivity.userId,
							SignCountActivity.courseId); // 清空
					new NameStatisticsDao().saveNameStatistics(activity, list); // 保存最新数据

					// 保存成功
					activity.runOnUiThread(new FetchSuccessHandler(this));
					break;
				default:
					activity.runOnUiThread(new StatusCodeMessageHandler(this,
							statusCode));
					break;
				}
			} else {
				// Any network_code other than 200 is passed on to HttpUtils.handleError via
				// NetworkCodeHandler.
				activity.runOnUiThread(new NetworkCodeHandler(this, networkCode));
			}
		} catch (Exception e) {
			// Catches JSON errors, missing keys, encryption and database exceptions alike; the UI
			// is reset with no toast.
			activity.runOnUiThread(new FetchExceptionHandler(this));
			e.printStackTrace();
		}
	}
}
