/*
 * Receives one response object and reports it to a ResultCallback, reading the owner JsonContext's
 * Gson and writing into its shared elements map, so one handler belongs to exactly one context.
 */
package app.core;

import com.github.signalr4j.client.hubs.HubException;

/** Passes a {@link JsonResponse} to {@link #callback}: errors go to onError, the stored elements to {@link #owner}
 * and the deserialized result to onSuccess. */
final class JsonResponseHandler implements ThrowingConsumer {

    final JsonContext owner;
    final String name;
    final ResultCallback callback;
    final Class responseType;

    JsonResponseHandler(final JsonContext owner, final String name,
                        final ResultCallback callback, final Class responseType) {
        this.owner = owner;
        this.name = name;
        this.callback = callback;
        this.responseType = responseType;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(final Object object) {
        // A null argument casts without error, and then no branch runs, so the callback is never
        // called.
        final JsonResponse response = (JsonResponse) object;

        if (response != null)
            if (response.error != null)
                if (response.serverError)
                    callback.onError(new HubException(response.error, response.errorCode));
                else
                    callback.onError(new Exception(response.error));
            else {
                // o stays null when the response has no json or no responseType is set, so
                // onSuccess then gets null.
                Object o = null;
                // Stops onSuccess from running once copying elements or parsing has already
                // reported to onError.
                boolean success = true;
                try {

                    // Set up the elements.
                    if (response.elements != null)
                        for (String element : response.elements.keySet())
                            owner.elements.put(element, response.elements.get(element));

                    if (response.json != null && responseType != null)
                        o = owner.gsonProvider.gson().fromJson(response.json, responseType);

                } catch (final Exception e) {
                    success = false;
                    callback.onError(e);
                }

                if (success)
                    try {
                        // An exception thrown by onSuccess itself also goes to onError, so the
                        // callback can see onSuccess followed by onError.
                        callback.onSuccess(o);
                    } catch (final Exception e) {
                        callback.onError(e);
                    }
            }
    }
}
