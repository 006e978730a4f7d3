/*
 * Adapts a signalr4j ErrorCallback to a ResultCallback by passing each reported Throwable straight
 * to its onError.
 */
package app.core;

import com.github.signalr4j.client.ErrorCallback;

final class ThrowableCallbackAdapter implements ErrorCallback {
    final ResultCallback errorHandler;
    
    ThrowableCallbackAdapter(final ResultCallback errorHandler) {
        this.errorHandler = errorHandler;
    }
    
    @Override
    public final void onError(final Throwable t) {
        this.errorHandler.onError(t);
    }
}
