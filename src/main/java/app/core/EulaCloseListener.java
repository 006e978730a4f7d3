/*
 * Click listener that finishes the given DrararenEula when its view is clicked.
 */
package app.core;

import android.view.View;

import org.drararen.videoplayer.DrararenEula;

public final class EulaCloseListener implements View.OnClickListener {

	final DrararenEula eula;

	public EulaCloseListener(DrararenEula eula) {
		this.eula = eula;
	}

	@Override
	public final void onClick(View v) {
		eula.finish();
	}

}
