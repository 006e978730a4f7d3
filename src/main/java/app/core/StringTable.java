package app.core;

/**
 * Holder of the app's hidden names. The encoded values are not part of this tree, so each
 * constant holds its own name and the lookups hand their argument back: writer and reader of
 * each name agree, and nothing hidden is decoded.
 */
public final class StringTable {

	public static final String PREFS_NAME = "PREFS_NAME";
	public static final String EULA_ACCEPTED = "EULA_ACCEPTED";
	public static final String closeAction = "closeAction";
	public static final String passiveAction = "passiveAction";
	public static final String extraPassiveAction = "extraPassiveAction";
	public static final String cacheDirPrefix = "cacheDirPrefix";
	public static final String NETWORK_KEY = "NETWORK_KEY";
	public static final String defaultAlgorithm = "defaultAlgorithm";

	private StringTable() {
	}

	public static String resolve(String name) {
		return name;
	}

	public static String get(String name) {
		return name;
	}

	public static String decode(String name) {
		return name;
	}

}
