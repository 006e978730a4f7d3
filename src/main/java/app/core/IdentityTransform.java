package app.core;

/**
 * Interceptor that passes every request through as is.
 */
final class IdentityTransform implements Interceptor {
	@Override
	public final ImageRequest apply(ImageRequest request) {
		// returns the request unchanged
		return request;
	}

}
