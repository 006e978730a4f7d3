package com.epgview;

/**
 * Stand-in for the EPG view library's tap listener (see EPG).
 */
public interface EPGClickListener {

	void onChannelClicked(int channelPosition, EPGChannel channel);

	void onEventClicked(int channelPosition, int programPosition, EPGEvent event);

	void onResetButtonClicked();

}
