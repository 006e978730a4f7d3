package app.core;

import android.view.View;

import org.json.JSONObject;

public final class AdEntry {
    public float alpha = 0.0F;
    public boolean isActive = true;
    public JSONObject config = null;
    public String adId;
    public String adType = "";
    public String key = "";
    public Object payload = null;
    public String label = "";
    public Long sequence = Long.valueOf(0L);
    public long endTime = 0L;
    public View adView = null;
    public int priority;
    public long lastShown = 0L;
    public int retryCount = 0;
    public long timeout = 480L;
    public boolean isEnabled = false;
    public long retryDelay = 480L;
    public long refreshDelay = 0L;
    public float offsetX = 0.0F;
    public boolean isPaused = false;
    public long startTime = 0L;
    public boolean isLoaded = false;
}
