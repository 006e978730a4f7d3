package app.core;

import com.github.signalr4j.client.ErrorCallback;

import org.drararen.videoplayer.SignalRService;

/**
 * SignalR error handler; the error message is read but not used.
 */
@SuppressWarnings({ "unused" })
public final class SignalRErrorHandler implements ErrorCallback {
    final SignalRService service;

    public SignalRErrorHandler(SignalRService service) {
        this.service = service;
    }

    // A null t throws NullPointerException, since getMessage is called unconditionally.
    @Override
    public final void onError(final Throwable t) {
        t.getMessage();
    }
}
