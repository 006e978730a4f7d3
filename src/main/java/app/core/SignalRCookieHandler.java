package app.core;

import org.drararen.videoplayer.SignalRService;

/**
 * SignalR cookie handler
 */
@SuppressWarnings({ "unused" })
public final class SignalRCookieHandler implements HeaderProvider {
    final SignalRService service;

    public SignalRCookieHandler(SignalRService service) {
        this.service = service;
    }

    @Override
    public final void apply(FormData handler) {
        // The service cookie is stored under ".signalrcookie", replacing any earlier value for
        // that key.
        handler.putParam(".signalrcookie", service.cookie);
    }
}
