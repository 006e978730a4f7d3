/*
 * Builds the settings screen: once the view is inflated, each control is loaded from stored
 * preferences or a PlayerSettings object and then given its own listener class. The listeners
 * receive this fragment and reach back into its package-private fields, such as prefs and the
 * value labels, to save changes. Preferences come from a PrefsStore opened with the name from
 * StringTable, and keys pass through PrefsStore.key before use. The hosting activity must be a
 * DataManager, which the backup and restore listeners receive.
 */
package app.core;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbevia.videoplayer.ads.R;

import java.io.File;

/**
 *This is the settings fragment.
 */
public final class SettingsFragment extends Fragment  {

    private RadioGroup videoRotationGroup, videoQualityGroup;
    private CheckBox noExitPromptCheckBox, deinterlaceCheckBox, hwEncoderCheckBox, hideVideoBufferCheckBox,
                     showPlayListCheckBox, disableEventsCheckBox, showUriCheckBox, useRgbaCheckBox, actionLogoCheckBox;
    private RadioButton rotationAutoButton, rotationLandscapeButton, rotationPortraitButton,
                        videoQualityLowButton,videoQualityMediumButton,videoQualityHighButton;
    /**
     * These fields are package-private so that listener classes can update these labels and
     * buttons.
     */
    TextView wifiBwValueText,mobileBwValueText, bufferSizeText;
    Button fontButton,restoreDbButton;
    /**
     * Assigned in onViewCreated. It supplies the deinterlace, encoder, buffer, orientation,
     * quality, color, font and text size values shown.
     */
    PlayerSettings streamSettings;
    SeekBar bufferSizeSeekBar;
    private SeekBar wifiBwSeekBar, mobileBwSeekBar, actionLogoSensitivitySeekBar, textSizeSeekBar;
    /**
     * Stays null until onViewCreated assigns it, which happens before any listener that writes
     * through it is created.
     */
    PrefsStore prefs = null;
    ImageButton colorPickerButton;
    private Button backupDbButton;
    private LocationProvider locationProvider;

    /**
     * A public no-argument constructor lets the framework re-create the fragment.
     */
    public SettingsFragment() {
    }

    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast throws ClassCastException when the host activity is not a DataManager.
        DataManager context = (DataManager) getActivity();
        locationProvider = new LocationProvider(getActivity());
        streamSettings       = new PlayerSettings(getActivity(), "");
        prefs = new PrefsStore(getActivity(),StringTable.get(StringTable.PREFS_NAME));

        showUriCheckBox = (CheckBox) view.findViewById(R.id.checkBoxShowUri);
        // Each control gets its stored value before its listener is attached, so setting the
        // initial state does not trigger a save.
        Boolean showUriVal = prefs.preferences.getBoolean(PrefsStore.key("checkBoxShowUri"),false);
        showUriCheckBox.setChecked(showUriVal);
        showUriCheckBox.setOnCheckedChangeListener(new ShowUriCheckedListener(this));

        restoreDbButton       = (Button) view.findViewById(R.id.buttonRestoreDB);
        // The formatted name is "BACKUP_database.db.bak" in the external storage root. Restore is
        // enabled only if that file exists when the view is built.
        String outFileName  =  String.format("BACKUP_%s.bak", "database.db");
        File outFile = new File(Environment.getExternalStorageDirectory(), outFileName);
        restoreDbButton.setEnabled(outFile.exists());
        restoreDbButton.setOnClickListener(new RestoreClickListener(this, context));

        backupDbButton          = (Button) view.findViewById(R.id.buttonBackupDB);
        backupDbButton.setOnClickListener(new BackupClickListener(this, context));

        actionLogoCheckBox = (CheckBox)view.findViewById(R.id.action_namelogo_enabled);
        // Unlike the other boxes, this one and the playlist-on-back box default to true when
        // nothing is stored.
        Boolean isActionLogoEnabled = prefs.preferences.getBoolean(PrefsStore.key("actionNameLogoEnabled"),true);
        actionLogoCheckBox.setChecked(isActionLogoEnabled);
        actionLogoCheckBox.setOnCheckedChangeListener(new LogoEnabledListener(this));

        actionLogoSensitivitySeekBar  = (SeekBar) view.findViewById(R.id.action_namelogo_sensitivity);
        // Arrow-key steps move the sensitivity by 10, and the stored value defaults to 50.
        actionLogoSensitivitySeekBar.incrementProgressBy(10);
        int logoSensitivity =  prefs.preferences.getInt(PrefsStore.key("actionNameLogoSensitivity"),50);
        actionLogoSensitivitySeekBar.setProgress( logoSensitivity);
        actionLogoSensitivitySeekBar.setOnSeekBarChangeListener(new LogoSensitivityListener(this));

