package android.support.transition;

/**
 * Stand-in for the support transition library's R, as far as app.core.TransitionTargets names it:
 * the view tag key of a transition's final layout (an id past the app's own ids).
 */
public final class R {
	public static final class id {
		public static final int rt_transition_final_layout = 0x7f0e00ef;
	}
}
