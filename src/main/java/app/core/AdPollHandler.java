package app.core;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.adiquity.android.AdIquityAdView;
import com.millennialmedia.android.MMAdView;

import java.util.Random;

final class AdPollHandler extends Handler {
    private final AdRotator owner;

    AdPollHandler(AdRotator rotator) {
        this.owner = rotator;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            if (owner.testMode) {
                SettingsStore settings = owner.settings;
                if (!settings.preferences.getBoolean(settings.throttleKey, true) || owner.ignoreThrottle) {
                    if (owner.adsDisabled) {
                        return;
                    }
                    if (!owner.locationProvider.isRestricted() || owner.locationRequired) {
                        if (!owner.blockChecker.isBlocked(owner.cooldownActive) && !owner.isCompromised(owner.context)) {
                            for (AdEntry adEntry : owner.shownAds) {
                                if (adEntry.adType.equals(AdRotator.millennialAdType)) {
                                    Location location = owner.locationProvider.getLocation();
                                    if (location != null) {
                                        try {
                                            ((MMAdView) adEntry.adView).updateUserLocation(location);
                                        } catch (Exception ex) {
                                        }
                                    }
                                    try {
                                        ((MMAdView) adEntry.adView).callForAd();
                                    } catch (Exception ex2) {
                                    }
                                }
                                if (adEntry.adType.equals(AdRotator.adiquityAdType)) {
                                    ((AdIquityAdView) adEntry.adView).getNewAd();
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            try {
                Random random = new Random();
                owner.handler.postDelayed(owner.refreshTask, AdRotator.refreshDelayMillis + random.nextInt(10) * 1000);
            } catch (Exception ex3) {
            }
        }
    }
}