        useRgbaCheckBox = (CheckBox) view.findViewById(R.id.checkBoxUseRGBA);
        Boolean useRgba = prefs.preferences.getBoolean(PrefsStore.key("checkBoxUseRGBA"),false);
        useRgbaCheckBox.setChecked(useRgba);
        useRgbaCheckBox.setOnCheckedChangeListener(new UseRgbaListener(this));

        hideVideoBufferCheckBox = (CheckBox) view.findViewById(R.id.checkBoxHideVideoBuffer);
        Boolean hideBuffer = prefs.preferences.getBoolean(PrefsStore.key("checkBoxHideVideoBuffer"),false);
        hideVideoBufferCheckBox.setChecked(hideBuffer);
        hideVideoBufferCheckBox.setOnCheckedChangeListener(new HideVideoBufferListener(this));

        noExitPromptCheckBox = (CheckBox) view.findViewById(R.id.checkBoxNoExitPrompt);
        Boolean noExitPrompt = prefs.preferences.getBoolean(PrefsStore.key("checkBoxNoExitPrompt"),false);
        noExitPromptCheckBox.setChecked(noExitPrompt);
        noExitPromptCheckBox.setOnCheckedChangeListener(new NoExitPromptListener(this));

        showPlayListCheckBox = (CheckBox) view.findViewById(R.id.checkBoxShowPlayList);
        Boolean showPlayListOnBack = prefs.preferences.getBoolean(PrefsStore.key("checkBoxShowPlayListOnBackPressed"),true);
        showPlayListCheckBox.setChecked(showPlayListOnBack);
        showPlayListCheckBox.setOnCheckedChangeListener(new PlayListOnBackListener(this));

        disableEventsCheckBox = (CheckBox) view.findViewById(R.id.checkDisableEventCheck);
        Boolean disableEvents = prefs.preferences.getBoolean(PrefsStore.key("disableevents"),false);
        disableEventsCheckBox.setChecked(disableEvents);
        disableEventsCheckBox.setOnCheckedChangeListener(new DisableEventsListener(this));


        String passKey = PrefsStore.key("pass");
        // A stored value that decrypts to empty falls back to "0000". The listener compares the
        // old password typed with this plain value.
        String pass = PrefsStore.decrypt(prefs.preferences.getString(passKey, ""));
        if (pass.equals("")) {
            pass = "0000";
        }

        final EditText editTextOldPass = (EditText) view.findViewById(R.id.editTextOldPass);
        final EditText editTextNewPass = (EditText) view.findViewById(R.id.editTextNewPass);

        final Button applyPassButton = (Button) view.findViewById(R.id.buttonApplyPassword);
        // The plain password is read once, above, and handed to the listener as a value.
        applyPassButton.setOnClickListener(new PasswordApplyListener(this, editTextOldPass, pass, editTextNewPass));

        bufferSizeText = (TextView) view.findViewById(R.id.BufferSizeDisplay);
        deinterlaceCheckBox = (CheckBox) view.findViewById(R.id.checkBoxDeinterlace);
        // These two boxes read PlayerSettings fields instead of prefs. The encoder box uses the
        // general BooleanSettingListener.
        deinterlaceCheckBox.setChecked(streamSettings.deinterlace);
        deinterlaceCheckBox.setOnCheckedChangeListener(new DeinterlaceCheckedListener(this));

        hwEncoderCheckBox = (CheckBox) view.findViewById(R.id.checkBoxHWEncoder);
        hwEncoderCheckBox.setChecked(streamSettings.hwEncoder);
        hwEncoderCheckBox.setOnCheckedChangeListener(new BooleanSettingListener(this));

        wifiBwValueText = (TextView) view.findViewById(R.id.WiFiBWValue);
        wifiBwSeekBar  = (SeekBar) view.findViewById(R.id.seekBarWiFiBW);

        // Zero, which is also the default when nothing is stored, is shown as 1000.
        // WifiBandwidthListener raises values under 256, but it is attached after setProgress, so
        // the loaded value appears as stored.
        int wifiValue =  prefs.preferences.getInt(PrefsStore.key("WiFiBWValue"),0);
        if (wifiValue == 0) wifiValue = 1000;


        wifiBwValueText.setText(String.valueOf(wifiValue));

