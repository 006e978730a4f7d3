/*
 * A card tap builds an explicit intent for the guide screen, with the fragment's activity as its
 * context, and starts it through the fragment.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.drararen.videoplayer.EPGActivity;

/**
 * Opens the EPG screen from a card tap, always with "epgexpire" set to 0.
 */
final class CardEpgClickListener implements View.OnClickListener {
    final CardFragment cardFragment;

    CardEpgClickListener(CardFragment cardFragment) {
        this.cardFragment = cardFragment;
    }

    @Override
    public final void onClick(View view) {
    	Intent intent = new Intent(this.cardFragment.getActivity(), EPGActivity.class);
        Bundle bundle = new Bundle();
        // The bundle carries this single fixed value and no channel data.
        bundle.putInt("epgexpire", 0);
        intent.putExtras(bundle);
        this.cardFragment.startActivity(intent);
    }
}
