package app.core;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * Base of the app's fragment screens.
 */
public class HostActivity extends FragmentActivity {

	public FragmentManager getDialogFragmentManager() {
		return getSupportFragmentManager();
	}

}
