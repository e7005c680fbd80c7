package com.jalsalio.icheck_there.utils;

import android.view.View;
import android.widget.AbsListView;

public interface OnXListScrollListener extends AbsListView.OnScrollListener {

	/**
	 * Passes the header view to the listener so it can react to it while scrolling.
	 */
	void attachHeaderView(View view);
}
