package app.core;

/** The playlist syntaxes the parser reads. */
public enum PlaylistFormat {
	M3U, M3U8
}
