package app.core;

/**
 * Request transformer that passes every request through as is.
 */
final class IdentityTransform implements RequestTransformer {
	@Override
	public final ImageRequest apply(ImageRequest request) {
		// returns the request unchanged
		return request;
	}

}
