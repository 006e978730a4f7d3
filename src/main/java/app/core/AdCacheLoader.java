package app.core;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.VideoAd;
import com.millennialmedia.android.VideoImage;
import com.millennialmedia.android.VideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * One controller per ad key is shared by every view that attaches with that key; all static state
 * is guarded by the class lock.
 */
public final class AdCacheLoader {

	private static byte[] byteTable = {};
	private static int charShift = 92;
	static int branchCounter = 0;
	static int branchSeed = 1;

	Handler handler;
	String pendingUrl;
	public String transitionAd;
	boolean refreshing;
	String nextUrl;
	long lastRequestTime;
	public String linkUrl;
	public String launchAdUrl;
	boolean requestPending;
	public String keywords;
	public String urlSuffix;
	boolean waitingForAd;
	public String placementId;
	boolean adLoaded;
	public boolean showTitlebar;
	boolean cacheEnabled;
	int resizeOverlay;
	boolean downloading;
	boolean expanded;
	Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean paused = true;
	private Runnable timeoutTask = new AdRefreshTask(this);
	WeakReference<MMAdView> viewRef;
	private WebView webView;
	String userAgent;

	// Stores or refreshes the downloaded video ad and notifies the view's listener of the result.
	static void handleVideoAd(AdCacheLoader loader, VideoAd ad, boolean storeOnly) {
		try {
			AdDatabase db = null;
			MMAdView view = loader.viewRef.get();
			if (view == null) {
				decodeString(605068948, 600600400, (short) -34).intern();
				return;
			}

			if (AdRegistry.currentAdName.equalsIgnoreCase(ad.ˊ)) {
				decodeString(605068929, 600600685, (short) 91).intern();
				if (view != null && view.ˋˊ != null) {
					try {
						view.ˋˊ.MMAdRequestIsCaching(view);
					}
					catch (Exception e) {
					}
				}
				return;
			}

			// An expired ad is removed and reported as a failure.
			if (ad.ˏ != null && ad.ˏ.getTime() <= System.currentTimeMillis()) {
				decodeString(605068942, 600600738, (short) -30).intern();
				clearCache(view.getContext(), ad.ˊ);
				if (view != null && view.ˋˊ != null) {
					try {
						view.ˋˊ.MMAdFailed(view);
					}
					catch (Exception e) {
					}
				}
				return;
			}

			if (isAdStored(ad.ˊ, view)) {
				// Already stored: refresh its activities and button settings.
				decodeString(605068949, 600600822, (short) -25).intern();
				update: {
					try {
						db = new AdDatabase(view.getContext());
						ContentValues values = new ContentValues();
						AdDatabase.putList(values, "startactivity", ad.ॱˊ);
						AdDatabase.putList(values, "endactivity", ad.ˋॱ);
						AdDatabase.putList(values, "log", ad.ᐝॱ.toArray());
						values.put("deferredviewstart", new Long(System.currentTimeMillis()));
						db.database.update("", values, "", new String[]{ad.ˊ});
						String adName = ad.ˊ;
						Cursor cursor = db.database.query("", new String[]{""}, "",
								new String[]{adName}, null, null, null);
						int count = cursor.getCount();
						int storedId = 0;
						if (count > 0) {
							cursor.moveToFirst();
							storedId = cursor.getInt(0);
						}
						cursor.close();
						if (storedId > 0) {
							for (int index = 0; index < ad.ॱˎ.size(); index++) {
								VideoImage image = ad.ॱˎ.get(index);
								ContentValues buttonValues = new ContentValues();
								buttonValues.put("linkurl", image.ˏ);
								buttonValues.put("overlayorientation", image.ॱ);
								AdDatabase.putList(buttonValues, "activity", image.ˋ);
								buttonValues.put("position", new Integer(image.ͺ));
								buttonValues.put("anchor", new Integer(image.ॱˊ));
								buttonValues.put("position2", new Integer(image.ˏॱ));
								buttonValues.put("anchor2", new Integer(image.ˋॱ));
								buttonValues.put("paddingtop", new Integer(image.ˊॱ));
								buttonValues.put("paddingleft", new Integer(image.ʻ));
								buttonValues.put("paddingbottom", new Integer(image.ʽ));
								buttonValues.put("paddingright", new Integer(image.ʼ));
								buttonValues.put("appearancedelay", new Long(image.ॱˋ));
								buttonValues.put("inactivitytimeout", new Long(image.ι));
								buttonValues.put("startopacity", new Float(image.ʻॱ));
								buttonValues.put("endopacity", new Float(image.ᐝॱ));
								buttonValues.put("fadeduration", new Long(image.ॱˎ));
								db.database.update("buttons", buttonValues,
										"buttons.adid=? AND buttons.imageurl=? ",
										new String[]{String.valueOf(storedId), image.ˊ});
							}
						}
					}
					catch (SQLiteException e) {
						if (db != null) {
							db.close();
						}
						break update;
					}
					catch (Throwable t) {
						if (db != null) {
							db.close();
						}
						throw t;
					}
					db.close();
				}
			}
			else {
				decodeString(605068947, 600600805, (short) -41).intern();
				insert: {
					try {
						(db = new AdDatabase(view.getContext())).insertAd(ad);
					}
					catch (SQLiteException e) {
						if (db != null) {
							db.close();
						}
						break insert;
					}
					catch (Throwable t) {
						if (db != null) {
							db.close();
							int step = branchSeed + 101;
							branchCounter = step % 128;
						}
						throw t;
					}
					int step = branchCounter + 119;
					branchSeed = step % 128;
					db.close();
				}
			}

			if (hasCachedVideo(view.getContext(), ad.ˊ, ad)) {
				if (!storeOnly) {
					int step = branchCounter + 17;
					branchSeed = step % 128;
					decodeString(605068931, 600600840, (short) 88).intern();
					AdEventLogger.getInstance(view.getContext()).trackAdReady(view.getContext(), view.ˉ);
					if (view != null && view.ˋˊ != null) {
						try {
							view.ˋˊ.MMAdReturned(view);
						}
						catch (Exception e) {
						}
					}
					decodeString(605068941, 600600481, (short) -57).intern();
					launchCachedVideo(ad.ˊ, view);
					addCachedAd(view.getContext(), ad.ˎ);
					return;
				}

				SharedPreferences.Editor editor = view.getContext()
						.getSharedPreferences("MillennialMediaSettings", 0).edit();
				editor.putString("lastDownloadedAdName", ad.ˊ);
				editor.putBoolean(decodeChars(8, false, 12, 193,
						new char[]{}).intern(), false);
				editor.commit();
				decodeString(605068931, 600600865, (short) -14).intern();
				return;
			}

			// Not downloaded yet: report caching and start the download.
			if (view != null && view.ˋˊ != null) {
				try {
					view.ˋˊ.MMAdRequestIsCaching(view);
				}
				catch (Exception e) {
				}
			}
			loader.mainHandler.post(new VideoAdLauncher(loader, ad));
		}
		catch (Throwable t) {
			throw rethrow(t);
		}
	}

