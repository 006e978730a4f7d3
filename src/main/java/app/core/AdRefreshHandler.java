package app.core;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.millennialmedia.android.MMAdView;

import java.util.Iterator;
import java.util.Random;

import watchon.tv.libs.listAdapter;

final class AdRefreshHandler extends Handler {
    private final AdManager owner;

    AdRefreshHandler(AdManager manager) {
        this.owner = manager;
    }

    @Override
    public final void handleMessage(final Message message) {
        try {
            AdManager.decodeString(new byte[]{}).intern();
            final Iterator<AdEntry> iterator = owner.adEntries.iterator();
            while (iterator.hasNext()) {
                final AdEntry adEntry = iterator.next();
                AdManager.decodeString(new byte[]{}).intern();
                if (adEntry.adType.equals(AdManager.millennialAdType)) {
                    final SettingsStore settings = owner.settings;
                    if (SettingsStore.decode(settings.preferences.getString(settings.refreshKey, SettingsStore.encode("0"))).equals("1")) {
                        final Location location = owner.locationProvider.getLocation();
                        if (location != null) {
                            try {
                                ((MMAdView) adEntry.adView).updateUserLocation(location);
                            } catch (Exception ex) {}
                        }
                        try {
                            ((MMAdView) adEntry.adView).callForAd();
                        } catch (Exception ex2) {
                            ex2.getMessage();
                        }
                    }
                }
                if (adEntry.adType.equals(AdManager.millennialLocationAdType)) {
                    final SettingsStore settings = owner.settings;
                    if (SettingsStore.decode(settings.preferences.getString(settings.refreshKey, SettingsStore.encode("0"))).equals("1")) {
                        final Location location = owner.locationProvider.getLocation();
                        if (location != null) {
                            try {
                                ((MMAdView) adEntry.adView).updateUserLocation(location);
                            } catch (Exception ex3) {
                            }
                        }
                    }
                }
                if (adEntry.adType.equals(AdManager.listAdType)) {
                    boolean allowed = true;
                    if (owner.locationProvider.isRestricted()) {
                        if (!owner.allowRestricted) {
                            allowed = false;
                        }
                    }
                    if (allowed && !owner.blockChecker.isBlocked(owner.cooldownActive)) {
                        ((listAdapter) adEntry.adView).startLoad();
                    }
                }
            }
        } finally {
            Random random = new Random();
            owner.handler.postDelayed(owner.refreshTask, AdManager.refreshDelay + random.nextInt(31) * 1000);
        }
    }
}
