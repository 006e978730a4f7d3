/*
 * Saves the video options from the pager. It copies the buffer-size bar and the checked quality
 * into the owner's PlayerSettings, then writes five of its fields to shared preferences. If an
 * options listener is set, it also shows a toast, dismisses the owner and calls onOptionsReset.
 * The preferences are opened on first use. commit() writes synchronously, so the values are stored
 * before the listener runs.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

final class SaveSettingsClickListener implements View.OnClickListener {
    SaveSettingsClickListener(VideoOptionsFragment.OptionsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    final VideoOptionsFragment.OptionsPagerAdapter adapter;

    @Override
    public final void onClick(View v) {
        PlayerSettings ps = adapter.owner.settings;
        // the bar and the checked quality, as the global save reads them
        ps.bufferSize = adapter.owner.bufferSizeBar.getProgress();
        ps.videoQuality = ps.getVideoQuality(adapter.owner.videoQualityGroup.getCheckedRadioButtonId());
        if(ps.preferences == null)
            ps.preferences = ps.context.getSharedPreferences(ps.preferencesName, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = ps.preferences.edit();
        editor.putBoolean(PreferenceKeys.KEY_DEINTERLACE, ps.deinterlace);
        editor.putInt(PreferenceKeys.KEY_BUFFER_SIZE, ps.bufferSize);
        editor.putInt(PreferenceKeys.KEY_VIDEO_QUALITY, ps.videoQuality);
        editor.putBoolean(PreferenceKeys.KEY_HW_ENCODER, ps.hwEncoder);
        editor.putBoolean(PreferenceKeys.KEY_ADAPTIVE, ps.adaptive);
        editor.commit();

        // Without a listener the values are saved but the dialog stays open.
        if (adapter.owner.optionsListener != null) {
            Toast.makeText(adapter.owner.getActivity(), adapter.owner.activity.getString(io.vov.vitamio.R.string.video_apply_global_stream), Toast.LENGTH_LONG).show();
            adapter.owner.dismiss();
            adapter.owner.optionsListener.onOptionsReset();
        }
    }
}
