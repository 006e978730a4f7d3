package app.core;

final class FinishRunnable implements Runnable {
    private final AdWebActivity activity;

    FinishRunnable(AdWebActivity adWebActivity) {
        this.activity = adWebActivity;
    }

    @Override
    public final void run() {
        activity.finish();
    }
}
