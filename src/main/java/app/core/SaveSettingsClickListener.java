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
        // Preferences are opened lazily in multi-process mode on first save.
        PlayerSettings ps = settingsDialog.owner.settings;
        if(ps.preferences == null)
            ps.preferences = ps.context.getSharedPreferences(ps.preferencesName, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = ps.preferences.edit();
        editor.putBoolean(PreferenceKeys.KEY_BOOL_1, ps.flagA);
        editor.putInt(PreferenceKeys.KEY_INT_1, ps.intA);
        editor.putInt(PreferenceKeys.KEY_INT_2, ps.intB);
        editor.putBoolean(PreferenceKeys.KEY_BOOL_2, ps.flagB);
        editor.putBoolean(PreferenceKeys.KEY_BOOL_3, ps.flagC);
        // commit writes synchronously, so the values are stored before the options are applied.
        editor.commit();

        // The dialog closes and options apply only when a listener exists. Without one, settings
        // are saved but the dialog stays open.
        if (settingsDialog.owner.optionsListener != null) {
            Toast.makeText(settingsDialog.owner.getActivity(), settingsDialog.owner.activity.getString(io.vov.vitamio.R.string.video_apply_global_stream), Toast.LENGTH_LONG).show();
            settingsDialog.owner.dismiss();
            settingsDialog.owner.optionsListener.applyOptions();
        }
    }
}
