package app.core;

import java.io.IOException;

/**
 * Stand-in for OkHttp's FramedConnection as WriteTask uses it: the writer of window updates.
 */
final class FramedConnection {
	Writer writer;

	interface Writer {
		void write(int streamId, long windowSizeIncrement) throws IOException;
	}
}
