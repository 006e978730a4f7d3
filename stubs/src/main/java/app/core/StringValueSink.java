package app.core;

/**
 * Stand-in for the SignalR client's text callback type that ParsedValueCallback is given.
 */
interface StringValueSink extends ValueSink {
}
