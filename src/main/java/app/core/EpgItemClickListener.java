/*
 * Turns a tap on a row of the owning fragment's EPG list into a launch of EPGActivity, passing
 * that row's uri as "epgurl" and a fixed 12 as "epgexpire". The fragment's adapter must already be
 * set when a row is tapped.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.drararen.videoplayer.EPGActivity;

final class EpgItemClickListener implements
AdapterView.OnItemClickListener {

	final EpgListFragment owner;

	EpgItemClickListener(final EpgListFragment fragment) {
		this.owner = fragment;
	}


	@Override
	public final void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
		final EpgItem entry = this.owner.adapter.getItemAt (position);
		Intent intent = new Intent(this.owner.getActivity(), EPGActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("epgurl", entry.uri);
		bundle.putInt("epgexpire", 12);
		intent.putExtras(bundle);
		this.owner.startActivity(intent);
	}
}
