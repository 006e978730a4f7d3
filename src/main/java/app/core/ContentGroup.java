package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad of a VAST reply: its label, when it came, its weight and its creatives.
 */
public final class ContentGroup {

	public String label;
	public long timestamp;
	public float weight;
	public final List<Creative> entries = new ArrayList<>();

}
