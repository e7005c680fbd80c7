/*
 * Tests the screen that changes one student's sign state for a lesson. start builds it with the
 * extras a row tap passes, for a chosen starting state. The first test instead takes the real
 * intent from tapping row 2 of the course sign screen, flips one slot and confirms. It then checks
 * the server's state and, after the sign screen resumes, its absent list. The other two check that
 * a student on leave sees only the leave image and a touch closes the screen, and that cancel
 * closes it and sends a broadcast.
 */
package com.jalsalio.icheck_there.activity;

import static com.jalsalio.icheck_there.activity.CourseSignActivityTest.names;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;

@RunWith(RobolectricTestRunner.class)
public class ModifySignActivityTest {
	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
	}

	/** The screen as a row tap opens it (StudentItemClickListener's extras). */
	static ModifySignActivity start(String signState) {
		// These extras name student S07 in lesson 7 of course 101; only the sign state varies
		// between tests.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifySignActivity.class)
				.putExtra("studentName", "赵敏").putExtra("signState", signState).putExtra("studentUserId", "S07")
				.putExtra("courseId", "101").putExtra("signTimes", "7").putExtra("courseHourse", "1");
		return Robolectric.buildActivity(ModifySignActivity.class, intent).setup().get();
	}

	@Test
	public void flippingASlotIsSavedAndShownInTheLists() throws Exception {
		ActivityController<CourseSignActivity> c = CourseSignActivityTest.open(CourseSignActivityTest.home(), 0);
		CourseSignActivity sign = c.get();
		((ListView) sign.findViewById(R.id.attend_lv_list)).performItemClick(null, 2, 2);
		ModifySignActivity m = Robolectric.buildActivity(ModifySignActivity.class,
				shadowOf(sign).getNextStartedActivity()).setup().get();
		// The screen's text is only the student's name and the two buttons, so the state slots
		// carry no text.
		assertEquals("李娜\n确定\n取消\n", AppRunner.screen(m));
		// Tapping the third slot and confirming stores 3 as S02's state for lesson 4 of course
		// 101, as the server check below shows.
		m.findViewById(R.id.modify_sign_ll_third).performClick();
		m.findViewById(R.id.modify_sign_tv_confirm).performClick();
		AppRunner.until(m::isFinishing, 10000);
		assertEquals("3", AppRunner.server.signState("101", "4", "S02"));
		// Pausing and resuming reloads the sign screen, and idling the main looper runs the work
		// it posted, so the absent count reads 2.
		c.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppRunner.screen(sign).contains("未出席（2）"));
		assertEquals("李娜 王磊", names(sign, R.id.absent_lv_list));
	}

	@Test
	public void onLeaveShowsOnlyTheLeaveImageAndATouchCloses() {
		ModifySignActivity m = start("L");
		assertEquals(View.VISIBLE, m.findViewById(R.id.modify_sign_img_leave).getVisibility());
		assertEquals(View.GONE, m.findViewById(R.id.modify_sign_ll).getVisibility());
		long t = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (1, 1) is enough to finish the screen in the leave state.
		m.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertTrue(m.isFinishing());
	}

	@Test
	public void cancelClosesAndTellsTheListsNotToReload() {
		ModifySignActivity m = start("3");
		m.findViewById(R.id.modify_sign_ll_third).performClick();
		m.findViewById(R.id.modify_sign_tv_cancel).performClick();
		assertTrue(m.isFinishing());
		// Only the first recorded broadcast is read, so nothing else may send one before cancel in
		// this test.
		assertEquals("is_who_to_coursesignactivity",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}
}
