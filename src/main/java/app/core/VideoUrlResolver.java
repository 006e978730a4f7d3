/*
 * Resolves a stream URL for a video id by formatting a page URL, fetching that page over HTTP and
 * scanning its text with five regular expressions plus one embedded JSON block. Each hit is stored
 * in an instance field, and a fixed preference order then picks one candidate. Two substrings are
 * removed from the pick, and a fixed fallback string is returned when nothing is left. Pattern and
 * template strings are built once in static initializers by the two private decoders. The counters
 * stateSeed and stateIndex are static and shared by all instances and methods, and every write
 * keeps them in 0..127 through modulo 128.
 */
package app.core;

import io.vov.vitamio.utils.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

public final class VideoUrlResolver {
    /**
     * These four static values take part in the XOR steps of decodeString and decodeChars.
     */
    private static long keyLong = 6991456682478906315L;
    private static char charKey = (char) 0;
    private static long keyMask = -5998761122290476447L;
    private static int saltIndex = 0;
    private static int stateSeed = 1;
    private static int stateIndex = 0;
    /**
     * The match fields start empty and are only overwritten when their pattern or the JSON block
     * yields a value; nothing resets them, so a later call on the same object can still see values
     * from an earlier page.
     */
    public String firstMatch = "";
    public String fourthMatch = "";
    /**
     * requestBody replaces this on every fetch, so it always refers to the most recent request.
     */
    public HttpGet httpRequest = null;
    public String secondMatch = "";
    public String streamUrl = "";
    public String thirdMatch = "";
    /**
     * String.format uses this as a format string with the video id as its only argument.
     */
    public static String urlTemplate = decodeString(new char[]{},
            new char[]{},
            -1422731865,
            new char[]{},
            '\0').intern();
    public static String firstPattern = decodeChars(new char[]{}).intern();
    public static String secondPattern = decodeString(new char[]{},
            new char[]{},
            -914748168,
            new char[]{},
            '\0').intern();
    public static String thirdPattern = decodeChars(new char[]{}).intern();
    public static String fourthPattern = decodeString(new char[]{},
            new char[]{},
            -1272718856,
            new char[]{},
            '\0').intern();
    public static String streamUrlPattern = decodeString(new char[]{},
            new char[]{},
            0,
            new char[]{},
            '\0').intern();

