/*
 * Tests the per-student attendance history. The first test logs in, builds the statistics screen
 * for course 102, waits for its progress bar to stop showing, then taps row 1. It checks the
 * history shown for that student and the row saved in the local database. The second works
 * offline, saves two local records for one student, and renders row 1 into the view made for row
 * 0. It checks that the reused view drops the leave image.
 */
package com.jalsalio.icheck_there.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.jalsalio.icheck_there.database.StudentSignDao;
import com.jalsalio.icheck_there.entity.AttendRecord;

/** A10: a row of the per-student statistics opens that student's history. */
@RunWith(RobolectricTestRunner.class)
public class PersonAttendActivityTest {
	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
	}

	@Test
	public void studentRowShowsTheStudentsLessonsAndCounts() throws Exception {
		MainActivity main = (MainActivity) AppRunner.login("T1001", "abc123");
		SignCountActivity count = Robolectric.buildActivity(SignCountActivity.class, new Intent(main, SignCountActivity.class)
				.putExtra("course_list_size", 2).putExtra("courseId", "102").putExtra("courseName", "数据结构")).setup().get();
		// The progress bar leaving VISIBLE marks the list as filled; tapping earlier would find no
		// row 1.
		AppRunner.until(() -> count.progressBar.getVisibility() != View.VISIBLE, 10000);
		shadowOf((ListView) count.findViewById(R.id.according_lv_name)).performItemClick(1);
		PersonAttendActivity person = (PersonAttendActivity) AppRunner.next(count, 5000);
		// Row 1 of the statistics list belongs to S06, and its id travels as the userId extra.
		assertEquals("S06", person.getIntent().getStringExtra("userId"));
		// The history screen loads on its own, so its progress bar is waited on separately.
		AppRunner.until(() -> person.progressBar.getVisibility() != View.VISIBLE, 10000);
		// seed: S06 in course 102 was on leave in lesson 1 and signed every check of lessons 2 and 3
		String text = AppRunner.screen(person);
		assertTrue(text, text.contains("杨帆\n2023010106\n计算机科学与技术\n缺席0节课，请假1次\n2025-09-03\n1\n2025-09-10\n2\n2025-09-17\n3\n"));
		// The history shown is also saved locally; the first stored row for course 102 and S06 has
		// attendTimes 2.
		AttendRecord row = (AttendRecord) new StudentSignDao().getStudentSignList(person, PersonAttendActivity.userId, "102", "S06").get(0);
		assertEquals("2", row.attendTimes);
	}

	/** A row view that showed a lesson on leave, reused for a lesson without a sign state, shows that lesson's icons. */
	@Test
	public void recycledRowShowsALessonWithoutSignState() throws Exception {
		// Working offline keeps the screen on the records saved below instead of fetching from the
		// server.
		CourseSignActivityTest.offline();
		Context app = RuntimeEnvironment.getApplication();
		// The userId preference is set to 7, the same value as the records' teacherId, so the
		// screen's local lookup finds them.
		app.getSharedPreferences("pre_default_user", 0).edit().putString("userId", "7").commit();
		ArrayList<AttendRecord> rows = new ArrayList<AttendRecord>();
		// Row 0 is on leave (L) and row 1 has an empty state; the order matters because the view
		// built for row 0 is handed back for row 1.
		for (String[] r : new String[][] { { "1", "L" }, { "2", "" } }) {
			AttendRecord a = new AttendRecord();
			a.teacherId = "7";
			a.courseId = "101";
			a.studentUserId = "S01";
			a.major = "软件工程";
			a.courseHours = r[0];
			a.signState = r[1];
			rows.add(a);
		}
		new StudentSignDao().saveStudentSign(app, rows);
		PersonAttendActivity person = Robolectric.buildActivity(PersonAttendActivity.class, new Intent(app, PersonAttendActivity.class)
				.putExtra("courseId", "101").putExtra("userId", "S01")).setup().get();
		ListView list = (ListView) person.findViewById(R.id.person_lv_lesson);
		// getView for row 0 builds a view showing the leave image; passing it as convertView for
		// row 1 makes the adapter reuse it, so the checks prove visibility is reset, not just set
		// on a new view.
		View row = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals(View.GONE, row.findViewById(R.id.hour_img_leave).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.hour_ll_status).getVisibility());
	}
}
