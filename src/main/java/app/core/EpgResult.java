/*
 * Holds a loaded guide as two parallel lists, the channels and each channel's events, copied from
 * the map's key and value views. Both views of one map iterate in the same order, so index i of
 * both lists belongs to the same channel.
 */
package app.core;

import com.epgview.EPGChannel;
import com.epgview.EPGEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The guide that EpgLoader read, kept in the loader's channel order.
 */
public final class EpgResult implements EpgData {

	private final List<EPGChannel> channels;
	private final List<List<EPGEvent>> events;

	public EpgResult(Map<EPGChannel, List<EPGEvent>> guide) {
		channels = new ArrayList<EPGChannel>(guide.keySet());
		events = new ArrayList<List<EPGEvent>>(guide.values());
	}

	@Override
	public EPGChannel getChannel(int position) {
		return channels.get(position);
	}

	@Override
	public List<EPGEvent> getEvents(int channelPosition) {
		return events.get(channelPosition);
	}

	@Override
	public EPGEvent getEvent(int channelPosition, int programPosition) {
		// A position outside either list throws IndexOutOfBoundsException from the list.
		return events.get(channelPosition).get(programPosition);
	}

	@Override
	public int getChannelCount() {
		return channels.size();
	}

	@Override
	public boolean hasData() {
		// An empty guide map gives no channels, so this reports no data.
		return !channels.isEmpty();
	}

}
