/*
 * Drives the Settings controls on the main screen and checks what they store. Values are read back
 * through PlayerSettings and through a freshly built main activity, whose controls must show the
 * stored values. The file also covers the subtitle colour picker, a font picker pointed at a
 * temporary folder, and password changes. open() builds a new activity and idles each time, so
 * reading its controls tests loading from preferences rather than in-memory state.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import org.drararen.videoplayer.DrararenMainActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	/**
	 * Each box is clicked once; the test records the state after the click instead of assuming a
	 * starting value.
	 */
	private static final int[] BOXES = { R.id.checkBoxShowUri, R.id.checkBoxNoExitPrompt, R.id.checkBoxShowPlayList,
			R.id.checkBoxHideVideoBuffer, R.id.checkDisableEventCheck, R.id.action_namelogo_enabled, R.id.checkBoxDeinterlace,
			R.id.checkBoxHWEncoder, R.id.checkBoxUseRGBA };

	/** The main screen, on its Settings page. */
	private static DrararenMainActivity open() {
		DrararenMainActivity main = Robolectric.buildActivity(DrararenMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static int colour(View view) {
		// Fails with ClassCastException if the background is not a ColorDrawable.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	@Test
	public void eachControlIsStoredAndShownAgain() {
		DrararenMainActivity main = open();
		boolean[] shown = new boolean[BOXES.length];
		for (int i = 0; i < BOXES.length; i++) {
			CheckBox box = main.findViewById(BOXES[i]);
			box.performClick();
			shown[i] = box.isChecked();
		}
		((SeekBar) main.findViewById(R.id.action_namelogo_sensitivity)).setProgress(70);
		((SeekBar) main.findViewById(R.id.seekBarBufferSize)).setProgress(3000);
		((SeekBar) main.findViewById(R.id.seekBarWiFiBW)).setProgress(100);
		((SeekBar) main.findViewById(R.id.seekBarMobileBW)).setProgress(2000);
		SeekBar textSize = main.findViewById(R.id.seekTextSize);
		// Calls the listener directly with fromUser true, as a drag would. The bar's own progress
		// is never set, so the 50 read back later must come from what was stored.
		shadowOf(textSize).getOnSeekBarChangeListener().onProgressChanged(textSize, 50, true);
		main.findViewById(R.id.rgVideoRotationPortrait).performClick();
		main.findViewById(R.id.VideoQualityHigh).performClick();

		// The player reads the stream settings under its own names.
		PlayerSettings stored = new PlayerSettings(main, "");
		assertTrue(stored.deinterlace);
		assertTrue(stored.hwEncoder);
		assertEquals(3000, stored.bufferSize);
		assertEquals(2, stored.orientation);
		assertEquals(16, stored.videoQuality);
		// PlayerSettings reports 38 for progress 50, while the reopened bar shows 50 again.
		assertEquals(38, stored.textSize);

		DrararenMainActivity again = open();
		for (int i = 0; i < BOXES.length; i++) {
			assertEquals(shown[i], ((CheckBox) again.findViewById(BOXES[i])).isChecked());
		}
		assertEquals(70, ((SeekBar) again.findViewById(R.id.action_namelogo_sensitivity)).getProgress());
		assertEquals("3000", text(again.getWindow().getDecorView(), R.id.BufferSizeDisplay));
		assertEquals(3000, ((SeekBar) again.findViewById(R.id.seekBarBufferSize)).getProgress());
		// Bandwidth below 256 is stored as 256.
		assertEquals("256", text(again.getWindow().getDecorView(), R.id.WiFiBWValue));
		// The bar is set back as well as the label.
		assertEquals(256, ((SeekBar) again.findViewById(R.id.seekBarWiFiBW)).getProgress());
		assertEquals("2000", text(again.getWindow().getDecorView(), R.id.MobileBWValue));
		assertEquals(50, ((SeekBar) again.findViewById(R.id.seekTextSize)).getProgress());
		assertTrue(((RadioButton) again.findViewById(R.id.rgVideoRotationPortrait)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.VideoQualityHigh)).isChecked());
	}

	@Test
	public void colourPickerSetsTheSubtitleColourFromWheelAndHexInput() {
		DrararenMainActivity main = open();
		View button = main.findViewById(R.id.btnColorPicker);
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog picker = ShadowDialog.getLatestDialog();
		EditText hex = picker.findViewById(R.id.hex_val);
		View wheel = picker.findViewById(R.id.color_picker_view);

		// A bad code is refused: the input turns red and the new colour stays the old one.
		hex.setText("nocolour");
		// IME_ACTION_DONE applies the typed code.
		hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(Color.RED, hex.getCurrentTextColor());
		assertEquals(Color.WHITE, colour(picker.findViewById(R.id.new_color_panel)));

		// The wheel's right edge is red at full saturation.
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wheel.getWidth(), wheel.getHeight() / 2f, 0));
		// Tapping the new-colour panel confirms the colour and closes the picker.
		picker.findViewById(R.id.new_color_panel).performClick();
		assertFalse(picker.isShowing());
		assertEquals(Color.RED, new PlayerSettings(main, "").subtitleColor);

		button.performClick();
		// A new dialog per click, so the references are fetched again.
		picker = ShadowDialog.getLatestDialog();
		hex = picker.findViewById(R.id.hex_val);
		hex.setText("00FF00");
		hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
		picker.findViewById(R.id.new_color_panel).performClick();
		assertEquals(Color.GREEN, new PlayerSettings(main, "").subtitleColor);
		// A freshly opened main screen shows the stored colour on the picker button's background.
		assertEquals(Color.GREEN, colour(open().findViewById(R.id.btnColorPicker)));
	}

	@Test
	public void fontPickerSetsTheSubtitleFont() throws Exception {
		// A font from the test resources, copied into its own temporary "fonts" folder.
		File font = new File(temporary.newFolder("fonts"), "Clock.ttf");
		try (InputStream in = getClass().getResourceAsStream("/fonts/AndroidClock.ttf")) {
			Files.copy(in, font.toPath());
		}
		// Set before open() so the picker scans only this folder.
		FontRegistry.folders = new String[] { font.getParent() };
		DrararenMainActivity main = open();
		TextView button = main.findViewById(R.id.buttonFont);
		Object before = button.getTypeface();

		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView fonts = picker.findViewById(R.id.listViewFonts);
		// Two rows with one font in the folder; the test takes position 1, and the stored path
		// below shows it is the copied font.
		assertEquals(2, fonts.getCount());
		shadowOf(fonts).performItemClick(1);
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(picker.isShowing());
		PlayerSettings stored = new PlayerSettings(main, "");
		assertEquals(font.getPath(), stored.fontPath);
		// The name is the file name without ".ttf".
		assertEquals("Clock", stored.fontName);
		// The button shows the font just chosen, not the one before.
		assertFalse(before.equals(button.getTypeface()));
	}

	@Test
	public void passwordChangeNeedsTheRightOldPassword() {
		DrararenMainActivity main = open();
		EditText oldPass = main.findViewById(R.id.editTextOldPass);
		EditText newPass = main.findViewById(R.id.editTextNewPass);
		View apply = main.findViewById(R.id.buttonApplyPassword);

		// On a fresh install, "0000" is accepted as the old password.
		oldPass.setText("0000");
		newPass.setText("1234");
		apply.performClick();
		assertEquals(main.getString(R.string.dialog_password_changed), ShadowToast.getTextOfLatestToast());

		// The stored password, read when the page opens again.
		main = open();
		oldPass = main.findViewById(R.id.editTextOldPass);
		newPass = main.findViewById(R.id.editTextNewPass);
		apply = main.findViewById(R.id.buttonApplyPassword);
		oldPass.setText("0000");
		newPass.setText("5678");
		apply.performClick();
		// After the change, "0000" no longer matches.
		assertEquals(main.getString(R.string.dialog_password_master_error), ShadowToast.getTextOfLatestToast());
		oldPass.setText("1234");
		newPass.setText("");
		apply.performClick();
		// An empty new password is refused even with the right old one.
		assertEquals(main.getString(R.string.dialog_password_empty_error), ShadowToast.getTextOfLatestToast());
		newPass.setText("5678");
		apply.performClick();
		assertEquals(main.getString(R.string.dialog_password_changed), ShadowToast.getTextOfLatestToast());
		// The password is stored under PrefsStore.key("pass") in encrypted form; decrypt gives the
		// plain text back.
		assertEquals("5678", PrefsStore.decrypt(new PrefsStore(main, StringTable.get(StringTable.PREFS_NAME)).preferences
				.getString(PrefsStore.key("pass"), "")));
	}

}
