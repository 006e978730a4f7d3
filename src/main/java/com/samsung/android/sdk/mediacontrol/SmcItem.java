/*
 * Media item described by a path, media type and metadata. getUri turns the path into a Uri, and
 * both equals and hashCode are built on that Uri, so two items match exactly when their Uris match
 * or when both lack one.
 */
package com.samsung.android.sdk.mediacontrol;

import android.net.Uri;
import android.os.Parcelable;

import java.io.File;
import java.util.Date;

import app.core.SmcItemTypes;

public class SmcItem {
    /**
     * The constant groups use disjoint ranges: media types are 0 to 4, content types 5 to 8 and
     * seek modes 9 to 13.
     */
    public static final int CONTENT_TYPE_LOCAL = 5;
    public static final int CONTENT_TYPE_PROVIDER = 6;
    public static final int CONTENT_TYPE_UNKNOWN = 8;
    public static final int CONTENT_TYPE_WEB = 7;
    public static final int MEDIA_TYPE_ITEM_AUDIO = 1;
    public static final int MEDIA_TYPE_ITEM_FOLDER = 0;
    public static final int MEDIA_TYPE_ITEM_IMAGE = 2;
    public static final int MEDIA_TYPE_ITEM_UNKNOWN = 4;
    public static final int MEDIA_TYPE_ITEM_VIDEO = 3;
    public static final int SEEK_MODE_ANY = 11;
    public static final int SEEK_MODE_BYTE = 9;
    public static final int SEEK_MODE_NONE = 12;
    public static final int SEEK_MODE_TIME = 10;
    public static final int SEEK_MODE_UNKNOWN = 13;
    private String author;
    private long duration;
    /**
     * This default is overwritten by the constructor with LOCAL_CONTENT.
     */
    private SmcItemTypes.ContentSource contentSource = SmcItemTypes.ContentSource.UNKNOWN;
    private String description;
    private int mediaType;
    private Date modifiedDate;
    private String path;
    private String title;

    public interface Resource extends Parcelable {
    }

    /**
     * For example, "/sdcard/a.mp3" has no scheme and becomes a file Uri, while a path with a
     * scheme such as content: is returned as parsed. A null path or any exception during parsing
     * yields null.
     */
    public Uri getUri() {
        if (this.path == null) {
            return null;
        }
        try {
            Uri uri = Uri.parse(this.path);
            String scheme = uri.getScheme();
            // A path without a scheme is treated as a local file
            return scheme == null || scheme.isEmpty() ? Uri.fromFile(new File(this.path)) : uri;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The defaults are an image, a LOCAL_CONTENT source and a duration of -1.
     */
    public SmcItem() {
        // The path is left unset here, so a freshly built item has a null Uri.
        this.mediaType = MEDIA_TYPE_ITEM_IMAGE;
        this.contentSource = SmcItemTypes.ContentSource.LOCAL_CONTENT;
        this.title = null;
        this.description = null;
        this.author = null;
        this.modifiedDate = null;
        this.duration = -1L;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || !(object instanceof SmcItem)) {
            return false;
        }
        SmcItem smcItem = (SmcItem) object;
        // Two items without a Uri compare equal; otherwise Uri.equals decides. Each getUri call
        // parses the path again.
        if (getUri() == null) {
            return smcItem.getUri() == null;
        }
        return getUri().equals(smcItem.getUri());
    }

    @Override
    public int hashCode() {
        // This mirrors equals: items without a Uri hash to 0, and equal Uris give equal hashes.
        return getUri() == null ? 0 : getUri().hashCode();
    }

    public static class LocalContent {
    }

    public static class WebContent {
        public static final int DELIVERY_MODE_REDIRECT = 1;
        public static final int DELIVERY_MODE_RELAY = 0;
        public static final int DELIVERY_MODE_UNKNOWN = 2;
    }
}
