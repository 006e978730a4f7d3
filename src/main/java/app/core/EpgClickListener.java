package app.core;

import com.epgview.EPGChannel;
import com.epgview.EPGClickListener;
import com.epgview.EPGEvent;

import org.drararen.videoplayer.EPGActivity;

/**
 * Taps on the programme guide: the reset button scrolls back to now.
 */
public final class EpgClickListener implements EPGClickListener {

	final EPGActivity activity;

	public EpgClickListener(EPGActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChannelClicked(int channelPosition, EPGChannel channel) {
		// The guide names no stream to play.
	}

	@Override
	public final void onEventClicked(int channelPosition, int programPosition, EPGEvent event) {
	}

	@Override
	public final void onResetButtonClicked() {
		activity.epgView.recalculateAndRedraw(true);
	}

}
