package app.core;

/**
 * Stand-in for the ORM library's exception (the callers also call it EntityException): a failed
 * schema, load or save.
 */
@SuppressWarnings("serial")
public class StopException extends Exception {

	public StopException(String message) {
		super(message);
	}

	public StopException(Throwable cause) {
		super(cause);
	}

}
