package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

final class SaveSettingsClickListener implements View.OnClickListener {
    SaveSettingsClickListener(VideoOptionsFragment.OptionsPagerAdapter dialog) {
        this.settingsDialog = dialog;
    }

    final VideoOptionsFragment.OptionsPagerAdapter settingsDialog;

    @Override
    public final void onClick(View v) {
        PlayerSettings ps = settingsDialog.owner.settings;
        // the bar and the checked quality, as the global save reads them
        ps.bufferSize = settingsDialog.owner.bufferSizeBar.getProgress();
        ps.videoQuality = ps.getVideoQuality(settingsDialog.owner.videoQualityGroup.getCheckedRadioButtonId());
        // Preferences are opened lazily in multi-process mode on first save.
        if(ps.preferences == null)
            ps.preferences = ps.context.getSharedPreferences(ps.preferencesName, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = ps.preferences.edit();
        editor.putBoolean(PreferenceKeys.KEY_BOOL_1, ps.deinterlace);
        editor.putInt(PreferenceKeys.KEY_INT_1, ps.bufferSize);
        editor.putInt(PreferenceKeys.KEY_INT_2, ps.videoQuality);
        editor.putBoolean(PreferenceKeys.KEY_BOOL_2, ps.hwEncoder);
        editor.putBoolean(PreferenceKeys.KEY_BOOL_3, ps.adaptive);
        // commit writes synchronously, so the values are stored before the options are applied.
        editor.commit();

        // The dialog closes and options apply only when a listener exists. Without one, settings
        // are saved but the dialog stays open.
        if (settingsDialog.owner.optionsListener != null) {
            Toast.makeText(settingsDialog.owner.getActivity(), settingsDialog.owner.activity.getString(io.vov.vitamio.R.string.video_apply_global_stream), Toast.LENGTH_LONG).show();
            settingsDialog.owner.dismiss();
            settingsDialog.owner.optionsListener.onOptionsReset();
        }
    }
}
