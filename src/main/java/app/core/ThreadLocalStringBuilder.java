/*
 * Gives each thread its own StringBuilder, first created holding a fixed prefix.
 */
package app.core;

final class ThreadLocalStringBuilder extends ThreadLocal {
	ThreadLocalStringBuilder() {
		super();
	}

	@Override
	protected final Object initialValue() {
		return new StringBuilder("Picasso-");
	}
}
