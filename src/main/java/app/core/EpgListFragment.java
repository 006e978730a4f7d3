/*
 * Shows programme-guide entries in a list backed by EpgItemAdapter, which is registered with the
 * shared epgTable. A menu action opens an input dialog prefilled from the clipboard. The dialog
 * reports back through onUrlEntered, which checks the input and adds a new entry. renameFavorite,
 * the options-dialog callback, renames an existing entry. Each change is marked with a DataRecord
 * status before it reaches the table, and a StopException from the table is caught and dropped.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.torbevia.videoplayer.ads.R;

import java.util.Observable;
import java.util.Observer;

public final class EpgListFragment extends Fragment implements Observer, OptionsDialogFragment.OptionsDialogListener, InputDialogFragment.InputDialogListener {

	private static final String ARG_POSITION = "position";
    ProgressDialogFragment dialog = null;
	private ListView listView;
	EpgItemAdapter adapter;

	/**
	 * Both listeners keep a reference to this fragment so they can reach its adapter and fragment
	 * manager.
	 */
	AdapterView.OnItemLongClickListener longClickListener = new EpgLongClickListener(this); 
	private AdapterView.OnItemClickListener clickListener = new EpgItemClickListener(this);

	@Override
	public final void onCreate(Bundle state) {		
		super.onCreate(state);
		// Without this call the framework never invokes onCreateOptionsMenu or
		// onOptionsItemSelected for this fragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		return inflater.inflate(R.layout.drararen_favorite_fragment, container, false);
	}
	
	@Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main_sub_playurl, menu);
    }
	
	@Override
	@SuppressLint("NewApi")
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_play_url:
			ClipboardManager clip = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE); 
			String message = null;
			
			try {// prefill the dialog with the clipboard text
			 	 // ClipData and getPrimaryClip exist only from API 11. Older devices fall back to
			 	 // the plain getText call on the clipboard.
			 	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { 
			 		 // getPrimaryClip returns null when the clipboard is empty; the exception that
			 		 // follows is caught and the prefill stays empty.
			 		 android.content.ClipData pasteData = clip.getPrimaryClip();
			 		 
			 		 if(pasteData.getItemCount() > 0)
			 		 {
			 			android.content.ClipData.Item pasteItem = pasteData.getItemAt(0);
						 if(pasteItem != null) {
							 // getText is null for clips that hold no text, such as a bare URI.
							 // The resulting exception leaves message null, which becomes an empty
							 // prefill.
							 message = pasteItem.getText().toString();
						 }
			 		 }
			 		 
				 } else {				
					message = clip.getText().toString();
				 }
			 			 
			 } catch (Exception e) {}
			 
			 // This fragment is the listener, so the dialog's result arrives in onUrlEntered.
			 InputDialogFragment inputDialog = InputDialogFragment.newInstance(getActivity(), "Add URL", false, message ==  null ? "" : message.toString(), this);
	         inputDialog.buttonText = "Add";
			 inputDialog.show(this.getFragmentManager(), "");

			 return true; // menu option executed
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);	

        // pull in list view
		this.listView = (ListView) view.findViewById(R.id.FavotiteList);
		// The hosting activity must be a HostActivity, or this cast throws.
		this.adapter = new EpgItemAdapter((HostActivity) getActivity());
		DataManager.cacheManager.epgTable.register(this.adapter);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(clickListener);
        this.listView.setOnItemLongClickListener(longClickListener);
	}

	@Override
	public final void update(Observable arg0, Object arg1) {
		
	}

	@Override
	public final void renameFavorite(String title, int position) {
		// The list position that was passed to the options dialog on long click.
		EpgItem entry = adapter.getItemAt(position);

		try {
			// The name is changed on the in-memory entry first, so the entry keeps the new title
			// even if the table update throws.
			entry.name = title; 
			entry.setStatus(DataRecord.STATUS_UPDATED);
			DataManager.cacheManager.epgTable.update(entry);
		} catch (StopException e) {
			
		}		
	}

	@Override
	public final void onUrlEntered(String playurl, String title) {
		EpgItem entry = new EpgItem();
		
		try {
			
			// Trimming makes whitespace-only input count as empty. For example, a title of "  "
			// shows the toast and adds nothing.
			if (playurl.trim().isEmpty() || title.trim().isEmpty()) {	
				Toast.makeText(this.getActivity(), "Enter required data", Toast.LENGTH_SHORT).show();
			} else {
				entry.name = title;				
				entry.uri = playurl; 		
				entry.setStatus(DataRecord.STATUS_NEW);
				DataManager.cacheManager.epgTable.add(entry);
				// refresh runs only after add succeeds, because a StopException from add skips
				// straight to the catch.
				DataManager.cacheManager.epgTable.refresh();
			}			
		} catch (StopException e) {
			
		}
				
	}
}
