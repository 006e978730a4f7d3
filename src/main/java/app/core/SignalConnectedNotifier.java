/*
 * A Runnable that shows the signal_connected string as the service status and then clears its
 * connecting flag.
 */
package app.core;

import org.drararen.videoplayer.SignalRService;

public final class SignalConnectedNotifier implements Runnable
{
    final SignalRService service;

    public SignalConnectedNotifier(SignalRService service)
    {
        this.service = service;
    }

    @Override
    public final void run()
    {
        service.showStatus(service.getString(com.torbevia.videoplayer.ads.R.string.signal_connected));
        service.connecting = false;
    }
}
