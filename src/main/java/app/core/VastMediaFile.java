/*
 * Holds one media file's delivery method, container type, size, bitrate, scalability and URL.
 * Equality and hashing both use all seven fields, so instances can serve as map keys or set
 * members.
 */
package app.core;

public final class VastMediaFile {
	public enum DeliveryType {
		unknown, progressive, streaming
	}

	public enum MediaType {
		unknown, webm, mp4, flv, wmv
	}

	int bitrate;
	DeliveryType delivery;
	int height;
	boolean scalable;
	MediaType type;
	String url;
	int width;

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + bitrate;
		// A null delivery, type or url adds 0, so two objects with the same null fields still hash
		// alike.
		result = prime * result + ((delivery == null) ? 0 : delivery.hashCode());
		result = prime * result + height;
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false.
		result = prime * result + (scalable ? 1231 : 1237);
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		result = prime * result + width;
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The class is final, so this check matches on exact type only.
		if (getClass() != obj.getClass())
			return false;
		VastMediaFile other = (VastMediaFile) obj;
		if (bitrate != other.bitrate)
			return false;
		// Enum constants each have a single instance, so != compares them correctly and also
		// handles null.
		if (delivery != other.delivery)
			return false;
		if (height != other.height)
			return false;
		if (scalable != other.scalable)
			return false;
		if (type != other.type)
			return false;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		if (width != other.width)
			return false;
		return true;
	}

	@Override
	public final String toString() {
		return "VastMediaFile [delivery=" + delivery + ", type=" + type + ", scalable=" + scalable + ", width=" + width + ", height="
				+ height + ", bitrate=" + bitrate + ", url=" + url + "]";
	}
}