	private AdCacheLoader(MMAdView view) {
		try {
			resetState();
			viewRef = new WeakReference<MMAdView>(view);

			webView = new WebView(view.getContext().getApplicationContext());
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.setBackgroundColor(Color.TRANSPARENT);
			webView.setWillNotDraw(false);
			webView.addJavascriptInterface(new JsBridge(), "interface");
			webView.setId(15063);
			StringBuilder sb = new StringBuilder();
			sb.append(webView.getSettings().getUserAgentString());
			Class<?> cls2 = Class.forName(decodeString(605068961, 600601056, (short) 107).intern());
			sb.append((String) cls2.getField(decodeChars(5, false, 5, 165, new char[]{}).intern()).get(null));
			userAgent = sb.toString();
		}
		catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Shifts each char, rotates the result left by the given count and optionally reverses it.
	static String decodeChars(int rotation, boolean reverse, int length, int offset, char[] encoded) {
		char[] chars = new char[length];
		int step = branchCounter + 15;
		branchSeed = step % 128;
		for (int index = 0; index < length; index++) {
			chars[index] = (char) (offset + encoded[index]);
			chars[index] -= charShift;
			int next = branchSeed + 39;
			branchCounter = next % 128;
		}

		boolean countBeforeReverse = true;
		if (rotation > 0) {
			char[] head = Arrays.copyOfRange(chars, 0, rotation);
			char[] tail = Arrays.copyOfRange(chars, rotation, length);
			int tailLength = length - rotation;
			System.arraycopy(tail, 0, chars, 0, tailLength);
			System.arraycopy(head, 0, chars, tailLength, rotation);
			int next = branchCounter + 59;
			branchSeed = next % 128;
			if (next % 2 == 0) {
				countBeforeReverse = false;
			}
		}

		if (reverse) {
			if (countBeforeReverse) {
				int next = branchSeed + 75;
				branchCounter = next % 128;
			}
			char[] reversed = new char[length];
			int next = branchCounter + 61;
			branchSeed = next % 128;
			for (int index = 0; index < length; index++) {
				int counted = branchCounter + 79;
				branchSeed = counted % 128;
				reversed[index] = chars[length - index - 1];
			}
			chars = reversed;
		}
		return new String(chars);
	}

    private static boolean cacheScanned;
    private static String cachedIds;
    private static HashSet<String> cachedAdIds;
    private static short[] shortTable;
    private static int charKey = -605068864;
    private static int decodeKey = 41;
    private static int indexBase = -600600290;
    static int callCounter = 0;
    /**
     * A key can map to null after detach with remove, so the next attach for it builds a new
     * controller.
     */
    private static final HashMap<Long, AdCacheLoader> controllersByHash = new HashMap<>();
    public String adTag;
    boolean timedRefresh;
    String currentAdId;

    /**
     * Views that already hold a controller, or whose id is -1, are left untouched.
     */
    public static synchronized void attach(MMAdView ad) {
        boolean existing = true;
        if (ad.controller != null) {
            return;
        }
        if (ad.getId() == -1) {
            decodeString(605068941, 600600290, (short) 27).intern();
            return;
        }
        AdCacheLoader controller = controllersByHash.get(ad.ॱ);
        if (controller == null) {
            controller = new AdCacheLoader(ad);
            controllersByHash.put(ad.ॱ, controller);
            existing = false;
        }
        controller.viewRef = new WeakReference<>(ad);
        ad.controller = controller;
        // A view can have only one parent, so the shared web view is taken off its previous ad
        // before addView.
        if (controller.webView.getParent() != null) {
            int n = callCounter + 11;
            branchCounter = n % 128;
            ((ViewGroup) controller.webView.getParent()).removeView(controller.webView);
        }
        ad.addView(controller.webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Negative values leave the timed refresh off and return without loading anything.
        if (ad.ˏ < 0) {
            controller.timedRefresh = false;
            decodeString(605068929, 600600366, (short) -49).intern();
            return;
        }
        // Whether the first parity check is skipped depends on the branch counters.
        boolean skipCheck;
        if (ad.ˏ < 15) {
            int n = callCounter + 107;
            branchCounter = n % 128;
            controller.timedRefresh = false;
            if (n % 2 != 0) {
                int m = branchCounter + 45;
                callCounter = m % 128;
                skipCheck = m % 2 != 0;
            } else {
                skipCheck = false;
            }
        } else {
            // Values of 15 or more turn the timed refresh on and pause it; lower values turn it off.
            controller.timedRefresh = true;
            controller.pause(false);
            int n = branchCounter + 49;
            callCounter = n % 128;
            skipCheck = n % 2 != 0;
        }
        if (!skipCheck) {
            int n = branchCounter + 19;
            callCounter = n % 128;
            if (n % 2 != 0) {
                if (!existing) {
                    controller.loadPendingAd(false);
                }
                return;
            }
        }
        // A reused controller is never reloaded here; only one created by this call loads its
        // pending ad.
        if (existing) {
            return;
        }
        int n = branchCounter + 123;
        callCounter = n % 128;
        controller.loadPendingAd(false);
    }

    public static synchronized void detach(MMAdView ad, boolean remove) {
        if (ad.controller == null) {
            return;
        }
        AdCacheLoader controller;
        if (remove) {
            // Storing null instead of removing the key keeps the entry, so the old controller is
            // no longer returned.
            controller = controllersByHash.put(ad.ॱ, null);
        } else {
            controller = controllersByHash.get(ad.ॱ);
        }
        ad.controller = null;
        if (controller != null) {
            controller.pause(false);
            if (remove) {
                // The handler is dropped only when the entry is removed; a plain detach keeps it
                // for a later attach.
                controller.handler = null;
            }
            ad.removeView(controller.webView);
        }
    }

    // Decodes a string from the byte or short lookup table.
    static String decodeString(int charOffset, int index, short delta) {
        StringBuilder builder = new StringBuilder();
        int length = decodeKey - 42;
        boolean fromTable;
        if (length == -1) {
            fromTable = true;
            int n = branchCounter + 23;
            callCounter = n % 128;
        } else {
            fromTable = false;
            int n = branchCounter + 61;
            callCounter = n % 128;
        }
        if (fromTable) {
            if (byteTable == null) {
                length = (short) (shortTable[indexBase + index] + decodeKey);
                int n = branchCounter + 115;
                callCounter = n % 128;
            } else {
                length = (byte) (byteTable[indexBase + index] + decodeKey);
                int n = callCounter + 31;
                branchCounter = n % 128;
            }
        }
        if (length > 0) {
            int position = index + length - 2 + indexBase;
            if (fromTable) {
                int n = callCounter + 103;
                branchCounter = n % 128;
                position++;
            }
            // The first char is charKey plus charOffset; each later char adds the next table entry
            // plus delta to the one before, reading the table backwards.
            char c = (char) (charKey + charOffset);
            builder.append(c);
            for (int count = 1; count < length; count++) {
                int n = callCounter + 73;
                branchCounter = n % 128;
                if (byteTable != null) {
                    c = (char) (((byte) (byteTable[position--] + delta) ^ 0) + c);
                    int m = callCounter + 77;
                    branchCounter = m % 128;
                    if (m % 2 != 0) {
                        int k = branchCounter + 15;
                        callCounter = k % 128;
                    }
                } else {
                    c = (char) (((short) (shortTable[position--] + delta) ^ 0) + c);
                    int k = branchCounter + 15;
                    callCounter = k % 128;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    static synchronized void addCachedAd(Context context, String id) {
        if (id != null) {
            // Scanning first matters because a scan replaces the whole set and would drop an id
            // added before it.
            if (!cacheScanned) {
                getCachedAdIds(context);
            }
            if (cachedAdIds == null) {
                cachedAdIds = new HashSet<>();
            }
            cachedAdIds.add(id);
            // Clearing the joined string makes the next getCachedAdIds rebuild it from the set.
            cachedIds = null;
        }
    }

    private static synchronized void removeCachedAd(Context context, String id) {
        if (!cacheScanned) {
            getCachedAdIds(context);
        }
        if (cachedAdIds != null) {
            cachedAdIds.remove(id);
            cachedIds = null;
        }
    }

    // Returns the comma-separated ids of cached video ads, scanning the cache once.
    static synchronized String getCachedAdIds(Context context) {
        if (cachedIds == null) {
            if (!cacheScanned) {
                AdDatabase db = null;
                try {
                    // The set is rebuilt from scratch on every scan; if SQLite fails, cacheScanned
                    // stays false, null is returned and the next call scans again.
                    cachedAdIds = new HashSet<>();
                    db = new AdDatabase(context);
                    // Without external storage the app's own cache directory is scanned instead.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/.mmsyscache");
                        if (file.exists()) {
                            File[] files = file.listFiles();
                            for (int i = 0; i < files.length; i++) {
                                // Each file name is the key used to look up the stored video ad.
                                VideoAd ad = db.getAd(files[i].getName());
                                if (ad != null && ad.ˎ != null && hasCachedVideo(context, files[i].getName(), ad)) {
                                    cachedAdIds.add(ad.ˎ);
                                }
                            }
                        }
                    } else {
                        File cacheDir = context.getCacheDir();
                        if (cacheDir.exists()) {
                            File[] files = cacheDir.listFiles();
                            for (int i = 0; i < files.length; i++) {
                                VideoAd ad = db.getAd(files[i].getName());
                                if (ad != null && ad.ˎ != null && hasCachedVideo(context, files[i].getName(), ad)) {
                                    cachedAdIds.add(ad.ˎ);
                                }
                            }
                        }
                    }
                    db.close();
                    cacheScanned = true;
                } catch (SQLiteException e) {
                    if (db != null) {
                        db.close();
                    }
                    return null;
                }
            }
            // An empty set leaves the result null, and HashSet order means the ids come out in no
            // fixed order.
            if (cachedAdIds != null && cachedAdIds.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (String entry : cachedAdIds) {
                    if (builder.length() > 0) {
                        builder.append("," + entry);
                        continue;
                    }
                    builder.append(entry);
                }
                cachedIds = builder.toString();
            }
        }
        return cachedIds;
    }

    boolean transparentOverlay;
    String overlayTitle;
    boolean showBottomBar;
    boolean enableBottomBar;
    public boolean isExpanded;
    String overlayTransition;
    boolean canAccelerate;
    long transitionTime;
    public String launchAd;
    boolean requestRunning;

    static int counterB = 1;

    // Either shows the last downloaded ad or starts a new download for the ad view.
    public final synchronized void loadPendingAd(boolean forceDownload) {
        MMAdView adView = viewRef.get();
        if (adView == null) {
            callCounter = (counterB + 33) % 128;
            decodeString(605068948, 600600400, (short) -34).intern();
            return;
        }
        Context context = adView.getContext();
        AdCacheManager cacheManager = AdCacheManager.getInstance(context);
        if (cacheManager.isBusy) {
            counterB = (callCounter + 121) % 128;
            if (adView != null && adView.ˋˊ != null) {
                try {
                    adView.ˋˊ.MMAdFailed(adView);
                    return;
                } catch (Exception ex) {
                    return;
                }
            }
            return;
        }
        if (requestRunning) {
            counterB = (callCounter + 25) % 128;
            decodeChars(29, false, 68, 183, new char[]{}).intern();
            if (adView != null && adView.ˋˊ != null) {
                try {
                    adView.ˋˊ.MMAdFailed(adView);
                    return;
                } catch (Exception ex) {
                    return;
                }
            }
            return;
        }
        if (AdCacheManager.getInstance(context).isBlocked(adView.ˉ)) {
            callCounter = (counterB + 67) % 128;
            if (adView != null && adView.ˋˊ != null) {
                try {
                    adView.ˋˊ.MMAdFailed(adView);
                    return;
                } catch (Exception ex) {
                    return;
                }
            }
            return;
        }

        Context settingsContext = adView.getContext();
        SharedPreferences sharedPreferences = settingsContext.getSharedPreferences("MillennialMediaSettings", 0);
        boolean pendingDownload = sharedPreferences.getBoolean("pendingDownload", false);
        // Too many failed attempts: drop the last download and start over
        if (sharedPreferences.getInt("downloadAttempts", 0) >= 3) {
            counterB = (callCounter + 119) % 128;
            decodeChars(44, true, 71, 183, new char[]{}).intern();
            clearCache(settingsContext, sharedPreferences.getString("lastDownloadedAdName", null));
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("downloadAttempts", 0);
            edit.commit();
            pendingDownload = false;
        }
        if (pendingDownload) {
            decodeChars(7, false, 48, 184, new char[]{}).intern();
            if (adView != null && adView.ˋˊ != null) {
                try {
                    adView.ˋˊ.MMAdRequestIsCaching(adView);
                } catch (Exception ex) {
                }
            }
            restoreLastAd(adView, forceDownload);
            return;
        }

        Context dbContext = adView.getContext();
        AdDatabase adDatabase = null;
        try {
            List<String> adNames = (adDatabase = new AdDatabase(dbContext)).getExpiredAdNames();
            if (adNames != null && adNames.size() > 0) {
                decodeChars(9, false, 20, 185, new char[]{}).intern();
                for (int i = 0; i < adNames.size(); i++) {
                    clearCache(dbContext, adNames.get(i));
                }
            }
        } catch (SQLiteException e) {
            if (adDatabase != null) {
                adDatabase.close();
                adDatabase = null;
            }
        } catch (Throwable th) {
            if (adDatabase != null) {
                adDatabase.close();
                counterB = (callCounter + 41) % 128;
            }
            throw th;
        }
        if (adDatabase != null) {
            adDatabase.close();
        }

        if (forceDownload) {
            requestRunning = true;
            Thread downloadThread = new CacheDownloadThread(this, forceDownload);
            downloadThread.setPriority(Thread.MAX_PRIORITY);
            downloadThread.start();
            return;
        }

        SharedPreferences lastSettings = adView.getContext().getSharedPreferences("MillennialMediaSettings", 0);
        String lastDownloaded = lastSettings.getString("lastDownloadedAdName", null);
        if (lastDownloaded == null) {
            decodeString(605068940, 600600647, (short) 95).intern();
            requestRunning = true;
            Thread downloadThread = new CacheDownloadThread(this, false);
            downloadThread.setPriority(Thread.MAX_PRIORITY);
            downloadThread.start();
            return;
        }
        if (!hasAdEntry(lastDownloaded, adView)) {
            decodeChars(76, false, 97, 182, new char[]{}).intern();
            clearCache(adView.getContext(), lastDownloaded);
            SharedPreferences.Editor edit = adView.getContext().getSharedPreferences("MillennialMediaSettings", 0).edit();
            edit.putString("lastDownloadedAdName", null);
            edit.commit();
            decodeString(605068947, 600600561, (short) -65).intern();
            requestRunning = true;
            Thread downloadThread = new CacheDownloadThread(this, false);
            downloadThread.setPriority(Thread.MAX_PRIORITY);
            downloadThread.start();
            return;
        }
        decodeString(605068929, 600600440, (short) 62).intern();
        if (!hasCachedVideo(adView.getContext(), lastDownloaded, null)) {
            decodeString(605068940, 600600589, (short) -119).intern();
            restoreLastAd(adView, false);
            return;
        }
        if (isAdExpired(lastDownloaded, adView)) {
            decodeString(605068933, 600600509, (short) -51).intern();
            clearCache(adView.getContext(), lastDownloaded);
            SharedPreferences.Editor edit = adView.getContext().getSharedPreferences("MillennialMediaSettings", 0).edit();
            edit.putString("lastDownloadedAdName", null);
            edit.commit();
            decodeString(605068947, 600600561, (short) -65).intern();
            requestRunning = true;
            Thread downloadThread = new CacheDownloadThread(this, false);
            downloadThread.setPriority(Thread.MAX_PRIORITY);
            downloadThread.start();
            return;
        }
        boolean forceRefresh = lastSettings.getBoolean(decodeChars(8, false, 12, 193, new char[]{}).intern(), false);
        decodeString(605068940, 600600464, (short) -119).intern();
        if (forceRefresh) {
            decodeChars(2, true, 46, 180, new char[]{}).intern();
            requestRunning = true;
            Thread downloadThread = new CacheDownloadThread(this, false);
            downloadThread.setPriority(Thread.MAX_PRIORITY);
            downloadThread.start();
            return;
        }
        counterB = (callCounter + 91) % 128;
        if (!AdCacheManager.getInstance(context).isCachedAdValid(context, adView.ˉ, lastDownloaded)) {
            requestRunning = true;
            Thread downloadThread = new CacheDownloadThread(this, false);
            downloadThread.setPriority(Thread.MAX_PRIORITY);
            downloadThread.start();
            return;
        }
        if (adView != null && adView.ˋˊ != null) {
            try {
                adView.ˋˊ.MMAdReturned(adView);
            } catch (Exception ex) {
            }
        }
        decodeString(605068941, 600600481, (short) -57).intern();
        launchCachedVideo(lastDownloaded, adView);
    }

    private void resetState() {
        this.isExpanded = false;
        this.showTitlebar = false;
        this.showBottomBar = true;
        this.enableBottomBar = true;
        this.transparentOverlay = false;
        this.resizeOverlay = 0;
        this.overlayTitle = "Advertisement";
        this.overlayTransition = "bottomtotop";
        this.transitionTime = 600L;
        this.canAccelerate = false;
    }

    public final void loadHtmlAd(String html, String baseUrl, MMAdView adView) {
        Context context = adView.getContext();
        if (html != null && context != null) {
            AdWebViewClient adWebViewClient = new AdWebViewClient(this);
            String page = adView.ˋˋ ? "<head><meta name=\"viewport\" content=\"target-densitydpi=device-dpi\" /></head>".concat(html) : html;
            resetState();
            adView.setClickable(false);
            this.webView.setWebViewClient(adWebViewClient);
            this.webView.loadDataWithBaseURL(baseUrl, page, "text/html", "UTF-8", null);
        }
    }

    long lastWriteTime;
    long delayMillis;
    private boolean caching;

    /**
     * Stops future ads from refreshing.
     *
     * @param adsCached when true, refreshing only restarts on a resume called with true.
     */
    public final void pause(boolean adsCached)
    {
        synchronized (this)
        {
            if (timedRefresh && !paused)
            {
                handler.removeCallbacks(timeoutTask);
                delayMillis -= SystemClock.uptimeMillis() - lastWriteTime;
                paused = true;
                caching = adsCached;
            }
            else if (timedRefresh && adsCached)
            {
                caching = true;
            }
        }
    }

    /**
     * Resumes future ads from refreshing.
     *
     * @param adsCached must be true to resume after a pause called with true.
     */
    public final void resume(boolean adsCached)
    {
        synchronized (this)
        {
            if (timedRefresh && paused && (!caching || adsCached))
            {
                final MMAdView adView = viewRef.get();
                if (adView == null)
                {
                    decodeString(605068948, 600600400, (short) -34).intern();
                    return;
                }

                if (handler == null) handler = new Handler(Looper.getMainLooper());

                if (delayMillis <= 0 || (delayMillis > adView.ˏ * 1000)) delayMillis = adView.ˏ * 1000;
                handler.postDelayed(timeoutTask, delayMillis);

                lastWriteTime = SystemClock.uptimeMillis();
                paused = false;
                caching = false;
            }
        }
    }

    /**
     * Composes query string for cache refresh call with whatever info available to us.
     *
     * @param context  Context of current application
     * @return  String for query
     */
    static String buildDeviceInfoQuery(Context context)
    {
        try
        {
            StringBuilder deviceBuilder = new StringBuilder();
            String conn = ConnectivityInfo.getConnectionType(context);
            StatFs stat;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            {
                stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            }
            else
            {
                stat = new StatFs(context.getCacheDir().getPath());
            }

            long availBlocks = stat.getAvailableBlocks();
            long blockSize = stat.getBlockSize();
            long space = availBlocks * blockSize;
            String sSpace = Long.toString(space);
            String charging = null;
            String charge = null;

            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatus = context.registerReceiver(null, filter);
            if (batteryStatus != null)
            {
                int batteryStat = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0 /* default */);
                charging = batteryStat == 0 ? "false" : "true";

                int maxLvl = 100;
                int maxBatteryLvl = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, maxLvl);
                float multiplier = maxLvl / (float)maxBatteryLvl;

                int batteryLvl = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0 /* default */);
                charge = Integer.toString((int)(batteryLvl * multiplier));
            }

            if (charge != null && charge.length() > 0)
            {
                deviceBuilder.append("" + charge);
            }

            if (charging != null && charging.length() > 0)
            {
                deviceBuilder.append("&plugged=" + charging);
            }

            if (sSpace.length() > 0)
            {
                deviceBuilder.append("&space=" + sSpace);
            }

            deviceBuilder.append("&conn=" + conn);
            return deviceBuilder.toString();
        }
        catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Builds the query parameter for the given ad type.
     *
     * @param adType  Type of current ad
     * @return  Parameter for query string signifying the ad type
     */
    static String getAdTypeParam(String adType)
    {
        if (adType == null)
        {
            // The decoded string is not used
            decodeChars(85, false, 89, 155, new char[]{}).intern();
            return "&adtype=" + decodeChars(12, false, 13, 186, new char[]{}).intern();
        }
        if (adType.equals(decodeChars(12, false, 13, 186, new char[]{}).intern()))
        {
            return "&adtype=" + decodeChars(12, false, 13, 186, new char[]{}).intern();
        }
        else
        {
            if (adType.equals(decodeChars(14, true, 16, 188, new char[]{}).intern()))
            {
                return "&adtype=" + decodeChars(14, true, 16, 188, new char[]{}).intern();
            }
            else if (adType.equals(decodeString(605068941, 600600921, (short) 33).intern()))
            {
                return "&adtype=" + decodeString(605068941, 600600921, (short) 33).intern();
            }
            else if (adType.equals("MMFullScreenAdLaunch"))
            {
                return "&adtype=" + "MMFullScreenAdLaunch";
            }
            else if (adType.equals("MMFullScreenAdTransition"))
            {
                return "&adtype=" + "MMFullScreenAdTransition";
            }
            else
            {
                decodeChars(85, false, 89, 155, new char[]{}).intern();
                return "&adtype=" + decodeChars(12, false, 13, 186, new char[]{}).intern();
            }
        }
    }

    /**
     * Returns the directory in which the video ad is cached on the device, creating it if needed.
     *
     * @param videoAd  VideoAd object for which we're trying to access the cache directory
     * @param context  Context of current application
     * @return  the ad's cache directory, or null if no cache directory is available
     */
    static File getVideoCacheDir(VideoAd videoAd, Context context)
    {
        File cacheDir;
        if (!videoAd.ॱˋ)
        {
            cacheDir = context.getCacheDir();
        }
        else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            AdDatabase db = null;
            cacheDir = context.getCacheDir();
            try
            {
                db = new AdDatabase(context);
                db.markNotOnSdCard(videoAd.ˊ);
            }
            catch (SQLiteException e)
            {
            }
            finally
            {
                if (db != null) db.close();
            }
        }
        else
        {
            File mmsd = Environment.getExternalStorageDirectory();

            cacheDir = new File(mmsd, ".mmsyscache");
            if (!cacheDir.exists() && !cacheDir.mkdirs())
            {
                // Fall back to the internal cache when the external directory can't be created
                cacheDir = context.getCacheDir();
                AdDatabase db = null;

                try
                {
                    db = new AdDatabase(context);
                    db.markNotOnSdCard(videoAd.ˊ);
                }
                catch (SQLiteException e)
                {
                }
                finally
                {
                    if (db != null) db.close();
                }
            }
        }

        if (cacheDir == null)
        {
            decodeChars(22, false, 46, 185, new char[]{}).intern();
            return null;
        }

        if (cacheDir.isDirectory())
        {
            File videoCacheDir = new File(cacheDir, videoAd.ˊ);
            if (!isWithinDir(cacheDir, videoCacheDir))
            {
                return null;
            }
            videoCacheDir.mkdir();
            return videoCacheDir;
        }
        else
        {
            decodeChars(22, false, 46, 185, new char[]{}).intern();
            return null;
        }
    }

    /**
     * Downloads the ad into the cache directory unless it is already there.
     *
     * @param urlString  URL of ad
     * @param fileName  name corresponding to the URL from the server
     * @param cacheDir  dir which will hold the ad
     * @return  true if the file is present and complete, false otherwise
     */
    static boolean downloadFile(String urlString, String fileName, File cacheDir)
    {
        File outFile = new File(cacheDir, fileName);
        if (!isWithinDir(cacheDir, outFile))
        {
            return false;
        }
        if (outFile.exists() && outFile.length() > 0)
        {
            return true;
        }

        try
        {
            URL url = new URL(urlString);
            long contentLength = -1;
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection uc = (HttpURLConnection)url.openConnection();
            uc.setRequestMethod("GET");
            uc.connect();
            InputStream in = uc.getInputStream();
            String contentLengthStr = uc.getHeaderField("Content-Length");
            if (contentLengthStr != null) contentLength = Long.parseLong(contentLengthStr);

            if (in == null) return false;

            FileOutputStream fos = new FileOutputStream(outFile);

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0)
            {
                fos.write(buf, 0, len);
            }

            try
            {
                in.close();
                fos.close();
            }
            catch (IOException e)
            {
                e.getMessage();
                outFile.delete();
                return false;
            }

            try
            {
                if (outFile.length() == contentLength || contentLength == -1) return true;
            }
            catch (SecurityException e)
            {
                e.getMessage();
            }
        }
        catch (Exception ee)
        {
            ee.getMessage();
        }
        outFile.delete();
        return false;
    }

    private static boolean isWithinDir(File dir, File file)
    {
        try
        {
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) base = base + File.separator;
            return file.getCanonicalPath().startsWith(base);
        }
        catch (IOException e)
        {
            return false;
        }
    }

