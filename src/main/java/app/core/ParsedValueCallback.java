package app.core;

import java.io.IOException;

final class ParsedValueCallback implements HttpResponse2.ResponseCallback {
    final ResponseHandler owner;
    final ValueSink sink;

    ParsedValueCallback(ResponseHandler responseHandler, StringValueSink stringValueSink) {
        this.owner = responseHandler;
        this.sink = stringValueSink;
    }

    @Override // app.core.HttpResponse2.ResponseCallback
    public final void onResult(ResponseData responseData) throws IOException, InvalidHttpStatusException {
        this.owner.prepare();
        // Status is checked before the value is read; if it throws, the sink is never called.
        ResponseHandler.checkResponse(responseData);
        this.owner.prepare();
        String string = responseData.getValue();
        // A null value is skipped and not passed to the sink.
        if (string != null) {
            this.owner.prepare();
            this.sink.accept(string);
        }
    }
}
