package app.core;

final class RefreshCallback implements HttpResponse2.ResponseCallback {
    final ResponseHandler owner;

    RefreshCallback(ResponseHandler responseHandler) {
        this.owner = responseHandler;
    }

    @Override // app.core.HttpResponse2.ResponseCallback
    public final void onResult(ResponseData responseData) {
        // busy is cleared whatever the response contains.
        this.owner.prepare();
        this.owner.busy = false;
    }
}
