package app.core;

import java.io.IOException;

/**
 * Task that writes the given index and offset through the owner's writer.
 * 
 */
final class WriteTask extends NamedRunnable {

	final FramedConnection owner;
	final int index;
	final long offset;

	WriteTask(FramedConnection owner, String threadName, Object[] buffers, int index, long offset) {
		super(threadName, buffers);
		this.owner = owner;
		this.index = index;
		this.offset = offset;
	}

	@Override
	public final void execute() {
		// IOException from the writer is dropped, so a failed write is not reported to the owner.
		try {
			owner.writer.write(index, offset);
		} catch (IOException e) {
		}
	}
}