	// Rolling counters shared with the other members of this class.
	static int sequence = 0;
	static int sequenceNext = 1;
	public String apid;

	private static boolean hasCachedVideo(Context context, String adName, VideoAd videoAd) {
		AdDatabase db = null;
		int requiredFiles;
		boolean onSdCard;
		try {
			db = new AdDatabase(context);
			Cursor cursor = db.database.rawQuery("SELECT COUNT(*)  FROM ads,buttons WHERE ads.name=? AND buttons.adid=ads.id", new String[] { adName });
			int rows = cursor.moveToFirst() ? cursor.getInt(0) : 0;
			cursor.close();
			requiredFiles = rows + 1;
			onSdCard = db.isStoredOnSdCard(adName);
			db.close();
		} catch (SQLiteException e) {
			if (db != null) {
				db.close();
			}
			decodeString(605068947, 600600940, (short) -54).intern();
			return false;
		}

		File cacheDir;
		if (onSdCard && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mmsyscache/" + adName);
		} else {
			cacheDir = new File(context.getCacheDir() + "/" + adName);
		}

		boolean cached = false;
		if (cacheDir.exists()) {
			String[] files = cacheDir.list();
			if (files != null) {
				cached = files.length >= requiredFiles;
			}
		}

		// Without an ad description the file count alone decides
		if (cached && videoAd != null) {
			if (videoAd.ˏॱ > 0L) {
				File videoFile = new File(cacheDir, "video.dat");
				if (!videoFile.exists() || videoFile.length() != videoAd.ˏॱ) {
					cached = false;
				}
			}

			if (cached) {
				Iterator<VideoImage> images = videoAd.ॱˎ.iterator();
				while (images.hasNext()) {
					VideoImage videoImage = images.next();
					if (videoImage.ˎ <= 0L) {
						continue;
					}

					File imageFile = new File(cacheDir, Uri.parse(videoImage.ˊ).getLastPathSegment().replaceFirst("", ""));
					if (!imageFile.exists() || imageFile.length() != videoImage.ˎ) {
						cached = false;
						break;
					}
				}
			}
		}

		decodeChars(2, true, 8, 175, new char[] {}).intern();
		return cached;
	}

