/*
 * Holds a form's target URL, its name and a map of raw parameters. It also builds a URL-encoded
 * body string from a separate list of key/value entries.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({ "unused" })
public final class FormData {
    /** Form URL address */
    public String url;
    /** String URL encoded parameters */
    public String encodedForm;
    /** Form name */
    public String name;
    /** Raw parameters */
    public HashMap<String, String> params;

    public FormData(String url) {
        super();
        params = new HashMap<String, String>();
        this.url = url;
    }

    // Works only from the list argument, not the params map. Each entry becomes key=value& with
    // both parts UTF-8 URL-encoded, so the result keeps a trailing ampersand. For example, [(a, "1
    // 2"), (b, "x")] gives a=1+2&b=x&, and an empty list gives an empty string.
    public final void encodeForm(ArrayList<Map.Entry<String, String>> params) {
        var postData = new StringBuilder();
        var iter = params.iterator();
        while (iter.hasNext()) {
            var param = iter.next();
            try {
                postData.append(String.format("%s=%s&", URLEncoder.encode(param.getKey(), "UTF-8"), URLEncoder.encode(param.getValue(), "UTF-8")));
            } catch (UnsupportedEncodingException e) {
            }
        }
        encodedForm = postData.toString();
    }

    public final void setParams(HashMap<String, String> params) {
        // Copies into a fresh map, so later changes to the caller's map don't reach this form.
        this.params = new HashMap<String, String>();
        this.params.putAll(params);
    }

    public final void putParam(String name, String value) {
        this.params.put(name, value);
    }

    public final void applyTo(com.github.signalr4j.client.Logger target) {
        if (target != null) {
            var iterator = this.params.keySet().iterator();
            while (iterator.hasNext()) {
                this.params.get(iterator.next());
            }
        }
    }
}
