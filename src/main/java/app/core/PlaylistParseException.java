package app.core;

/**
 * Carries the offending line and its number, as passed by the caller, alongside the message or
 * cause.
 */
public final class PlaylistParseException extends Exception {


    private final int lineNumber;
    private final String lineText;
    public PlaylistParseException(final String lineText, int lineNumber, final Exception raisedException) {
        super(raisedException);
        this.lineText = lineText;
        this.lineNumber = lineNumber;
    }
    public PlaylistParseException(final String lineText, int lineNumber, final String message) {
        super(message);
        this.lineText = lineText;
        this.lineNumber = lineNumber;
    }
    @Override
    public final String getMessage() {
        return "Error at line "+lineNumber+": "+lineText + "\n"+super.getMessage();
    }
}
