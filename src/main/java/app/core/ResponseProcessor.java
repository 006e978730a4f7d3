package app.core;

public interface ResponseProcessor {
	HttpResponse2 process(FormData data, app.core.HttpResponse2.ResponseCallback callback);
}
