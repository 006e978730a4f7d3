/*
 * Shows fonts as a single-choice list in a dialog fragment and reports the selection when the view
 * is torn down. getInstance hands out one shared instance, and onDestroyView clears it. Until
 * then, the host and font passed to later calls are ignored. onCreateView locks the host activity
 * to its current screen orientation and fills two parallel lists of names and file paths, with a
 * default entry first. onDestroyView restores the saved orientation and passes selectedFont and
 * selectedName to the listener.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class FontPickerDialog extends BaseDialogFragment {
    private static FontPickerDialog instance = null;
    public static String defaultFontName = "System Default";
    /**
     * Passed to setTextColor for every row; -1 is the ARGB value of opaque white.
     */
    public int textColor = -1;
    Context host;
    /**
     * Index i of fontPaths and fontNames describes the same entry, and index 0 is the default font
     * with an empty path.
     */
    List<String> fontPaths;
    List<String> fontNames;
    String selectedFont;
    String selectedName;
    /**
     * If a non-empty starting font matches no path, this stays 0 and selectedName stays null.
     */
    int selectedIndex = 0;
    FontListAdapter adapter;
    public OnFontSelectedListener listener = null;
    private int originalOrientation;

    /**
     * Returns the shared instance; host and selectedFont are set only when a new instance is
     * created.
     */
    public static FontPickerDialog getInstance(Context host, String selectedFont) {
        if (FontPickerDialog.instance == null) {
            FontPickerDialog.instance = new FontPickerDialog();
            FontPickerDialog.instance.host = host;
            FontPickerDialog.instance.selectedFont = selectedFont;
        }
        return FontPickerDialog.instance;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v= inflater.inflate(com.torbevia.videoplayer.ads.R.layout.drararen_fontdialog_layout, container,false);

        // Saved so that onDestroyView can restore it.
        originalOrientation = ((Activity) host).getRequestedOrientation();
        int rotation = ((Activity) host).getWindowManager().getDefaultDisplay().getRotation();

        int orientation;
        // Search for the natural position of the device
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) host).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // True when the device is taller than wide at rotation 0 or 180. For example, a device at
        // ROTATION_90 that measures 1920 wide and 1080 high takes this branch and locks to
        // LANDSCAPE.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width) || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height)) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        else {
            // For devices that are wider than tall at rotation 0, each rotation maps a quarter
            // turn further, so ROTATION_0 locks landscape and ROTATION_90 locks reverse portrait.
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        ((Activity) host).setRequestedOrientation(orientation);

        // The title bar is removed only when a dialog window exists.
        if (getDialog() != null)
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        HashMap<String,String> fonts = FontRegistry.getFonts();
        fontPaths = new ArrayList<String>();
        fontNames = new ArrayList<String>();

        // The default entry's empty path makes getView use Typeface.DEFAULT.
        fontNames.add(defaultFontName);
        fontPaths.add("");

        int cnt = 0;
        for (Iterator<String> it = fonts.keySet().iterator(); it.hasNext();) {
            String fontPath = it.next();
            fontPaths.add(fontPath);
            fontNames.add(fonts.get(fontPath));
            // Adding 1 skips the default entry, so the third path found gets index 3. Entries
            // follow the map's key order and are not sorted.
            if(fontPath.equals(selectedFont)) {
                selectedIndex = cnt+1;
                selectedName = fonts.get(fontPath);
            }
            cnt++;
        }
        // An empty starting font selects the default entry; selectedFont must not be null or this
        // call throws.
        if(selectedFont.equals(""))
        {
            selectedIndex = 0;
            selectedName = defaultFontName;
        }
        adapter = new FontListAdapter();
        ListView lv = (ListView) v.findViewById(com.torbevia.videoplayer.ads.R.id.listViewFonts);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new FontItemClickListener(this));

        return v;
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        ((Activity) host).setRequestedOrientation(originalOrientation);
        // Runs on every teardown of the view, whether or not a font was picked.
        if (listener != null) {
            listener.onFontSelected(selectedFont,selectedName);
        }
        // Clearing the shared instance lets the next getInstance build a fresh dialog with new
        // arguments.
        FontPickerDialog.instance = null;
        super.onDestroyView();
    }


    public final class FontListAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return fontNames.size();
        }

        @Override
        public final Object getItem(int position) {
            return fontNames.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View v=convertView;
            // Inflates the platform single-choice row, whose text1 view is a CheckedTextView.
            if (v == null)
                v = ((LayoutInflater) host.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        android.R.layout.select_dialog_singlechoice, parent, false);
            if (v != null) {
                CheckedTextView tv = (CheckedTextView) v.findViewById(android.R.id.text1);
                tv.setTextColor(textColor);
                tv.setChecked(position == selectedIndex);
                // Loads the font file again on every bind; an empty path means the default
                // typeface.
                tv.setTypeface(fontPaths.get(position).equals("")? Typeface.DEFAULT: Typeface.createFromFile(fontPaths.get(position)));
                tv.setText(fontNames.get(position));
            }
            return v;
        }
    }

    public interface OnFontSelectedListener {
        void onFontSelected(String fontPath, String fontName);
    }
}
