/*
 * Checks the licence screen. Agree stores the acceptance flag in the app's shared preferences,
 * opens the main screen and finishes, while Cancel only finishes. Once the flag is stored, the
 * screen skips its layout and forwards at once.
 */
package org.drararen.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.StringTable;

@RunWith(RobolectricTestRunner.class)
public class DrararenEulaTest {

	private static boolean accepted() {
		// Same preferences file and key the screen writes; a missing key reads as false, meaning
		// not accepted.
		return RuntimeEnvironment.getApplication().getSharedPreferences(StringTable.resolve(StringTable.PREFS_NAME), Context.MODE_PRIVATE)
				.getBoolean(StringTable.EULA_ACCEPTED, false);
	}

	@Test
	public void agreeStoresTheFlagAndOpensTheMainScreen() {
		DrararenEula eula = Robolectric.buildActivity(DrararenEula.class).setup().get();
		assertTrue(((TextView) eula.findViewById(R.id.lictext)).getText().toString().contains("Licence agreement"));

		eula.findViewById(R.id.btnAgree).performClick();

		assertTrue(accepted());
		assertTrue(eula.isFinishing());
		Intent started = shadowOf(eula).getNextStartedActivity();
		assertEquals(DrararenMainActivity.class.getName(), started.getComponent().getClassName());

		// A later launch goes straight to the main screen.
		DrararenEula again = Robolectric.buildActivity(DrararenEula.class).setup().get();
		// With no licence text view, the layout was never shown on this launch.
		assertNull(again.findViewById(R.id.lictext));
		assertEquals(DrararenMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void cancelClosesWithoutStoring() {
		DrararenEula eula = Robolectric.buildActivity(DrararenEula.class).setup().get();

		eula.findViewById(R.id.btnCancel).performClick();

		assertTrue(eula.isFinishing());
		assertFalse(accepted());
		assertNull(shadowOf(eula).getNextStartedActivity());
	}

}
