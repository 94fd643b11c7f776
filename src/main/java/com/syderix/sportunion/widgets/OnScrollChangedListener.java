/*
 * Receives an HScrollView's new and previous scroll offsets.
 */
package com.syderix.sportunion.widgets;

public interface OnScrollChangedListener {
	void onScrollChanged(HScrollView scrollView, int x, int y, int oldx, int oldy);
}
