package app.core;

/**
 * Stand-in for the ORM library's error of one SQL statement that failed.
 */
@SuppressWarnings("serial")
public final class SqlErrorInfo extends StopException {

	public final String sql;

	public SqlErrorInfo(String entityName, String sql, String message, Exception cause) {
		super(String.format("%s: %s", sql, message));
		initCause(cause);
		this.sql = sql;
	}

}
