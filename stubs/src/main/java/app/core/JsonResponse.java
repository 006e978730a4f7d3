package app.core;

import com.google.gson.JsonElement;

import java.util.Map;

/**
 * Stand-in for the SignalR client's hub result, with the fields JsonResponseHandler reads.
 */
final class JsonResponse {
	String error;
	boolean serverError;
	Object errorCode;
	Map<String, JsonElement> elements;
	JsonElement json;
}
