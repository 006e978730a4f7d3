package app.core;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.VideoAd;
import com.millennialmedia.android.VideoImage;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AdCacheLoader {

	private static boolean cacheChecked;
	private static String lastCheckedName;
	private static HashSet pendingNames;
	private static short[] decodeTable;
	private static int decodeBase = -605068864;
	private static int decodeSalt = 41;
	private static int decodeOffset = -600600290;
	private static byte[] decodeBytes = {};
	private static int charShift = 92;
	static int branchCounter = 0;
	static int branchSeed = 1;
	private static final HashMap<Long, AdCacheLoader> controllersByHash = new HashMap<Long, AdCacheLoader>();

	Handler handler;
	String pendingUrl;
	public String adType;
	boolean refreshing;
	public long adViewId;
	String nextUrl;
	long lastRequestTime;
	private long requestStart;
	private long pauseStart;
	public String adId;
	public String adUrl;
	private boolean appPaused;
	boolean requestPending;
	public String keywords;
	public String urlSuffix;
	boolean waitingForAd;
	public String placementId;
	boolean adLoaded;
	public boolean isVisible;
	boolean cacheEnabled;
	int retryCount;
	public long refreshInterval;
	boolean downloading;
	boolean expanded;
	Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean paused = true;
	private Runnable timeoutTask = new AdRefreshTask(this);
	WeakReference<MMAdView> viewRef;
	private WebView webView;
	String lastAdName;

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
				deleteAd(view.getContext(), ad.ˊ);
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

			if (isAdDownloaded(view.getContext(), ad.ˊ, ad)) {
				if (!storeOnly) {
					int step = branchCounter + 17;
					branchSeed = step % 128;
					String message = decodeString(605068931, 600600840, (short) 88);
					message.intern();
					AdEventLogger.getInstance(view.getContext()).trackAdReady(view.getContext(), view.ˉ);
					if (view != null && view.ˋˊ != null) {
						try {
							view.ˋˊ.MMAdReturned(view);
						}
						catch (Exception e) {
						}
					}
					decodeString(605068941, 600600481, (short) -57).intern();
					showAd(ad.ˊ, view);
					recordAdShown(view.getContext(), ad.ˎ);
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
			loader.mainHandler.post(new AdDownloadTask(loader, ad));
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
			webView.setBackgroundColor(0x00000000);
			webView.setWillNotDraw(false);
			webView.addJavascriptInterface(new JsBridge(), "interface");
			webView.setId(15063);
			StringBuilder sb = new StringBuilder();
			sb.append(webView.getSettings().getUserAgentString());
			Class<?> cls2 = Class.forName(decodeString(605068961, 600601056, (short) 107).intern());
			sb.append((String) cls2.getField(decodeChars(5, false, 5, 165, new char[]{}).intern()).get(null));
			lastAdName = sb.toString();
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

}
