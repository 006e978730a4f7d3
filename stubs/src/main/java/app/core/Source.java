package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Stand-in for okio's Source as the app.core I/O copies call it: reads into a Buffer (with the
 * read errors its callers declare), closes without a checked exception.
 */
public interface Source {
	long read(Buffer sink, long byteCount) throws EOFException, InterruptedIOException, ProtocolException;

	void close();

	Timeout timeout();
}
