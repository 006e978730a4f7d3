package com.google.android.gms.common.internal;

/**
 * Stand-in for Google Play services' toString helper: an object's name with its fields.
 */
public final class zzbi {
	private final StringBuilder text;
	private String separator = "{";

	zzbi(Object object) {
		text = new StringBuilder(object.getClass().getSimpleName());
	}

	public zzbi zzg(String name, Object value) {
		text.append(separator).append(name).append('=').append(value);
		separator = ", ";
		return this;
	}

	@Override
	public String toString() {
		return text + ("{".equals(separator) ? "{}" : "}");
	}
}
