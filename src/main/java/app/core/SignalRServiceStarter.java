/*
 * A Runnable that calls the static SignalRService.start with the held service.
 */
package app.core;

import org.drararen.videoplayer.SignalRService;

public final class SignalRServiceStarter implements Runnable
{
    final SignalRService service;

    public SignalRServiceStarter(SignalRService service)
    {
        this.service = service;
    }

    @Override
    public final void run()
    {
        SignalRService.start(service);
    }
}
