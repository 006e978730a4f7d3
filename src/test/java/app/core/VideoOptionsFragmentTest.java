/*
 * Drives the player activity under Robolectric, where time moves only when idle() advances the
 * main looper's clock, so the playback position, cue changes and controller timeouts follow the
 * seconds idled. play() starts XMTVPlayer on the clip, and options() opens the settings dialog and
 * turns to one tab. Each test then works that tab and checks what changed in the player, in its
 * stream settings object, in the stored PlayerSettings or in the subtitle line.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.R;

import org.drararen.videoplayer.StartApp;
import org.drararen.videoplayer.XMTVPlayer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The player's options dialog, opened by the controller's settings button, and the subtitle line.
 * A 60 s file plays with a SubRip file of three lines: 2-5 s, 8-11 s and 20-30 s.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoOptionsFragmentTest {

	/**
	 * A fresh folder for each test, deleted afterwards, holds the SubRip file.
	 */
	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();
	private String subtitles;

	@Before
	public void mediaAndSubtitles() throws Exception {
		// Every source the shadow player opens reports a duration of 60000 ms. The end-of-file and
		// subtitle timings in these tests count on that length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		File srt = temporary.newFile("clip.srt");
		// The second cue spans two text lines, so the subtitle line must keep the line break, as
		// the later check on it expects.
		Files.writeString(srt.toPath(), "1\n00:00:02,000 --> 00:00:05,000\nFirst line\n\n2\n00:00:08,000 --> 00:00:11,000\nSecond\nline\n\n"
				+ "3\n00:00:20,000 --> 00:00:30,000\nThird line\n");
		// Only the path is kept; a test that wants subtitles passes it to play() as the "subtitle"
		// extra.
		subtitles = srt.getPath();
	}

	/** The player about 1 s into the file, given the subtitles or not. */
	private static BasePlayerActivity play(String subtitle) {
		// The name "Clip" is also the key under which stream settings are stored, as the
		// PlayerSettings checks below show.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), XMTVPlayer.class)
				.putExtra("path", "/sdcard/Movies/clip.mp4").putExtra("name", "Clip").putExtra("innercall", 1);
		if (subtitle != null) {
			intent.putExtra("subtitle", subtitle);
		}
		BasePlayerActivity player = Robolectric.buildActivity(XMTVPlayer.class, intent).setup().get();
		StartApp.createSurfaces(player.getWindow().getDecorView());
		// Advancing the clock lets the player prepare and start; later idle() calls then move the
		// position forward by the seconds given.
		idle(2);
		return player;
	}

	private static void idle(int seconds) {
		// The paused main looper's clock moves ahead and every task due within that span runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Clicks the controller's settings button and turns to the given tab (0 info .. 3 text). */
	private static View options(BasePlayerActivity player, int tab) {
		player.findViewById(R.id.mediacontroller_settings).performClick();
		// Runs the posted work that shows the dialog fragment, so its view exists before the tab
		// is looked up.
		idle(0);
		View dialog = player.mediaController.mQuickSettings.getView();
		((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(tab).performClick();
		idle(0);
		return dialog;
	}

	private static void choose(View page, int groupId, String label) {
		RadioGroup group = page.findViewById(groupId);
		for (int i = 0; i < group.getChildCount(); i++) {
			if (((RadioButton) group.getChildAt(i)).getText().toString().equals(label)) {
				group.getChildAt(i).performClick();
				return;
			}
		}
		// A label not found fails the test instead of silently clicking nothing.
		throw new AssertionError("no " + label);
	}

	private static String line(BasePlayerActivity player) {
		// The title view is where the subtitle line is drawn, so its text is the cue on screen, or
		// empty between cues.
		return player.titleView.getText().toString();
	}

	@Test
	public void theSettingsButtonOpensTheDialogWithTheStreamsOptionsUntilTheEnd() {
		BasePlayerActivity player = play(null);
		View dialog = options(player, 0);

		VideoOptionsFragment options = player.mediaController.mQuickSettings;
		// The fragment is the one registered under the QuickVideoSettings tag. It edits the very
		// settings object the player uses for its stream.
		assertSame(options, player.getSupportFragmentManager().findFragmentByTag("QuickVideoSettings"));
		assertTrue(options.getDialog().isShowing());
		assertEquals(SettingsMode.QUICK_VIDEO, options.settingsMode);
		assertSame(player.stream, options.settings);
		assertEquals(4, ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.tabs)).getChildAt(0)).getChildCount());
		assertTrue(player.mediaController.isShowing());

		// With the player about 1 s in, 60 more seconds pass the end of the 60 s file, by which
		// time the dialog has been removed.
		idle(60);
		assertFalse(options.isAdded());
	}

	@Test
	public void theInfoTabShowsTheStreamsMetadata() {
		String info = ((TextView) options(play(null), 0).findViewById(R.id.streaminfodata)).getText().toString();
		// Duration 60000 and Tracks 0 match the media info set in mediaAndSubtitles, and width and
		// height are 0 for this media.
		assertEquals("Summary\r\nDuration:\t\t60000\r\nTracks:\t\t0\r\nWidth:\t0\r\nHeight:\t0\r\nAudio\r\nVideo\r\n", info);
	}

	@Test
	public void videoOptionsRestartTheStreamWhenAppliedToItAndAreStoredForAllStreams() {
		BasePlayerActivity player = play(null);
		// Four more seconds put playback at about 5 s. The later check that the position is at
		// least 4000 ms then shows that the restart resumed rather than starting again at 0.
		idle(4);
		View page = options(player, 1);
		MediaPlayer before = player.videoView.mMediaPlayer;

		((CheckBox) page.findViewById(R.id.checkBoxDeinterlace)).performClick();
		((SeekBar) page.findViewById(R.id.seekBarBufferSize)).setProgress(300);
		// Progress 300 on the buffer bar shows as 511, the value that is then stored.
		assertEquals("511", ((TextView) page.findViewById(R.id.BufferSizeDisplay)).getText().toString());
		page.findViewById(R.id.VideoQualityHigh).performClick();
		// Applying to this stream shows the toast, closes the dialog and replaces the media
		// player; idle(1) lets the new one start.
		page.findViewById(R.id.buttonApplyLocal).performClick();
		assertEquals(player.getString(R.string.video_apply_global_stream), ShadowToast.getTextOfLatestToast());
		idle(1);

		assertNull(player.getSupportFragmentManager().findFragmentByTag("QuickVideoSettings"));
		assertNotSame(before, player.videoView.mMediaPlayer);
		assertTrue(player.videoView.isPlaying());
		assertTrue(player.videoView.getCurrentPosition() >= 4000);
		// Settings read under the name "Clip" return what was just applied, while another name
		// keeps its defaults.
		PlayerSettings clip = new PlayerSettings(player, "Clip");
		assertTrue(clip.deinterlace);
		assertEquals(16, clip.videoQuality);
		assertEquals(511, clip.bufferSize);
		assertFalse(new PlayerSettings(player, "Other").deinterlace);

		// The reopened page shows the stream's current values. Deinterlace therefore stays on and
		// is saved for every stream along with the new choices.
		page = options(player, 1);
		((CheckBox) page.findViewById(R.id.checkBoxHWEncoder)).performClick();
		page.findViewById(R.id.VideoQualityLow).performClick();
		page.findViewById(R.id.buttonApplyGlobal).performClick();
		assertEquals("All settings saved", ShadowToast.getTextOfLatestToast());
		PlayerSettings other = new PlayerSettings(player, "Other");
		assertTrue(other.deinterlace);
		assertTrue(other.hwEncoder);
		assertEquals(-16, other.videoQuality);
		// the buffer bar, left as shown, saves the size it shows
		assertEquals(511, other.bufferSize);
		// the stream's own values lie over those of every stream
		assertEquals(16, new PlayerSettings(player, "Clip").videoQuality);
	}

	@Test
	public void balanceAndAudioTrackApply() {
		BasePlayerActivity player = play(null);
		// Two audio tracks keyed 1 and 2 with null formats; the dialog still offers one radio
		// button per key.
		SparseArray<io.vov.vitamio.MediaFormat> tracks = new SparseArray<>();
		tracks.put(1, null);
		tracks.put(2, null);
		player.mediaController.setAudioTrack(tracks);
		View page = options(player, 2);

		((SeekBar) page.findViewById(R.id.seekBarAudioLeft)).setProgress(25);
		// The balance is read back from the media player that getSystemAudioTrack() returns,
		// through its Robolectric shadow.
		ShadowMediaPlayer android = shadowOf(player.videoView.mMediaPlayer.getSystemAudioTrack());
		// Left progress 25 gives a left volume of 0.25 while the right channel stays at full
		// volume 1.
		assertEquals(0.25f, android.getLeftVolume(), 0.001f);
		assertEquals(1f, android.getRightVolume(), 0.001f);

		RadioGroup group = page.findViewById(R.id.Audiotracks);
		assertEquals(2, group.getChildCount());
		// Index 1 is the second button, for the track keyed 2. The choice is stored when applied
		// from the video tab, and what is stored is the key 2, not the index.
		group.getChildAt(1).performClick();
		options(player, 1).findViewById(R.id.buttonApplyGlobal).performClick();
		assertEquals(2, player.stream.audioTrack);
	}

	@Test
	public void subtitlesOfTheStreamShowAtTheirTimesAndOneChosenInTheDialog() {
		BasePlayerActivity player = play(subtitles);
		// With the player about 1 s in, 2 s more reach about 3 s, inside the first cue (2-5 s).
		// About 6 s falls between cues, and about 9 s is inside the second cue (8-11 s).
		idle(2);
		assertEquals("First line", line(player));
		idle(3);
		assertEquals("", line(player));
		idle(3);
		assertEquals("Second\nline", line(player));
		// a size the parent gives exactly is kept, whatever the number of lines
		player.titleView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
		assertEquals(300, player.titleView.getMeasuredWidth());
		assertEquals(80, player.titleView.getMeasuredHeight());

		// switched off, then the file chosen again
		View page = options(player, 3);
		RadioGroup group = page.findViewById(R.id.SubTracks);
		// Index 0 is the option that turns subtitles off and index 1 the loaded file, shown by its
		// file name. The file is checked because it was read.
		assertTrue(((RadioButton) group.getChildAt(1)).isChecked());
		assertEquals("clip.srt", ((RadioButton) group.getChildAt(1)).getText().toString());
		choose(page, R.id.SubTracks, player.getString(R.string.video_stream_text_disabled_subs));
		assertEquals("", line(player));
		// Twelve seconds on, at about 21 s, the third cue (20-30 s) is due but stays hidden while
		// subtitles are off.
		idle(12);
		assertEquals("", line(player));
		choose(page, R.id.SubTracks, "clip.srt");
		// Choosing the file again shows the cue due at the current time at once, with no idle in
		// between.
		assertEquals("Third line", line(player));
	}

	@Test
	public void aSubtitleFileThePlayerCouldNotReadIsOfferedButNotChecked() {
		// The path does not exist, so no cue appears even inside the 2-5 s window.
		BasePlayerActivity player = play(subtitles + ".missing");
		idle(2);
		assertEquals("", line(player));
		RadioGroup group = (RadioGroup) options(player, 3).findViewById(R.id.SubTracks);
		assertEquals(2, group.getChildCount());
		// The unread file is still listed as the second option, but the off option stays checked.
		assertTrue(((RadioButton) group.getChildAt(0)).isChecked());
		assertFalse(((RadioButton) group.getChildAt(1)).isChecked());
	}

	@Test
	public void theDialogSetsTheSubtitleColourFontAndSize() throws Exception {
		File font = new File(temporary.newFolder("fonts"), "Clock.ttf");
		try (InputStream in = getClass().getResourceAsStream("/fonts/AndroidClock.ttf")) {
			Files.copy(in, font.toPath());
		}
		// Pointing the registry at the temporary folder before play() makes the copied font one of
		// the choices, as the final fontPath check shows.
		FontRegistry.folders = new String[] { font.getParent() };
		BasePlayerActivity player = play(subtitles);
		// Kept to show later that the chosen font replaced the typeface.
		Object typeface = player.titleView.getTypeface();
		View page = options(player, 3);

		page.findViewById(R.id.btnColorPicker).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		EditText hex = picker.findViewById(R.id.hex_val);
		// Entering FFFF00 and confirming with Done sets the picker's new colour. Clicking the
		// new-colour panel then accepts it as the subtitle colour.
		hex.setText("FFFF00");
		hex.onEditorAction(EditorInfo.IME_ACTION_DONE);
		picker.findViewById(R.id.new_color_panel).performClick();
		page.findViewById(R.id.buttonFont).performClick();
		idle(0);
		// The second entry of the font list is the copied font, since its path is what ends up
		// stored.
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listViewFonts)).performItemClick(1);
		idle(0);
		SeekBar size = page.findViewById(R.id.seekTextSize);
		// Progress 50 leads to a text size of 38 scaled pixels, checked below.
		size.setProgress(50);
		player.mediaController.mQuickSettings.dismiss();

		// the line takes them once the controls hide
		idle(4);
		assertFalse(player.mediaController.isShowing());
		assertEquals(Color.YELLOW, player.titleView.getCurrentTextColor());
		// getTextSize() is in pixels, so 38 sp is compared after scaling by the display's
		// scaledDensity.
		assertEquals(38 * player.getResources().getDisplayMetrics().scaledDensity, player.titleView.getTextSize(), 0.01f);
		assertNotSame(typeface, player.titleView.getTypeface());
		assertEquals(font.getPath(), player.stream.fontPath);
	}

}
