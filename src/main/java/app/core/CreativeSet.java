package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A linear creative of a VAST ad: its media files and tracking events.
 */
public final class CreativeSet {

	public int presetValue;
	public final List<VastMediaFile> mediaFiles = new ArrayList<>();
	public final List<TrackingEvent> trackingEvents = new ArrayList<>();

}
