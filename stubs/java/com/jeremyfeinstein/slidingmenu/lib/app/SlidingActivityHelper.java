// Stand-in for SlidingMenu com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper: puts the activity's content into a SlidingMenu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingActivityHelper {
	private final Activity activity;
	private SlidingMenu slidingMenu;
	private View behindView, aboveView;
	private ViewGroup.LayoutParams aboveParams;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		slidingMenu = new SlidingMenu(activity);
	}

	/** Moves the content view (already set on the activity) into the menu, which takes its place. */
	public void onPostCreate(Bundle savedInstanceState) {
		// With no content registered this returns quietly, while the library's helper throws
		// IllegalStateException when either view is missing.
		if (aboveView == null)
			return;
		ViewGroup parent = (ViewGroup) aboveView.getParent();
		int i = parent.indexOfChild(aboveView);
		parent.removeView(aboveView);
		slidingMenu.setContent(aboveView, aboveParams);
		parent.addView(slidingMenu, i, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setBehindContentView(View v, ViewGroup.LayoutParams params) {
		behindView = v;
		slidingMenu.setMenu(v, params);
	}

	public void registerAboveContentView(View v, ViewGroup.LayoutParams params) {
		aboveView = v;
		aboveParams = params;
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public View findViewById(int id) {
		return behindView == null ? null : behindView.findViewById(id);
	}

	/** Back closes an open menu. */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		return false;
	}

	/**
	 * Nothing is saved, so an open menu is not restored after recreation, unlike the library's
	 * helper, which stores the open state.
	 */
	public void onSaveInstanceState(Bundle outState) {
	}
}
