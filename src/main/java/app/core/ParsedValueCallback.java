/*
 * HTTP response callback that checks the status, reads the whole body as a string and passes any
 * non-null body to a sink. It calls the transport's prepare() before each of those steps.
 */
package app.core;

import com.github.signalr4j.client.http.HttpConnectionFuture;
import com.github.signalr4j.client.http.Response;

import java.io.IOException;

final class ParsedValueCallback implements HttpConnectionFuture.ResponseCallback {
    final HttpTransport owner;
    final ValueSink sink;

    ParsedValueCallback(HttpTransport transport, StringValueSink stringValueSink) {
        this.owner = transport;
        this.sink = stringValueSink;
    }

    @Override
    public final void onResponse(Response responseData) throws IOException, InvalidHttpStatusException {
        this.owner.prepare();
        // If this throws InvalidHttpStatusException, the body is not read and the sink is not
        // called.
        HttpTransport.checkResponse(responseData);
        this.owner.prepare();
        String string = responseData.readToEnd();
        if (string != null) {
            this.owner.prepare();
            this.sink.accept(string);
        }
    }
}