	private static boolean hasAdEntry(String adName, MMAdView view) {
		AdDatabase db = null;
		boolean found = false;

		try {
			db = new AdDatabase(view.getContext());
			Cursor cursor = db.database.rawQuery(AdDatabase.decodeQuery((byte) 34, 34, new char[] {}).intern() + escapeSqlLiteral(adName) + "'", null);
			int rows = cursor.getCount();
			cursor.close();
			found = rows > 0;
			decodeChars(2, true, 8, 175, new char[] {}).intern();
		} catch (SQLiteException e) {
			return found;
		} finally {
			if (db != null) {
				db.close();
			}
		}

		return found;
	}

	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	private void restoreLastAd(MMAdView view, boolean useLastAvailableAd) {
		String lastAdName = view.getContext().getSharedPreferences("MillennialMediaSettings", 0).getString("lastDownloadedAdName", null);
		AdDatabase db = null;
		VideoAd videoAd = null;

		try {
			db = new AdDatabase(view.getContext());
			videoAd = db.getAd(lastAdName);
		} catch (SQLiteException e) {
			// fall through with no ad
		} finally {
			if (db != null) {
				db.close();
			}
		}

		if (videoAd == null) {
			decodeChars(11, false, 50, 180, new char[] {}).intern();
			this.requestRunning = true;
			Thread downloadThread = new CacheDownloadThread(this, useLastAvailableAd);
			downloadThread.setPriority(Thread.MAX_PRIORITY);
			downloadThread.start();
			return;
		}

		if (view != null && view.ˋˊ != null) {
			try {
				view.ˋˊ.MMAdRequestIsCaching(view);
			} catch (Exception e) {
				;
			}
		}

		this.mainHandler.post(new VideoAdLauncher(this, videoAd));
	}

