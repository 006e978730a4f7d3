package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;
import com.torbevia.videoplayer.ads.R;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Handles the feed dialog result. A story with a post_id is reported to the server in the
 * background; every other outcome only shows a toast.
 */
final class FacebookShareListener implements WebDialog.OnCompleteListener {
    final DataManager appContext;
    final Activity activity;
    final String description;
    final String localDataUrl;
    final String mode;
    final String nameUrl;
    final String remoteDataUrl;

    FacebookShareListener(DataManager appContext, String description, String mode, String localDataUrl, String remoteDataUrl, String nameUrl, Activity activity) {
        this.appContext = appContext;
        this.description = description;
        this.mode = mode;
        this.localDataUrl = localDataUrl;
        this.remoteDataUrl = remoteDataUrl;
        this.nameUrl = nameUrl;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Bundle bundle, FacebookException error)
    {
        if (error == null) {
            // A result without a post_id is treated the same as a cancelled publish.
            if (bundle.getString("post_id") != null) {
                // This list carries only cmd=fbshareadd; the encrypted fields are appended to
                // params.
                ArrayList commandParams = new ArrayList();
                commandParams.add(new BasicNameValuePair("cmd", "fbshareadd"));
                Context applicationContext = this.appContext.getApplicationContext();
                ArrayList params = new DeviceInfo(applicationContext).getParams();
                try
                {
                    // Each value is encrypted with a key derived from the first parameter's value
                    byte[] encrypted = CryptoUtil.encrypt(CryptoUtil.createKey(((NameValuePair)params.get(0)).getValue()).getEncoded(), (this.description == null ? "" : this.description).getBytes());
                    String key = URLEncoder.encode(Base64.encodeToString(encrypted, Base64.DEFAULT), "UTF-8");
                    params.add(new BasicNameValuePair("zd", key));
                    // zi holds the local data URL only in "local" mode; any other mode sends the
                    // remote one.
                    if (this.mode.equals("local"))
                    {
                        encrypted = CryptoUtil.encrypt(CryptoUtil.createKey(((NameValuePair)params.get(0)).getValue()).getEncoded(), (this.localDataUrl == null ? "" : this.localDataUrl).getBytes());
                        key = URLEncoder.encode(Base64.encodeToString(encrypted, Base64.DEFAULT), "UTF-8");
                        params.add(new BasicNameValuePair("zi", key));
                    }
                    else
                    {
                        encrypted = CryptoUtil.encrypt(CryptoUtil.createKey(((NameValuePair)params.get(0)).getValue()).getEncoded(), (this.remoteDataUrl == null ? "" : this.remoteDataUrl).getBytes());
                        key = URLEncoder.encode(Base64.encodeToString(encrypted, Base64.DEFAULT), "UTF-8");
                        params.add(new BasicNameValuePair("zi", key));
                    }
                    encrypted = CryptoUtil.encrypt(CryptoUtil.createKey(((NameValuePair)params.get(0)).getValue()).getEncoded(), (this.nameUrl == null ? "" : this.nameUrl).getBytes());
                    key = URLEncoder.encode(Base64.encodeToString(encrypted, Base64.DEFAULT), "UTF-8");
                    params.add(new BasicNameValuePair("zn", key));
                    encrypted = CryptoUtil.encrypt(CryptoUtil.createKey(((NameValuePair)params.get(0)).getValue()).getEncoded(), (this.appContext.sessionToken == null ? "" : this.appContext.sessionToken).getBytes());
                    key = URLEncoder.encode(Base64.encodeToString(encrypted, Base64.DEFAULT), "UTF-8");
                    params.add(new BasicNameValuePair("zu", key));
                    encrypted = CryptoUtil.encrypt(CryptoUtil.createKey(((NameValuePair)params.get(0)).getValue()).getEncoded(), (this.mode == null ? "" : this.mode).getBytes());
                    key = URLEncoder.encode(Base64.encodeToString(encrypted, Base64.DEFAULT), "UTF-8");
                    params.add(new BasicNameValuePair("zp", key));
                }
                catch (Exception exception)
                {
                    exception.getMessage();
                }
                // This runs even if encryption failed part way, so params may hold only some of
                // zd, zi, zn, zu and zp.
                DataManager.ShareTask shareTask = this.appContext.new ShareTask();
                // The task receives params first and commandParams second.
                shareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[] { params, commandParams });
            }
            else
            {
                Toast.makeText(this.activity.getApplicationContext(), this.appContext.getString(R.string.dialog_publish_cancelled), Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast toast;
            // A user cancellation shows the same message as a missing post_id; any other error
            // shows the post-story error.
            if ((error instanceof FacebookOperationCanceledException))
            {
                toast = Toast.makeText(this.activity.getApplicationContext(), this.appContext.getString(R.string.dialog_publish_cancelled), Toast.LENGTH_SHORT);
                toast.show();
            }
            else
            {
                toast = Toast.makeText(this.activity.getApplicationContext(), this.appContext.getString(R.string.dialog_error_post_story), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
