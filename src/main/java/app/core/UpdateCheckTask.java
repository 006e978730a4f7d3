package app.core;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the update server at the URL given; it answers the newer version's name, or nothing when
 * the version asked with is the latest.
 */
final class UpdateCheckTask extends AsyncTask<String, Void, String> {

	final NetworkMonitor monitor;

	UpdateCheckTask(NetworkMonitor monitor) {
		this.monitor = monitor;
	}

	/** The server's answer, or null when it could not be had. */
	@Override
	protected String doInBackground(String... urls) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			try (InputStream in = connection.getInputStream()) {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				ByteArrayOutputStream answer = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				for (int read; (read = in.read(buffer)) > 0;) {
					answer.write(buffer, 0, read);
				}
				return answer.toString("UTF-8").trim();
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String answer) {
		monitor.post(answer == null ? "autoupdate_error" : answer.isEmpty() ? "autoupdate_no_update" : "autoupdate_have_update");
	}

}