	private static boolean isAdStored(String adName, MMAdView view) {
		AdDatabase db = null;
		boolean stored = false;

		try {
			db = new AdDatabase(view.getContext());
			stored = db.containsAd(adName);
		} catch (SQLiteException e) {
			// not stored as far as can be told
		} finally {
			if (db != null) {
				db.close();
			}

		}

		return stored;
	}

    static int branchState = 1;
    public String transitionAdUrl;
    public long launchAdTime;
    public long transitionAdTime;
    String adSpaceName;

    public final boolean isCachedAdPlayable(MMAdView mmadview)
    {
        if (mmadview.ˉ.equalsIgnoreCase("MMFullScreenAdLaunch") && launchAd != null) {
             if( ! AdCacheManager.getInstance(mmadview.getContext()).isAdValid(mmadview.ˉ, launchAdTime) ) {
             	launchAd = null;
                launchAdUrl = null;
                launchAdTime = 0;
                return false;
            }
            return true;
        }
        if (mmadview.ˉ.equalsIgnoreCase("MMFullScreenAdTransition") && transitionAd != null) {
            if ( ! AdCacheManager.getInstance(mmadview.getContext()).isAdValid(mmadview.ˉ, transitionAdTime) ) {
                transitionAd = null;
                transitionAdUrl = null;
                transitionAdTime = 0;
                return false;
            }
            return true;
        }

        SharedPreferences sharedpreferences = mmadview.getContext().getSharedPreferences("MillennialMediaSettings", 0);
        String adName = sharedpreferences.getString("lastDownloadedAdName", null);
        
        boolean cachedVideoShown = sharedpreferences.getBoolean(decodeChars(8, false, 12, 193, new char[]{}).intern(), false);
        
        if (adName == null) {
        	return false;
        }
        
        if(!hasAdEntry(adName, mmadview))
        {         	
            decodeString(605068931, 600600994, (short) -119).intern();
            return false;
        }
        
        if( !hasCachedVideo(mmadview.getContext(), adName, null) ) {         	
            decodeChars(31, false, 38, 184, new char[]{}).intern();
             return false;
        }
        
        if ( isAdExpired(adName, mmadview) ) {
            decodeChars(4, false, 22, 181, new char[]{}).intern();
            return false;
        }

        if (cachedVideoShown) {                    	        	
            decodeChars(11, true, 25, 183, new char[]{}).intern();
            return false;
        }                       

        AdDatabase addatabase = null;
        long expiration = 0L;
        try {
            addatabase = new AdDatabase(mmadview.getContext());
            expiration = addatabase.getExpirationTime(adName);
        } catch (SQLiteException ex) {        	
            // the check below then runs with no stored expiration
        }
        finally
        {                	           
            if (addatabase != null)
                addatabase.close();
        }
        if(AdCacheManager.getInstance(mmadview.getContext()).isAdValid(mmadview.ˉ, expiration))
        {
            return true;
        }
        decodeChars(2, false, 40, 182, new char[]{}).intern();
        return false;
    }