        // Arrow-key steps move the bandwidth by 50.
        wifiBwSeekBar.incrementProgressBy(50);
        wifiBwSeekBar.setProgress(wifiValue);
        wifiBwSeekBar.setOnSeekBarChangeListener(new WifiBandwidthListener(this));


        mobileBwValueText = (TextView) view.findViewById(R.id.MobileBWValue);
        mobileBwSeekBar   = (SeekBar) view.findViewById(R.id.seekBarMobileBW);

        int mobileValue =  prefs.preferences.getInt(PrefsStore.key("MobileBWValue"),0);
        // Mobile bandwidth uses the same zero fallback, with 512 instead of 1000.
        if (mobileValue == 0) mobileValue = 512;

        mobileBwValueText.setText(String.valueOf(mobileValue));

        mobileBwSeekBar.incrementProgressBy(50);
        mobileBwSeekBar.setProgress(mobileValue);
        mobileBwSeekBar.setOnSeekBarChangeListener(new MobileBandwidthListener(this));

        bufferSizeSeekBar  = (SeekBar) view.findViewById(R.id.seekBarBufferSize);
        bufferSizeSeekBar.incrementProgressBy(100);
        // The buffer slider moves in steps of 100, and its label shows the raw bufferSize number.
        bufferSizeSeekBar.setProgress(streamSettings.bufferSize);
        bufferSizeText.setText( Integer.toString(streamSettings.bufferSize));
        bufferSizeSeekBar.setOnSeekBarChangeListener(new BufferSizeListener(this));

        // An orientation other than 0, 1 or 2 leaves every rotation button unchecked.
        videoRotationGroup = (RadioGroup)view.findViewById(R.id.rgVideoRotation);

        rotationAutoButton = (RadioButton)view.findViewById(R.id.rgVideoRotationAuto);
        rotationLandscapeButton = (RadioButton)view.findViewById(R.id.rgVideoRotationLandscape);
        rotationPortraitButton   = (RadioButton)view.findViewById(R.id.rgVideoRotationPortrait);

        // 0 = auto, 1 = landscape, 2 = portrait
        switch(streamSettings.orientation){
            case 0:
                rotationAutoButton.setChecked(true);
                break;
            case 1:
                rotationLandscapeButton.setChecked(true);
                break;
            case 2:
                rotationPortraitButton.setChecked(true);
                break;
        }

        videoRotationGroup.setOnCheckedChangeListener(new VideoRotationListener(this));

        // In the same way, a quality other than -16, 0 or 16 leaves every quality button
        // unchecked.
        videoQualityGroup = (RadioGroup) view.findViewById(R.id.rgVideoQuality);

        videoQualityLowButton = (RadioButton)view.findViewById(R.id.VideoQualityLow);
        videoQualityMediumButton   = (RadioButton)view.findViewById(R.id.VideoQualityMedium);
        videoQualityHighButton   = (RadioButton)view.findViewById(R.id.VideoQualityHigh);

        // -16 = low, 0 = medium, 16 = high
        switch(streamSettings.videoQuality){
            case -16:
                videoQualityLowButton.setChecked(true);
                break;
            case 0:
                videoQualityMediumButton.setChecked(true);
                break;
            case 16:
                videoQualityHighButton.setChecked(true);
                break;
        }

        videoQualityGroup.setOnCheckedChangeListener(new VideoQualityListener(this));

        colorPickerButton = (ImageButton) view.findViewById(R.id.btnColorPicker);
        // The color button's background shows the current subtitle color.
        colorPickerButton.setBackgroundColor(streamSettings.subtitleColor);
        colorPickerButton.setOnClickListener(new ColorDialogClickListener(this));

        fontButton = (Button) view.findViewById(R.id.buttonFont);
        Typeface tf =  Typeface.DEFAULT;
        // An empty font path keeps the default typeface. Any other path is loaded from that file
        // and shown bold on the button.
        if (!streamSettings.fontPath.equals("")) {
            tf =  Typeface.createFromFile(streamSettings.fontPath);
        }

        fontButton.setTypeface( tf , Typeface.BOLD );
        fontButton.setOnClickListener(new FontPickerClickListener(this));

        textSizeSeekBar  = (SeekBar) view.findViewById(R.id.seekTextSize);
        // Text size maps linearly onto progress as (size - 14) / 48 * 100, so 14 gives 0, 38 gives
        // 50 and 62 gives 100.
        int fontSize = (int)(((streamSettings.textSize - 14)/(float)48)*100);
        textSizeSeekBar.setProgress(fontSize);
        textSizeSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.drararen_preference_fragment, container, false);
    }

}
