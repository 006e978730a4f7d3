package app.core;

/**
 * What an options dialog is opened for: the player's quick video options.
 */
public enum SettingsMode {
	QUICK_VIDEO
}
