/*
 * Converts dp to whole pixels using the screen density, rounding to the nearest pixel: 3dp at
 * density 1.5 gives 4.5, plus 0.5, cast to 5.
 */
package com.jalsalio.icheck_there.utils;

import android.content.Context;

public class DimenUtil {

	/**
	 * dp转换为px
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
