/*
 * Socket endpoint description with family, address, port, protocol and host name, passed through a
 * Parcel and rebuilt by the external creator.
 */
package com.samsung.android.sdk.mediacontrol;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.NetworkSocketInfoCreator;

public class NetworkSocketInfo implements Parcelable
{
	public static final Parcelable.Creator<NetworkSocketInfo> CREATOR = new NetworkSocketInfoCreator(); 
	public int family = 0;
	public String address = null;
	public int port = 0;
	public String protocol  = null;
	public String hostName  = null;

    @Override
    public int describeContents() 
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) 
    {
        dest.writeInt(family);
        dest.writeString(address);
        dest.writeInt(port);
        dest.writeString(protocol);
        dest.writeString(hostName);
    }
}
