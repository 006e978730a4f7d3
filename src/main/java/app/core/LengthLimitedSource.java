package app.core;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

public final class LengthLimitedSource extends ForwardingSource {
	final ReadLimit holder;

	LengthLimitedSource(final ReadLimit limit, final BufferedSource source) {
		super(source);
		this.holder = limit;
	}

	@Override
	public final long read(final Buffer sink, final long byteCount) throws EOFException, InterruptedIOException, ProtocolException {
		long result = -1;
		if(this.holder.remaining == 0) {
		}
		else {
			long bytesRead = super.read(sink, Math.min(byteCount, this.holder.remaining));
			if(bytesRead == result) {
			}
			else {
				ReadLimit limit = this.holder;
				limit.remaining = ((int)(limit.remaining - bytesRead));
				result = bytesRead;
			}
		}

		return result;
	}
}
