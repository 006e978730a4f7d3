package com.epgview;

/**
 * Stand-in for the EPG view library's channel (see EPG): one row of the guide.
 */
public class EPGChannel {

	public final String id;
	public String name = "";
	public String imageURL;

	public EPGChannel(String id) {
		this.id = id;
	}

}