    /**
     * Returns the chosen URL after cleanup; any failure during the fetch or parsing is logged, and
     * the method then falls through to the cleanup with whatever result holds.
     */
    public final String resolveStreamUrl(String videoId) {
        // Default result; it survives to the cleanup step whenever no candidate is selected or an
        // exception escapes the try block.
        String result = decodeString(new char[]{},
                new char[]{},
                0,
                new char[]{},
                '\0').intern();
        String url = String.format(urlTemplate, videoId);
        try {
            // The header map is empty, so requestBody skips both the user agent override and the
            // header loop. A null body from a response without an entity makes the matcher call
            // below throw, and the outer catch handles it.
            String data = requestBody(url, new HashMap<String, String>());
            Matcher matcher = Pattern.compile(firstPattern).matcher(data);
            if (matcher.find()) {
                // The counter updates on these branches change only the two static counters; the
                // fields and the result depend on them nowhere.
                stateSeed = (stateIndex + 111) % 128;
                if (matcher.group(0) != null) {
                    stateIndex = (stateSeed + 125) % 128;
                    this.firstMatch = matcher.group(0);
                }
            }
            matcher = Pattern.compile(secondPattern).matcher(data);
            if (matcher.find()) {
                stateSeed = (stateIndex + 95) % 128;
                if (matcher.group(0) != null) {
                    this.secondMatch = matcher.group(0);
                    stateSeed = (stateIndex + 65) % 128;
                }
            }
            matcher = Pattern.compile(thirdPattern).matcher(data);
            if (matcher.find() && matcher.group(0) != null) {
                stateIndex = (stateSeed + 125) % 128;
                this.thirdMatch = matcher.group(0);
            }
            matcher = Pattern.compile(fourthPattern).matcher(data);
            if (matcher.find()) {
                stateSeed = (stateIndex + 77) % 128;
                if (matcher.group(0) != null) {
                    stateSeed = (stateIndex + 49) % 128;
                    this.fourthMatch = matcher.group(0);
                }
            }
            matcher = Pattern.compile(streamUrlPattern).matcher(data);
            if (matcher.find()) {
                // The parity test on step can only change stateSeed, never the captured URL.
                int step = stateIndex + 27;
                stateSeed = step % 128;
                if (matcher.group(0) != null) {
                    if (step % 2 != 0) {
                        stateSeed = (stateIndex + 35) % 128;
                    }
                    this.streamUrl = matcher.group(0);
                }
            }
            // The block pattern runs on the page text with one fixed substring removed, and the
            // match is then wrapped between a fixed prefix and suffix so that it parses as a JSON
            // object.
            Matcher blockMatcher = Pattern.compile(decodeChars(new char[]{}).intern())
                    .matcher(data.replace(decodeString(new char[]{},
                            new char[]{},
                            0,
                            new char[]{},
                            '\udf2c').intern(), ""));
            if (blockMatcher.find() && blockMatcher.group(0) != null) {
                String json = decodeString(new char[]{},
                        new char[]{},
                        -288792928,
                        new char[]{},
                        '\u32d3').intern() + blockMatcher.group(0) + decodeChars(new char[]{}).intern();
                try {
                    JSONObject object = new JSONObject(json);
                    // If a nested string differs from a fixed value, streamUrl comes from the
                    // first element of one array. Otherwise secondMatch and firstMatch come from
                    // two other arrays. A missing key throws and is swallowed below. In the else
                    // branch secondMatch is assigned first, so it stays updated even if the
                    // firstMatch lookup then fails.
                    if (!object.getJSONObject(decodeString(new char[]{},
                            new char[]{},
                            0,
                            new char[]{},
                            '\0').intern()).getString(decodeChars(new char[]{}).intern()).equals(decodeString(new char[]{},
                            new char[]{},
                            0,
                            new char[]{},
                            '\0').intern())) {
                        this.streamUrl = object.getJSONObject(decodeString(new char[]{},
                                new char[]{},
                                0,
                                new char[]{},
                                '\0').intern()).getJSONObject(decodeString(new char[]{},
                                new char[]{},
                                920442051,
                                new char[]{},
                                '\0').intern()).getJSONArray(decodeChars(new char[]{}).intern()).getJSONObject(0).getString(decodeChars(new char[]{}).intern());
                    } else {
                        stateSeed = (stateIndex + 1) % 128;
                        this.secondMatch = object.getJSONObject(decodeString(new char[]{},
                                new char[]{},
                                0,
                                new char[]{},
                                '\0').intern()).getJSONObject(decodeString(new char[]{},
                                new char[]{},
                                920442051,
                                new char[]{},
                                '\0').intern()).getJSONArray(decodeString(new char[]{},
                                new char[]{},
                                1124399182,
                                new char[]{},
                                '\uabc6').intern()).getJSONObject(0).getString(decodeChars(new char[]{}).intern());
                        this.firstMatch = object.getJSONObject(decodeString(new char[]{},
                                new char[]{},
                                0,
                                new char[]{},
                                '\0').intern()).getJSONObject(decodeString(new char[]{},
                                new char[]{},
                                920442051,
                                new char[]{},
                                '\0').intern()).getJSONArray(decodeString(new char[]{},
                                new char[]{},
                                633230089,
                                new char[]{},
                                '\uaa60').intern()).getJSONObject(0).getString(decodeChars(new char[]{}).intern());
                    }
                    stateIndex = (stateSeed + 33) % 128;
                } catch (Exception e) {
                    // an unparsable block leaves the regex matches in place
                }
            }
            // The first usable match wins, in order of preference
            select:
            {
                // Candidates are tried in this order: streamUrl, thirdMatch, secondMatch,
                // firstMatch. Each must differ from a fixed string and be non-empty, and the first
                // one that passes is taken. If none passes, result keeps its default.
                if (!this.streamUrl.equals(decodeChars(new char[]{}).intern())) {
                    stateIndex = (stateSeed + 105) % 128;
                    if (!this.streamUrl.isEmpty()) {
                        result = this.streamUrl;
                        break select;
                    }
                }
                if (!this.thirdMatch.equals(decodeChars(new char[]{}).intern())) {
                    stateSeed = (stateIndex + 115) % 128;
                    if (!this.thirdMatch.isEmpty()) {
                        result = this.thirdMatch;
                        break select;
                    }
                }
                if (!this.secondMatch.equals(decodeChars(new char[]{}).intern())) {
                    stateIndex = (stateSeed + 71) % 128;
                    if (!this.secondMatch.isEmpty()) {
                        result = this.secondMatch;
                        break select;
                    }
                }
                if (!this.firstMatch.equals(decodeChars(new char[]{}).intern())) {
                    stateIndex = (stateSeed + 35) % 128;
                    if (!this.firstMatch.isEmpty()) {
                        stateIndex = (stateSeed + 89) % 128;
                        result = this.firstMatch;
                    }
                }
            }
            stateIndex = (stateSeed + 75) % 128;
        } catch (Exception e) {
            // Only the exception message is logged, and result keeps whatever value it had when
            // the exception was thrown.
            Log.e(decodeChars(new char[]{}).intern(), e.getMessage());
        }
        // Both removals apply to every occurrence of each fixed substring, in this order.
        String cleaned = result.replace(decodeChars(new char[]{}).intern(), "")
                .replace(decodeString(new char[]{},
                        new char[]{},
                        1823730807,
                        new char[]{},
                        '\uba23').intern(), "");
        // An empty string after cleanup, whether from no candidate or from a candidate made only
        // of the removed substrings, is replaced by a fixed fallback.
        if (cleaned.isEmpty()) {
            stateIndex = (stateSeed + 35) % 128;
            return decodeString(new char[]{},
                    new char[]{},
                    0,
                    new char[]{},
                    '\0').intern();
        }
        return cleaned;
    }

