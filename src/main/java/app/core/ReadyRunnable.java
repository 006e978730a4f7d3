package app.core;

final class ReadyRunnable implements Runnable {
    private final LinkScanner owner;

    ReadyRunnable(LinkScanner linkScanner) {
        this.owner = linkScanner;
    }

    @Override
    public final void run() {
        owner.ready = true;
    }
}
