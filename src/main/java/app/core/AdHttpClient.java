package app.core;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;

/**
 * Requests to the ad server, whose address is the system property adserver (runs and tests give
 * http://127.0.0.1:port/).
 */
public final class AdHttpClient {

	static String serverUrl() {
		return System.getProperty("adserver", "");
	}

	final HttpResponse execute(String url) throws IOException {
		return HttpClients.createDefault().execute(new HttpGet(url));
	}

	static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}

	// Tells the ad server of a conversion (the goal id), the first launch or a later one.
	final void load(Context context, String goalId, boolean firstLaunch) throws IOException {
		execute(serverUrl() + "conversion?goalid=" + goalId + "&firstlaunch=" + firstLaunch
				+ "&pkg=" + context.getPackageName()).getEntity().getContent().close();
	}
}
