package app.core;

/**
 * Stand-in for Picasso's RequestTransformer: changes a request before it is sent.
 */
interface RequestTransformer {
	ImageRequest apply(ImageRequest request);
}
