package app.core;

import com.epgview.EPGChannel;
import com.epgview.EPGEvent;

import java.util.List;

/**
 * A programme guide as the guide view reads it: channels in order, each with its programmes.
 */
public interface EpgData {

	EPGChannel getChannel(int position);

	List<EPGEvent> getEvents(int channelPosition);

	EPGEvent getEvent(int channelPosition, int programPosition);

	int getChannelCount();

	boolean hasData();

}
