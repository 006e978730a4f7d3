package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of a VAST reply (AdLoader.ParseTask): its groups, each with its creatives.
 */
public final class ContentCatalog {

	/** Told how an ad request ended. */
	public interface Listener {
		void onError(String response);

		void onReady();

		void onResult(ContentCatalog catalog);

		void onCancel();
	}

	public String source;
	public final List<ContentGroup> groups = new ArrayList<>();
	public boolean loaded;

	public void clearGroups() {
		groups.clear();
	}

}
