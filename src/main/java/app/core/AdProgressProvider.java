package app.core;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

/**
 * The progress of the player's stream, for an IMA ad request.
 */
final class AdProgressProvider implements ContentProgressProvider {

	final BasePlayerActivity activity;

	AdProgressProvider(BasePlayerActivity activity) {
		this.activity = activity;
	}

}
