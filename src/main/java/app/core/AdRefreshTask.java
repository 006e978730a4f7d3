/*
 * Reloads a pending ad on each run, then reschedules itself on the ad holder's handler for as long
 * as the ad view is still reachable. The delay comes from the view's ˏ field in seconds. It is
 * recorded on the holder together with the uptime at which it was scheduled.
 */
package app.core;

import android.os.SystemClock;

import com.millennialmedia.android.MMAdView;

final class AdRefreshTask implements Runnable {

    AdRefreshTask(AdCacheLoader adHolder) {
        this.adHolder = adHolder;
    }

    final AdCacheLoader adHolder;

    @Override
    public void run() {
        // Runs on every tick before the view check, so one last load still happens after the view
        // is gone.
        adHolder.loadPendingAd(false);

        MMAdView view = adHolder.viewRef.get();
        // Once the weak view reference is cleared, the task returns without posting itself again,
        // which ends the refresh chain.
        if (view == null) {
            decodeString().intern();
            return;
        }
        // Without a handler nothing is posted, so refreshing stops after this run.
        if (adHolder.handler != null) {
            // Converts seconds to milliseconds: ˏ = 30 gives a 30000 ms delay.
            adHolder.handler.postDelayed(this, view.ˏ * 1000);
            adHolder.delayMillis = view.ˏ * 1000;
            // Uses the uptime clock, the same one the handler's delayed posts are timed on, so
            // delayMillis plus lastWriteTime gives the next run time.
            adHolder.lastWriteTime = SystemClock.uptimeMillis();
        }
    }

    private static byte[] byteTable = {-30, -64, 9, -6, -4, -3, 16, 66, -83, 18, -22, 87, -87, 18, -4, -13, 86, -68, 3,
            65, -69, -3, -12, 84, -79, -5, 84, -69, 2, -11, 9, -13, 13, -1, 1, -13, 82, -69, -3, 20};
    private static short[] shortTable;
    private static int offset = 70;

    // The first table entry holds the length; the remaining entries are character deltas read backwards.
    private static String decodeString() {
        StringBuilder stringBuilder = new StringBuilder();
        int size = offset - 71;
        boolean fromTable = size == -1;
        if (fromTable) {
            if (byteTable != null) {
                size = (byte) (byteTable[shift + 1166305581] + offset);
            } else {
                size = (short) (shortTable[shift + 1166305581] + offset);
            }
        }
        // A zero or negative length yields an empty string.
        if (size <= 0) {
            return stringBuilder.toString();
        }

        // Starts at the last table entry for this string and walks downwards.
        int index = 1166305581 + size - 2 + shift + (fromTable ? 1 : 0);
        char c = (char) (seedA - 693349214);
        stringBuilder.append(c);
        for (int count = 1; count < size; count++) {
            if (byteTable != null) {
                c = (char) (byteTable[index--] + c);
            } else {
                c = (char) (shortTable[index--] + c);
            }
            stringBuilder.append(c);
        }
        return stringBuilder.toString();
    }

    private static int shift = -1166305581;
    private static int seedA = 693349298;
}
