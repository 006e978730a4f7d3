package app.core;

import com.github.signalr4j.client.ConnectionState;

/**
 * Indicates that an operation is not allowed in the particular player state. Possible states are defined
 * using the {@link ConnectionState} value.
 */
public final class InvalidStateException extends RuntimeException {
	private static final long serialVersionUID = 2754012197945989794L;

	/**
	 * Creates an exception with a descriptive message.
	 * 
	 * @param state the player current state
	 */
	public InvalidStateException(final ConnectionState state) {
		// Calls toString() on state, so a null state throws NullPointerException instead.
		super("The operation is not allowed in the '" + state.toString() + "' state");
	}
}
