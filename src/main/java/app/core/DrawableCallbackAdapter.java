/*
 * Forwards a child drawable's invalidate, schedule and unschedule requests to the
 * MaterialProgressDrawable host as if they were the host's own, so the host redraws and times the
 * child's animation frames; the requesting drawable argument is ignored.
 */
package app.core;

import android.graphics.drawable.Drawable;

/**
 * Passes drawable callbacks on to the host.
 */
final class DrawableCallbackAdapter implements Drawable.Callback {

    final MaterialProgressDrawable host;

    DrawableCallbackAdapter(final MaterialProgressDrawable host){
        this.host = host;
    }

    @Override
    public final void invalidateDrawable(final Drawable who) {
        host.invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(final Drawable who, final Runnable what, final long when) {
        host.scheduleSelf(what, when);
    }

    @Override
    public final void unscheduleDrawable(final Drawable who, final Runnable what) {
        host.unscheduleSelf(what);
    }

}
