package app.core;

import java.io.Closeable;

/**
 * Destination for bytes; close is redeclared without a checked exception.
 */
public interface ByteSink extends Closeable {
    @Override
    public void close();

    public Timeout timeout();

    public void write(Buffer source, long byteCount);

    public void flush();
}
