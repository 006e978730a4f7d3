/*
 * Builds its view in code: a full-size frame with a translucent white background holds one centred
 * text card. The card shows the fragment's one-based position and sends taps to
 * CardEpgClickListener.
 */
package app.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

public final class CardFragment extends Fragment {
	private static final String ARG_POSITION = "position";

	private int position;
	
	@Override
	public final void onCreate(Bundle state) {
		super.onCreate(state);
		// getArguments() returns null for a fragment created without arguments, so the position
		// must be supplied before the fragment is added.
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		FrameLayout layout = new FrameLayout(getActivity());

		layout.setLayoutParams(params);
		
		// Converts 8 dp to pixels for the screen density. At density 2.0 this gives 16 px, and the
		// int cast truncates any fraction.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				8.0f, getResources().getDisplayMetrics());

		TextView view = new TextView(getActivity());
		params.setMargins(margin, margin, margin, margin);
		view.setLayoutParams(params);

		view.setLayoutParams(params);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundResource(R.drawable.background_card);
		
		// ARGB value: alpha 0x80 on white gives roughly half opacity.
		layout.setBackgroundColor(0x80FFFFFF);

		// position is zero-based, so position 0 is labelled "CARD 1".
		view.setText("CARD " + (position + 1));
		view.setOnClickListener(new CardEpgClickListener(this));
		layout.addView(view);

		return layout;
	}
}
