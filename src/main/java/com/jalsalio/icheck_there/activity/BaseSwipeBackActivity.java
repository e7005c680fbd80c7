/*
 * Makes an activity close with a rightward swipe by putting a transparent, full-screen SlidingMenu
 * behind its content. When the user drags the content fully aside, the menu opens and onOpened
 * finishes the activity with a slide-out animation. The SlidingActivityHelper is created before
 * super.onCreate, and every setContentView path ends in registerAboveContentView, so subclasses
 * must call super.onCreate before setting their layout. Lifecycle, key-up and view lookup calls
 * are all forwarded to that same helper.
 */
package com.jalsalio.icheck_there.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;
import com.jalsalio.icheck_there.R;

public class BaseSwipeBackActivity extends FragmentActivity implements SlidingMenu.OnOpenedListener {

	private SlidingActivityHelper slidingHelper;
	private SlidingMenu slidingMenu;

	@Override
	public void onOpened() {
		// The behind view is empty, so an open menu means the swipe went all the way; that is
		// taken as a request to leave.
		finish();
	}

	public void attachView(View v, LayoutParams params) {
		slidingHelper.setBehindContentView(v, params);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingHelper.getSlidingMenu();
	}

	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// Views that are not in the content layout are looked up through the helper instead.
		if (v == null)
			return slidingHelper.findViewById(id);
		return v;
	}

	@Override
	public void finish() {
		super.finish();
		// There is no enter animation; the closing activity slides out to the right, matching the
		// swipe direction.
		this.overridePendingTransition(0, R.anim.sliding_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		slidingHelper = new SlidingActivityHelper(
				this);
		slidingHelper.onCreate(savedInstanceState);
		View view = new View(this);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		view.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));// 透明

		setBehindContentView(view);
		slidingMenu = getSlidingMenu();
		// 设置阴影的宽度
		slidingMenu.setShadowWidth(10);
		// An offset of 0 lets the content slide fully off screen before the menu counts as opened.
		slidingMenu.setBehindOffset(0);
		slidingMenu.setFadeDegree(0.35f);
		// 监听SlidingMenu被打开
		slidingMenu.setOnOpenedListener(this);
		// 设置菜单位置
		slidingMenu.setMode(SlidingMenu.LEFT);
		// 设置触摸屏幕的模式
		slidingMenu.setTouchModeAbove(1);

		// This runs after the helper is set up, so a subclass's setContentView, called after this
		// returns, finds the helper ready.
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_MENU == keyCode) {
			// The menu key press is consumed here and goes no further.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper sees the key first; only keys it leaves unhandled reach the default handling.
		boolean handled = slidingHelper.onKeyUp(keyCode, event);
		if (!handled) {
			return super.onKeyUp(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingHelper.onSaveInstanceState(outState);
	}

	public void setBehindContentView(View view) {
		attachView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(int id) {
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View v, LayoutParams params) {
		super.setContentView(v, params);
		slidingHelper.registerAboveContentView(v, params);
	}

}
