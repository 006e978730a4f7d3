package app.core;

final class PollRunnable implements Runnable {
    private final AdRotator owner;

    PollRunnable(AdRotator adRotator) {
        this.owner = adRotator;
    }

    @Override
    public final void run() {
        this.owner.refreshHandler.sendEmptyMessage(0);
    }
}
