/*
 * Declares one no-argument callback, onLoad, for implementers to be notified of loads.
 */
package com.jalsalio.icheck_there.utils;

public interface OnLoadListener {
	void onLoad();
}
