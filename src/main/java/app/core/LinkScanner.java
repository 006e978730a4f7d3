package app.core;

/**
 * The ad link scanner's state: ready once a posted message or runnable, a close action or Wi-Fi
 * says so.
 */
final class LinkScanner {
    boolean ready;
}
