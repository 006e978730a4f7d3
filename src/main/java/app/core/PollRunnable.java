package app.core;

final class PollRunnable implements Runnable {
    private final AdRotator owner;

    PollRunnable(AdRotator adBootstrap) {
        this.owner = adBootstrap;
    }

    @Override
    public final void run() {
        this.owner.refreshHandler.sendEmptyMessage(0);
    }
}
