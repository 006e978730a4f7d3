/*
 * Holds a media file's path, name, duration and date, all kept as strings.
 */
package app.core;

public final class MediaEntry {
    String path;
    String name;
    String duration;
    String date;
}
