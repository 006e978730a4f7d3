/*
 * Checked exception whose message puts the HTTP status, the response text and the third argument
 * (labelled Headers) on separate lines.
 */
package app.core;

public final class InvalidHttpStatusException extends Exception {
    private static final long serialVersionUID = 7073157073424850921L;

    public InvalidHttpStatusException(int httpStatus, String message, String url) {
        super("Invalid status code: " + httpStatus + "\nResponse: " + message + "\nHeaders: " + url);
    }
}
