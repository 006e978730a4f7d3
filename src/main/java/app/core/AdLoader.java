/*
 * Builds an ad request from device parameters and per-ad-unit stored values, sends it on a
 * background task, and turns the XML reply into groups of creatives held in a ContentCatalog.
 * requestAds encrypts each value with a key derived from the first DeviceInfo parameter, then
 * hands three lists (form parameters, request type, ad key) to ParseTask. ParseTask's background
 * step calls ApiClient; its main-thread step unwraps an optional JSON envelope, walks the XML,
 * fills adModel and reports to adCallback. The stored values live in SharedPreferences named after
 * adUnitId, so requestAds sets adUnitId before reading them. Running tasks register in the
 * caller's pendingTasks list so they can be aborted.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class AdLoader {
    /**
     * Lookup table used by decodeString only when byteData is null; each slot is read with its
     * index shifted by indexOffset.
     */
    private static short[] shortData;
    /**
     * Added to decodeString's base argument to give the first character of each decoded string.
     */
    private static int charKey = -453709802;
    /**
     * Added to each stored length entry in decodeString. decodeString also derives its starting
     * length as stringKey - 75, which with the value 74 is -1, so every call reads its length from
     * the table.
     */
    private static int stringKey = 74;
    /**
     * Added to every index passed to decodeString to find the table slot, so callers pass the slot
     * minus this value.
     */
    private static int indexOffset = -978824711;
    /**
     * Preferred table for decodeString: whenever it is non-null, shortData is not consulted.
     */
    private static byte[] byteData = {};
    /**
     * XORed into every character by decodeChars; only its low 16 bits survive the cast to char.
     */
    private static long longKey = -9144665083638041843L;
    /**
     * ParseTask replaces any media file URL starting with this prefix by mediaTypeName and sets
     * that set's presetValue to 30.
     */
    public static String mediaPrefix = decodeChars(new char[]{}).intern();
    /**
     * The URL that replaces a media URL matching mediaPrefix.
     */
    public static String mediaTypeName = decodeString(453709906, (byte) -87, 978824923).intern();
    public static String baseUrlValue = decodeChars(new char[]{}).intern();
    public static String trackingPrefix = decodeChars(new char[]{}).intern();
    /**
     * Base of every request URL; the tasks append the DeviceInfo suffix and an adskey parameter to
     * it.
     */
    public static final String baseurl = AdLoader.baseUrlValue;
    public static AdLoader instance = null;
    /**
     * Caller-owned list of running tasks. requestAds stores it; each task adds itself in
     * onPreExecute and removes itself when it finishes or is cancelled, so the caller can abort
     * whatever is still listed. Null is allowed and skips the bookkeeping.
     */
    public ArrayList<AsyncTask> pendingTasks;
    /**
     * Receives onResult, onReady, onCancel or onError. Nothing in this class assigns it, and each
     * use checks it for null first.
     */
    public ContentCatalog.Listener adCallback;
    public String publisherId;
    public String sessionId;
    public String deviceId;
    public String appId;
    public String appKey;
    public String adUnitId;
    public Context context;
    /**
     * Filled by ParseTask with parsed groups; requestAds clears its groups before each request.
     */
    public ContentCatalog adModel;

    /**
     * Only stores its arguments; adCallback and pendingTasks stay unset until assigned elsewhere
     * or passed to requestAds. The DataManager is kept as the Context used for preferences,
     * DeviceInfo and ApiClient.
     */
    public AdLoader(DataManager appContext, String publisherId, String adUnitId, String sessionId, String deviceId,
            String appId, String appKey, ContentCatalog adModel) {
        this.publisherId = publisherId;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.appId = appId;
        this.appKey = appKey;
        this.adUnitId = adUnitId;
        this.context = appContext;
        this.adModel = adModel;
    }

    // Decodes a string constant: the first char is the key, the rest is the encoded text.
    public static String decodeChars(char[] data) {
        // Each output char i-1 is data[i] XOR (i times the key) XOR longKey. Multiplication binds
        // tighter than XOR, and the cast cuts the long result to 16 bits. The output is one char
        // shorter than the input, because the first char is the key.
        char key = data[0];
        char[] result = new char[data.length - 1];
        for (int i = 1; i < data.length; i++) {
            result[i - 1] = (char) (data[i] ^ i * key ^ longKey);
        }
        return new String(result);
    }

    // Decodes a string constant stored in the static tables, read backwards from the given index.
    public static String decodeString(int base, byte mask, int index) {
        StringBuilder builder = new StringBuilder();
        int length = stringKey - 75;
        // When the starting length is -1, the real length is read from the table slot; otherwise
        // the starting length is used directly.
        boolean fromTable = length == -1;
        if (fromTable) {
            if (byteData != null) {
                // Stored lengths are offset by stringKey and then cast to byte or short, so a
                // stored entry is the length minus stringKey.
                length = (byte) (byteData[indexOffset + index] + stringKey);
            } else {
                length = (short) (shortData[indexOffset + index] + stringKey);
            }
        }
        // A length of zero or below yields an empty string.
        if (length > 0) {
            // The slot holds the length and the characters follow it; reading starts at the last
            // one and walks back. For a length of 3 taken from slot s, position starts at s + 2
            // and the loop reads s + 2 then s + 1, giving two chars after the first.
            int position = index + length - 2 + indexOffset + (fromTable ? 1 : 0);
            // The first char comes from charKey + base, not from the table.
            char c = (char) (charKey + base);
            builder.append(c);
            for (int i = 1; i < length; i++) {
                if (byteData != null) {
                    // Each char is the previous char plus the table entry XORed with mask, so
                    // every char depends on all the chars before it.
                    c = (char) ((byteData[position--] ^ mask) + c);
                } else {
                    c = (char) ((shortData[position--] ^ mask) + c);
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Throws any Throwable, checked or not, without wrapping it. The unchecked cast to T is
     * erased, so the compiler treats a checked exception as undeclared. Callers write throw
     * rethrow(x) so the compiler sees the statement as ending the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds and starts one ad request for unitId. Every parameter value is encrypted with a key
     * made from the value of the first DeviceInfo parameter, Base64-encoded and URL-encoded, then
     * appended to the list. Values are only appended, so index 0 keeps the same seed throughout.
     * The call returns once the task is queued; results arrive later through adCallback.
     */
    public final void requestAds(String unitId, String extraValue, ArrayList<AsyncTask> tasks) {
        try {
            // pendingTasks is stored so the task can register itself. adUnitId must be set before
            // the preference reads below, because the preference file name is built from it.
            this.pendingTasks = tasks;
            this.adUnitId = unitId;
            // Drops the groups from the previous response, so a failed or empty reply does not
            // leave old creatives in the model.
            this.adModel.clearGroups();
            // The list must hold at least one pair, because get(0) supplies the encryption seed
            // for every value.
            ArrayList params = new DeviceInfo(this.context).getParams();

            String key = decodeString(453709915, (byte) -27, 978824849).intern();
            String seed = ((NameValuePair) params.get(0)).getValue();
            // A null field is sent as the encryption of an empty string rather than skipped, so
            // the parameter list always has the same entries in the same order.
            String value = this.publisherId == null ? "" : this.publisherId;
            // Base64 flag 0 is the default encoding, which pads and inserts line breaks.
            // URLEncoder then escapes those breaks along with other unsafe characters, using the
            // charset named by the decoded constant. getBytes uses the platform default charset.
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeString(453709915, (byte) -90, 978824852).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            value = this.sessionId == null ? "" : this.sessionId;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeString(453709915, (byte) -90, 978824855).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            value = this.deviceId == null ? "" : this.deviceId;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeChars(new char[]{}).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            value = this.appId == null ? "" : this.appId;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeString(453709915, (byte) 5, 978824858).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            value = this.appKey == null ? "" : this.appKey;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeString(453709915, (byte) 45, 978824861).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            value = this.adUnitId == null ? "" : this.adUnitId;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeString(453709920, (byte) 80, 978824864).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            // Current wall-clock time in milliseconds since the epoch.
            String text = Long.toString(Calendar.getInstance().getTimeInMillis());
            value = text == null ? "" : text;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeString(453709920, (byte) -55, 978824868).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            // Reads the first-request time for this ad unit. On the first call for a unit this
            // also writes the current time to preferences.
            text = Long.toString(getFirstTimestamp());
            value = text == null ? "" : text;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeChars(new char[]{}).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            // Counter, ratio and stored long are only read here; the increment and reset methods
            // are what change them.
            text = Long.toString(getCounter());
            value = text == null ? "" : text;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeString(453709920, (byte) 56, 978824872).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            text = Float.toString(getRatio());
            value = text == null ? "" : text;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeChars(new char[]{}).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            text = Long.toString(getStoredLong());
            value = text == null ? "" : text;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            key = decodeString(453709920, (byte) -80, 978824876).intern();
            seed = ((NameValuePair) params.get(0)).getValue();
            // The caller's extra value is sent the same way, with null sent as an empty string.
            value = extraValue == null ? "" : extraValue;
            params.add(new BasicNameValuePair(key, URLEncoder.encode(Base64.encodeToString(
                    CryptoUtil.encrypt(CryptoUtil.createKey(seed).getEncoded(), value.getBytes()), 0),
                    decodeChars(new char[]{}).intern())));

            // The single value in requestInfo becomes the request type that doInBackground passes
            // to ApiClient.request.
            ArrayList requestInfo = new ArrayList<>();
            String infoKey = decodeString(453709901, (byte) 87, 978824880).intern();
            String infoValue = decodeString(453709899, (byte) 46, 978824889).intern();
            requestInfo.add(new BasicNameValuePair(infoKey, infoValue));
            // keyParams carries the raw adUnitId, which doInBackground appends unencrypted to the
            // URL as adskey.
            ArrayList keyParams = new ArrayList<>();
            String unitKey = decodeString(453709899, (byte) -113, 978824883).intern();
            String unitValue = this.adUnitId;
            keyParams.add(new BasicNameValuePair(unitKey, unitValue));
            // THREAD_POOL_EXECUTOR lets several requests run at once instead of queuing behind
            // other AsyncTasks on the serial default executor. The array order matters: index 0
            // holds the form parameters, 1 the request type and 2 the ad key.
            new ParseTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new ArrayList[]{params, requestInfo, keyParams});
        } catch (Throwable thrown) {
            // Any failure, including checked ones from encryption or encoding, reaches the caller
            // unchanged, and no task is started.
            throw rethrow(thrown);
        }
    }

    /**
     * Saves the current time under the first-timestamp key in this ad unit's preference file. Mode
     * 0 is private, and commit writes synchronously on the calling thread.
     */
    public final void recordTimestamp() {
        Calendar now = Calendar.getInstance();
        this.context.getSharedPreferences(this.adUnitId + decodeString(453709848, (byte) 29, 978824910).intern(), 0)
                .edit()
                .putLong(decodeChars(new char[]{}).intern(), now.getTimeInMillis())
                .commit();
    }

    /**
     * Returns the saved first-request time. When none is stored (read as 0), it saves and returns
     * the current time. The returned value and the saved value come from separate Calendar
     * readings, so they can differ by a few milliseconds.
     */
    public final Long getFirstTimestamp() {
        Calendar now = Calendar.getInstance();
        Long stored = this.context
                .getSharedPreferences(this.adUnitId + decodeString(453709848, (byte) 29, 978824910).intern(), 0)
                .getLong(decodeChars(new char[]{}).intern(), 0L);
        if (stored.longValue() == 0L) {
            recordTimestamp();
            stored = now.getTimeInMillis();
        }
        return stored;
    }

    /**
     * Read-modify-write of the counter. A missing value counts as 0, so the first call stores 1.
     */
    public final void incrementCounter() {
        this.context.getSharedPreferences(this.adUnitId + decodeString(453709848, (byte) 29, 978824910).intern(), 0)
                .edit()
                .putLong(decodeString(453709888, (byte) 5, 978824914).intern(),
                        this.context.getSharedPreferences(
                                this.adUnitId + decodeString(453709848, (byte) 29, 978824910).intern(), 0)
                                .getLong(decodeString(453709888, (byte) 5, 978824914).intern(), 0L) + 1L)
                .commit();
    }

    /**
     * Returns 0 if incrementCounter has never run for this ad unit.
     */
    public final Long getCounter() {
        return this.context
                .getSharedPreferences(this.adUnitId + decodeString(453709848, (byte) 29, 978824910).intern(), 0)
                .getLong(decodeString(453709888, (byte) 5, 978824914).intern(), 0L);
    }

    /**
     * Adds 0.25 to the stored float, starting from 0, so three calls leave 0.75.
     */
    public final void incrementRatio() {
        this.context.getSharedPreferences(this.adUnitId + decodeString(453709848, (byte) 29, 978824910).intern(), 0)
                .edit()
                .putFloat(decodeChars(new char[]{}).intern(),
                        this.context.getSharedPreferences(
                                this.adUnitId + decodeString(453709848, (byte) 29, 978824910).intern(), 0)
                                .getFloat(decodeChars(new char[]{}).intern(), 0.0F) + 0.25F)
                .commit();
    }

    /**
     * Returns 0.0 until incrementRatio has run for this ad unit.
     */
    public final Float getRatio() {
        return this.context
                .getSharedPreferences(this.adUnitId + decodeString(453709848, (byte) 29, 978824910).intern(), 0)
                .getFloat(decodeChars(new char[]{}).intern(), 0.0F);
    }

    /**
     * Returns the long stored under its key, or 0 when it is absent.
     */
    public final Long getStoredLong() {
        return this.context
                .getSharedPreferences(this.adUnitId + decodeString(453709848, (byte) 29, 978824910).intern(), 0)
                .getLong(decodeChars(new char[]{}).intern(), 0L);
    }

    /**
     * Sets the stored long to 0, the same value a missing entry reads as.
     */
    public final void resetStoredLong() {
        this.context.getSharedPreferences(this.adUnitId + decodeString(453709848, (byte) 29, 978824910).intern(), 0)
                .edit()
                .putLong(decodeChars(new char[]{}).intern(), 0L)
                .commit();
    }

    /**
     * Sends the same request as ParseTask but does not parse the reply. A non-empty body is handed
     * to onError as text, an empty one triggers onReady, and null triggers no callback.
     */
    private final class FetchTask extends AsyncTask implements Abortable {
        ApiClient fetcher;

        @Override
        protected final Object doInBackground(Object[] params) {
            // Expects the three lists in the order requestAds builds them: parameters, request
            // type, ad key.
            ArrayList[] lists = (ArrayList[]) params;
            // Kept in a field so that abort, called from another thread, can reach the live
            // requests.
            this.fetcher = new ApiClient(AdLoader.this.context);
            String suffix = new DeviceInfo(AdLoader.this.context).buildSuffix(AdLoader.this.context.getPackageName());
            String requestType = ((NameValuePair) lists[1].get(0)).getValue();
            // The ad key value is appended as it is, without URL encoding.
            String query = suffix + "&adskey=" + ((NameValuePair) lists[2].get(0)).getValue();
            return this.fetcher.request(requestType, AdLoader.baseurl + query, lists[0]);
        }

        @Override
        protected final void onPostExecute(Object result) {
            String response = (String) result;
            // Runs on the main thread. The task leaves the pending list before any callback, so a
            // callback that inspects the list no longer sees it.
            if (AdLoader.this.pendingTasks != null) {
                AdLoader.this.pendingTasks.remove(this);
            }
            if (response != null) {
                if (!response.isEmpty()) {
                    // Exceptions thrown by the listener are caught and dropped here.
                    try {
                        if (AdLoader.this.adCallback != null) {
                            AdLoader.this.adCallback.onError(response);
                        }
                        return;
                    } catch (Exception e) {
                        e.getMessage();
                        return;
                    }
                }
                if (AdLoader.this.adCallback != null) {
                    AdLoader.this.adCallback.onReady();
                }
            }
        }

        @Override
        public final void abort() {
            if (this.fetcher != null) {
                ApiClient client = this.fetcher;
                if (client.primaryRequest != null) {
                    client.primaryRequest.abort();
                }
                if (client.secondaryRequest != null) {
                    client.secondaryRequest.abort();
                }
            }
        }

        @Override
        protected final void onPreExecute() {
            if (AdLoader.this.pendingTasks != null) {
                AdLoader.this.pendingTasks.add(this);
            }
        }

        @Override
        protected final void onCancelled() {
            if (AdLoader.this.pendingTasks != null) {
                AdLoader.this.pendingTasks.remove(this);
            }
        }
    }

    /**
     * Runs the request built by requestAds and, on the main thread, parses the reply into adModel.
     * A null reply produces no callback, an empty one calls onReady, and a parsed one calls
     * onResult. A reply that fails to parse clears the model; it then calls onCancel if the reply
     * came in a JSON envelope and onReady otherwise.
     */
    final class ParseTask extends AsyncTask implements Abortable {
        ApiClient fetcher;

        @Override
        protected final Object doInBackground(Object[] params) {
            ArrayList[] lists = (ArrayList[]) params;
            this.fetcher = new ApiClient(AdLoader.this.context);
            String suffix = new DeviceInfo(AdLoader.this.context).buildSuffix(AdLoader.this.context.getPackageName());
            String requestType = ((NameValuePair) lists[1].get(0)).getValue();
            String query = suffix + "&adskey=" + ((NameValuePair) lists[2].get(0)).getValue();
            // The result is treated as a String in onPostExecute, where null means no reply.
            return this.fetcher.request(requestType, AdLoader.baseurl + query, lists[0]);
        }

        @Override
        protected final void onPostExecute(Object result) {
            String response = (String) result;
            if (AdLoader.this.pendingTasks != null) {
                AdLoader.this.pendingTasks.remove(this);
            }
            if (response != null) {
                if (!response.isEmpty()) {
                    try {
                        AdLoader loader = AdLoader.this;
                        boolean jsonDecoded = false;
                        float weight = 0.0F;
                        // A reply may be a JSON object holding Base64-encoded XML and a weight; a
                        // missing field or bad Base64 throws here. response is replaced, and
                        // jsonDecoded set, only after every step succeeds. Otherwise the raw reply
                        // is parsed as XML.
                        try {
                            JSONObject object = new JSONObject(response);
                            byte[] decoded = Base64.decode(object.getString(
                                    AdLoader.decodeString(453709920, (byte) -115, 978824711).intern()), 0);
                            weight = (float) object.getDouble(AdLoader.decodeChars(new char[]{}).intern());
                            response = new String(decoded, AdLoader.decodeChars(new char[]{}).intern());
                            jsonDecoded = true;
                        } catch (Exception ignored) {
                            // not an encoded envelope: the response is parsed as it is
                        }
                        new XmlParser();
                        try {
                            // Each line is trimmed and the lines are joined with no separator.
                            // This removes indentation between elements, so whitespace-only text
                            // nodes do not appear among the children. Text that spans lines is
                            // joined without a space.
                            String xml = "";
                            Scanner scanner = new Scanner(response);
                            while (scanner.hasNextLine()) {
                                xml = xml + scanner.nextLine().trim();
                            }
                            scanner.close();
                            // Any XML parse error, or a missing attribute whose getNamedItem
                            // returns null, throws into the catch below, which discards everything
                            // parsed so far.
                            NodeList groupNodes = XmlParser.parseXml(xml)
                                    .getElementsByTagName(AdLoader.decodeChars(new char[]{}).intern());
                            // source is set before parsing and stays set even when the parse then
                            // fails.
                            loader.adModel.source = loader.appKey;
                            for (int groupIndex = 0; groupIndex < groupNodes.getLength(); groupIndex++) {
                                Node groupNode = groupNodes.item(groupIndex);
                                // Each group gets the time it was parsed. All groups share the one
                                // weight from the envelope, which is 0 without an envelope.
                                Calendar now = Calendar.getInstance();
                                String label = groupNode.getAttributes()
                                        .getNamedItem(AdLoader.decodeChars(new char[]{}).intern())
                                        .getNodeValue();
                                ContentGroup group = new ContentGroup();
                                group.label = label;
                                group.timestamp = now.getTimeInMillis();
                                // The group is added before its children are read; on failure,
                                // clearGroups removes it along with the rest.
                                loader.adModel.groups.add(group);
                                group.weight = weight;
                                for (int childIndex = 0; childIndex < groupNode.getChildNodes().getLength(); childIndex++) {
                                    Node node = groupNode.getChildNodes().item(childIndex);
                                    AdLoader.decodeChars(new char[]{}).intern();
                                    node.getNodeName();
                                    // Only children with this name become creatives; text nodes
                                    // and other elements are skipped.
                                    if (!node.getNodeName()
                                            .equals(AdLoader.decodeString(453709875, (byte) 75, 978824718).intern())) {
                                        continue;
                                    }
                                    Creative creative = new Creative();
                                    group.entries.add(creative);
                                    // The checks below are independent, so each child item is
                                    // tested against every name. Impression entries are collected
                                    // into a list, while id, url and detail keep the last value
                                    // seen.
                                    for (int itemIndex = 0; itemIndex < node.getChildNodes().getLength(); itemIndex++) {
                                        Node item = node.getChildNodes().item(itemIndex);
                                        AdLoader.decodeString(453709847, (byte) 6, 978824724).intern();
                                        item.getNodeName();
                                        if (item.getNodeName().equals(AdLoader.decodeChars(new char[]{}).intern())) {
                                            AdLoader.decodeString(453709847, (byte) 6, 978824724).intern();
                                            item.getTextContent();
                                            creative.id = item.getTextContent().trim();
                                        }
                                        if (item.getNodeName()
                                                .equals(AdLoader.decodeString(453709867, (byte) -123, 978824730).intern())) {
                                            AdLoader.decodeString(453709847, (byte) 6, 978824724).intern();
                                            item.getTextContent();
                                            creative.url = item.getTextContent().trim();
                                        }
                                        if (item.getNodeName().equals(AdLoader.decodeChars(new char[]{}).intern())) {
                                            AdLoader.decodeString(453709847, (byte) 6, 978824724).intern();
                                            item.getTextContent();
                                            String impression = item.getTextContent().trim();
                                            creative.impressions.add(impression);
                                        }
                                        if (item.getNodeName().equals(AdLoader.decodeChars(new char[]{}).intern())) {
                                            AdLoader.decodeString(453709847, (byte) 6, 978824724).intern();
                                            item.getTextContent();
                                            creative.detail = item.getTextContent().trim();
                                        }
                                        // Only this element is searched further for creative sets.
                                        if (!item.getNodeName().equals(AdLoader.decodeChars(new char[]{}).intern())) {
                                            continue;
                                        }
                                        for (int listIndex = 0; listIndex < item.getChildNodes().getLength(); listIndex++) {
                                            Node listNode = item.getChildNodes().item(listIndex);
                                            AdLoader.decodeChars(new char[]{}).intern();
                                            listNode.getNodeName();
                                            if (!listNode.getNodeName().equals(AdLoader.decodeChars(new char[]{}).intern())) {
                                                continue;
                                            }
                                            // Each matching set node becomes a CreativeSet that
                                            // collects media files and tracking events from its
                                            // parts.
                                            for (int setIndex = 0; setIndex < listNode.getChildNodes().getLength(); setIndex++) {
                                                Node setNode = listNode.getChildNodes().item(setIndex);
                                                AdLoader.decodeString(453709847, (byte) -37, 978824737).intern();
                                                setNode.getNodeName();
                                                if (!setNode.getNodeName()
                                                        .equals(AdLoader.decodeString(453709878, (byte) 123, 978824747).intern())) {
                                                    continue;
                                                }
                                                CreativeSet set = new CreativeSet();
                                                creative.creativeSets.add(set);
                                                for (int partIndex = 0; partIndex < setNode.getChildNodes().getLength(); partIndex++) {
                                                    Node partNode = setNode.getChildNodes().item(partIndex);
                                                    AdLoader.decodeString(453709847, (byte) -37, 978824737).intern();
                                                    partNode.getNodeName();
                                                    // The presence of this element sets presetValue to
                                                    // 30; its text is not used.
                                                    if (partNode.getNodeName().equals(AdLoader.decodeChars(new char[]{}).intern())) {
                                                        AdLoader.decodeString(453709847, (byte) 6, 978824724).intern();
                                                        partNode.getTextContent();
                                                        set.presetValue = 30;
                                                    }
                                                    if (partNode.getNodeName().equals(AdLoader.decodeChars(new char[]{}).intern())) {
                                                        for (int mediaIndex = 0; mediaIndex < partNode.getChildNodes().getLength(); mediaIndex++) {
                                                            Node mediaNode = partNode.getChildNodes().item(mediaIndex);
                                                            if (!mediaNode.getNodeName()
                                                                    .equals(AdLoader.decodeString(453709879, (byte) -66, 978824753).intern())) {
                                                                continue;
                                                            }
                                                            VastMediaFile mediaFile = new VastMediaFile();
                                                            set.mediaFiles.add(mediaFile);
                                                            String url = mediaNode.getTextContent().trim();
                                                            // A URL starting with mediaPrefix is replaced by
                                                            // mediaTypeName and also forces presetValue to 30.
                                                            if (url.startsWith(AdLoader.mediaPrefix)) {
                                                                url = AdLoader.mediaTypeName;
                                                                set.presetValue = 30;
                                                            }
                                                            mediaFile.url = url;

                                                            int bitrate;
                                                            // Integer attributes default to 0 when absent. A
                                                            // non-numeric value throws NumberFormatException and
                                                            // fails the whole parse.
                                                            if (mediaNode.getAttributes()
                                                                    .getNamedItem(AdLoader.decodeChars(new char[]{}).intern()) != null) {
                                                                bitrate = Integer.parseInt(mediaNode.getAttributes()
                                                                        .getNamedItem(AdLoader.decodeChars(new char[]{}).intern())
                                                                        .getNodeValue());
                                                            } else {
                                                                bitrate = 0;
                                                            }
                                                            mediaFile.bitrate = bitrate;

                                                            VastMediaFile.DeliveryType deliveryType;
                                                            if (mediaNode.getAttributes()
                                                                    .getNamedItem(AdLoader.decodeChars(new char[]{}).intern()) != null) {
                                                                String delivery = mediaNode.getAttributes()
                                                                        .getNamedItem(AdLoader.decodeChars(new char[]{}).intern())
                                                                        .getNodeValue();
                                                                // An absent delivery attribute means progressive; a
                                                                // present but unrecognised one means unknown.
                                                                deliveryType = delivery.equals("progressive")
                                                                        ? VastMediaFile.DeliveryType.progressive
                                                                        : delivery.equals("streaming")
                                                                        ? VastMediaFile.DeliveryType.streaming
                                                                        : VastMediaFile.DeliveryType.unknown;
                                                            } else {
                                                                deliveryType = VastMediaFile.DeliveryType.progressive;
                                                            }
                                                            mediaFile.delivery = deliveryType;

                                                            VastMediaFile.MediaType mediaType;
                                                            if (mediaNode.getAttributes()
                                                                    .getNamedItem(AdLoader.decodeChars(new char[]{}).intern()) != null) {
                                                                String type = mediaNode.getAttributes()
                                                                        .getNamedItem(AdLoader.decodeChars(new char[]{}).intern())
                                                                        .getNodeValue();
                                                                // video/flv maps to flv, and video/mp4 and
                                                                // video/x-mp4 map to mp4. A missing attribute, or
                                                                // any value not matched by a branch, gives unknown.
                                                                if (type.equals("video/flv")) {
                                                                    mediaType = VastMediaFile.MediaType.flv;
                                                                } else if (type.equals("")) {
                                                                    mediaType = VastMediaFile.MediaType.flv;
                                                                } else if (type.equals("video/mp4")) {
                                                                    mediaType = VastMediaFile.MediaType.mp4;
                                                                } else if (type.equals("video/x-mp4")) {
                                                                    mediaType = VastMediaFile.MediaType.mp4;
                                                                } else if (type.equals("")) {
                                                                    mediaType = VastMediaFile.MediaType.webm;
                                                                } else if (type.equals("")) {
                                                                    mediaType = VastMediaFile.MediaType.wmv;
                                                                } else {
                                                                    mediaType = VastMediaFile.MediaType.unknown;
                                                                }
                                                            } else {
                                                                mediaType = VastMediaFile.MediaType.unknown;
                                                            }
                                                            mediaFile.type = mediaType;

                                                            boolean scalable;
                                                            if (mediaNode.getAttributes()
                                                                    .getNamedItem(AdLoader.decodeString(453709917, (byte) 21, 978824762).intern()) != null) {
                                                                // parseBoolean returns true only for "true" in any
                                                                // letter case, so any other value means false; an
                                                                // absent attribute means true.
                                                                scalable = Boolean.parseBoolean(mediaNode.getAttributes()
                                                                        .getNamedItem(AdLoader.decodeString(453709917, (byte) 21, 978824762).intern())
                                                                        .getNodeValue());
                                                            } else {
                                                                scalable = true;
                                                            }
                                                            mediaFile.scalable = scalable;

                                                            int width;
                                                            if (mediaNode.getAttributes()
                                                                    .getNamedItem(AdLoader.decodeString(453709921, (byte) -107, 978824770).intern()) != null) {
                                                                width = Integer.parseInt(mediaNode.getAttributes()
                                                                        .getNamedItem(AdLoader.decodeString(453709921, (byte) -107, 978824770).intern())
                                                                        .getNodeValue());
                                                            } else {
                                                                width = 0;
                                                            }
                                                            mediaFile.width = width;

                                                            int height;
                                                            if (mediaNode.getAttributes()
                                                                    .getNamedItem(AdLoader.decodeChars(new char[]{}).intern()) != null) {
                                                                height = Integer.parseInt(mediaNode.getAttributes()
                                                                        .getNamedItem(AdLoader.decodeChars(new char[]{}).intern())
                                                                        .getNodeValue());
                                                            } else {
                                                                height = 0;
                                                            }
                                                            mediaFile.height = height;
                                                        }
                                                    }
                                                    // Tracking events: each child with the event element
                                                    // name becomes a TrackingEvent.
                                                    if (partNode.getNodeName()
                                                            .equals(AdLoader.decodeString(453709886, (byte) -43, 978824775).intern())) {
                                                        for (int eventIndex = 0; eventIndex < partNode.getChildNodes().getLength(); eventIndex++) {
                                                            Node eventNode = partNode.getChildNodes().item(eventIndex);
                                                            if (!eventNode.getNodeName()
                                                                    .equals(AdLoader.decodeString(453709886, (byte) -44, 978824789).intern())) {
                                                                continue;
                                                            }
                                                            // The event attribute is required. Without it,
                                                            // getNamedItem returns null and the whole parse
                                                            // fails.
                                                            String eventName = eventNode.getAttributes()
                                                                    .getNamedItem(AdLoader.decodeString(453709903, (byte) -123, 978824797).intern())
                                                                    .getNodeValue();
                                                            // Names are compared case-sensitively. Any other
                                                            // name becomes unknown, and the event is still
                                                            // stored.
                                                            VastTracker.EventType eventType = eventName.equals("creativeView")
                                                                    ? VastTracker.EventType.creativeView
                                                                    : eventName.equals("start")
                                                                    ? VastTracker.EventType.start
                                                                    : eventName.equals("skip")
                                                                    ? VastTracker.EventType.skip
                                                                    : eventName.equals("midpoint")
                                                                    ? VastTracker.EventType.midpoint
                                                                    : eventName.equals("firstQuartile")
                                                                    ? VastTracker.EventType.firstQuartile
                                                                    : eventName.equals("thirdQuartile")
                                                                    ? VastTracker.EventType.thirdQuartile
                                                                    : eventName.equals("complete")
                                                                    ? VastTracker.EventType.complete
                                                                    : eventName.equals("mute")
                                                                    ? VastTracker.EventType.mute
                                                                    : eventName.equals("unmute")
                                                                    ? VastTracker.EventType.unmute
                                                                    : eventName.equals("pause")
                                                                    ? VastTracker.EventType.pause
                                                                    : eventName.equals("rewind")
                                                                    ? VastTracker.EventType.rewind
                                                                    : eventName.equals("resume")
                                                                    ? VastTracker.EventType.resume
                                                                    : eventName.equals("fullscreen")
                                                                    ? VastTracker.EventType.fullscreen
                                                                    : eventName.equals("expand")
                                                                    ? VastTracker.EventType.expand
                                                                    : eventName.equals("collapse")
                                                                    ? VastTracker.EventType.collapse
                                                                    : eventName.equals("acceptInvitation")
                                                                    ? VastTracker.EventType.acceptInvitation
                                                                    : eventName.equals("close")
                                                                    ? VastTracker.EventType.close
                                                                    : eventName.equals("ClickThrough")
                                                                    ? VastTracker.EventType.ClickThrough
                                                                    : eventName.equals("ClickTracking")
                                                                    ? VastTracker.EventType.ClickTracking
                                                                    : VastTracker.EventType.unknown;
                                                            // The tracking URL is trimmed before it is stored.
                                                            TrackingEvent event = new TrackingEvent(eventType, eventNode.getTextContent().trim());
                                                            set.trackingEvents.add(event);
                                                            AdLoader.decodeString(453709847, (byte) -122, 978824802).intern();
                                                            eventNode.getNodeName();
                                                            AdLoader.decodeChars(new char[]{}).intern();
                                                            eventNode.getAttributes()
                                                                    .getNamedItem(AdLoader.decodeString(453709903, (byte) -123, 978824797).intern())
                                                                    .getNodeValue();
                                                            eventNode.getTextContent();
                                                        }
                                                    }
                                                    if (partNode.getNodeName().equals(AdLoader.decodeChars(new char[]{}).intern())) {
                                                        // Click children become ClickThrough or
                                                        // ClickTracking events in the same list as the
                                                        // tracking events; their text is stored untrimmed.
                                                        for (int clickIndex = 0; clickIndex < partNode.getChildNodes().getLength(); clickIndex++) {
                                                            Node clickNode = partNode.getChildNodes().item(clickIndex);
                                                            AdLoader.decodeString(453709847, (byte) -122, 978824802).intern();
                                                            clickNode.getNodeName();
                                                            AdLoader.decodeChars(new char[]{}).intern();
                                                            clickNode.getNodeValue();
                                                            if (clickNode.getNodeName()
                                                                    .equals(AdLoader.decodeString(453709869, (byte) -45, 978824814).intern())) {
                                                                TrackingEvent event = new TrackingEvent(VastTracker.EventType.ClickThrough,
                                                                        clickNode.getTextContent());
                                                                set.trackingEvents.add(event);
                                                                AdLoader.decodeString(453709847, (byte) -122, 978824802).intern();
                                                                clickNode.getTextContent();
                                                            }
                                                            if (clickNode.getNodeName()
                                                                    .equals(AdLoader.decodeString(453709869, (byte) -91, 978824826).intern())) {
                                                                TrackingEvent event = new TrackingEvent(VastTracker.EventType.ClickTracking,
                                                                        clickNode.getTextContent());
                                                                set.trackingEvents.add(event);
                                                                AdLoader.decodeString(453709847, (byte) -122, 978824802).intern();
                                                                clickNode.getTextContent();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached only when every element parsed. An exception thrown by
                            // onResult falls into the catch below, which then clears the model.
                            loader.adModel.loaded = true;
                            if (loader.adCallback == null) {
                                return;
                            }
                            loader.adCallback.onResult(loader.adModel);
                        } catch (Exception e) {
                            AdLoader.decodeString(453709868, (byte) 124, 978824839).intern();
                            AdLoader.decodeChars(new char[]{}).intern();
                            e.getMessage();
                            // The model is left empty and marked not loaded, wherever the failure
                            // happened.
                            loader.adModel.loaded = false;
                            loader.adModel.clearGroups();
                            if (loader.adCallback == null) {
                                return;
                            }
                            // A reply that came in a JSON envelope but did not parse is reported
                            // as a cancel. A plain reply that did not parse is reported as ready,
                            // with nothing loaded.
                            if (jsonDecoded) {
                                loader.adCallback.onCancel();
                            } else {
                                loader.adCallback.onReady();
                            }
                        }
                    } catch (Exception e) {
                        // Catches exceptions thrown by the listener from the failure branch.
                        e.getMessage();
                    }
                    return;
                }
                // An empty body means no ads were returned; the model keeps the empty groups left
                // by requestAds.
                if (AdLoader.this.adCallback != null) {
                    AdLoader.this.adCallback.onReady();
                }
            }
        }

        @Override
        public final void abort() {
            if (this.fetcher != null) {
                ApiClient client = this.fetcher;
                if (client.primaryRequest != null) {
                    client.primaryRequest.abort();
                }
                if (client.secondaryRequest != null) {
                    client.secondaryRequest.abort();
                }
            }
        }

        @Override
        protected final void onPreExecute() {
            if (AdLoader.this.pendingTasks != null) {
                AdLoader.this.pendingTasks.add(this);
            }
        }

        @Override
        protected final void onCancelled() {
            if (AdLoader.this.pendingTasks != null) {
                AdLoader.this.pendingTasks.remove(this);
            }
        }
    }
}