    public static void launchCachedVideo(String adName, MMAdView mmadview)
    {
	    if (adName == null) {
        	return;
        }

        SharedPreferences.Editor editor = mmadview.getContext().getSharedPreferences("MillennialMediaSettings", 0).edit();
        editor.putBoolean(decodeChars(8, false, 12, 193, new char[]{}).intern(), true);
        editor.commit();        
	    
	    if (mmadview.ˋˊ != null) {
            try {
                mmadview.ˋˊ.MMAdOverlayLaunched(mmadview);
            } catch (Exception ex) {
                // a failing listener does not stop the launch
            }
        }

	    Intent intent = (new Intent()).setClass(mmadview.getContext(), com.millennialmedia.android.VideoPlayer.class);

	    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

	    intent.putExtra("cached", true);

	    intent.putExtra("adName", adName);
        AdDatabase addatabase = null;
        boolean databaseExists = false;
        try {      
            addatabase = new AdDatabase(mmadview.getContext());
            databaseExists = addatabase.isStoredOnSdCard(adName);	            
        } catch (SQLiteException sqliteexception) {
            return;
        }
        finally{
        if (addatabase != null)
        addatabase.close();
      }
        
	    // cached videos play from external storage, otherwise the name is used as the URI
	    if (databaseExists && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
	        intent.setData(Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mmsyscache/" + adName + "/video.dat"));
	    else
	        intent.setData(Uri.parse(adName));
	    
	    mmadview.getContext().startActivity(intent);         			    		
    }

    String lastRequestId;
    private boolean isFetching;
    boolean isCaching;
    String errorText;

    /**
     * Inner task that downloads a cached video ad (video + all companion
     * images) and returns the ad's id, or null when there is nothing to download.
     */
    final class DownloadTask extends AsyncTask {
        private static long seedKey = 5622414943820578238L;
        private static int seedShift = 78;

        @Override
        protected final void onPostExecute(Object result) {
            String name = (String) result;
            AdDatabase adDatabase = null;
            MMAdView view = viewRef.get();
            if (view == null) {
                decodeChars(new char[]{}).intern();
                return;
            }
            SharedPreferences preferences = view.getContext().getSharedPreferences("MillennialMediaSettings", 0);
            SharedPreferences.Editor editor = preferences.edit();
            boolean downloaded = false;
            if (name == null) {
                editor.putString("lastDownloadedAdName", null);
            } else {
                editor.putString("lastDownloadedAdName", name);
                if (!preferences.getBoolean("pendingDownload", true)) {
                    downloaded = true;
                }
            }
            AdCacheManager.getInstance(view.getContext()).removeListener(view.ˉ);
            boolean databaseFailed = false;
            try {
                try {
                    VideoAd ad = (adDatabase = new AdDatabase(view.getContext())).getAd(name);
                    if (downloaded) {
                        editor.putInt("downloadAttempts", 0);
                        decodeChars(new char[]{}).intern();
                        editor.putBoolean(decodeKeyChars(new char[]{}).intern(), false);
                        decodeChars(new char[]{}).intern();
                        addCachedAd(view.getContext(), ad.ˎ);
                        String[] stringArray = ad.ι;
                        if (stringArray != null && stringArray.length > 0) {
                            new Thread(new UrlPinger(stringArray)).start();
                        }
                    } else {
                        editor.putInt("downloadAttempts", preferences.getInt("downloadAttempts", 0) + 1);
                        decodeChars(new char[]{}).intern();
                        String[] stringArray = ad.ʻॱ;
                        if (stringArray != null && stringArray.length > 0) {
                            new Thread(new UrlPinger(stringArray)).start();
                        }
                    }
                } catch (SQLiteException e) {
                    databaseFailed = true;
                    decodeChars(new char[]{}).intern();
                }
            } catch (Throwable throwable) {
                if (adDatabase != null) {
                    adDatabase.close();
                }
                editor.commit();
                if (view != null && view.ˋˊ != null) {
                    try {
                        view.ˋˊ.MMAdCachingCompleted(view, false);
                    } catch (Exception exception) {}
                }
                throw throwable;
            }
            if (databaseFailed) {
                if (adDatabase != null) {
                    adDatabase.close();
                }
            } else {
                adDatabase.close();
            }
            editor.commit();
            if (view != null && view.ˋˊ != null) {
                try {
                    view.ˋˊ.MMAdCachingCompleted(view, downloaded);
                } catch (Exception exception) {}
            }
        }

        DownloadTask() {
            MMAdView view = viewRef.get();
            if (view != null) {
                AdCacheManager.getInstance(view.getContext()).addListener(view.ˉ);
                return;
            }
            decodeChars(new char[]{}).intern();
        }

        @Override
        protected final void onPreExecute() {
            MMAdView view = viewRef.get();
            if (view != null) {
                decodeChars(new char[]{}).intern();
                SharedPreferences.Editor editor = view.getContext()
                        .getSharedPreferences("MillennialMediaSettings", 0).edit();
                editor.putBoolean("pendingDownload", true);
                editor.commit();
                return;
            }
            decodeChars(new char[]{}).intern();
        }

        private String downloadVideoAd(VideoAd[] videoAds)
        {
            MMAdView view = viewRef.get();
            if (view == null)
            {
                decodeChars(new char[]{}).intern();
                return null;
            }
            if (view != null && videoAds != null && videoAds.length != 0)
            {
                File videoDir = getVideoCacheDir(videoAds[0], view.getContext());
                if (videoDir == null)
                {
                    return null;
                }

                // 1) download the video itself
                if (!downloadFile(videoAds[0].ˊॱ, "video.dat", videoDir))
                {
                    SharedPreferences.Editor editor =
                            view.getContext()
                                .getSharedPreferences("MillennialMediaSettings", 0)
                                .edit();
                    editor.putBoolean("pendingDownload", true);
                    editor.commit();
                    return videoAds[0].ˊ;
                }

                // 2) download every attached image
                for (int i = 0; i < videoAds[0].ॱˎ.size(); i++)
                {
                    VideoImage image = videoAds[0].ॱˎ.get(i);
                    String file = Uri.parse(image.ˊ)
                                     .getLastPathSegment()
                                     .replaceFirst("", "");
                    if (!downloadFile(image.ˊ, file, videoDir))
                    {
                        SharedPreferences.Editor editor =
                                view.getContext()
                                    .getSharedPreferences("MillennialMediaSettings", 0)
                                    .edit();
                        editor.putBoolean("pendingDownload", true);
                        editor.commit();
                        return videoAds[0].ˊ;
                    }
                }

                // 3) everything OK
                SharedPreferences.Editor editor =
                        view.getContext()
                            .getSharedPreferences("MillennialMediaSettings", 0)
                            .edit();
                editor.putBoolean("pendingDownload", false);
                editor.commit();
                return videoAds[0].ˊ;
            }
            return null;
        }

        @Override
        protected final Object doInBackground(Object[] ads)
        {
            return downloadVideoAd(Arrays.copyOf(ads, ads.length, VideoAd[].class));
        }

        // Hidden-string decoders (missing): the chars are handed back as they are.
        private String decodeChars(char[] chars)
        {
            return new String(chars);
        }

        private String decodeKeyChars(char[] chars)
        {
            return new String(chars);
        }
    }

    public String thumbnailUrl;

    /*
     * Receives ad state callbacks, stores the requested overlay settings and forwards
     * results to the view's listener.
     */
    private final class JsBridge
    {
        private static int mcalls    = 0;
        private static int ldomCalls = 1;
        private static char[] cipherTable = {};
        private static char alphabetSize = '\u0005';
        private static long shuffleSeed = -7876399922622667652L;

        /*
           Permutes the characters, then XORs everything after the first four
           characters with those four and with the position times the seed.
         */
        private static String decodeShuffled(char[] stringChars)
        {
            char[] scrapedChars = CharPermuter.shuffleChars(shuffleSeed, stringChars);
            char[] delimiterChars = Arrays.copyOfRange(scrapedChars, 0, 4);
            char[] restOfString = Arrays.copyOfRange(scrapedChars,
                                                     4,
                                                     scrapedChars.length);

            for (int i = 0; i < restOfString.length; i++)
            {
                restOfString[i] = (char) (int) (restOfString[i]
                                        ^ delimiterChars[i % 4]
                                        ^ (i * shuffleSeed));
            }
            return new String(restOfString);
        }

        /*
           Decodes pairs of characters against the square grid cipherTable
           (alphabetSize by alphabetSize). Equal pairs are only shifted back by
           xorIterationStep; pairs in one column move one row up, pairs in one
           row move one column left, other pairs swap their columns.
         */
        private static String decodePairs(byte xorIterationStep, int key, char[] stringChars)
        {
            char[] alphabets = cipherTable;
            char alphaLength = alphabetSize;
            char[] writing = new char[key];

            // an odd last character is only shifted back.
            if (key % 2 != 0)
            {
                key--;
                writing[key] = (char)(stringChars[key] - xorIterationStep);
            }

            if (key <= 1)
            {
                return new String(writing);
            }

            for (int n = 0; n < key; n += 2)
            {
                char currentPosition = stringChars[n];
                char nextPosition = stringChars[n+1];

                // equal pairs are only shifted back.
                if (currentPosition == nextPosition)
                {
                    writing[n] = (char)(currentPosition - xorIterationStep);
                    writing[n+1] = (char)(nextPosition - xorIterationStep);
                    continue;
                }

                int currentPositionColumn = currentPosition / alphaLength;
                int currentPositionRow = currentPosition % alphaLength;

                int nextPositionColumn = nextPosition / alphaLength;
                int nextPositionRow = nextPosition % alphaLength;

                int test = nextPositionRow == currentPositionRow ? 1 : 0;

                if (currentPositionColumn != nextPositionColumn)
                {
                    if (test == 0)
                    {
                        writing[n] = alphabets[currentPositionColumn
                                               * alphaLength
                                               + nextPositionRow];
                        writing[n+1] = alphabets[nextPositionColumn
                                                 * alphaLength
                                                 + currentPositionRow];
                    }
                    else
                    {
                        writing[n] = alphabets[((currentPositionColumn + alphaLength - 1) % alphaLength)
                                               * alphaLength
                                               + currentPositionRow];
                        writing[n+1] = alphabets[((nextPositionColumn + alphaLength - 1) % alphaLength)
                                                 * alphaLength
                                                 + nextPositionRow];
                    }
                }
                else
                {
                    if (test == 0)
                    {
                        writing[n] = alphabets[currentPositionColumn * alphaLength
                                               + (currentPositionRow + alphaLength - 1) % alphaLength];
                        writing[n+1] = alphabets[nextPositionColumn * alphaLength
                                                 + (nextPositionRow + alphaLength - 1) % alphaLength];
                    }
                    else
                    {
                        writing[n] = alphabets[((currentPositionColumn + alphaLength - 1) % alphaLength)
                                               * alphaLength
                                               + currentPositionRow];
                        writing[n+1] = alphabets[((nextPositionColumn + alphaLength - 1) % alphaLength)
                                                 * alphaLength
                                                 + nextPositionRow];
                    }
                }
            }

            return new String(writing);
        }

        private JsBridge()
        {

        }

        @JavascriptInterface
        public final void getUrl(final String value) {
            thumbnailUrl = value;
            if (thumbnailUrl.toLowerCase().startsWith("mmvideo")) {
                isExpanded = true;
            }
            
            final MMAdView view = viewRef.get();
            if (view != null) {
                if (view.ˋˊ != null) {
                    try {
                        view.ˋˊ.MMAdUrlComplete(value);
                    } catch (Exception e) { 
                    }
                }
            }
        }

        @JavascriptInterface
        public final void overlayTransition(final String transition, final long duration) {
            overlayTransition = transition;
            transitionTime = duration;
        }

        @JavascriptInterface
        public final void overlayTitle(final String title) {
            overlayTitle = title;
        }

        @JavascriptInterface
        public final void shouldOverlay(final boolean open) {
            isExpanded = open;
        }

        @JavascriptInterface
        public final void shouldResizeOverlay(final int resize) {
            resizeOverlay = resize;
        }

        @JavascriptInterface
        public final void shouldMakeOverlayTransparent(final boolean transparent) {
            transparentOverlay = transparent;
        }

        @JavascriptInterface
        public final void shouldAccelerate(final boolean accelerate) {
            final MMAdView view = viewRef.get();
            if (view != null) {
                if (view.ʿ) {
                    canAccelerate = accelerate;
                } else {
                    canAccelerate = false;
                }
            }
        }

        @JavascriptInterface
        public final void shouldShowTitlebar(final boolean visible) {
            showTitlebar = visible;
        }

        @JavascriptInterface
        public final void shouldShowBottomBar(final boolean showBottomBar) {
            AdCacheLoader.this.showBottomBar = showBottomBar;
        }

        @JavascriptInterface
        public final void shouldEnableBottomBar(final boolean enable) {
            enableBottomBar = enable;
        }

        @JavascriptInterface
        public final void shouldOpen(final String id) {
            final MMAdView view = viewRef.get();
            if (view != null) {
                isExpanded = true;
                linkUrl = id;
                final Thread opener = new AdUrlOpener(AdCacheLoader.this);
                opener.setPriority(Thread.MAX_PRIORITY);
                opener.start();
                try {
                    if (view.ˋˊ != null) {
                        view.ˋˊ.MMAdOverlayLaunched(view);
                    }
                } catch (Exception e) {
                }
            } else {
                decodePairs((byte) 61, 40, new char[] {}).intern();
            }
        }

        @JavascriptInterface
        public final void countImages(final String count) {
            final MMAdView view = viewRef.get();
            if (view != null) {
                if (count != null && new Integer(count) > 0) {
                    if (view.ˋˊ != null) {
                        try {
                            view.ˋˊ.MMAdReturned(view);
                        } catch (Exception e) { 
                        }
                    }
                    decodeShuffled(new char[] {}).intern();
                    view.getHeight();
                } else {
                    if (view.ˋˊ != null) {
                        try {
                            view.ˋˊ.MMAdFailed(view);
                        } catch (Exception e) { 
                        }
                    }
                    decodePairs((byte) 81, 27, new char[] {}).intern();
                }
            } else {
                decodePairs((byte) 61, 40, new char[] {}).intern();
            }
        }

        @JavascriptInterface
        public final void log(final String message) {
            // Messages are ignored.
        }

        @JavascriptInterface
        public final void setLoaded(final boolean loaded) {
            final MMAdView view = viewRef.get();
            if (view != null) {
                if (view.ˋˊ != null) {
                    try {
                        if (loaded) {
                            view.ˋˊ.MMAdReturned(view);
                        } else {
                            view.ˋˊ.MMAdFailed(view);
                        }
                    } catch (Exception e) { 
                    }
                }
                if (loaded) {
                    decodeShuffled(new char[] {}).intern();
                } else {
                    decodePairs((byte) 81, 27, new char[] {}).intern();
                }
            } else {
                decodePairs((byte) 61, 40, new char[] {}).intern();
            }
        }

        @JavascriptInterface
        public final void vibrate(final int ms) {
            final MMAdView view = viewRef.get();
            if (view != null) {
                if (view.ˊˊ) {
                    final Activity context = (Activity) view.getContext();
                    final PackageManager pm = context.getPackageManager();
                    if (pm.checkPermission(Manifest.permission.VIBRATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                        final Vibrator vibrator = (Vibrator) context.getSystemService(android.content.Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(ms);
                    }
                }
            }
        }

    }

    // Deletes the ad's cached files and database rows and drops its id from the cached ids.
    static void clearCache(Context context, String name) {
        if (name == null) {
            return;
        }
        AdDatabase db = null;
        try {
            db = new AdDatabase(context);
            VideoAd ad = db.getAd(name);
            if (ad != null) {
                removeCachedAd(context, ad.ˎ);
            }
            db.deleteAd(name);
        } catch (SQLiteException e) {
        } finally {
            if (db != null) {
                db.close();
            }
        }
        File dir = new File(context.getCacheDir(), name);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFiles(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.mmsyscache/" + name));
        }
        deleteFiles(dir);
    }

    private static void deleteFiles(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        dir.delete();
    }

    // True when the stored ad's expiry time has passed.
    private static boolean isAdExpired(String adName, MMAdView view) {
        AdDatabase db = null;
        try {
            db = new AdDatabase(view.getContext());
            long expiration = db.getExpirationTime(adName);
            return expiration > 0 && expiration < System.currentTimeMillis();
        } catch (SQLiteException e) {
            return false;
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
