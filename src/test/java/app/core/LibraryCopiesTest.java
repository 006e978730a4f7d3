package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.torbevia.videoplayer.ads.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Rules of the library copies and dialogs that issue 23 brought into the build. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCopiesTest {

	@Test
	public void arrayMapGrowsOnPutAllAndItsViewsWriteThrough() {
		ArrayMap<String, Integer> map = new ArrayMap<String, Integer>(1);
		map.put("a", 1);
		Map<String, Integer> more = new HashMap<String, Integer>();
		more.put("b", 2);
		more.put("c", 3);
		map.putAll(more);
		assertEquals(3, map.size());
		assertEquals(Integer.valueOf(2), map.get("b"));
		map.keySet().remove("a");
		map.values().remove(3);
		assertEquals(1, map.entrySet().size());
		assertEquals("b", map.entrySet().iterator().next().getKey());
	}

	@Test
	public void passwordDialogKeepsOpenOnAnEmptyPasswordAndClosesOnAnother() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		PasswordDialogFragment dialog = new PasswordDialogFragment();
		List<Boolean> results = new ArrayList<Boolean>();
		dialog.listener = results::add;
		dialog.show(activity.getSupportFragmentManager(), "password");
		shadowOf(Looper.getMainLooper()).idle();

		dialog.getView().findViewById(R.id.btnupdate).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isAdded());
		((EditText) dialog.getView().findViewById(R.id.editTextPassword)).setText("secret");
		dialog.getView().findViewById(R.id.btnupdate).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(List.of(true, false), results);
		assertFalse(dialog.isAdded());
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("password"));
	}
}
