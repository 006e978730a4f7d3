/*
 * Keeps per-cycle state for a repeating spinner animation. Each repeat saves the current angles
 * and sweep as the previous ones, moves to the next color, starts the new arc where the old one
 * ended and requests a redraw. While the owner is finishing, one repeat clears that flag, sets the
 * duration to 1332 ms and completes any pending reset; otherwise the rotation count steps through
 * 0 to 4.
 */
package app.core;

import android.view.animation.Animation;

final class SpinnerAnimationListener implements Animation.AnimationListener{
    final MaterialProgressDrawable owner;
    final MaterialProgressDrawable.SpinnerState state;

    SpinnerAnimationListener (MaterialProgressDrawable owner, MaterialProgressDrawable.SpinnerState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        owner.rotation = 0;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        state.prevStartAngle = state.startAngle;
        state.prevEndAngle = state.endAngle;
        state.prevSweep = state.sweep;

        // Colors cycle with wraparound, so with three colors the index goes 0, 1, 2, 0.
        state.colorIndex = (state.colorIndex + 1) % state.colors.length;
        state.color = state.colors[state.colorIndex];
        state.startAngle = state.endAngle;

        state.callback.invalidateDrawable(null);
        if (owner.finishing) {
            owner.finishing = false;
            animation.setDuration(1332);
            if (state.resetPending) {
                state.resetPending = false;
                state.callback.invalidateDrawable(null);
            }
        }
        else {
            owner.rotation = (owner.rotation + 1)% 5;
        }
    }
}
