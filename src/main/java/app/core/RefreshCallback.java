/*
 * Response callback that calls the transport's prepare() and then clears its busy flag, whatever
 * the response's status or body.
 */
package app.core;

import com.github.signalr4j.client.http.HttpConnectionFuture;
import com.github.signalr4j.client.http.Response;

final class RefreshCallback implements HttpConnectionFuture.ResponseCallback {
    final HttpTransport owner;

    RefreshCallback(HttpTransport transport) {
        this.owner = transport;
    }

    @Override
    public final void onResponse(Response responseData) {
        this.owner.prepare();
        this.owner.busy = false;
    }
}
