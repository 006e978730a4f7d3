/*
 * Source that counts reads against a shared byte budget, lowering remaining after each read and
 * reporting end of stream (-1) once it reaches zero.
 */
package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

public final class LengthLimitedSource extends ForwardingSource {
	final ReadLimit limit;

	LengthLimitedSource(final ReadLimit limit, final BufferedSource source) {
		super(source);
		this.limit = limit;
	}

	@Override
	public final long read(final Buffer sink, final long byteCount) throws EOFException, InterruptedIOException, ProtocolException {
		long result = -1;
		if(this.limit.remaining != 0) {
			// Each read is capped at the budget; for example, with 100 remaining and a request for
			// 8192, it asks for at most 100 bytes.
			long bytesRead = super.read(sink, Math.min(byteCount, this.limit.remaining));
			if(bytesRead != result) {
				this.limit.remaining = (int) (this.limit.remaining - bytesRead);
				result = bytesRead;
			}
		}

		return result;
	}
}
