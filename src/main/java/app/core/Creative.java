package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The inline part of a VAST ad: its id, URL, impression URLs, detail and creative sets.
 */
public final class Creative {

	public String id;
	public String url;
	public final List<String> impressions = new ArrayList<>();
	public String detail;
	public final List<CreativeSet> creativeSets = new ArrayList<>();

}
