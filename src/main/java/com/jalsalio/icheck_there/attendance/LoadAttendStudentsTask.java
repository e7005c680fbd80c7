/*
 * Runs on the worker thread that fetchStudents starts. It encrypts each request parameter with
 * AesCipher, posts them to ServerConfig.serverAddress, reads network_code, and decrypts the
 * "result" text. On statusCode 10001 it turns the reply into Course rows and saves them with
 * SingleCourseDao. Each outcome posts one runnable to the UI thread, and the finally block
 * re-enables refreshing.
 */
package com.jalsalio.icheck_there.attendance;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jalsalio.icheck_there.activity.CourseSignActivity;
import com.jalsalio.icheck_there.database.SingleCourseDao;
import com.jalsalio.icheck_there.entity.Course;
import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadAttendStudentsTask implements Runnable {

	final AttendStudentFragment fragment;
	
	LoadAttendStudentsTask(AttendStudentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Log.i(fragment.tag, "new Thread---------gettwo");
		try {
			Map params = new HashMap();
			// Each value is encrypted with its own second argument; the course id and the lesson
			// number both use "get".
			String command = AesCipher.encrypt("gettwo", "com");
			String key = AesCipher.encrypt(fragment.accessKey, "key");
			String courseId = AesCipher.encrypt(
					CourseSignActivity.instance.courseId, "get");
			Log.e(fragment.tag,
					"--------------CourseSignActivity.instance.courseId:"
							+ CourseSignActivity.instance.courseId);
			String courseHour = AesCipher.encrypt(
					CourseSignActivity.instance.lessonNo, "get");
			params.put("command", command);
			params.put("key", key);
			params.put("courseId", courseId);
			params.put("courseHourse", courseHour);

			String result = HttpUtils.request(ServerConfig.serverAddress,
					params);

			// An empty or null reply gives a toast; the return still passes through finally, so
			// canRefresh is reset.
			if (TextUtils.isEmpty(result)) {
				fragment.getActivity().runOnUiThread(
						new LoadFailedRunnable(this));
				return;
			}
			JSONObject obj = new JSONObject(result);
			// network_code=200表示请求服务器请求成功
			int networkCode = obj.getInt("network_code");
			if (networkCode == 200) {
				// 解密之前的字符串
				String encryptedResult = obj
						.getString("result");
				Log.d(fragment.tag, "--------------解密单门课程数据前：" + encryptedResult);
				String plainResult = AesCipher.decrypt(encryptedResult, "res");
				Log.w(fragment.tag, "--------------解密课程数据后："
						+ plainResult);
				JSONObject json = new JSONObject(plainResult);
				int statusCode = json.getInt("statusCode");
				// Any status other than 10001 goes to StatusCodeRunnable with the code attached.
				if (statusCode == 10001) {
					Log.i(fragment.tag, "--------------获取数据成功");
					ArrayList<Course> list = new ArrayList<Course>();
					JSONArray courseListArray = new JSONArray(
							json.getString("resultList"));
					int courseCount = courseListArray.length();

					// Builds one Course per student inside each lesson entry and copies that
					// entry's fields into it; two entries with 3 and 4 students give 7 rows.
					// currentNumber comes from the top-level object, so every row gets the same
					// value.
					for (int i = 0; i < courseCount; i++) {
						JSONObject courseObj = courseListArray.getJSONObject(i);
						JSONArray studentListArray = new JSONArray(
								courseObj.getString("studentList"));
						int studentCount = studentListArray.length();
						for (int j = 0; j < studentCount; j++) {
							Course course = new Course();

							course.teacherId = fragment.userId;
							course.courseId = CourseSignActivity.instance.courseId;
							course.courseHours = courseObj.getString("courseHourse");
							course.absentNumber = courseObj.getString("absentNumber");
							course.signTimes = courseObj.getString("signTimes");
							course.currentNumber = json.getString("currentNumber");

							JSONObject studentObj = studentListArray.getJSONObject(j);
							course.studentUserId = studentObj.getString("userId");
							course.studentNumber = studentObj.getString("studentNumber");
							course.studentName = studentObj.getString("name");
							course.signState = studentObj.getString("signState");
							course.result = studentObj.getString("result");
							list.add(course);
						}
					}
					Log.i(fragment.tag,
							"-----------------------保存单门课程信息");
					Log.i(fragment.tag, "----------------list size is"
							+ list.size());
					// Rows are saved before the UI is notified, so refreshList reads the new rows
					// through loadStudents.
					new SingleCourseDao().saveSingleCourse(fragment.getActivity(), list);
					fragment.getActivity().runOnUiThread(
							new LoadSuccessRunnable(this));
				} else {
					// 出现异常，声明在服务器端
					fragment.getActivity().runOnUiThread(
							new StatusCodeRunnable(this, statusCode));
				}
			} else {
				// 请求服务器失败数据处理
				fragment.getActivity().runOnUiThread(
						new NetworkCodeRunnable(this, networkCode));
			}
		} catch (Exception e) {
			// JSON, decryption or network errors end up here; the UI only ends the refresh, with
			// no message. After the fragment detaches getActivity() returns null: nothing to end.
			Activity activity = fragment.getActivity();
			if (activity != null) {
				activity.runOnUiThread(new LoadErrorRunnable(this));
			}
			e.printStackTrace();
		} finally {
			// Runs on every exit, including the early return and exceptions, so a failed load does
			// not block the next pull.
			fragment.canRefresh = true;
		}
	}

}
