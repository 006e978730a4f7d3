package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.mediacontrol.EventSync;

/**
 * Stand-in for the Samsung media-control SDK's creator of a sync event: reads the fields in the
 * order EventSync writes them.
 */
public final class EventSyncCreator implements Parcelable.Creator<EventSync> {

	@Override
	public EventSync createFromParcel(Parcel source) {
		EventSync event = new EventSync();
		event.sequence = source.readInt();
		event.offset = source.readInt();
		event.length = source.readInt();
		event.syncTag = source.readString();
		return event;
	}

	@Override
	public EventSync[] newArray(int size) {
		return new EventSync[size];
	}

}
