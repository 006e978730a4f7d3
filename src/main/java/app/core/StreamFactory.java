package app.core;

/**
 * Creates a FrameReader from a BufferedSource or a Source from a BufferedSink.
 */
public interface StreamFactory {
    public FrameReader createStream(BufferedSource resource, boolean show);
    
    public Source createSource(BufferedSink input, boolean enabled);
}
