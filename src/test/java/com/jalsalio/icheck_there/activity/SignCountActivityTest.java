/*
 * Drives the statistics screen under Robolectric against the local server and checks the course
 * header, the per-lesson rows and the per-student rows as flattened screen text. Three tests reach
 * the screen online, either by logging in and clicking through from the main screen or by building
 * it directly with the course extras. The cached-rate test instead turns the mobile network off
 * and reads only a row written through CourseStatisticsDao. Online loading counts as finished once
 * the progress bar is no longer visible, so each online check waits on that before reading the
 * screen.
 */
package com.jalsalio.icheck_there.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.database.CourseStatisticsDao;
import com.jalsalio.icheck_there.entity.CourseRateItem;

/** A9: statistics of a course by lesson and by student, and the switch to another course. */
@RunWith(RobolectricTestRunner.class)
public class SignCountActivityTest {
	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
	}

	/** Turns the mobile network (the only one connected under Robolectric) off. */
	public static void offline() {
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Replaces the mobile network's info with a disconnected state; HourStatisticsFragmentTest
		// reuses this static method to force the offline path.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void showsCountsByLessonAndByStudentAndSwitchesCourse() throws Exception {
		MainActivity main = (MainActivity) AppRunner.login("T1001", "abc123");
		main.findViewById(R.id.main_btn_sign_count).performClick();
		SignCountActivity count = (SignCountActivity) AppRunner.next(main, 5000);
		// The same supplier is reused after the course switch, so the second set of checks also
		// waits on the progress bar.
		BooleanSupplier loaded = () -> count.progressBar.getVisibility() != View.VISIBLE;
		AppRunner.until(loaded, 10000);
		String text = AppRunner.screen(count);
		// seed course 101: 25 of 32 signs attended; lesson 1: 5 attended, 1 on leave, 2 absent
		assertTrue(text, text.contains("移动应用开发\n切换课程\n截止目前共完成4节课，出勤率78.13%\n"));
		// 25/32 = 0.78125, which is shown to two decimals as 78.13%. Each lesson row flattens to
		// its date and start time, its lesson number, then its counts.
		assertTrue(text, text.contains("09.01/08:00\n1\n5\n1\n2\n09.08/08:00\n2\n6\n2\n"));
		// Student rows come after the lesson rows and read student number, name, then counts.
		assertTrue(text, text.contains("2023010101\n张伟\n4\n2023010102\n李娜\n3\n1\n"));

		count.findViewById(R.id.sign_count_ll_another_more).performClick();
		// The chooser list lives in the popup's content view, not in the activity's own layout, so
		// it is looked up there.
		ListView more = (ListView) count.morePopup.getContentView().findViewById(R.id.course_more_lv_choice);
		// Item 1 of the chooser is expected to be 数据结构, as the header check after the switch
		// shows.
		shadowOf(more).performItemClick(1);
		AppRunner.until(loaded, 10000);
		text = AppRunner.screen(count);
		// After the switch, the header, the tab labels and the first lesson row must all belong to
		// the new course.
		assertTrue(text, text.contains("数据结构\n切换课程\n截止目前共完成3节课，出勤率79.17%\n按课时\n按姓名\n09.03/08:00\n1\n6\n1\n1\n"));
		// The first course's student must be gone, so the per-student list is replaced rather than
		// appended to.
		assertTrue(text, text.contains("2023010106\n杨帆\n2\n1\n") && !text.contains("张伟"));
	}

	/** Both replies come before the pages' first layout: the pages read the saved rows when they attach. */
	@Test
	public void repliesBeforeThePagesAttachStillShowTheRows() throws Exception {
		MainActivity main = (MainActivity) AppRunner.login("T1001", "abc123");
		// Built directly with the course extras so that only create() runs, and the replies can
		// arrive before start, resume and the first layout.
		ActivityController<SignCountActivity> c = Robolectric.buildActivity(SignCountActivity.class, new Intent(main, SignCountActivity.class)
				.putExtra("course_list_size", 2).putExtra("courseId", "101").putExtra("courseName", "移动应用开发")).create();
		// Waits for both replies while the activity is only created and no page has attached yet.
		AppRunner.until(() -> c.get().progressBar.getVisibility() != View.VISIBLE, 10000);
		// Only now do the pages attach; they must show the rows saved from the earlier replies.
		c.start().resume().visible();
		String text = AppRunner.screen(c.get());
		assertTrue(text, text.contains("截止目前共完成4节课，出勤率78.13%\n按课时\n按姓名\n09.01/08:00\n1\n5\n1\n2\n"));
		assertTrue(text, text.contains("2023010101\n张伟\n4\n2023010102\n李娜\n3\n1\n"));
	}

	@Test
	public void rateTextFromCachedRate() throws Exception {
		// With no network, loadAttendRate has only the cached statistics row to read.
		offline();
		Context app = RuntimeEnvironment.getApplication();
		// The stored user id matches the teacherId of the cached row below.
		app.getSharedPreferences("pre_default_user", 0).edit().putString("userId", "7").commit();
		SignCountActivity count = Robolectric.buildActivity(SignCountActivity.class, new Intent(app, SignCountActivity.class)
				.putExtra("course_list_size", 2).putExtra("courseId", "101")).setup().get();
		// Each case pairs a cached rate string with the expected text. A zero, a non-number and an
		// empty string all give zero lessons and 0.00%, and the empty case expects a space before
		// the number.
		String[][] cases = { { "0.0000", "共完成0节课，出勤率0.00%" },
				{ "n/a", "共完成0节课，出勤率0.00%" }, { "", "共完成0节课，出勤率 0.00%" } };
		for (String[] c : cases) {
			CourseRateItem r = new CourseRateItem();
			r.teacherId = "7";
			r.courseId = "101";
			r.avgAttendRate = c[0];
			// Deleting first leaves one cached row per case, so a previous case's rate cannot be
			// read instead.
			new CourseStatisticsDao().deleteCourseStatistics(count, "7", "101");
			new CourseStatisticsDao().saveCourseStatistics(count, r);
			count.loadAttendRate();
			assertEquals("截止目前" + c[1], count.attendRateText.getText().toString());
		}
	}

	/** A Wi-Fi-only tablet has no mobile network at all: the screen opens and loads over Wi-Fi. */
	@Test
	public void wifiOnlyDeviceLoadsTheCounts() throws Exception {
		MainActivity main = (MainActivity) AppRunner.login("T1001", "abc123");
		// Switches to Wi-Fi only after login, so only the statistics load runs without a mobile
		// network.
		AppRunner.wifiOnly();
		main.findViewById(R.id.main_btn_sign_count).performClick();
		SignCountActivity count = (SignCountActivity) AppRunner.next(main, 5000);
		AppRunner.until(() -> count.progressBar.getVisibility() != View.VISIBLE, 10000);
		String text = AppRunner.screen(count);
		assertTrue(text, text.contains("截止目前共完成4节课，出勤率78.13%\n"));
	}
}
