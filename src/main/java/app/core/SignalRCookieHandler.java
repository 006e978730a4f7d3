/*
 * Credentials hook that adds the SignalR service's cookie as a header to each request before it is
 * sent.
 */
package app.core;

import com.github.signalr4j.client.Credentials;
import com.github.signalr4j.client.http.Request;

import org.drararen.videoplayer.SignalRService;

/**
 * SignalR cookie handler
 */
@SuppressWarnings({ "unused" })
public final class SignalRCookieHandler implements Credentials {
    final SignalRService service;

    public SignalRCookieHandler(SignalRService service) {
        this.service = service;
    }

    @Override
    public final void prepareRequest(Request request) {
        // Reads service.cookie on every request, so a cookie changed on the service applies to
        // later requests.
        request.addHeader(".signalrcookie", service.cookie);
    }
}