    /**
     * The first element is the key and each later element i becomes encoded[i] XOR (i times key)
     * XOR the low 16 bits of keyMask. The output is one char shorter than the input; for example,
     * a four-element input gives three chars, the last built from encoded[3] and 3 times key.
     */
    private static String decodeChars(char[] encoded) {
        char key = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) (encoded[i] ^ i * key ^ keyMask);
        }
        return new String(decoded);
    }

    /**
     * src and salt are changed in place: src[0] is XORed with key, and iv, cut to a char, is added
     * to salt[2]. Each data[i] is then XORed with src[(i + 3) % 4] and the static values, so i = 0
     * reads src[3] and i = 1 reads src[0]. src therefore needs four elements whenever data is
     * non-empty. The result has the same length as data.
     */
    private static String decodeString(char[] src, char[] salt, int iv, char[] data, char key) {
        src[0] ^= key;
        salt[2] += (char) iv;
        for (int i = 0; i < data.length; i++) {
            CharArrayOps.mix(src, salt, i);
            // CharArrayOps.mix runs before each char is XORed, so src may differ on every pass.
            data[i] = (char) (data[i] ^ src[(i + 3) % 4] ^ keyLong ^ saltIndex ^ charKey);
            stateIndex = (stateSeed + 31) % 128;
        }
        return new String(data);
    }

    /**
     * Fetches the URL with a 10 second connect timeout and a 30 second socket read timeout.
     */
    private String requestBody(String url, HashMap<String, String> headers) {
        String body = null;
        BasicHttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, 10000);
        HttpConnectionParams.setSoTimeout(httpParameters, 30000);
        HttpClient client = new DefaultHttpClient(httpParameters);
        this.httpRequest = new HttpGet(url);
        // The user agent comes from a system property and is set as a client parameter, not as a
        // request header.
        String agent = System.getProperty(decodeString(new char[]{},
                new char[]{},
                0,
                new char[]{},
                '\0').intern());
        client.getParams().setParameter(decodeString(new char[]{},
                new char[]{},
                0,
                new char[]{},
                '\u83f7').intern(), agent);
        // A caller-supplied agent entry replaces the property value. Every entry, including that
        // one, is also copied onto the request as a header, and setHeader keeps one value per
        // name.
        if (headers.size() > 0) {
            stateSeed = (stateIndex + 101) % 128;
            String agentOverride = headers.get(decodeString(new char[]{},
                    new char[]{},
                    0,
                    new char[]{},
                    '\0').intern());
            if (agentOverride != null) {
                client.getParams().setParameter(decodeString(new char[]{},
                        new char[]{},
                        0,
                        new char[]{},
                        '\u83f7').intern(), agentOverride);
                stateSeed = (stateIndex + 13) % 128;
            }
            Iterator<Map.Entry<String, String>> it = headers.entrySet().iterator();
            stateSeed = (stateIndex + 65) % 128;
            while (it.hasNext()) {
                stateSeed = (stateIndex + 119) % 128;
                Map.Entry<String, String> entry = it.next();
                this.httpRequest.setHeader(entry.getKey(), entry.getValue());
            }
        }
        try {
            HttpResponse response = client.execute(this.httpRequest);
            // The status code is read but does not change the outcome; a body is read from any
            // response that has an entity.
            response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                stateSeed = (stateIndex + 9) % 128;
                InputStream inputStream = entity.getContent();
                body = readAll(inputStream);
                inputStream.close();
            }
        } catch (Exception e) {
            // A thrown exception yields an empty string, whereas a response without an entity
            // leaves body null. Callers therefore see two different empty outcomes.
            return "";
        }
        stateIndex = (stateSeed + 1) % 128;
        return body;
    }

    /**
     * Reads the stream line by line; readLine drops line terminators, so a fixed suffix is
     * appended after each line instead.
     */
    private static String readAll(InputStream in) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line + decodeString(new char[]{},
                        new char[]{},
                        -2037857387,
                        new char[]{},
                        '\u0d79').intern());
                stateIndex = (stateSeed + 119) % 128;
            }
            stateSeed = (stateIndex + 13) % 128;
        } catch (IOException e) {
            // a failed read ends the body early
        } finally {
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        return sb.toString();
    }
}
