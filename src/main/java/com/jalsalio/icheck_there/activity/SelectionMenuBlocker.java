package com.jalsalio.icheck_there.activity;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Keeps the copy/paste menu from opening on an EditText's text selection.
 */
class SelectionMenuBlocker implements ActionMode.Callback {

	/**
	 * Returning false aborts the action mode, so no selection menu is created.
	 */
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		return false;
	}

	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		return false;
	}

	public void onDestroyActionMode(ActionMode mode) {
	}
}
