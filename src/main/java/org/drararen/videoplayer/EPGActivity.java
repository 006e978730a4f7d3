package org.drararen.videoplayer;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;

import com.epgview.EPG;
import com.torbevia.videoplayer.ads.R;

import app.core.EpgClickListener;
import app.core.EpgData;
import app.core.EpgLoader;
import app.core.EpgResult;
import app.core.HostActivity;
import app.core.ProgressDialogFragment;

public class EPGActivity extends HostActivity {

	public EPG epgView;
	ProgressDialogFragment loadingDialog = null;

	String epgUrl = null;
	/**
	 * Expiry in hours passed to EpgLoader. Bundle.getInt returns 0 for a missing key, so an intent
	 * that has extras but no epgexpire passes 0, not 6.
	 */
	int expireHours = 6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_epg);

		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			try {
				epgUrl = extra.getString("epgurl");
				expireHours = extra.getInt("epgexpire");
			} catch (Exception e) {
			}
		}

		if (epgUrl == null && getIntent().getDataString() != null) {
			epgUrl = getIntent().getDataString().replace("epg://", "");
			expireHours = 6;
		}

		if(epgUrl != null){
		// get epg view
		epgView = findViewById(R.id.epg);
		epgView.setEPGClickListener(new EpgClickListener(this));

		// load epg data
		EpgLoadTask loadTask = new EpgLoadTask(epgView);
		loadTask.execute();
		} else{
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// epgView stays null when onCreate finished early for lack of a URL.
		if(epgView != null)
			epgView.channelImageCache.clear();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			// The settings item is consumed with no action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	private final class EpgLoadTask extends AsyncTask<Object, Object, Object> {
		EPG epgView;

		public EpgLoadTask(EPG epgView) {
			super();
			this.epgView = epgView;
		}

		@Override
		protected final void onProgressUpdate(final Object[] values) {
		}

		@Override
		protected final void onPreExecute() {
			try {
				loadingDialog = new ProgressDialogFragment();
				loadingDialog.activity = EPGActivity.this;
				loadingDialog.message = getString(R.string.page_header_loadepg);
				if (!loadingDialog.isAdded())
					loadingDialog.show(getDialogFragmentManager(), "epg");
			} catch (Exception e) {
				loadingDialog = null;
			}
		}

		@Override
		protected final Object doInBackground(Object... params) {
			// Runs off the main thread. onPostExecute casts the returned object back to EpgData.
			return new EpgResult(EpgLoader.load(EPGActivity.this, epgUrl, expireHours));
		}

		@Override
		protected final void onPostExecute(Object result) {
			EpgData epgData = (EpgData) result;
			try {
				if (loadingDialog != null && loadingDialog.isAdded()) {
					// Allowing state loss avoids an IllegalStateException if the activity has
					// already saved its state when loading ends.
					loadingDialog.dismissAllowingStateLoss();
					loadingDialog = null;
				}
			} catch (Exception e) {
			}
			epgView.setEPGData(epgData);
			epgView.recalculateAndRedraw(false);
		}
	}
}
