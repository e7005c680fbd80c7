/*
 * Background job that downloads every lesson's sign-in records for one course and stores them for
 * CourseSignActivity. It posts an encrypted command, key and course id, stamps timing into
 * ClickTimeUtil, checks network_code, then decrypts result and checks statusCode. On success it
 * flattens lessons × students into Course rows, saves them with SingleCourseDao and posts
 * ParseResultRunnable. Every other path posts one error Runnable through runOnUiThread and stops.
 */
package com.jalsalio.icheck_there.activity;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.jalsalio.icheck_there.database.SingleCourseDao;
import com.jalsalio.icheck_there.entity.Course;
import com.jalsalio.icheck_there.utils.AesCipher;
import com.jalsalio.icheck_there.utils.ClickTimeUtil;
import com.jalsalio.icheck_there.utils.HttpUtils;
import com.jalsalio.icheck_there.utils.ServerConfig;

class SingleCourseFetcher implements Runnable {
	final CourseSignActivity activity;

	SingleCourseFetcher(CourseSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Log.i(activity.TAG, "new Thread---------run()");

		try {
			Map<String, String> params = new HashMap<String, String>();

			String command = AesCipher.encrypt("getdataofalltime",
					"com");
			// Key, courseId and userId come from the activity instance.
			String keyStr = AesCipher.encrypt(activity.key, "key");
			String encryptedCourseId = AesCipher.encrypt(activity.courseId,
					"get");
			Log.e(activity.TAG, "--------------getSingleCourseData courseId:"
					+ activity.courseId);
			params.put("command", command);
			params.put("key", keyStr);
			params.put("courseId", encryptedCourseId);
			// Blocking POST; a null or empty reply is handled below.
			String json = HttpUtils.post(ServerConfig.serverAddress, params);
			Log.e("dev_log", "请求结果:" + json);
			// Stamped as soon as the reply arrives, before it is checked, so failed requests are
			// timed too. The waste time is measured from ClickTimeUtil.startTime, which has to be
			// set before this runs. Example: a startTime of 1000 and a receiveTime of 1350 give
			// 350 ms.
			ClickTimeUtil.receiveTime = System.currentTimeMillis();
			ClickTimeUtil.receiveWasteTime = ClickTimeUtil.receiveTime
					- ClickTimeUtil.startTime;
			Log.i("dev_log", "-------CourseInfoReceiveWasteTime:  "
					+ ClickTimeUtil.receiveWasteTime + " ----------");
			// endTime is set at the same point, before parsing and saving.
			ClickTimeUtil.endTime = System.currentTimeMillis();
			if (TextUtils.isEmpty(json)) {
				activity.runOnUiThread(new FetchCourseFailedRunnable(this));
				return;
			}
			JSONObject jsonObject = new JSONObject(json);
			int networkCode = jsonObject.getInt("network_code");
			// A network_code other than 200 goes to CourseSignErrorCodeRunnable along with the
			// code.
			if (networkCode != 200) {
				activity.runOnUiThread(new CourseSignErrorCodeRunnable(this,
						networkCode));
				return;
			}
			String result = jsonObject.getString("result");
			Log.d(activity.TAG, "--------------解密单门课程数据前：" + result);
			// A decryption failure is reported as a network error here rather than through the
			// outer catch.
			try {
				result = AesCipher.decrypt(result, "res");
				Log.w(activity.TAG, "--------------解密课程数据后：" + result);
			} catch (Exception e) {
				activity.runOnUiThread(new CourseSignNetworkErrorRunnable(this));
				e.printStackTrace();
				return;
			}
			JSONObject resultJson = new JSONObject(result);
			int statusCode = resultJson.getInt("statusCode");
			// Only 10001 counts as success; any other statusCode is passed to
			// ResponseErrorRunnable.
			if (statusCode == 10001) {
				Log.i(activity.TAG, "--------------获取数据成功");

				ArrayList<Course> courseList = new ArrayList<Course>();
				JSONArray jsonArray = new JSONArray(resultJson.getString("resultList"));
				// Rows are lesson × student. Each lesson's courseHourse, absentNumber and
				// signTimes, plus the top-level currentNumber, are copied into every student row
				// of that lesson. Example: 2 lessons with 30 students each give 60 Course objects.
				for (int i = 0, length = jsonArray.length(); i < length; i++) {
					JSONObject lessonJson = jsonArray.getJSONObject(i);
					JSONArray studentList = new JSONArray(
							lessonJson.getString("studentList"));
					for (int j = 0, lengthList = studentList.length(); j < lengthList; j++) {
						Course course = new Course();
						course.teacherId = activity.userId;
						course.courseId = activity.courseId;
						course.courseHours = lessonJson.getString("courseHourse"); // 累计课次
						course.absentNumber = lessonJson.getString("absentNumber"); // 缺课次数
						course.currentNumber = resultJson.getString("currentNumber");
						course.signTimes = lessonJson.getString("signTimes");

						JSONObject studentJson = studentList.getJSONObject(j);
						course.studentUserId = studentJson.getString("userId");
						course.studentNumber = studentJson.getString("studentNumber");
						course.studentName = studentJson.getString("name");
						course.signState = studentJson.getString("signState");
						course.result = studentJson.getString("result");

						courseList.add(course);
					}
				}

				Log.i(activity.TAG, "-----------------------保存单门课程信息");
				Log.i(activity.TAG, "----------------list size is"
						+ courseList.size());
				// The whole list is saved in one call after parsing finishes, so a JSON error
				// part-way through saves nothing.
				SingleCourseDao singleCourseDao = new SingleCourseDao();
				singleCourseDao.saveSingleCourse(activity, courseList);

				// 保存成功
				activity.runOnUiThread(new ParseResultRunnable(this));
			} else {
				activity.runOnUiThread(new ResponseErrorRunnable(this, statusCode));
			}
		} catch (Exception e) {
			// Any exception, including one thrown by the save, posts CourseHideLoadingRunnable and
			// prints the stack trace.
			activity.runOnUiThread(new CourseHideLoadingRunnable(this));
			e.printStackTrace();
		}
	}
}
