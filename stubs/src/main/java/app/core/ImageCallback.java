package app.core;

/**
 * Stand-in for Picasso's Callback: told by ImageViewAction when its image is shown or fails.
 */
interface ImageCallback {
	void onSuccess();

	void onError();
}
