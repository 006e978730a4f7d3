package app.core;

/**
 * Creates a Stream from a Resource or a Source from an Input.
 */
public interface StreamFactory {
    public Stream createStream(Resource resource, boolean show);
    
    public Source createSource(Input input, boolean enabled);
}
