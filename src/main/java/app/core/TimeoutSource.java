/*
 * Wraps a Source so each read and close is bracketed by the timeout holder's exit calls, with read
 * also calling enter first. An IOException is replaced by whatever timeout.exit returns for it.
 * The finally block then calls exit with the completion flag. Every throwable is rethrown through
 * sneakyThrow, so checked exceptions escape despite the narrow throws clauses.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;

final class TimeoutSource implements Source {
		final TimeoutHolder timeout;
		final Source delegate;

		TimeoutSource(TimeoutHolder timeout, Source source) {
			this.timeout = timeout;
			this.delegate = source;
		}

		@Override
		public final long read(Buffer sink, long byteCount) throws InterruptedIOException {
			try {
				boolean completed = false;
				timeout.enter();
				try {
					long result = delegate.read(sink, byteCount);
					completed = true;
					return result;
				} catch (IOException e) {
					throw timeout.exit(e);
				} finally {
					timeout.exit(completed);
				}
			} catch (Throwable t) {
				throw sneakyThrow(t);
			}
		}

		@Override
		public final void close() {
			try {
				boolean completed = false;
				try {
					delegate.close();
					completed = true;
				} catch (Throwable e) {
					// the delegate may throw an undeclared IOException
					if (e instanceof IOException) {
						throw timeout.exit((IOException) e);
					}
					throw e;
				} finally {
					timeout.exit(completed);
				}
			} catch (Throwable t) {
				throw sneakyThrow(t);
			}
		}

		@Override
		public final Timeout timeout() {
			return timeout;
		}

		@Override
		public final String toString() {
			return "AsyncTimeout.source(" + delegate + ')';
		}

		// rethrows checked exceptions without declaring them
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			// The cast is erased at runtime, so the original throwable is thrown unchanged. The
			// return type only lets callers write throw.
			throw (T) thrown;
		}
		
	}
