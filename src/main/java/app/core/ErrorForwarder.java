/*
 * Passes every error reported by the SignalR client straight to the owning connection's target.
 */
package app.core;

import com.github.signalr4j.client.ErrorCallback;

final class ErrorForwarder implements ErrorCallback{

    final SignalRConnection owner;

    ErrorForwarder(SignalRConnection connection){
        owner = connection;
    }

    @Override
    public final void onError(Throwable e) {
        owner.target.onError(e);
    }
}
