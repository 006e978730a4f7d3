package app.core;

/**
 * Stand-in for signalr4j's NegotiationResponse, with the fields NegotiationCallback reads (getters
 * there): the server's protocol version, the connection's id and token, the keep-alive timeout in
 * seconds.
 */
final class NegotiationResult {
	String protocolVersion;
	String connectionId;
	String connectionToken;
	double keepAliveTimeout;
}
