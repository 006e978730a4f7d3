package app.core;

import android.view.View;
import android.view.ViewParent;

/**
 * Stand-in for the support library's ViewParentCompat (not in support-v4 r7): the nested-scroll
 * calls that NestedScrollingChildHelper makes, handed to the platform's ViewParent.
 */
final class ViewParentHelper {

	static boolean onStartNestedScroll(ViewParent parent, View child, View target, int axes) {
		return parent.onStartNestedScroll(child, target, axes);
	}

	static void onNestedScrollAccepted(ViewParent parent, View child, View target, int axes) {
		parent.onNestedScrollAccepted(child, target, axes);
	}

	static void onNestedScroll(ViewParent parent, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
		parent.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
	}

	static void onNestedPreScroll(ViewParent parent, View target, int dx, int dy, int[] consumed) {
		parent.onNestedPreScroll(target, dx, dy, consumed);
	}
}
