/*
 * Read-only accessors for a media item's name, URLs, duration, descriptive texts, category and
 * version.
 */
package app.core;

public interface MediaInfo {
	
	public String getName();
	
	public String getUrl();
	
	public String getImageUrl();
	
	public int getDuration();
	
	public String getDescription();
	
	public String getTitle();
	
	public String getSubtitle();
	
	public String getCategory();
	
	public int getVersion();
	
	
}
