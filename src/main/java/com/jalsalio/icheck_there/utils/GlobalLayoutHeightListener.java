/*
 * Sets the list's pull threshold to the header content's height once layout has measured it.
 */
package com.jalsalio.icheck_there.utils;

import android.view.ViewTreeObserver;

class GlobalLayoutHeightListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	GlobalLayoutHeightListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.pullThreshold = listView.headerContent.getHeight();
		// Runs only once, so later layouts keep the threshold.
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
