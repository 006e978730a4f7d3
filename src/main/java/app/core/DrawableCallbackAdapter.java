package app.core;

import android.graphics.drawable.Drawable;

/**
 * 드로어블 콜백을 호스트로 전달합니다.
 */
final class DrawableCallbackAdapter implements Drawable.Callback {

    final MaterialProgressDrawable host;

    DrawableCallbackAdapter(final MaterialProgressDrawable host){
        this.host = host;
    }

    @Override
    public final void invalidateDrawable(final Drawable who) {
        // All callbacks ignore who and forward to the host, whichever drawable raised them. The
        // host stays referenced as long as this adapter does.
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
