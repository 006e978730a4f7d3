package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.drararen.videoplayer.DrararenEula;
import org.drararen.videoplayer.DrararenMainActivity;

public final class EulaAgreeListener implements View.OnClickListener {

	final DrararenEula eula;

	public EulaAgreeListener(DrararenEula eula) {
		this.eula = eula;
	}

	@Override
	public final void onClick(View v) {
		// Stored under the prefs file and key that the gate reads, so later launches skip it.
		eula.getSharedPreferences(StringTable.resolve(StringTable.PREFS_NAME), Context.MODE_PRIVATE).edit()
				.putBoolean(StringTable.EULA_ACCEPTED, true).commit();
		eula.startActivity(new Intent(eula.context, DrararenMainActivity.class));
		eula.finish();
	}

}
