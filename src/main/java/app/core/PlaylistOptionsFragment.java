/*
 * Dialog that shows a JSON array of playlist items in a ListView or a GridView, with both views
 * bound to one PlaylistAdapter. Which view is visible comes from the "list" flag in the
 * "playlistview" preferences. The toggle listener flips that flag and shows the other view.
 * PlaylistScrollListener and onSaveInstanceState record the first visible position, and onStart
 * scrolls back to it. On dismiss, the callback receives result unless cancelled is set. The static
 * sAttached flag is raised in onAttach and cleared on detach, dismiss and view destruction.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;

import io.vov.vitamio.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlaylistOptionsFragment extends BaseDialogFragment {
    /**
     * Shared by all instances, so it only shows whether some instance was attached most recently.
     */
    public static boolean sAttached = false;
    /**
     * This is not initialised to -1, so it starts at 0 and onStart scrolls to the first item
     * unless the caller sets -1.
     */
    public int pendingPosition;
    /**
     * Must be set before onCreateView runs. Each object in it is changed in place to gain an "ida"
     * key.
     */
    public JSONArray items;
    /**
     * Falls back to the host activity in onCreateView. It must be an Activity, because its
     * requested orientation is read through a cast.
     */
    public Context context;
    PlaylistAdapter adapter;
    public Boolean showDetails;
    public int selectedIndex;
    ImageButton viewTypeButton;
    /**
     * Used in onDestroyView to find and remove a fragment with this tag.
     */
    public String fragmentTag;
    /**
     * Passed to the callback's onClosed when the dialog is dismissed without being cancelled.
     */
    public Boolean result;
    public boolean highlighted;
    /**
     * The exit button is made visible only when this is true. Otherwise the layout's own
     * visibility applies.
     */
    public Boolean showExit;
    public PlaylistOptionsCallback callback;
    ListView listView;
    private boolean attachedFlag;
    private int savedOrientation;
    /**
     * -1 means no position is stored, and onStart then leaves the grid where it is.
     */
    int gridPosition;
    int listPosition;
    /**
     * onCreateView resets this to false. While it is true, dismissing does not call onClosed.
     */
    Boolean cancelled = false;
    GridView gridView;
    private ImageButton exitButton;
    AbsListView.OnScrollListener scrollListener;
    AdapterView.OnItemClickListener itemClickListener;

    public PlaylistOptionsFragment() {
        this.fragmentTag = null;
        this.result = false;
        this.highlighted = false;
        this.showExit = false;
        this.callback = null;
        this.attachedFlag = false;
    
        this.gridPosition = -1;
        this.listPosition = -1;
        // Each listener is built once here and shared by both views, so scroll and click handling
        // is the same in list and grid mode.
        this.scrollListener = new PlaylistScrollListener(this);
        this.itemClickListener = new PlaylistItemClickListener(this);
    }

    // Stores whether the playlist is shown as a list (true) or as a grid (false)
    static void saveListPreference(PlaylistOptionsFragment fragment, Boolean list) {
        SharedPreferences.Editor edit = fragment.context.getSharedPreferences("playlistview", Context.MODE_MULTI_PROCESS).edit();
        edit.putBoolean("list", list);
        // commit writes synchronously, so the next onCreateView reads the new value.
        edit.commit();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.attachedFlag = true;
        sAttached = true;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // onStart runs again so the dialog width is recomputed for the new screen width and the
        // saved scroll position is reapplied.
        onStart();
    }

    @Override
    public final void onDetach() {
        this.attachedFlag = false;
        sAttached = false;
        super.onDetach();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Cleared here as well as in onDetach, because a dismissed dialog can stay attached until
        // the transaction completes.
        sAttached = false;
        if (!this.cancelled && this.callback != null) {
            this.callback.onClosed(this.result);
        }
    }

    @Override
    public final void onDestroyView() {
        sAttached = false;
        super.onDestroyView();
        // Any exception from the lookup or the removal commit is swallowed, so view teardown still
        // finishes.
        try {
            Fragment fragment = getFragmentManager().findFragmentByTag(this.fragmentTag);
            if (fragment != null) {
                getFragmentManager().beginTransaction().remove(fragment).commit();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.context == null) {
            this.context = getActivity();
        }
        this.cancelled = false;
        this.savedOrientation = ((Activity) this.context).getRequestedOrientation();
        if (getDialog() != null) {
            // requestFeature must run before the dialog window gets content. The view is inflated
            // afterwards, so this order is required.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_playlist_options, viewGroup, false);
        this.exitButton = (ImageButton) inflate.findViewById(R.id.imageExit);
        this.exitButton.setOnClickListener(new ExitClickListener(this));
        if (this.showExit.booleanValue()) {
            this.exitButton.setVisibility(View.VISIBLE);
        }
        this.viewTypeButton = (ImageButton) inflate.findViewById(R.id.imageViewType);
        this.viewTypeButton.setOnClickListener(new PlaylistViewToggleListener(this));
        this.listView = (ListView) inflate.findViewById(R.id.playlist);
        this.gridView = (GridView) inflate.findViewById(R.id.gridView1);
        this.listView.setOnScrollListener(this.scrollListener);
        this.gridView.setOnScrollListener(this.scrollListener);
        this.adapter = new PlaylistAdapter(this.context);
        this.adapter.showDetails = this.showDetails;
        this.adapter.selectedIndex = this.selectedIndex;
        // Defaults to true, so the list view is shown until the user has switched to the grid at
        // least once.
        if (this.context.getSharedPreferences("playlistview", Context.MODE_MULTI_PROCESS).getBoolean("list", true)) {
            this.listView.setVisibility(View.VISIBLE);
            this.gridView.setVisibility(View.GONE);
            this.adapter.gridMode = false;
            this.adapter.notifyDataSetChanged();
        } else {
            this.listView.setVisibility(View.GONE);
            this.gridView.setVisibility(View.VISIBLE);
            this.adapter.gridMode = true;
            this.adapter.notifyDataSetChanged();
        }
        this.adapter.highlighted = Boolean.valueOf(this.highlighted);
        this.gridView.setOnItemClickListener(this.itemClickListener);
        this.listView.setOnItemClickListener(this.itemClickListener);
        // The adapter is filled here but is only attached to the views in onStart.
        for (int i = 0; i < this.items.length(); i++) {
            try {
                JSONObject item = this.items.getJSONObject(i);
                // "ida" records the item's index in items. For example, the third object gets 2.
                // An object that fails with JSONException is skipped, and later items are still
                // added.
                item.put("ida", i);
                this.adapter.add(item);
            } catch (JSONException unused) {
            }
        }
        EditText searchField = (EditText) inflate.findViewById(R.id.inputSearch);
        ((ImageButton) inflate.findViewById(R.id.btnClearFilter)).setOnClickListener(new ClearFilterListener(this, searchField));
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Positions are also copied into the fields, so onStart can restore them when this same
        // instance is started again.
        bundle.putInt("posGrid", this.gridView.getFirstVisiblePosition());
        bundle.putInt("posList", this.listView.getFirstVisiblePosition());
        this.gridPosition = this.gridView.getFirstVisiblePosition();
        this.listPosition = this.listView.getFirstVisiblePosition();
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onStart() {
        super.onStart();
        if (getDialog() != null) {
            int displayWidth;
            // Display.getSize exists from API 13. Older devices use the deprecated getWidth.
            if (Build.VERSION.SDK_INT >= 13) {
                Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                displayWidth = point.x;
            } else {
                displayWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
            }
            // The dialog is 24dp narrower than the screen. Example: 1080px at density 3 gives 1080
            // − 72 = 1008px. The current window height is kept.
            int layoutWidth = displayWidth - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, getResources().getDisplayMetrics()));
            int height = getDialog().getWindow().getAttributes().height;
            getDialog().getWindow().setLayout(layoutWidth, height);
        }
        this.listView.setAdapter(this.adapter);
        this.gridView.setAdapter(this.adapter);
        // A pending position takes priority: both views scroll to it, and the stored grid and list
        // positions are ignored.
        if (this.pendingPosition != -1) {
            this.listView.setSelection(this.pendingPosition);
            this.listView.smoothScrollToPosition(this.pendingPosition);
            this.gridView.setSelection(this.pendingPosition);
            this.gridView.smoothScrollToPosition(this.pendingPosition);
            return;
        }
        if (this.gridPosition >= 0) {
            this.gridView.setSelection(this.gridPosition);
            this.gridView.smoothScrollToPosition(this.gridPosition);
        }
        if (this.listPosition >= 0) {
            this.listView.setSelection(this.listPosition);
            this.listView.smoothScrollToPosition(this.listPosition);
        }
    }

    /**
     * Receives the close result and, through the item click listener, the chosen playlist entry.
     */
    public interface PlaylistOptionsCallback {
        void onClosed(Boolean exit);

        void onItemChosen(String title, String uri, int position, String group);
    }
}
