package app.core;

/**
 * Stand-in for Universal Image Loader's ViewScaleType, as the int constants the app.core copies
 * switch on.
 */
final class ScaleType {
	static final int FIT_INSIDE = 0;
	static final int CROP = 1;
}
