/*
 * Shows a dialog of playback options as swipeable pages: stream information, video settings, audio
 * volume and track choice, and subtitle appearance and track choice. The public fields (activity,
 * settings, player, metadata, audioTracks, subtitleTracks, subtitlePath) must be set before the
 * view is created, because page building reads them directly. The inner pager adapter builds each
 * page when the pager asks for it. Each page stores its widgets in the fragment's fields and wires
 * listeners that either change the player at once or write into the shared settings object. The
 * apply-global button copies the widget state into settings and saves it, and destroying the view
 * releases settings and removes the fragment found under fragmentTag.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;

import io.vov.vitamio.MediaFormat;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Metadata;
import io.vov.vitamio.R;
import io.vov.vitamio.utils.Log;

import java.io.File;

public final class VideoOptionsFragment extends BaseDialogFragment {

	/**
	 * Host callbacks; onDeinterlaceChanged is fired by the deinterlace checkbox before the new
	 * value is written to settings.
	 */
	public interface OptionsListener{
		void onOptionsReset();
		void onDeinterlaceChanged(Boolean isChecked);
	}
	
	/**
	 * Serves as the Context for inflating pages and is cast to Activity in onCreateView, so it
	 * must hold an Activity; onDestroyView fills it from getActivity() when it is still null.
	 */
	public Context activity;

	Button
		fontButton;

	RadioGroup
		videoQualityGroup,
		audioTrackGroup,
		subTrackGroup;

	RadioButton
		qualityLowButton,
		qualityMediumButton,
		qualityHighButton;
	
	CheckBox
		deinterlaceBox,
		hwEncoderBox;
	
	SeekBar
		audioLeftBar,
		audioRightBar,
		bufferSizeBar,
		textSizeBar;

	TextView 
		bufferSizeDisplay;

	ImageButton
		colorPickerButton;
	
	Button
		applyLocalButton,
		applyGlobalButton;

	/**
	 * Keyed by the player's track id; each key becomes the tag of that track's radio button, and a
	 * null audio value gets default labels.
	 */
	public SparseArray<MediaFormat> audioTracks;
	public SparseArray<MediaFormat> subtitleTracks;

	public Metadata metadata;
	public MediaPlayer player;
	public PlayerSettings settings;
	/**
	 * Path of an external subtitle file; when set, the subtitle page adds a button for it, tagged
	 * -2.
	 */
	public String subtitlePath = null;
	/**
	 * Tag of a fragment that is removed from the fragment manager when this view is destroyed.
	 */
	public String fragmentTag = null;

	public static int TAB_COUNT = 3;
	
	public static int TAB_AUDIO = 2;

	/**
	 * Page selected when the view is created.
	 */
	public int currentPage = -1;
	
	/**
	 * Requested orientation of the host activity, captured in onCreateView.
	 */
	private int originalOrientation;
	
	public OptionsListener optionsListener = null;

	/** What the dialog was opened for. */
	public SettingsMode settingsMode;

	/**
	 * Channel volumes as seek bar progress; they are divided by 100 before reaching the player, so
	 * 100 is full volume 1.0 and 50 is 0.5.
	 */
	int leftVolume = 100;
	int rightVolume = 100;
	
	public MediaPlayer.TrackInfo[] trackInfo;

	/**
	 * Returned by checkedTrack when no button is checked; the apply-global handler then keeps the
	 * stored track.
	 */
	public static int NO_TRACK = -1;
	
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private OptionsPagerAdapter pagerAdapter;

	/**
	 * True between onAttach and onDetach.
	 */
	boolean attached = false;

	/** The track id, or the -2/-3 marker, that a list's checked button carries in its tag; NO_TRACK for none. */
	static int checkedTrack(RadioGroup group) {
		View checked = group.findViewById(group.getCheckedRadioButtonId());
		return checked != null ? (Integer) checked.getTag() : NO_TRACK;
	}
	
	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		attached = true;
	}

	@Override
	public final void onDetach() {
		attached = false;
		super.onDetach();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	/**
	 * settings.release() runs before the superclass teardown; afterwards the fragment registered
	 * under fragmentTag, if any, is removed in a new transaction.
	 */
	@Override
	public final void onDestroyView() {
		if(activity == null)
			activity = getActivity();
		settings.release();
		super.onDestroyView();
		Fragment fragment = getFragmentManager().findFragmentByTag(fragmentTag);
	    if (fragment != null) 
	       getFragmentManager().beginTransaction().remove(fragment).commit();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Holds the original requested screen orientation.
		originalOrientation = ((Activity) activity).getRequestedOrientation();

		// Only when shown as a dialog: the title bar is dropped and the window background is made
		// transparent.
		if (getDialog() != null) {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawableResource(
					android.R.color.transparent);
		}

		View rootView = inflater.inflate(R.layout.fragment_video_options,container, false);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		pagerAdapter = new OptionsPagerAdapter();

		// The strip takes its tabs and icons from the pager's adapter, so the adapter is attached
		// first.
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// With the default of -1, ViewPager clamps the position to the first page.
		viewPager.setCurrentItem(currentPage);
		
		return rootView;
	}

	@SuppressLint("NewApi")
	@Override
	public final void onStart() {
		super.onStart();
		if (getDialog() != null) {
			int width;
			// Newer APIs read the screen width through getSize; older ones fall back to getWidth.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
				Display display = getActivity().getWindowManager()
						.getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				width = size.x;
			} else {
				Display display = getActivity().getWindowManager()
						.getDefaultDisplay();
				width = display.getWidth();
			}
			// The dialog spans the screen width less 24 dp and keeps its current height; for
			// example, a 1080 px screen at density 3.0 gives 1080 - 72 = 1008 px.
			width = width - (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
							.getDisplayMetrics());
			int height = getDialog().getWindow().getAttributes().height;
			getDialog().getWindow().setLayout(width, height);
		}

	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-running onStart recomputes the dialog width for the new screen size, such as after a
		// rotation.
		onStart();
	}

	/**
	 * Builds each page on demand and inserts it into the pager at index 0. The page view itself is
	 * the key object: isViewFromObject compares it by identity and destroyItem removes it.
	 */
	public final class OptionsPagerAdapter extends BasePagerAdapter implements PagerSlidingTabStrip.IconTabProvider {

		final VideoOptionsFragment owner = VideoOptionsFragment.this;

		/**
		 * One icon per page; the array length is the page count shown by the tabs, and its order
		 * matches the positions handled in instantiateItem.
		 */
		private final int[] pageIcons = { 	R.drawable.infocontroller_info, 
											R.drawable.infocontroller_video, 
											R.drawable.infocontroller_audio,
											R.drawable.infocontroller_text
											};

		@Override
		public final int getCount() {
			return pageIcons.length;
		}

		@Override
		public final int getPageIconResId(int position) {
			return pageIcons[position];
		}

		@Override
		public final Object instantiateItem(ViewPager container, int position) {
			View pagerView;
			// Pages are inflated with no parent from the activity field's inflater, then added to
			// the container by hand.
			LayoutInflater inflater = (LayoutInflater)activity.getSystemService
				      (Context.LAYOUT_INFLATER_SERVICE);
			switch (position) {
				case 0:
					// Each metadata line is appended only when its value is present: getString
					// returns non-null, or a numeric getter returns something other than -1. The
					// section headings are always written, and with no metadata the page shows a
					// single notice.
					pagerView = inflater.inflate(R.layout.stream_info, null);
					// numeric keys are Metadata ids
					String streamInfoData = (metadata != null) ? 
							("Summary\r\n" + 
	                		(metadata.getString(1) != null ? 		"Title:\t\t" + metadata.getString(1) + "\r\n" : "") + 
	                        (metadata.getString(2) != null ? 		"Comment:\t\t" + metadata.getString(2) + "\r\n" : "") + 
	                        (metadata.getString(3) != null ? 		"Copyright:\t\t" + metadata.getString(3) + "\r\n" : "") + 
	                        (metadata.getString(4) != null ? 		"Album:\t\t" + metadata.getString(4) + "\r\n" : "") + 
	                        (metadata.getString(5) != null ? 		"Artist:\t\t" + metadata.getString(5) + "\r\n" : "") + 
	                        (metadata.getString(7) != null ? 		"Composer:\t\t" + metadata.getString(7) + "\r\n" : "") + 
	                        (metadata.getString(8) != null ? 		"Genre:\t\t" + metadata.getString(8) + "\r\n" : "") + 
	                        (metadata.getString(9) != null ? 		"Date:\t\t" + metadata.getString(9) + "\r\n" : "") + 
	                        (metadata.getString(40) != null ? 		"Preset:\t\t" + metadata.getString(40) + "\r\n" : "") + 
	                        (metadata.getLong(10) != -1 ? 			"Duration:\t\t" + metadata.getLong(10) + "\r\n" : "") + 
	                        (metadata.getLong(16) != -1 ? 			"Length:\t\t" + metadata.getLong(16) + "\r\n" : "") + 
	                        (metadata.getInt(17) != -1 ? 			"Bitrate:\t\t" + metadata.getInt(17) + "\r\n" : "") + 
	                        (metadata.getString(38) != null ? 		"Bitrate:\t\t" + metadata.getString(38) + "\r\n" : "") + 
	                        (metadata.getInt(27) != -1 ? 			"Tracks:\t\t" + metadata.getInt(27) + "\r\n" : "") + 
	                        (metadata.getString(22) != null ? 		"Format:\t\t" + metadata.getString(22) + "\r\n" : "") + 
	                        (metadata.getInt(26) != -1 ? 			"Width:\t" + metadata.getInt(26) + "\r\n" : "") + 
	                        (metadata.getInt(25) != -1 ? 			"Height:\t" + metadata.getInt(25) + "\r\n" : "") + 
	                        "Audio\r\n" + 
	                        (metadata.getString(37) != null ? 		"Device:\t\t" + metadata.getString(37) + "\r\n" : "") + 
	                        (metadata.getString(47) != null ? 		"Sample format:\t\t" + metadata.getString(47) + "\r\n" : "") + 
	                        (metadata.getString(23) != null ? 		"Codec:\t" + metadata.getString(23) + "\r\n" : "") + 
	                        (metadata.getInt(18) != -1 ? 			"Bitrate:\t" + metadata.getInt(18) + "\r\n" : "") + 
	                        (metadata.getInt(20) != -1 ? 			"sample rate:\t" + metadata.getInt(20) + "\r\n" : "") + 
	                        (metadata.getString(39) != null ? 		"Input volume:\t\t" + metadata.getString(39) + "\r\n" : "") + 
	                        (metadata.getString(46) != null ?		"Channels:\t\t" + metadata.getString(46) + "\r\n" : "") + 
	                        "Video\r\n" + 
	                        (metadata.getString(33) != null ? 		"Device:\t\t" + metadata.getString(33) + "\r\n" : "") + 
	                        (metadata.getString(24) != null ? 		"Codec:\t" + metadata.getString(24) + "\r\n" : "") + 
	                        (metadata.getInt(19) != -1 ? 			"Bit rate:\t" + metadata.getInt(19) + "\r\n" : "") + 
	                        (metadata.getDouble(21) != -1 ? 		"Frame rate:\t" + (metadata.getDouble(21)) + "\r\n" : "") + 
	                        (metadata.getString(36) != null ? 		"Pix format\t\t" + metadata.getString(36) + "\r\n" : "") + 
	                        (metadata.getString(45) != null ? 		"Keyframe frequency:\t\t" + metadata.getString(45) + "\r\n" : ""))
	                        :	"Missing METADATA\r\n";
					((TextView)pagerView.findViewById(R.id.streaminfodata)).setText(streamInfoData);
					container.addView(pagerView, 0);
					break;
				case 1:
					pagerView = inflater.inflate(R.layout.stream_video, null);
					
					bufferSizeDisplay = (TextView)pagerView.findViewById(R.id.BufferSizeDisplay);
					
					// The box is checked from settings before its listener is attached, so this
					// initial state neither notifies optionsListener nor rewrites settings.
					deinterlaceBox = (CheckBox) pagerView.findViewById(R.id.checkBoxDeinterlace);
					deinterlaceBox.setChecked(settings.deinterlace);
					deinterlaceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if(optionsListener != null)
								optionsListener.onDeinterlaceChanged(isChecked);
							settings.deinterlace = isChecked;
						}
						
					});

					hwEncoderBox = (CheckBox) pagerView.findViewById(R.id.checkBoxHWEncoder);
					hwEncoderBox.setChecked(settings.hwEncoder);
					hwEncoderBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							settings.hwEncoder = isChecked;
						}
						
					});
					
					bufferSizeBar = (SeekBar) pagerView.findViewById(R.id.seekBarBufferSize);
					
					bufferSizeBar.incrementProgressBy(100);
					// The bar's progress and its label both start from the stored buffer size.
					bufferSizeBar.setProgress(settings.bufferSize);
					bufferSizeDisplay.setText(Integer.toString(settings.bufferSize));
					bufferSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

							@Override
							public void onProgressChanged(SeekBar seekBar,
									int progress, boolean fromUser) {
								// Progress below 512 is replaced by 511 in both bar and label; for
								// example, dragging to 300 shows 511, while 2048 is kept as is.
								int value = progress;
								if (value < 512)
							    {
							        value = 511;
							    }
								bufferSizeBar.setProgress(value);
								bufferSizeDisplay.setText(Integer.toString(value));
								
							}

							@Override
							public void onStartTrackingTouch(SeekBar seekBar) {
							}

							@Override
							public void onStopTrackingTouch(SeekBar seekBar) {
							}
					});
					
					//buttons
					applyGlobalButton = (Button)pagerView.findViewById(R.id.buttonApplyGlobal);
					applyGlobalButton.setOnClickListener(new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							// Gathers state from every page: the buffer bar, the quality group and
							// both volumes, then the checked track of each list.
							settings.bufferSize = bufferSizeBar.getProgress();
							settings.videoQuality = settings.getVideoQuality(videoQualityGroup.getCheckedRadioButtonId());
							settings.audioRight = rightVolume;
							settings.audioLeft = leftVolume;
							// The audio and subtitle groups are assigned only when their pages are
							// built, so either may still be null if that page was never created.
							if(subTrackGroup != null){
								int subTrack = checkedTrack(subTrackGroup);
								// The checked button's track is kept; with none checked the saved
								// subtitle track is left unchanged.
								settings.subtitleTrack = (subTrack != NO_TRACK) ? subTrack : settings.subtitleTrack;
							}
							if(audioTrackGroup != null){
								int audioTrack = checkedTrack(audioTrackGroup);
								settings.audioTrack = (audioTrack != NO_TRACK) ? audioTrack : settings.audioTrack;
							}		
							settings.saveGlobalPreferences();
							PlayerApplication.showToast("All settings saved");
						}
						
					});
					
					applyLocalButton = (Button)pagerView.findViewById(R.id.buttonApplyLocal);
					// The local apply action is handled by SaveSettingsClickListener, which is
					// given this adapter.
					applyLocalButton.setOnClickListener(new SaveSettingsClickListener(this));
						
					//radiolists
					videoQualityGroup = (RadioGroup)pagerView.findViewById(R.id.rgVideoQuality);
					qualityLowButton = (RadioButton)pagerView.findViewById(R.id.VideoQualityLow);
					qualityMediumButton = (RadioButton)pagerView.findViewById(R.id.VideoQualityMedium);
					qualityHighButton = (RadioButton)pagerView.findViewById(R.id.VideoQualityHigh);
					
					// A stored quality of -16, 0 or 16 checks the low, medium or high button, and
					// any other value leaves none checked. This runs before the group listener is
					// set, so it does not touch the player.
					switch(settings.videoQuality){
						case -16:
							qualityLowButton.setChecked(true);
						break;
						case 0:
							qualityMediumButton.setChecked(true);
						break;
						case 16:
							qualityHighButton.setChecked(true);
						break;
					}
					
					videoQualityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							
							// Each change is applied to the player at once with the same -16/0/16
							// values; settings are not changed here.
							switch(checkedId){
								case R.id.VideoQualityLow:
									player.setVideoQuality(-16);
									break;
								case R.id.VideoQualityMedium:
									player.setVideoQuality(0);
									break;
								case R.id.VideoQualityHigh:
									player.setVideoQuality(16);
									break;
							}
						}
						
					});

					container.addView(pagerView, 0);
					break;
					
				case 2:
					pagerView = inflater.inflate(R.layout.stream_audio, null);
					audioLeftBar = (SeekBar) pagerView.findViewById(R.id.seekBarAudioLeft);
					audioLeftBar.setProgress(leftVolume);
					audioLeftBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							// The volume follows the bar live but reaches the player only while it
							// is playing; the setting is stored when the drag ends.
							leftVolume = progress;
							if(player.isPlaying())
								player.setVolume(leftVolume / 100f, rightVolume / 100f);
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							settings.audioLeft = leftVolume;
						}
						
					});
					audioRightBar = (SeekBar) pagerView.findViewById(R.id.seekBarAudioRight);
					audioRightBar.setProgress(rightVolume);
					audioRightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							// Same scheme as the left channel, always sending both current volumes
							// together.
							rightVolume = progress;
							if(player.isPlaying())
								player.setVolume(leftVolume / 100f, rightVolume / 100f);
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							settings.audioRight = rightVolume;
						}
						
					});

					audioTrackGroup = (RadioGroup)pagerView.findViewById(R.id.Audiotracks);

					// Picking a button sends its tag, the track id, to the player.
					audioTrackGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							player.setAudioTrack(checkedTrack(audioTrackGroup));
						}
						
					});
					// Each audio track gets a button labelled with its title and language and
					// tagged with its track id; the button matching the player's current track is
					// checked.
					int playingAudioTrack = player.getAudioTrack();
					if(audioTrackGroup != null){
						for(int i = 0; i< audioTracks.size(); i++){
							MediaFormat  audioTrack = audioTracks.valueAt(i);
							int trackid = audioTracks.keyAt(i);
							RadioButton audioTrackButton = new RadioButton(getActivity());
							String lang = "def";
							String title = "Audio Track";
							// A null format keeps the labels "Audio Track" and "def".
							if(audioTrack != null){
								lang = audioTrack.getString("language");
								title = audioTrack.getString("title");
							}
							audioTrackButton.setText(title + " " + lang);
							audioTrackButton.setTag(trackid);
							audioTrackGroup.addView(audioTrackButton);
							if(playingAudioTrack == trackid){
								audioTrackButton.setChecked(true);
							}
							
							Log.d("lang",lang);
						}
					}
					
					container.addView(pagerView, 0);
					break;
					
				case 3:
					pagerView = inflater.inflate(R.layout.stream_text, null);
					
					colorPickerButton = (ImageButton)pagerView.findViewById(R.id.btnColorPicker);
					colorPickerButton.setBackgroundColor(settings.subtitleColor);
					colorPickerButton.setOnClickListener(new SubtitleColorClickListener(this));
					
					fontButton = (Button)pagerView.findViewById(R.id.buttonFont);
					// An empty font path selects the default typeface; otherwise the font is
					// loaded from that file.
					Typeface tf = (settings.fontPath.equals("")) ? Typeface.DEFAULT : Typeface.createFromFile(settings.fontPath);
					fontButton.setTypeface(tf, Typeface.BOLD);
					fontButton.setOnClickListener(new FontClickListener(this));
					
					textSizeBar = (SeekBar) pagerView.findViewById(R.id.seekTextSize);
					// The bar's progress is (size - 14) / 48 * 100, so size 14 gives 0 and 62
					// gives 100; size 38 gives 24 / 48 * 100 = 50.
					long textSizeProgress = (long)(((settings.textSize-14) / 48.0f) * 100);
					textSizeBar.setProgress((int)textSizeProgress);
					textSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							// Inverse of the mapping above, truncated to a whole size: progress 25
							// gives 14 + 12 = 26.
							float textSize = 14 + (progress / 100.0f) * 48.0f;
							settings.textSize = (long)textSize;
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
						}
						
					});
					// The player's current subtitle track and its timed-text path decide which
					// button starts checked.
					int playingSubTrack = player.getTimedTextTrack();
					player.getTrackInfo();

					//check for available subtitle tracks on stream
					subTrackGroup = (RadioGroup)pagerView.findViewById(R.id.SubTracks);
					// Stays true unless the external file or a stream track matches what is
					// playing; only then is the disabled button left unchecked.
					boolean defaultChecked = true;
					// The disabled option always comes first, tagged -3.
					RadioButton disabledBox = new RadioButton(getActivity());
					disabledBox.setText(activity.getResources().getString(R.string.video_stream_text_disabled_subs));
					disabledBox.setTag(-3);
					subTrackGroup.addView(disabledBox);
					String subPath = player.getTimedTextPath();
					Log.e("path", subPath);
					if(subtitlePath != null){
						File subtitleFile = new File(subtitlePath);
						RadioButton externalSubButton = new RadioButton(getActivity());
						externalSubButton.setText(subtitleFile.getName());
						externalSubButton.setTag(-2);
						subTrackGroup.addView(externalSubButton);	
						// The external file counts as playing when its path equals the player's
						// timed-text path.
						if(subtitlePath.equals(subPath)){
							externalSubButton.setChecked(true);
							defaultChecked=false;
						}
					}
					if(subTrackGroup!=null){
						for(int i = 0; i< subtitleTracks.size(); i++){
							MediaFormat  subtitle = subtitleTracks.valueAt(i);
							//get the mediaplayer track id of the subtitle track
							int trackid = subtitleTracks.keyAt(i);
							
							String language = "NA";
							// If a lookup throws, NA stays in place as the label part.
							try{
								language = subtitle.getString("language");
							}catch(Exception e){
								
							}
							String title = "NA";
							try{
								title = subtitle.getString("title");
							}catch(Exception e){
								
							}
							RadioButton subTrackButton = new RadioButton(getActivity());
							subTrackButton.setText(title + " " + language);
							subTrackButton.setTag(trackid);
							subTrackGroup.addView(subTrackButton);	
							if(playingSubTrack == trackid){
								subTrackButton.setChecked(true);
								defaultChecked=false;
							}
						}
					}
					if(defaultChecked)
						disabledBox.setChecked(true);
					
					// The listener is attached only after the initial button is checked, so
					// building the list does not change the player.
					subTrackGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

						@Override
						public void onCheckedChanged(RadioGroup group,
								int checkedId) {
							int trackIndex = checkedTrack(subTrackGroup);
							// -2 loads the external file as a timed text source and -3 hides
							// subtitles. Any other tag is passed on as a track index.
							if(trackIndex == -2){
								// The external file is passed as a one-element source array.
								String[] spath = new String[1];
								spath[0] = subtitlePath;
								player.addTimedTextSource(spath);
							}
							else if(trackIndex == -3){
								player.setTimedTextShown(false);
							}else{
								player.setTimedTextTrackIndex(trackIndex);
							}
						}
						
					});
					
					container.addView(pagerView, 0);
					break;
				default:
					// Positions without a case get a centred placeholder text view with 16 dp
					// padding.
					TextView tv = new TextView(getActivity());
					tv.setBackgroundResource(R.color.background_window);
					tv.setText("Underconstruction " + (position + 1));
					int padding = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
									.getDisplayMetrics());
					tv.setPadding(padding, padding, padding, padding);
					tv.setGravity(Gravity.CENTER);
					container.addView(tv, 0);
					pagerView = tv;
					break;
			}
			return pagerView;
		}

		@Override
		public final void destroyItem(ViewPager container, Object viewCurrent) {
			// Removes the page view that instantiateItem returned as the page's key.
			container.removeView((View) viewCurrent);
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
