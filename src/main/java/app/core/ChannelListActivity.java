/*
 * Shows the channels and sub-groups of one plugin group in a grid. onCreate reads the plugin
 * intent, group id and group name from the launching intent, fills the path header and tints the
 * action bar. Each onResume starts a ChannelLoadTask, which asks the bound plugin for the group's
 * JSON, caches the raw text in data and fills the grid with ChannelEntry and BindingListener
 * items. PlayChannelTask resolves one channel's stream URI and ad settings through the plugin and
 * starts XMTVPlayer with them. data and savedIndex are kept in the saved instance state, so a
 * recreated activity rebuilds the grid from cached JSON without asking the plugin again.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.torbevia.videoplayer.ads.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.drararen.videoplayer.XMTVPlayer;

public class ChannelListActivity extends HostActivity
{
    TextView pathText;
    GridView channelGrid;
    Context context;
    final Handler handler = new Handler();
    private Drawable actionBarBackground = null;
    /**
     * Starting value only; onCreate assigns a different color before any use.
     */
    private int backgroundColor = 0xff666666;
    /**
     * First visible grid position, recorded in onPause and applied after every load so the grid
     * reopens where the user left it.
     */
    int savedIndex = 0;
    ProgressDialogFragment progressDialog = null;

    String pluginIntent = null;
    String groupId = null;
    String groupName = null;
    GridItemAdapter channelAdapter = null;
    /**
     * Raw JSON text of the group as last returned by the plugin. Empty means nothing is cached,
     * which makes the load task show a spinner and query the plugin.
     */
    String data = "";
    Parcelable listState = null;
    private static final String LIST_INSTANCE_STATE = null;
    
    String title = "";
    /**
     * Used below API 16, where the layered background gets this callback instead of being set on
     * the action bar directly.
     */
    private Drawable.Callback backgroundCallback = new ActionBarDrawableCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // A recreated activity gets back its cached JSON and scroll position here, so the next
        // load can skip the plugin query.
        if (savedInstanceState != null)
        {
            listState = savedInstanceState.getParcelable(LIST_INSTANCE_STATE);
            data = savedInstanceState.getString("data");
            savedIndex = savedInstanceState.getInt("index");
        }
        
        context = this;
        setContentView(R.layout.drararen_plugin_channels_list);
        listState = null;
        
        pathText = (TextView) findViewById(R.id.path);
        
        // Get item info from intent
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            pluginIntent = extras.getString("pluging_intent");
            groupId = extras.getString("pluging_group_id");
            groupName = extras.getString("pluging_group_name");
            
            // The header is "path > group" when a parent path is passed. For example, path
            // "Sports" and group "Football" give "Sports > Football". Otherwise the header is the
            // group name alone.
            if (extras.getString("pluging_path") != null)
            	title = extras.getString("pluging_path") + " > " + groupName;
            else
            	title = groupName;
            
            pathText.setText(title);
        }
        
        // Initialize the grid item list
        channelGrid = (GridView) findViewById(R.id.grid);
        channelGrid.setOnItemClickListener(new ChannelClickListener(this));
        
        // Set Background
        backgroundColor = 0xfff4842d;
        int backgroundColor = this.backgroundColor;
        // The layered action bar background needs API 11 or later; older devices keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
        {
            ColorDrawable cd = new ColorDrawable(backgroundColor);
            Drawable d = getResources().getDrawable(R.drawable.actionbar_bottom);
            LayerDrawable ld = new LayerDrawable(new Drawable[] {cd, d});
            // With no previous background the new layer is applied at once; otherwise the old
            // background cross-fades into the new one over 200 ms.
            if (this.actionBarBackground == null)
            {
                if (Build.VERSION.SDK_INT < 16)
                    ld.setCallback(this.backgroundCallback);
                else
                    getActionBar().setBackgroundDrawable(ld);
            }
            else
            {
                TransitionDrawable td = new TransitionDrawable(new Drawable[] {this.actionBarBackground, ld});
                if (Build.VERSION.SDK_INT < 16)
                    td.setCallback(this.backgroundCallback);
                else
                    getActionBar().setBackgroundDrawable(td);
                td.startTransition(200);
            }             
            // Kept so that a later change can fade from this layer.
            this.actionBarBackground = ld;
            
            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setDisplayShowTitleEnabled(true);
        }
        this.backgroundColor = backgroundColor;
    }
    
    @Override
    protected void onPause()
    {
        // Stored before pausing so the next load's onPostExecute can scroll back to it.
        savedIndex = channelGrid.getFirstVisiblePosition(); 
        
        super.onPause();
    }

    @Override
    protected void onResume() 
    {
        // A new task is needed on every resume because an AsyncTask instance can execute only
        // once. When data is cached this rebuilds the grid without a plugin call.
        ChannelLoadTask loadTask = new ChannelLoadTask();
        loadTask.execute();
        
        super.onResume();
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // data and savedIndex are saved with the grid state so a recreated activity starts from
        // the cached group JSON.
        outState.putParcelable(LIST_INSTANCE_STATE, channelGrid.onSaveInstanceState());
        outState.putString("data", data);
        outState.putInt("index", savedIndex);
        super.onSaveInstanceState(outState);
    }
    
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        listState = savedInstanceState.getParcelable(LIST_INSTANCE_STATE);
        data = savedInstanceState.getString("data");
        savedIndex = savedInstanceState.getInt("index");
        super.onRestoreInstanceState(savedInstanceState);
    }
 
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    /**
     * Loads the group off the UI thread and fills the grid when done. Its own progressDialog field
     * hides the activity's field of the same name, so this task dismisses only the spinner it
     * showed itself.
     */
    private final class ChannelLoadTask extends AsyncTask
    {
        // Members
        ProgressDialogFragment progressDialog;

        // Override the doInBackGround
        @Override
        protected final Object doInBackground(Object[] args)
        {
            // Load the channels
            return loadChannels();
        }

        // Called when task is done
        @SuppressWarnings("unchecked")
        @Override
        protected final void onPostExecute(Object arg)
        {
            // Convert to ArrayList
            ArrayList<Object> channelList = null;
            channelList = (ArrayList<Object>)arg;
            
            // Dismiss the progress spinner
            if (progressDialog != null && progressDialog.isAdded())
            {
                // dismissAllowingStateLoss does not throw when the task finishes after the
                // activity state has been saved.
                progressDialog.dismissAllowingStateLoss();
                progressDialog = null;                
            }

            // Check for null return - indicates error
            if (channelList != null)
            {
                // An empty list closes the activity. This happens when the plugin is not found or
                // no entry is a video or a group. A null list means the JSON text could not be
                // parsed, and it only shows a toast.
                if (channelList.size() > 0)
                {
                    channelAdapter = new GridItemAdapter(context, channelList);
                    channelGrid.setAdapter(channelAdapter);
                }
                else
                    finish();
            }
            else
            {
                Toast.makeText(context, getString(R.string.dialog_error_loading_channel_list), Toast.LENGTH_SHORT).show();
            }

            // Scroll channels grid to top or saved index
            channelGrid.setSelection(savedIndex);
        }

        // Called before the task runs
        @Override
        protected final void onPreExecute()
        {
            // Show progress only when there is no cached data
            if (data.isEmpty())
            {
                // Show progress until ready
                ProgressDialogFragment dialog = new ProgressDialogFragment();
                // The dialog gets its context and message before it is shown.
                dialog.activity = context;
                progressDialog = dialog;
                progressDialog.message =  getString(R.string.dialog_load_channels_group) + groupName;
                if (!progressDialog.isAdded())
                    progressDialog.show(getDialogFragmentManager(), "dialog");
            }            
        }

        // Load the channems
        private ArrayList<Object> loadChannels()
        {
            // Load the channels into an AraryList
            ArrayList<Object> objList = new ArrayList<Object>();
            // Serializes the plugin lookup and query with any other code that synchronizes on the
            // same service client.
            synchronized(PlayerApplication.instance.serviceClient)
            {
                // Find plugin
                ChannelPlugin plugin = PlayerApplication.instance.serviceClient.findBinding(pluginIntent);
                // Without a plugin, parsing is skipped and the empty list is returned.
                if (plugin != null)
                {
                    // Populate with cache data (may be empty).  Only query the plugin if no data
                    if (data.isEmpty())
                    {
                        // An unbound plugin answers null: nothing is kept, the next resume asks again.
                        String answer = plugin.getChannelsByGroup(groupId);
                        data = answer != null ? answer : "";
                    }
                    // If the whole text is not a JSON array, null is returned, and onPostExecute
                    // reports it with a toast. An empty data string also fails here.
                    try 
                    {
                        // Construct JSON array
                        JSONArray jds = new JSONArray(data);

                        // Process
                        for (int n = 0; n < jds.length(); n++)
                        {
                            // Each entry is parsed on its own. A missing or wrongly typed field
                            // makes getString or getBoolean throw, and only that entry is dropped.
                            try 
                            {
                                // Get the JSON object for id
                                JSONObject obj = jds.getJSONObject(n);
                                // The type is compared after lowercasing in the US locale, so
                                // "Video" and "VIDEO" both match. Types other than video and group
                                // add nothing.
                                String sort = obj.getString("type");

                                // Populate a new channel list entry
                                if (sort.toLowerCase(Locale.US).equals("video"))
                                {
                                    String title = obj.getString("title");
                                    String image = obj.getString("icon");
                                    String info = obj.getString("description");
                                    String path = obj.getString("uri");
                                    String intent = obj.getString("intent");
                                    boolean free = obj.getBoolean("is_free");
                                    boolean adult = obj.getBoolean("is_adult");
                                    boolean premium = obj.getBoolean("is_paid");
                                    boolean hasTvGuide = obj.getBoolean("has_tvguide");
                                    boolean isSeekable = obj.getBoolean("is_seekable");

                                    // Construct an entry and add it to the list
                                    ChannelEntry entry = new ChannelEntry(title, image, info, path, free, adult, hasTvGuide, isSeekable);
                                    // The is_paid flag is stored in paid, and the intent
                                    // string is stored in id.
                                    entry.paid = premium;
                                    entry.id = intent;
                                    objList.add(entry);
                                }

                                // Add an entry for the group
                                if (sort.toLowerCase(Locale.US).equals("group"))
                                {
                                    // A sub-group is listed as a BindingListener that carries its
                                    // name, description, icon URL and id.
                                    BindingListener listener = new BindingListener();
                                    listener.description = obj.getString("description");
                                    listener.name = obj.getString("name");
                                    listener.imageUrl = obj.getString("icon");
                                    listener.id = obj.getString("id");
                                    objList.add(listener);
                                }
                            }
                            catch (Exception ex) 
                            {
                                ex.getMessage();
                            }
                        }
                    }
                    catch (Exception ex) 
                    {
                        ex.getMessage();
                        return null;
                    }
                }
            }

            // Return the channel list
            return objList;
        }        
    }
    
    /**
     * Resolves one channel to a playable URI off the UI thread, then launches the player. Its
     * callbacks read name, channel and seekable, so these must be set before execute(). fetchPath
     * fills channelInfo.
     */
    final class PlayChannelTask extends AsyncTask
    {
        // Members
        public String name = "";
        public String channel = "";
        public String channelInfo = "";
        public boolean seekable = false;
        
        // Override the doInBackGround
        @Override
        protected final Object doInBackground(Object[] args)
        {
            // Fetch the URI
            String uri = fetchPath();
            return uri;
        }

        // Called when task is done
        @Override
        protected final void onPostExecute(Object arg)
        {
            // Convert to a string
            String path = null;
            path = (String)arg;

            // Dismiss the progress spinner
            if (progressDialog != null && progressDialog.isAdded())
            {
                // This task shows and dismisses the activity-level progressDialog, not a field of
                // its own.
                progressDialog.dismissAllowingStateLoss();
                progressDialog = null;                
            }
            
            // Check for null uri - indicates error
            if (path == null)
            {
                // A null path comes from a missing plugin or a null getChannelById result. In that
                // case no player is started.
                Toast.makeText(context, getString(R.string.dialog_error_fetch_channel_data), Toast.LENGTH_SHORT).show();
                return;
            }
            
            // Play it
            Bundle playbackBundle = new Bundle(); // intent extra data
            // The player gets the path, display name, plugin intent and channel id. seekable is
            // put only when true, so a non-seekable channel has no such key.
            playbackBundle.putString("path", path); // file path
            playbackBundle.putString("name", name);
            playbackBundle.putString("plugin", pluginIntent);
            playbackBundle.putString("channel", channel);
            if (seekable)
                playbackBundle.putBoolean("seekable", seekable);
            // The ad extras are optional. Both values are read before either is put, so either
            // both are added or neither is, for example when the ads text is not JSON or lacks adskey
            // or mintime.
            try
            {
                JSONObject json = new JSONObject(channelInfo); 
                String adsZone = json.getString("adskey");
                Integer adsTime = json.getInt("mintime");
                playbackBundle.putString("adszone", adsZone);
                playbackBundle.putInt("adstime", adsTime);
            }
            catch (Exception ex) { }
            playbackBundle.putInt("innercall", 1);
            Intent playbackIntent = new Intent(context, XMTVPlayer.class);
            playbackIntent.putExtras(playbackBundle);
            startActivityForResult(playbackIntent, 1);
        }

        // Called before the task runs
        @Override
        protected final void onPreExecute()
        {
                // Show progress until ready
                ProgressDialogFragment dialog = new ProgressDialogFragment();
                dialog.activity = context;
                progressDialog = dialog;
                // The spinner message is the retrieval text followed by the channel name.
                progressDialog.message =  getString(R.string.dialogretrievechannel) + name;
                if (!progressDialog.isAdded())
                    progressDialog.show(getDialogFragmentManager(), "dialog");    
        }

        // Fetch the path
        private String fetchPath()
        {
            // Find plugin
            ChannelPlugin plugin = PlayerApplication.instance.serviceClient.findBinding(pluginIntent);
            if (plugin != null)
            {
                // The stream URI and the ads text come from two separate plugin calls, both made
                // on the background thread.
                String uri = plugin.getChannelById(channel);             
                synchronized (channelInfo)
                {
                    // The plugin's ads text is kept in channelInfo. onPostExecute parses it for the ad
                    // settings.
                    channelInfo = plugin.getAdsApi();
                }
                return uri;
            }
            return null;
        }        
    }    
}
