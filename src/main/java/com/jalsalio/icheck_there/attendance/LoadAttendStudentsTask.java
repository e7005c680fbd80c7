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
		// Runs on a worker thread; all UI work is posted through runOnUiThread.
		Log.i(fragment.tag, "new Thread---------gettwo");
		try {
			String doubleMethod = "gettwo";
			Map params = new HashMap();
			// Every request field is encrypted with AesCipher, each with its own second argument.
			String e_method = AesCipher.encrypt(doubleMethod, "com");
			String e_accessKey = AesCipher.encrypt(fragment.accessKey, "key");
			String courseId = AesCipher.encrypt(
					CourseSignActivity.instance.courseId, "get");
			Log.e(fragment.tag,
					"--------------CourseSignActivity.instance.courseId:"
							+ CourseSignActivity.instance.courseId);
			String courseHour = AesCipher.encrypt(
					CourseSignActivity.instance.lessonNo, "get");
			params.put("command", e_method);
			params.put("key", e_accessKey);
			params.put("courseId", courseId);
			params.put("courseHourse", courseHour);

			// An empty or null response counts as a load failure and is reported to the user.
			String result = HttpUtils.request(ServerConfig.serverAddress,
					params);

			if (TextUtils.isEmpty(result)) {
				fragment.getActivity().runOnUiThread(
						new LoadFailedRunnable(this));
				return;
			}
			JSONObject obj = new JSONObject(result);
			// network_code=200表示请求服务器请求成功
			int network_code = obj.getInt("network_code");
			if (network_code == 200) {
				// 解密之前的字符串
				String dataBack = obj
						.getString("result");
				Log.d(fragment.tag, "--------------解密单门课程数据前：" + dataBack);
				String news = AesCipher.decrypt(dataBack, "res");
				Log.w(fragment.tag, "--------------解密课程数据后："
						+ news);
				JSONObject json = new JSONObject(news);
				int status_code = json.getInt("statusCode");
				// Only 10001 leads to parsing; other codes go to StatusCodeRunnable.
				if (status_code == 10001) {
					Log.i(fragment.tag, "--------------获取数据成功");
					ArrayList<Course> list = new ArrayList<Course>();
					JSONArray array_list = new JSONArray(
							json.getString("resultList"));
					int len_arr = array_list.length();

					// This makes one Course per student per lesson; lesson fields are copied into
					// every student row, and currentNumber comes from the top-level object.
					for (int a = 0; a < len_arr; a++) {
						JSONObject onejson = array_list.getJSONObject(a);
						JSONArray student_list = new JSONArray(
								onejson.getString("studentList"));
						int len_stu = student_list.length();
						for (int b = 0; b < len_stu; b++) {
							Course course = new Course();

							course.teacherId = fragment.userId;
							course.courseId = CourseSignActivity.instance.courseId;
							course.courseHours = onejson.getString("courseHourse");
							course.absentNumber = onejson.getString("absentNumber");
							course.signTimes = onejson.getString("signTimes");
							course.currentNumber = json.getString("currentNumber");

							JSONObject stujson = student_list.getJSONObject(b);
							course.studentUserId = stujson.getString("userId");
							course.studentNumber = stujson.getString("studentNumber");
							course.studentName = stujson.getString("name");
							course.signState = stujson.getString("signState");
							course.result = stujson.getString("result");
							list.add(course);
						}
					}
					Log.i(fragment.tag,
							"-----------------------保存单门课程信息");
					Log.i(fragment.tag, "----------------list size is"
							+ list.size());
					SingleCourseDao singleCourseDao = new SingleCourseDao();
					// The data is stored locally first; LoadSuccessRunnable then reads it back
					// through refreshList.
					singleCourseDao.saveSingleCourse(fragment.getActivity(), list);
					fragment.getActivity().runOnUiThread(
							new LoadSuccessRunnable(this));
				} else {
					// 出现异常，声明在服务器端
					fragment.getActivity().runOnUiThread(
							new StatusCodeRunnable(this, status_code));
				}
			} else {
				// 请求服务器失败数据处理
				fragment.getActivity().runOnUiThread(
						new NetworkCodeRunnable(this, network_code));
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
			// Runs on every path, so a failed load still lets the user refresh again.
			fragment.canRefresh = true;
		}
	}

}
