/*
 * Background thread that reads an input stream line by line into a shared StringBuilder until the
 * stream ends. Other classes in the package read the collected text through buffer.
 */
package app.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class StreamLineReader extends Thread {
    static {
        byte[] data = new byte[] {13, -120, 49, 121};
    }
    private static int sCursor = 0;
    private static int sBase = 1;
    private final BufferedReader reader;
    /**
     * StringBuilder is not synchronized, so read it after the thread has finished, for example
     * after join.
     */
    final StringBuilder buffer;
    public StreamLineReader(InputStream inputStream) {
        this.reader = new BufferedReader(new InputStreamReader(inputStream));
        this.buffer = new StringBuilder();
    }

    @Override
    public final void run() {
        while (true) {
            try {
                String readLine = this.reader.readLine();
                // End of stream closes the reader and ends the thread. An IOException ends it
                // without closing.
                if (readLine == null) {
                    this.reader.close();
                    return;
                }
                // Each line is stored with a fixed suffix after it, because readLine drops the
                // line terminator.
                this.buffer.append(readLine + new String(new byte[] {10}, 0).intern());
                int i = sBase;
                int i2 = (i | 35) << 1;
                int i3 = 35 ^ i;
                sCursor = (i2 - i3) % 128;
            } catch (IOException unused) {
                return;
            }
        }
    }
}
