package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.mediacontrol.SmcAudioItemImpl;

/**
 * Stand-in for the Samsung media-control SDK's creator of an audio item (its bundle).
 */
public final class SmcAudioItemImplCreator implements Parcelable.Creator<SmcAudioItemImpl> {

	@Override
	public SmcAudioItemImpl createFromParcel(Parcel source) {
		return new SmcAudioItemImpl(source, (byte) 0);
	}

	@Override
	public SmcAudioItemImpl[] newArray(int size) {
		return new SmcAudioItemImpl[size];
	}

}
