/*
 * Receives engine lifecycle callbacks through the AIDL stub and turns each one into a message on
 * the engine's Handler. Handling therefore runs on that Handler's thread instead of the binder
 * thread. Message codes are 4 for unpacking, 5 for starting, 6 for ready, 7 for stopped and 8 for
 * waiting for network.
 */
package app.core;

import android.os.Handler;

import org.acestream.engine.service.v0.IAceStreamEngineCallback;

final class EngineCallbackBridge extends IAceStreamEngineCallback.Stub {
    final EngineBinder engine;
    
    EngineCallbackBridge(final EngineBinder engine) {
        this.engine = engine;
    }
    
    @Override
    public final void onUnpacking() {
        final Handler handler = this.engine.handler;
        handler.sendMessage(handler.obtainMessage(4));
    }
    
    @Override
    public final void onStarting() {
        final Handler handler = this.engine.handler;
        handler.sendMessage(handler.obtainMessage(5));
    }
    
    @Override
    public final void onReady(final int port) {
        final Handler handler = this.engine.handler;
        // The port travels in arg1 of the message, and arg2 is set to 0.
        handler.sendMessage(handler.obtainMessage(6, port, 0));
    }
    
    @Override
    public final void onWaitForNetworkConnection() {
        final Handler handler = this.engine.handler;
        handler.sendMessage(handler.obtainMessage(8));
    }
    
    @Override
    public final void onStopped() {
        final Handler handler = this.engine.handler;
        handler.sendMessage(handler.obtainMessage(7));
    }
}
