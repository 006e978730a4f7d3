package app.core;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.KeyEvent;

/**
 * Static wrappers around the {@link KeyEvent} meta state helpers.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class KeyMetaStates {
	
	
	/**
	 * Returns the normalized form of the given meta state.
	 * <p>
	 * @param state The meta state to be normalized.
	 * <p>
	 * @return The normalized meta state.
	 */
	public static int normalize(final int state) {
		// These KeyEvent helpers need API 11. TargetApi only silences lint, so callers must check
		// the SDK level first.
		return KeyEvent.normalizeMetaState(state);		
	}
	
	/**
	 * @param state The bitmask in which the conditions are specified.
	 * @param expectedModifers The expected modifier(s).
	 * @return Whether the meta state has exactly the expected modifiers.
	 */
	public static boolean hasModifiers(final int state, final int expectedModifers) {
		// True only when the modifiers match exactly. Extra modifier keys make it false.
		return KeyEvent.metaStateHasModifiers(state, expectedModifers);				
	}
	

	public static boolean hasNoModifiers(int metaState) {
		return KeyEvent.metaStateHasNoModifiers(metaState);
	}
	
	
}
