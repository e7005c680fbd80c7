/*
 * Tests the leave-request screens against the local server, with a teacher logged in by setUp.
 * openList opens the list from the main screen and waits until all six seeded requests are shown.
 * open taps a row and waits until the detail fetched for it shows its course line. Tests read the
 * rendered text, press approve or reject, and check the server's leave and sign states. One test
 * cuts the network to show that the list and a detail seen before are kept locally, while an
 * unseen detail reports that it cannot load.
 */
package com.jalsalio.icheck_there.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.jalsalio.icheck_there.AppRunner;
import com.jalsalio.icheck_there.R;

/** A11-A13: leave list, leave detail, approve or refuse. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
	private Activity main;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer(0);
		main = AppRunner.login("T1001", "abc123");
	}

	private Activity openList() throws Exception {
		main.findViewById(R.id.main_btn_ask_for_leave).performClick();
		Activity list = AppRunner.next(main, 2000);
		// Waiting for exactly 6 rows keeps tests from reading a half-filled list; changing the
		// seeded requests means changing this count and the one in offlineShowsCache.
		AppRunner.until(() -> rows(list).getCount() == 6, 5000);
		return list;
	}

	private static ListView rows(Activity list) {
		return list.findViewById(R.id.leave_list_lv);
	}

	/** Taps a row and waits for the detail fetched from the server. */
	private static Activity open(Activity list, int row) throws Exception {
		shadowOf(rows(list)).performItemClick(row);
		Activity detail = AppRunner.next(list, 2000);
		// This label only appears once the fetched detail is bound, so it marks the end of the
		// request.
		AppRunner.until(() -> AppRunner.screen(detail).contains("请假课程 :"), 5000);
		return detail;
	}

	@Test
	public void listShowsLeavesUnhandledFirst() throws Exception {
		String text = AppRunner.screen(openList());
		// The unhandled request of this student must come first; that is why open(list, 0) in the
		// other tests reaches leave id 2.
		assertTrue(text, text.startsWith("〈 请假条\n王磊\n移动应用开发\n第4节课请假\n未处理\n赵敏"));
		assertTrue(text, text.contains("吴强\n数据结构\n第3节课请假\n未处理\n") && text.contains("驳回") && text.contains("过时"));
	}

	@Test
	public void detailShowsTheRequest() throws Exception {
		String text = AppRunner.screen(open(openList(), 0));
		assertTrue(text, text.contains("王磊\n2025年09月22日\n感冒发烧，需去医院就诊\n22.09 / 08:00 — 22.09 / 09:40\n"
				+ "请假课程 :移动应用开发\n第4周  周1第4节\n共请假1节课\n截止目前，王磊共缺席1次，请假0次\n驳回\n批准"));
	}

	@Test
	public void approveChangesLeaveAndSignRecord() throws Exception {
		Activity list = openList();
		Activity detail = open(list, 0);
		detail.findViewById(R.id.leave_content_btn_approve).performClick();
		AppRunner.until(detail::isFinishing, 5000);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// Approving marks request 2 approved on the server and also sets that student's sign state
		// for lesson 4 of course 101 to L, the on-leave state.
		assertEquals("准许", AppRunner.server.leaveState("2"));
		assertEquals("L", AppRunner.server.signState("101", "4", "S03"));
		Instrumentation in = ShadowInstrumentation.getInstrumentation();
		// Pausing and resuming the list makes it show fresh data, so row 0 must now read approved.
		in.callActivityOnPause(list);
		in.callActivityOnResume(list);
		assertTrue(AppRunner.screen(list).contains("王磊\n移动应用开发\n第4节课请假\n准许"));
	}

	@Test
	public void refuseLeavesSignRecord() throws Exception {
		Activity detail = open(openList(), 2);
		detail.findViewById(R.id.leave_content_btn_reject).performClick();
		AppRunner.until(detail::isFinishing, 5000);
		// Rejecting request 3 changes only the request; the sign state for that student's lesson
		// stays 0.
		assertEquals("驳回", AppRunner.server.leaveState("3"));
		assertEquals("0", AppRunner.server.signState("102", "3", "S10"));
	}

	@Test
	public void offlineShowsCache() throws Exception {
		open(openList(), 0);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing both mobile and Wi-Fi info makes the app see no connection, so the list below
		// comes from what was stored while openList ran online.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		main.findViewById(R.id.main_btn_ask_for_leave).performClick();
		Activity list = AppRunner.next(main, 2000);
		// The same six rows appear offline, proving the whole list was kept locally, not only the
		// rows opened.
		assertEquals(6, rows(list).getCount());
		shadowOf(rows(list)).performItemClick(0);
		// Even offline the row click starts the detail with leave id 2, the request opened online
		// above.
		assertEquals("2", shadowOf(list).getNextStartedActivity().getStringExtra("leaveId"));
		// Detail 2 was fetched by open(..., 0) and is shown from the local copy; detail 4 was
		// never opened, so it shows the no-connection message and none of its content.
		Activity cachedDetail = detail("2");
		String cached = AppRunner.screen(cachedDetail), none = AppRunner.screen(detail("4"));
		assertTrue(cached, cached.contains("感冒发烧，需去医院就诊\n22.09 / 08:00 — 22.09 / 09:40"));
		assertTrue(none, none.contains("无法获取请假条\n请检查网络连接...") && !none.contains("李娜"));
		// the network comes back and the cached request is approved
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		// With a mobile connection restored, approving from the detail that was built offline must
		// still send and finish the screen.
		cachedDetail.findViewById(R.id.leave_content_btn_approve).performClick();
		AppRunner.until(cachedDetail::isFinishing, 5000);
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Builds the detail screen directly with a leave id, as a row click would, without waiting for
	 * any fetch.
	 */
	private Activity detail(String leaveId) {
		Intent intent = new Intent(main, LeaveContentActivity.class).putExtra("leaveId", leaveId);
		return Robolectric.buildActivity(LeaveContentActivity.class, intent).setup().get();
	}
}
