package android.support.v4.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's DrawerLayout (not in support-v4 r7), with the members that
 * app.core.DrawerPeekRunnable uses: mChildrenCanceledTouch, findDrawerWithGravity,
 * getDrawerLockMode (always unlocked here), the layout params' isPeeking flag, and the drag
 * callback ViewDragCallback.
 */
public class DrawerLayout extends ViewGroup {
	public boolean mChildrenCanceledTouch;

	public DrawerLayout(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	public View findDrawerWithGravity(int gravity) {
		int absGravity = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getLayoutParams() instanceof LayoutParams) {
				int childGravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
				if ((childGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == absGravity) {
					return child;
				}
			}
		}
		return null;
	}

	public int getDrawerLockMode(View drawer) {
		return 0;
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		public int gravity;
		public boolean isPeeking;

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	/** The drag callback of one edge: its layout, drag helper and gravity. */
	public static class ViewDragCallback {
		public DrawerLayout drawerLayout;
		public ViewDragHelper mDragger;
		public int mAbsGravity;
		private Runnable mPeekRunnable;

		public void removeCallbacks() {
			drawerLayout.removeCallbacks(mPeekRunnable);
		}
	}
}
