package app.core;

import android.content.Context;

/**
 * Stand-in for the Picasso singleton as the app.core copies of its pieces use it: its context,
 * debugging flag, where a bitmap came from, and the listener type of its cleanup thread.
 */
class Picasso {
	Context context;
	boolean debugging;

	enum LoadedFrom {
		MEMORY, DISK, NETWORK
	}

	interface ActionCallback {
	}
}
