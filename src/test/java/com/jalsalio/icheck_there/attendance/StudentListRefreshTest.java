/*
 * Exercises pull-to-refresh on the lesson screen's student lists, using the drag, names, open,
 * home and offline helpers from CourseSignActivityTest. A refresh counts as done once the header
 * time text of the pulled list is no longer empty. The tests then check the absent count and
 * names, the offline toast, and that leaving mid-load lets the background load end without an
 * uncaught exception. The last test hooks Robolectric's log stream to hold the load thread at a
 * known log line, so the activity can be destroyed while that thread waits.
 */
package com.jalsalio.icheck_there.attendance;

import static com.jalsalio.icheck_there.activity.CourseSignActivityTest.drag;
import static com.jalsalio.icheck_there.activity.CourseSignActivityTest.names;
import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.TextView;

import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.CourseSignActivity;
import com.jalsalio.icheck_there.activity.CourseSignActivityTest;

@RunWith(RobolectricTestRunner.class)
public class StudentListRefreshTest {
	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
	}

	/**
	 * Reads the refresh-time text in the header of the list with the given id; the tests expect it
	 * to stay empty until a refresh ends.
	 */
	static String time(Activity a, int listId) {
		return ((TextView) a.findViewById(listId).findViewById(R.id.xlistview_header_time)).getText().toString();
	}

	@Test
	public void pullingEitherListFetchesTheLessonAgain() throws Exception {
		Activity sign = CourseSignActivityTest.open(CourseSignActivityTest.home(), 0).get();
		// Sets S01's sign state on the server before pulling, so the pull has a server-side change
		// to fetch.
		AppRunner.server.signState("101", "4", "S01", "0");
		// Drags down 380 pixels from near the top of the list to start the pull.
		drag(sign.findViewById(R.id.attend_lv_list), 50, 20, 50, 400);
		AppRunner.until(() -> !time(sign, R.id.attend_lv_list).isEmpty(), 10000);
		// The header time must have the shape of two digit pairs, a space, then hours and minutes,
		// such as 09-22 08:40.
		assertTrue(time(sign, R.id.attend_lv_list).matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertTrue(AppRunner.screen(sign).contains("未出席（2）"));
		assertEquals("张伟 王磊", names(sign, R.id.absent_lv_list));

		// A second server change must drop one name from the absent list when that list is pulled,
		// so a pull on either list fetches the lesson again.
		AppRunner.server.signState("101", "4", "S01", "7");
		// Switches to the absent page before pulling its list.
		sign.findViewById(R.id.course_info_tv_absent).performClick();
		drag(sign.findViewById(R.id.absent_lv_list), 50, 20, 50, 400);
		AppRunner.until(() -> !time(sign, R.id.absent_lv_list).isEmpty(), 10000);
		assertTrue(AppRunner.screen(sign).contains("未出席（1）"));
		assertEquals("王磊", names(sign, R.id.absent_lv_list));
	}

	@Test
	public void pullingOfflineSaysSoAndEndsTheRefresh() throws Exception {
		Activity sign = CourseSignActivityTest.open(CourseSignActivityTest.home(), 0).get();
		CourseSignActivityTest.offline();
		drag(sign.findViewById(R.id.attend_lv_list), 50, 20, 50, 400);
		// The toast is checked right after the drag, with no wait, so it must already be shown
		// when the drag returns.
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		// The refresh must still end, with the header time set, even though nothing was fetched.
		AppRunner.until(() -> !time(sign, R.id.attend_lv_list).isEmpty(), 5000);
	}

	/** The user leaves while a list's reply is still on its way (the load waits at its first step after the reply). */
	@Test
	public void leavingBeforeTheReplyIsReadEndsTheLoadQuietly() throws Exception {
		Activity main = CourseSignActivityTest.home();
		// Exceptions left unhandled on any thread land here, so a crash in the background load
		// fails the final assertion instead of being lost.
		List<Throwable> escaped = new CopyOnWriteArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> escaped.add(e));
		try {
			for (int[] page : new int[][] { { R.id.course_info_tv_all, R.id.attend_lv_list },
					{ R.id.course_info_tv_absent, R.id.absent_lv_list } }) {
				ActivityController<CourseSignActivity> c = CourseSignActivityTest.open(main, 0);
				CountDownLatch left = new CountDownLatch(1);
				Thread[] load = new Thread[1];
				// Each Robolectric log line passes through println. The log line the load writes
				// before decrypting the single-course data marks the point just after the reply,
				// where the load thread is recorded and held for up to ten seconds.
				ShadowLog.stream = new PrintStream(System.out) {
					@Override
					public void println(String line) {
						if (line.contains("解密单门课程数据前")) {
							load[0] = Thread.currentThread();
							try {
								left.await(10, TimeUnit.SECONDS);
							} catch (InterruptedException e) {
							}
						}
					}
				};
				c.get().findViewById(page[0]).performClick();
				drag(c.get().findViewById(page[1]), 50, 20, 50, 400);
				// Waits until the load thread has reached the hook and is held there.
				AppRunner.until(() -> load[0] != null, 10000);
				// Destroys the activity while the load is held.
				c.pause().stop().destroy();
				// Releases the load, so it resumes against a destroyed activity.
				left.countDown();
				// Waits for the load thread to end, so any exception it throws is recorded before
				// the next page or the assertion.
				load[0].join(10000);
			}
			assertEquals("[]", escaped.toString());
		} finally {
			// Restores the log stream and the default handler so later tests are unaffected.
			ShadowLog.stream = null;
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
	}
}
