package app.core;

import android.os.SystemClock;

public final class ProcessKiller extends Thread {
    ProcessKiller() {
    }

    @Override
    public final void run() {
        final long uptimeMillis = SystemClock.uptimeMillis();
        while (SystemClock.uptimeMillis() - uptimeMillis <= 30000L) {
            try {
                Thread.sleep(200L);
            } catch (InterruptedException ex) {
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
