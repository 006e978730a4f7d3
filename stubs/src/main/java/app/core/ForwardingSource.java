/*
 * Forwards each read, close and timeout to the wrapped source, as okio's does.
 */
package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Stand-in for okio's ForwardingSource: hands every call to the source it wraps.
 */
public abstract class ForwardingSource implements Source {
	private final Source delegate;

	public ForwardingSource(Source delegate) {
		this.delegate = delegate;
	}

	@Override
	public long read(Buffer sink, long byteCount) throws EOFException, InterruptedIOException, ProtocolException {
		return delegate.read(sink, byteCount);
	}

	@Override
	public void close() {
		delegate.close();
	}

	@Override
	public Timeout timeout() {
		return delegate.timeout();
	}
}
