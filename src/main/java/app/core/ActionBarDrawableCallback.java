package app.core;

import android.graphics.drawable.Drawable;

/**
 * Before API 16 the action bar does not redraw a background drawable by itself: this callback
 * sets it again on each invalidate and runs its animation on the activity's handler.
 */
final class ActionBarDrawableCallback implements Drawable.Callback {

	final ChannelListActivity owner;

	ActionBarDrawableCallback(ChannelListActivity owner) {
		this.owner = owner;
	}

	@Override
	public void invalidateDrawable(Drawable who) {
		owner.getActionBar().setBackgroundDrawable(who);
	}

	@Override
	public void scheduleDrawable(Drawable who, Runnable what, long when) {
		owner.handler.postAtTime(what, when);
	}

	@Override
	public void unscheduleDrawable(Drawable who, Runnable what) {
		owner.handler.removeCallbacks(what);
	}

}
