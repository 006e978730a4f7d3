package app.core;

/**
 * Runnable that writes the stored activity text to the context's logger.
 */
final class DelayedAction implements Runnable {
    final JsonContext jsonContext;
    final String activity;

    DelayedAction(JsonContext jsonContext, String activity) {
        this.jsonContext = jsonContext;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.jsonContext.logger.log(this.activity);
    }
}
