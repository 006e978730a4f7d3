package com.epgview;

/**
 * Stand-in for the EPG view library's programme (see EPG): one box of a channel's row.
 */
public class EPGEvent {

	public final long start;
	public final long end;
	public String title = "";

	public EPGEvent(long start, long end) {
		this.start = start;
		this.end = end;
	}

	public boolean isCurrent() {
		long now = System.currentTimeMillis();
		return now >= start && now <= end;
	}

}
