package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the check context of the protection library whose reflective calls DebugGuard
 * makes: the hits its calls record, and the resolution of the guarded value (unchanged here).
 */
final class CheckContext {
	final List<Object> entries = new ArrayList<Object>();

	int resolve(int value) {
		return value;
	}
}
