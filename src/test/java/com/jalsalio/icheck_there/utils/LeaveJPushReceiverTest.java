/*
 * Feeds JPush broadcast intents through AppRunner.push after a teacher logs in, then checks what
 * each action leaves behind. The checks cover the signing mark on the main screen, the saved
 * registration id, the cached leave list, and the screen that an opened notification starts. The
 * opened helper builds that started screen so its contents can be read.
 */
package com.jalsalio.icheck_there.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;
import com.jalsalio.icheck_there.activity.LeaveContentActivity;
import com.jalsalio.icheck_there.activity.LeaveListActivity;
import com.jalsalio.icheck_there.database.LeaveDao;
import com.jalsalio.icheck_there.entity.LeaveRecord;

/** A14: the pushes LeaveJPushReceiver takes. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJPushReceiverTest {
	private Application app;
	private Activity main;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
		app = RuntimeEnvironment.getApplication();
		main = AppRunner.login("T1001", "abc123");
	}

	private void push(String action, String message, String extra) throws Exception {
		// The same string goes into both the registration-id extra and the message extra, so one
		// helper serves message and registration actions alike.
		AppRunner.push(new Intent(action).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, message)
				.putExtra(JPushInterface.EXTRA_MESSAGE, message).putExtra(JPushInterface.EXTRA_EXTRA, extra));
	}

	/** Sends an opened notification and starts the screen it opens, which must be cls. */
	private Activity opened(String extraJson, Class<? extends Activity> cls) throws Exception {
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, null, extraJson);
		// The started activity is recorded on the application, not on the main screen.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from outside an
		// activity context.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Robolectric records the start but does not launch the activity, so the screen is built
		// here from the same intent.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	@Test
	public void signingMessagesSetAndClearTheMark() throws Exception {
		// The extra names course 101 and lesson 4; the main screen must then show that course's
		// name with the signing mark.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "正在签到", "{courseId:'101',courseHourse:'4'}");
		assertTrue(AppRunner.screen(main).contains("移动应用开发\n正在签到"));
		// The end-of-signing message carries no extra and must clear the mark.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "结束签到", null);
		assertFalse(AppRunner.screen(main).contains("正在签到"));
	}

	@Test
	public void registrationIdIsSaved() throws Exception {
		push(JPushInterface.ACTION_REGISTRATION_ID, "reg42", null);
		assertEquals("reg42", app.getSharedPreferences("pre_default_user", Context.MODE_PRIVATE).getString("jpushId", ""));
	}

	@Test
	public void revokedLeaveIsRemoved() throws Exception {
		main.findViewById(R.id.main_btn_ask_for_leave).performClick();
		ListView rows = AppRunner.next(main, 2000).findViewById(R.id.leave_list_lv);
		// Waits until the list screen has loaded the six seeded leaves, which also puts them in
		// the cache read below.
		AppRunner.until(() -> rows.getCount() == 6, 5000);
		// The revoke message names leave 2, and the cached list must drop only that record.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, "撤回请假条", "{leaveId:'2'}");
		ArrayList<LeaveRecord> left = new LeaveDao().getLeaveList(app, "T1001");
		assertEquals(5, left.size());
		assertTrue(left.stream().noneMatch(r -> r.leaveId.equals("2")));
	}

	@Test
	public void oneNewLeaveOpensItsDetail() throws Exception {
		// An extra of type 2 describes one leave in full: it is cached for T1001, and the detail
		// screen opens for it.
		Activity detail = opened("{type:'2',leaveId:'2',leaveReason:'5oSf5YaS',userId:'S03',studentName:'王磊',leaveTime:'2025-09-22',"
				+ "timeInterval:'20252209 0800-20252209 0940',courseName:'移动应用开发',week:'4',day:'1',courseHourse:'4',absentTimes:'1',"
				+ "leaveTimes:'0'}", LeaveContentActivity.class);
		assertEquals("王磊", new LeaveDao().getLeaveEntity(app, "T1001", "2").studentName);
		AppRunner.until(() -> AppRunner.screen(detail).contains("感冒发烧"), 5000);
	}

	@Test
	public void severalNewLeavesOpenTheList() throws Exception {
		// An extra of type 1 carries a dataList of leaves: both are cached, and the list screen
		// opens.
		Activity list = opened("{type:'1',dataList:[{leaveId:'2',courseName:'移动应用开发',studentName:'王磊',courseHourse:'4',"
				+ "leaveResult:'未处理',leaveTime:'2025-09-22'},{leaveId:'3',courseName:'数据结构',studentName:'吴强',courseHourse:'3',"
				+ "leaveResult:'未处理',leaveTime:'2025-09-17'}]}", LeaveListActivity.class);
		String text = AppRunner.screen(list);
		// The list shows the second payload entry, leave 3, first.
		assertTrue(text, text.contains("吴强\n数据结构\n第3节课请假\n未处理\n王磊\n移动应用开发\n第4节课请假\n未处理"));
		assertEquals(2, new LeaveDao().getLeaveList(app, "T1001").size());
		// Clicking the first row opens leave 3, so the click follows the shown order, not the
		// payload order.
		shadowOf((ListView) list.findViewById(R.id.leave_list_lv)).performItemClick(0);
		assertEquals("3", shadowOf(list).getNextStartedActivity().getStringExtra("leaveId"));
	}
}
