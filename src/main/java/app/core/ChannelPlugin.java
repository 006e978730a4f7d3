/*
 * Holds one plugin's display data and its binding to the plugin's remote service. The constructor
 * creates the service connection, then starts a BindRetryThread that binds to the package name.
 * The query methods forward to the remote object once it is set. With no remote or on a
 * RemoteException they return null for channel lookups and groups, and an empty string for about,
 * version and ads. The running and waiting flags are atomic because the retry thread reads them
 * while other threads change them.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

//each plugin has a binding
public final class ChannelPlugin {

	final static public int BINDING_RETRY_COUNT = 10;

	Context context;
	public Drawable icon;
	public String  label;
	public String packageName;
	private Intent intent;

	ServiceConnection connection = null;
	 RemoteService remote = null;

	/**
	 * Cleared by ServiceBindingRegistry.unbindAll to end the retry loop.
	 */
	AtomicBoolean running  = new AtomicBoolean(true);// if destroy

	public ArrayList<BindingListener> listeners = new ArrayList<BindingListener>();
	boolean connecting = false;
	int retryCount = 0;
	/**
	 * The retry thread keeps sleeping while this stays true.
	 */
	AtomicBoolean waiting  = new AtomicBoolean(true);

	public ChannelPlugin(Context ctx, String pkgname, Drawable iconimage, String name, Intent xintent) {

		context = ctx;
		icon = iconimage;
		label = name;
		packageName = pkgname;
		intent = xintent;
		connection = new ServiceConnectionImpl(this);
		// Started only after connection is assigned, since the thread does nothing if connection
		// is null.
		new BindRetryThread(this).start();

	};

	public final String getChannelById(String id) {
		String data = null;

		if (remote != null) {
			try {
				data =  remote.getChannelByID(id);
			} catch (RemoteException e) {
			}
		}

		return data;
	}

	public final String getChannelsByGroup(String groupId) {
		String data = null;
		if (remote != null) {
			try {
				data =  remote.getChannelsByGroup(groupId);
			} catch (RemoteException e) {

			}
		}

		return data;
	}

	public final String getAbout() {
		String data = "";
		if (remote != null) {
			try {
				data = remote.pluginAbout();
			} catch (RemoteException e) {
			}
		}
		return data;
	}

	public final String getPluginVersion() {
		String data = "";
		if (remote != null) {
			try {
				data = remote.pluginVer();
			} catch (RemoteException e) {
			}
		}
		return data;
	}

	public final String getAdsApi() {
		String data = "";
		if (remote != null) {
			try {
				data = remote.getAdsAPI();
			} catch (RemoteException e) {
			}
		}
		return data;

	}

	public final String getChannelGroups() {
		String data = null;
		if (remote != null) {
			try {
				data = remote.getChannelGroupsJSON();
			} catch (RemoteException e) {
			}
		}
		return data;

	}


}
