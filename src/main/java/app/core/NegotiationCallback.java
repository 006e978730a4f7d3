package app.core;

/**
 * Handles a negotiation result: rejects an unsupported protocol version, otherwise stores the
 * connection identity and resets the keep-alive window.
 */
final class NegotiationCallback implements ThrowingConsumer<NegotiationResult> {
    final SignalRConnection owner;

    NegotiationCallback(SignalRConnection connection) {
        this.owner = connection;
    }

    @Override
    public final void accept(NegotiationResult result) {
        this.owner.log("Negotiation completed");
        // On an unsupported version, the connection id and token are left unchanged and the
        // target receives the same exception.
        if (!SignalRConnection.isVersionSupported(result.protocolVersion)) {
            ProtocolVersionException exception = new ProtocolVersionException(result.protocolVersion);
            this.owner.abort(exception, true);
            this.owner.target.onError(exception);
            return;
        }
        this.owner.connectionId = result.connectionId;
        this.owner.connectionToken = result.connectionToken;
        this.owner.log("ConnectionId: " + this.owner.connectionId);
        this.owner.log("ConnectionToken: " + this.owner.connectionToken);
        KeepAliveData timeout = null;
        // A zero or negative timeout leaves the window null when it is reset. Otherwise it is
        // scaled by 1000, so 2.5 becomes 2500 and the cast drops any smaller fraction.
        if (result.keepAliveTimeout > 0.0d) {
            this.owner.log("Keep alive timeout: " + result.keepAliveTimeout);
            timeout = new KeepAliveData((long) (result.keepAliveTimeout * 1000.0d));
        }
        this.owner.resetTimeout(timeout, false);
    }
}
