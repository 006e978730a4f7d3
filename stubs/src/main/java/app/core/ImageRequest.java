package app.core;

import android.net.Uri;

/**
 * Stand-in for Picasso's Request: the fields the app.core copies read.
 */
final class ImageRequest {
	Uri uri;
	int resourceId;
	int targetWidth;
	int targetHeight;
}
