/*
 * Shows the plugin bindings held by PlayerApplication.instance.serviceClient in an expandable
 * list. A wait view appears while offline or loading, and a download view appears when there are
 * no bindings. The static currentState and instance are shared by every page. onViewCreated or
 * refresh starts PluginReloadTask only from STATE_NONE, and that task clears each binding's cached
 * groups on a worker thread and then installs the adapter on whichever page is current.
 * PluginGroupsLoadTask fills one binding's groups from its JSON and expands that group. The reload
 * menu item returns the state to STATE_NONE and hands the reload to the host activity.
 */
package app.core;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torbevia.videoplayer.ads.R;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PluginsFragment extends Fragment {

    static int STATE_READY = 0;
    private static int STATE_NONE = -1;
    static int STATE_LOADING = 1;

    /**
     * Static, so the state survives a rebuilt page: a new view reuses a READY list and does not
     * start a second load while one is LOADING.
     */
    public static int currentState = STATE_NONE;
    /**
     * Set in onViewCreated and cleared in onDestroy; PluginReloadTask delivers its list to it.
     */
    public static PluginsFragment instance = null;

    /**
     * Filled from the activity the first time the reload menu item is used, unless it was set from
     * outside.
     */
    public PluginsReloadCallback host;

    Context context;
    /**
     * Created in PluginGroupsLoadTask.onPreExecute, then dismissed and cleared in its
     * onPostExecute.
     */
    ProgressDialogFragment progressDialog;
    /**
     * Expects params[0] as the Integer group index and params[1] as the ChannelPlugin whose
     * groups are loaded.
     */
    final class PluginGroupsLoadTask extends AsyncTask<Object, Object, Integer> {
        @Override
        protected final Integer doInBackground(final Object... params) {
            // Runs on a worker thread, so loadGroups touches only the binding and never the views.
            return loadGroups(params);
        }
        // Fills the binding's group list from its JSON description; returns the group index, or null on failure.
        private Integer loadGroups(final Object... params) {
            final Integer groupIndex = (Integer) params[0];
            final ChannelPlugin binding = (ChannelPlugin) params[1];
            // Cleared first so that a reload does not duplicate groups. If parsing fails partway,
            // the entries added before the failure stay in the list.
            binding.listeners.clear();
            final String groups = binding.getChannelGroups();
            try {
                // The groups string must be JSON with a "groups" array. Each entry needs id,
                // name, icon and description, or getString throws and the whole load yields null.
                final JSONObject object = new JSONObject(groups);
                final JSONArray array = object.getJSONArray("groups");
                int i = 0;
                while (i < array.length()) {
                    final JSONObject jsonObject = array.getJSONObject(i);
                    final String id = jsonObject.getString("id");
                    final String name = jsonObject.getString("name");
                    final String icon = jsonObject.getString("icon");
                    final String description = jsonObject.getString("description");
                    final BindingListener bindingListener = new BindingListener();
                    bindingListener.id = id;
                    bindingListener.description = description;
                    bindingListener.imageUrl = icon;
                    bindingListener.name = name;
                    binding.listeners.add(bindingListener);
                    ++i;
                }
                return groupIndex;
            }
            catch (Exception e) {
                return null;
            }
        }
        @Override
        protected final void onPostExecute(final Integer groupIndex) {
            // dismissAllowingStateLoss closes the dialog even after the activity has saved its
            // state, where a plain dismiss would throw.
            if (progressDialog != null && progressDialog.isAdded()) {
                progressDialog.dismissAllowingStateLoss();
                progressDialog = null;
            }
            if (groupIndex != null) {
                groupList.expandGroup(groupIndex);
            }
            else {
                Toast.makeText(context, context.getString(R.string.dialog_plugin_err_load_data), Toast.LENGTH_SHORT).show();
            }
            loading.set(false);
        }
        @Override
        protected final void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog is up while the JSON is
            // parsed.
            progressDialog = new ProgressDialogFragment();
            progressDialog.activity = context;
            progressDialog.message = context.getString(R.string.dialog_retrieve_channel_data);
            progressDialog.show(getFragmentManager(), "dialog");
        }
    }

    private final class PluginReloadTask extends AsyncTask<Object, Object, ServiceBindingRegistry> {
        @Override
        protected final ServiceBindingRegistry doInBackground(final Object... params) {
            return clearGroups((ServiceBindingRegistry[]) params);
        }
        // Drops the cached groups of every binding so they are loaded again on demand.
        private ServiceBindingRegistry clearGroups(final ServiceBindingRegistry... registries) {
            final ServiceBindingRegistry serviceBindingRegistry = registries[0];
            // Locks the registry so the clearing does not interleave with other code that
            // synchronizes on the same object.
            synchronized (serviceBindingRegistry) {
                for (int i = 0; i < serviceBindingRegistry.bindings.size(); ++i) {
                    serviceBindingRegistry.bindings.get(i).listeners.clear();
                }
                return serviceBindingRegistry;
            }
        }
        @Override
        protected final void onPostExecute(final ServiceBindingRegistry serviceBindingRegistry) {
            currentState = STATE_READY;
            // The page shown now takes the list: once the page was made again while this ran, that
            // is another fragment than the one that started it; with none shown, the next view builds it.
            final PluginsFragment page = instance;
            if (page == null) {
                return;
            }
            // An empty registry shows the download view instead of an empty list.
            if (serviceBindingRegistry.bindings.size() > 0) {
                page.adapter = new PluginExpandableAdapter((HostActivity) page.getActivity(), serviceBindingRegistry.bindings);
                page.groupList.setAdapter(page.adapter);
                page.groupList.setOnGroupClickListener(page.groupClickListener);
                page.groupList.setOnChildClickListener(page.childClickListener);
                page.showList();
            }
            else {
                page.showDownload();
            }
        }
        @Override
        protected final void onPreExecute() {
            // onPreExecute runs on the calling thread inside executeOnExecutor, so the state is
            // already LOADING when loadPlugins returns.
            currentState = STATE_LOADING;
            // showWait acts on the page that started the task, not on instance.
            showWait();
        }
    }

    ExpandableListView groupList;
    View waitView;
    View downloadView;
    /**
     * Starts false and is set back to false when PluginGroupsLoadTask finishes; nothing in this
     * class sets it true.
     */
    AtomicBoolean loading;
    PluginExpandableAdapter adapter;
    ExpandableListView.OnGroupClickListener groupClickListener;
    ExpandableListView.OnChildClickListener childClickListener;

    public PluginsFragment() {
        loading = new AtomicBoolean(false);
        // Both click listeners get this page, and they are attached to groupList whenever an
        // adapter is installed.
        groupClickListener = new PluginGroupClickListener(this);
        childClickListener = new PluginChildClickListener(this);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Registered before any task can finish, so a PluginReloadTask still running from an
        // earlier page delivers its list here.
        PluginsFragment.instance = this;
        this.context = this.getActivity();
        final TextView textView = (TextView) view.findViewById(R.id.textViewHelpPluginsText);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(Html.fromHtml(this.getResources().getString(R.string.lic_plugins)));
        this.waitView = view.findViewById(R.id.pluginWait);
        this.downloadView = view.findViewById(R.id.pluginInfoDownload);
        this.groupList = (ExpandableListView)view.findViewById(R.id.expandableListViewPlugins);
        // Anything but CONNECTED shows the wait view and leaves the state unchanged; refresh, not
        // this method, resets it to STATE_NONE while offline.
        if (PlayerApplication.instance.connectionState == AppConstants.CONNECTED) {
            if (PluginsFragment.currentState == PluginsFragment.STATE_NONE) {
                this.loadPlugins();
            }
            // This is not an else. After loadPlugins the state is already LOADING, so this branch
            // runs only for a list loaded earlier. While LOADING, neither branch runs and the
            // views keep their layout visibility until the task's onPostExecute.
            if (PluginsFragment.currentState == PluginsFragment.STATE_READY) {
                if (PlayerApplication.instance.serviceClient.bindings.size() > 0) {
                    this.adapter = new PluginExpandableAdapter((HostActivity) this.getActivity(), PlayerApplication.instance.serviceClient.bindings);
                    this.groupList.setAdapter(this.adapter);
                    this.groupList.setOnGroupClickListener(this.groupClickListener);
                    this.groupList.setOnChildClickListener(this.childClickListener);
                    this.showList();
                }
                else {
                    this.showDownload();
                }
            }
        }
        else {
            this.showWait();
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main_sub_plugins, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_plugins_reload: {
                // Resetting to STATE_NONE first lets the next onViewCreated or refresh start a
                // fresh PluginReloadTask.
                PluginsFragment.currentState = PluginsFragment.STATE_NONE;
                if (this.host == null) {
                    // The cast requires the hosting activity to be a DataManager, which is a
                    // PluginsReloadCallback.
                    this.host = (DataManager)this.getActivity();
                }
                if (this.host != null) {
                    this.host.reload();
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.drararen_plugins_fragment, viewGroup, false);
    }

    private void loadPlugins() {
        // Runs on the thread pool rather than the default serial executor, so it does not wait
        // behind other AsyncTasks.
        new PluginReloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ServiceBindingRegistry[] { PlayerApplication.instance.serviceClient });
    }

    /**
     * While connected, this only starts a load from STATE_NONE. While offline, it drops the state
     * to STATE_NONE so that the next connected call loads again.
     */
    public final void refresh() {
        if (PlayerApplication.instance.connectionState == AppConstants.CONNECTED) {
            if (PluginsFragment.currentState == PluginsFragment.STATE_NONE) {
                this.loadPlugins();
            }
        }
        else {
            PluginsFragment.currentState = PluginsFragment.STATE_NONE;
            this.showWait();
        }
    }

    /**
     * Each of the three show methods leaves one of the wait, download and list views visible and
     * hides the other two. They do nothing once the page is detached, and any exception, such as
     * from views not yet found, is swallowed.
     */
    final void showWait() {
        try {
            if (this.getActivity() != null) {
                this.waitView.setVisibility(View.VISIBLE);
                this.downloadView.setVisibility(View.GONE);
                this.groupList.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {}
    }

    final void showList() {
        try {
            if (this.getActivity() != null) {
                this.waitView.setVisibility(View.GONE);
                this.downloadView.setVisibility(View.GONE);
                this.groupList.setVisibility(View.VISIBLE);
            }
        }
        catch (Exception ex) {}
    }

    final void showDownload() {
        try {
            if (this.getActivity() != null) {
                this.waitView.setVisibility(View.GONE);
                this.downloadView.setVisibility(View.VISIBLE);
                this.groupList.setVisibility(View.GONE);
            }
        }
        catch (Exception ex) {}
    }

    @Override
    public final void onDestroy() {
        // Cleared so that a PluginReloadTask finishing later does not touch this destroyed page.
        PluginsFragment.instance = null;
        super.onDestroy();
    }

    public interface PluginsReloadCallback
    {
        void reload();
    }
}
