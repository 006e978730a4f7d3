package android.support.v4.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's DrawerLayout (not in support-v4 r7), with the members that
 * app.core.DrawerPeekRunnable uses under their names there: ˏ (children's touch cancelled),
 * ˎ(gravity) (the drawer at that edge), ॱ(drawer) (its lock mode, always unlocked here), the
 * layout params' peeking flag ॱ, and the drag callback aux.
 */
public class DrawerLayout extends ViewGroup {
	public boolean ˏ;

	public DrawerLayout(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
	}

	public View ˎ(int gravity) {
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

	public int ॱ(View drawer) {
		return 0;
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		public int gravity;
		public boolean ॱ;

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	/** The drag callback of one edge: its layout, drag helper and gravity. */
	public static class aux {
		public DrawerLayout this$0;
		public ViewDragHelper ˎ;
		public int ˏ;
		private Runnable peekRunnable;

		public void ˋ() {
			this$0.removeCallbacks(peekRunnable);
		}
	}
}
