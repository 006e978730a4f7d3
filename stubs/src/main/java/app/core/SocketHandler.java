package app.core;

/**
 * Stand-in for the Samsung media-control SDK's socket handler of the TV control channel (a field
 * type of IAppControlAPI).
 */
public final class SocketHandler {
}
