package app.core;

/**
 * Stand-in for the ORM library's error for a private table field without a getter.
 */
@SuppressWarnings("serial")
public final class MissingGetterException extends StopException {

	public MissingGetterException(String className, String fieldName) {
		super(String.format("No getter for the private field %s of %s.", fieldName, className));
	}

}
