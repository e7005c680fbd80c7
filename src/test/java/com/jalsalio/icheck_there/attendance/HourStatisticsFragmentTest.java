/*
 * Checks the statistics screen's offline path. Rows for course 101 are written straight through
 * the three statistics DAOs, the mobile network is turned off, and the screen is built with that
 * course in its extras. The first test reads the flattened screen for the cached rate, the lesson
 * order and the student row. The second asks each list's adapter for a row view twice, passing the
 * first view back in, to see how a record with an empty count is bound into a reused row.
 */
package com.jalsalio.icheck_there.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.SignCountActivity;
import com.jalsalio.icheck_there.activity.SignCountActivityTest;
import com.jalsalio.icheck_there.database.CourseStatisticsDao;
import com.jalsalio.icheck_there.database.HourStatisticsDao;
import com.jalsalio.icheck_there.database.NameStatisticsDao;
import com.jalsalio.icheck_there.entity.AttendRateInfo;
import com.jalsalio.icheck_there.entity.HourRateItem;
import com.jalsalio.icheck_there.entity.CourseRateItem;

/** Offline, the statistics screen shows the cached rows, lessons in numeric order (HourComparator). */
@RunWith(RobolectricTestRunner.class)
public class HourStatisticsFragmentTest {
	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
	}

	@Test
	public void offlineShowsCacheInLessonOrder() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Every cached row below carries teacherId 7, the same id stored here as the current user.
		app.getSharedPreferences("pre_default_user", 0).edit().putString("userId", "7").commit();
		CourseRateItem course = new CourseRateItem();
		course.teacherId = "7";
		course.courseId = "101";
		// A cached rate of 0.5 is expected on screen as 50.00%.
		course.avgAttendRate = "0.5";
		new CourseStatisticsDao().saveCourseStatistics(app, course);
		ArrayList<HourRateItem> hours = new ArrayList<HourRateItem>();
		// Saved in the order 10, 9, 2, so insertion order, string order (10, 2, 9) and numeric
		// order (2, 9, 10) all differ; the screen must show the numeric order.
		for (String h : new String[] { "10", "9", "2" }) {
			HourRateItem item = new HourRateItem();
			item.teacherId = "7";
			item.courseId = "101";
			// All lessons share one time, so their order can come only from the lesson number;
			// 202509010800 is shown as 09.01/08:00.
			item.courseTime = "202509010800";
			item.oneCourseHourse = h;
			// The attended count equals the lesson number, so each row's numbers show which lesson
			// it is.
			item.attendTimes = h;
			item.leaveTimes = "0";
			item.absentTimes = "1";
			hours.add(item);
		}
		new HourStatisticsDao().saveHourStatisticsList(app, hours);
		AttendRateInfo student = new AttendRateInfo();
		student.teacherId = "7";
		student.courseId = "101";
		student.studentUserId = "S01";
		student.studentNumber = "2023010101";
		student.studentName = "张伟";
		student.attendTimes = "3";
		student.leaveTimes = student.absentTimes = "0";
		ArrayList<AttendRateInfo> students = new ArrayList<AttendRateInfo>();
		students.add(student);
		new NameStatisticsDao().saveNameStatistics(app, students);

		SignCountActivityTest.offline();
		SignCountActivity count = Robolectric.buildActivity(SignCountActivity.class, new Intent(app, SignCountActivity.class)
				.putExtra("course_list_size", 1).putExtra("courseId", "101").putExtra("courseName", "移动应用开发")).setup().get();
		String text = AppRunner.screen(count);
		// Three lessons were cached, so the header reports 3 lessons completed.
		assertTrue(text, text.contains("移动应用开发\n截止目前共完成3节课，出勤率50.00%\n"));
		// Each row reads time, lesson number, attended count and absent count; the zero leave
		// count adds no line to the flattened text.
		assertTrue(text, text.contains("09.01/08:00\n2\n2\n1\n09.01/08:00\n9\n9\n1\n09.01/08:00\n10\n10\n1\n"));
		assertTrue(text, text.contains("2023010101\n张伟\n3\n"));
		// With course_list_size 1 there is no other course, and the switch control stays
		// invisible.
		assertEquals(View.INVISIBLE, count.findViewById(R.id.sign_count_ll_another_more).getVisibility());
	}

	/** A row view that showed a lesson's or a student's counts, reused for a record with a count missing, shows no bar. */
	@Test
	public void recycledRowHidesTheBarOfARecordWithACountMissing() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("pre_default_user", 0).edit().putString("userId", "7").commit();
		ArrayList<HourRateItem> hours = new ArrayList<HourRateItem>();
		ArrayList<AttendRateInfo> students = new ArrayList<AttendRateInfo>();
		// Two records per list: the first has an attended count of 1, the second an empty one.
		for (String n : new String[] { "1", "" }) {
			HourRateItem h = new HourRateItem();
			AttendRateInfo s = new AttendRateInfo();
			h.teacherId = s.teacherId = "7";
			h.courseId = s.courseId = "101";
			// Ids and names are 1 for the complete record and 2 for the record missing its count.
			h.oneCourseHourse = s.studentUserId = s.studentName = n.isEmpty() ? "2" : "1";
			h.attendTimes = s.attendTimes = n;
			h.leaveTimes = h.absentTimes = s.leaveTimes = s.absentTimes = "1";
			hours.add(h);
			students.add(s);
		}
		new HourStatisticsDao().saveHourStatisticsList(app, hours);
		new NameStatisticsDao().saveNameStatistics(app, students);
		SignCountActivityTest.offline();
		SignCountActivity count = Robolectric.buildActivity(SignCountActivity.class, new Intent(app, SignCountActivity.class)
				.putExtra("course_list_size", 1).putExtra("courseId", "101")).setup().get();
		// Each pair holds a list id and the id of the bar inside that list's row layout.
		for (int[] ids : new int[][] { { R.id.according_lv_hour, R.id.hour_rate_ll }, { R.id.according_lv_name, R.id.name_rate_ll } }) {
			ListView list = (ListView) count.findViewById(ids[0]);
			// Gets the view for position 0, a complete record, and passes it as convertView for
			// position 1, so the adapter must rebind a row that had a bar.
			View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
			assertEquals(View.INVISIBLE, row.findViewById(ids[1]).getVisibility());
		}
	}
}
