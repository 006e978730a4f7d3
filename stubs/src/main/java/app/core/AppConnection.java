package app.core;

/**
 * Stand-in for the Samsung media-control SDK's connection to a TV's app service (a field type of
 * IAppControlAPI).
 */
public final class AppConnection {
}
