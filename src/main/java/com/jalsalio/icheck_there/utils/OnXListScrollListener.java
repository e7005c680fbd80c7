package com.jalsalio.icheck_there.utils;

import android.view.View;
import android.widget.AbsListView;

public interface OnXListScrollListener extends AbsListView.OnScrollListener {

	/**
	 * Called with the list view while its header is pulled down or scrolls back.
	 */
	void onXScrolling(View view);
}
