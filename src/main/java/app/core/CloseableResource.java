/*
 * Closes a BufferedSource supplied by a subclass: close() fetches it through getResource() at call
 * time and closes it.
 */
package app.core;

import java.io.Closeable;

public abstract class CloseableResource implements Closeable {

	@Override
	public void close() {
		getResource().close();
	}

	public abstract BufferedSource getResource();
}
