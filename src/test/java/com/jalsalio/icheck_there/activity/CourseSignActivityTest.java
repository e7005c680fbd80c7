/*
 * Drives CourseSignActivity through the home screen's course list against the stub server. Helpers
 * log in, open a row and wait for loading to end, cut the network, read the student names from a
 * list, and fake a finger drag. The tests check the newest lesson's counts and both lists, and a
 * reply that arrives before the pages attach. They also cover picking another lesson in the popup,
 * falling back to cached rows or zeros when offline, the left-edge drag that closes the screen,
 * and reuse of row views.
 */
package com.jalsalio.icheck_there.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.database.SingleCourseDao;
import com.jalsalio.icheck_there.entity.Course;

@RunWith(RobolectricTestRunner.class)
public class CourseSignActivityTest {
	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
	}

	/** Logs in as T1001 and waits for the home screen's course list. */
	public static Activity home() throws Exception {
		Activity main = AppRunner.login("T1001", "abc123");
		ListView courses = main.findViewById(R.id.main_lv_course);
		// Waits for at least two rows, because the tests open rows 0 and 1.
		AppRunner.until(() -> courses.getCount() > 1, 10000);
		return main;
	}

	/** Taps the home list's row and waits until the sign-in screen stops loading. */
	public static ActivityController<CourseSignActivity> open(Activity main, int row) throws Exception {
		((ListView) main.findViewById(R.id.main_lv_course)).performItemClick(null, row, row);
		// performItemClick only records the started intent; the test builds the activity itself
		// from that intent.
		ActivityController<CourseSignActivity> c = Robolectric.buildActivity(CourseSignActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		// A hidden progress bar marks the end of loading; the field is reached directly from this
		// package.
		AppRunner.until(() -> c.get().progressBar.getVisibility() == View.GONE, 10000);
		return c;
	}

	public static void offline() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// With no active and no mobile network info, HttpUtils.isNetworkAvailable returns false.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	/** The student names in a list (row 0 is the pull-to-refresh header). */
	public static String names(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		StringBuilder sb = new StringBuilder();
		// Starts at 1 to skip the header; a list with only the header gives "".
		for (int i = 1; i < list.getCount(); i++) {
			sb.append(((Course) list.getItemAtPosition(i)).studentName).append(' ');
		}
		return sb.toString().trim();
	}

	/**
	 * Sends DOWN, ten evenly spaced MOVEs and UP. For example, from x 10 to 300, each step moves
	 * 29 px. It then idles the looper so that posted work runs.
	 */
	public static void drag(View v, float x0, float y0, float x1, float y1) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x1, y1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsNewestLessonWithCountsAndBothLists() throws Exception {
		CourseSignActivity sign = open(home(), 0).get();
		// Pins the text order: course name, the statistics label, lesson 4, total 8, absent 1.
		assertTrue(AppRunner.screen(sign).contains("移动应用开发\n统计\n第4节\n总人数（8）\n未出席（1）\n"));
		// The first list holds all eight students, including 王磊, who is also the only one in the
		// absent list.
		assertEquals("张伟 李娜 王磊 刘洋 陈静 杨帆 赵敏 黄勇", names(sign, R.id.attend_lv_list));
		assertEquals("王磊", names(sign, R.id.absent_lv_list));
	}

	/** The reply comes before the pages' first layout: the pages read the saved lesson when they attach. */
	@Test
	public void replyBeforeThePagesAttachStillShowsBothLists() throws Exception {
		Activity main = home();
		((ListView) main.findViewById(R.id.main_lv_course)).performItemClick(null, 0, 0);
		// Only create() runs before the reply arrives, so the pages first lay out after the lesson
		// data is saved.
		ActivityController<CourseSignActivity> c = Robolectric.buildActivity(CourseSignActivity.class,
				shadowOf(main).getNextStartedActivity()).create();
		AppRunner.until(() -> c.get().progressBar.getVisibility() == View.GONE, 10000);
		CourseSignActivity sign = c.start().resume().visible().get();
		assertEquals("张伟 李娜 王磊 刘洋 陈静 杨帆 赵敏 黄勇", names(sign, R.id.attend_lv_list));
		assertEquals("王磊", names(sign, R.id.absent_lv_list));
	}

	@Test
	public void pickingALessonShowsItsCountsAndLists() throws Exception {
		CourseSignActivity sign = open(home(), 1).get();
		assertEquals("吴强 孙浩", names(sign, R.id.absent_lv_list));
		sign.findViewById(R.id.course_info_ll_lesson).performClick();
		ListView lessons = sign.lessonPopup.getContentView().findViewById(R.id.attend_lesson_lv_choice);
		// Row 1's course has three lessons; popup position 1 is lesson 2 (第2节), whose absent list
		// is just 孙浩.
		assertEquals(3, lessons.getCount());
		lessons.performItemClick(null, 1, 1);
		assertFalse(sign.lessonPopup.isShowing());
		assertTrue(AppRunner.screen(sign).contains("第2节\n总人数（8）\n未出席（1）\n"));
		assertEquals("孙浩", names(sign, R.id.absent_lv_list));
	}

	@Test
	public void offlineShowsWhatIsCachedElseZeros() throws Exception {
		Activity main = home();
		// The online visit to row 0 caches its lesson; the screen is then destroyed before the
		// network is cut.
		open(main, 0).pause().stop().destroy();
		offline();
		// Row 0 shows its cached counts. Row 1 was never opened online, so it shows zeros and an
		// empty list, and tapping the lesson selector shows the no-lessons toast.
		assertTrue(AppRunner.screen(open(main, 0).get()).contains("第4节\n总人数（8）\n未出席（1）\n"));
		CourseSignActivity sign = open(main, 1).get();
		assertTrue(AppRunner.screen(sign).contains("第0节\n总人数（0）\n未出席（0）\n"));
		assertEquals("", names(sign, R.id.attend_lv_list));
		sign.findViewById(R.id.course_info_ll_lesson).performClick();
		assertEquals("没有签到课时", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void dragFromTheLeftClosesExceptOnTheAbsentPage() throws Exception {
		CourseSignActivity sign = open(home(), 0).get();
		View decor = sign.getWindow().getDecorView();
		// The absent tab sets pageIndex to 1; on this page the left-edge drag must not close the
		// screen.
		sign.findViewById(R.id.course_info_tv_absent).performClick();
		assertEquals(1, sign.pageIndex);
		// Drags at y 300 from x 10, near the left edge, to x 300.
		drag(decor, 10, 300, 300, 300);
		assertFalse(sign.isFinishing());
		sign.findViewById(R.id.course_info_tv_all).performClick();
		drag(decor, 10, 300, 300, 300);
		assertTrue(sign.isFinishing());
	}

	/** A row view that showed a signed student, reused for one whose sign state is empty, shows that one unsigned. */
	@Test
	public void recycledRowShowsTheStudentsOwnSignState() throws Exception {
		offline();
		Context app = RuntimeEnvironment.getApplication();
		// Set to the rows' teacherId "7".
		app.getSharedPreferences("pre_default_user", 0).edit().putString("userId", "7").commit();
		ArrayList<Course> rows = new ArrayList<Course>();
		// Student S01 has sign state "7"; S02 has an empty one.
		for (String[] r : new String[][] { { "S01", "7" }, { "S02", "" } }) {
			Course c = new Course();
			c.teacherId = "7";
			c.courseId = "101";
			c.courseHours = c.signTimes = "7";
			c.currentNumber = c.absentNumber = "2";
			c.studentUserId = r[0];
			c.signState = r[1];
			c.result = "1";
			rows.add(c);
		}
		new SingleCourseDao().saveSingleCourse(app, rows);
		CourseSignActivity sign = Robolectric.buildActivity(CourseSignActivity.class,
				new Intent(app, CourseSignActivity.class).putExtra("courseId", "101")).setup().get();
		for (int id : new int[] { R.id.attend_lv_list, R.id.absent_lv_list }) {
			ListView list = (ListView) sign.findViewById(id);
			// The adapter's position 0 is the header, so position 2 (S02) reuses the view just
			// built for position 1 (S01).
			View row = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
			ImageView first = row.findViewById(R.id.student_img_first_status);
			// Both lists must show the off icon for S02, not S01's state left over in the reused
			// view.
			assertEquals(R.drawable.teather_courses_status_icon_off, shadowOf(first.getDrawable()).getCreatedFromResId());
		}
	}
}
