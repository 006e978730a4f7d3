package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * Sends an ad request: a POST with the parameters as a form (primaryRequest), else a GET with them
 * in the query (secondaryRequest). Gives the reply's text, or null when it failed.
 */
public final class ApiClient {

	final Context context;
	HttpRequestBase primaryRequest;
	HttpRequestBase secondaryRequest;

	public ApiClient(Context context) {
		this.context = context;
	}

	public String request(String method, String url, ArrayList params) {
		List<NameValuePair> values = params;
		try (CloseableHttpClient client = HttpClients.createDefault()) {
			HttpRequestBase request;
			if ("POST".equalsIgnoreCase(method)) {
				HttpPost post = new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(values));
				request = primaryRequest = post;
			} else {
				request = secondaryRequest = new HttpGet(url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(values, "UTF-8"));
			}
			return EntityUtils.toString(client.execute(request).getEntity());
		} catch (Exception e) {
			return null;
		}
	}

}
