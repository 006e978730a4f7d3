package app.core;

/**
 * Stand-in for Universal Image Loader's ImageSize, with the public fields the app.core copies read.
 */
final class Size {
	final int width;
	final int height;

	Size(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
