/*
 * Lists the device's videos in a grid, with a thumbnail, name, date and duration for each cell.
 * onCreate keeps the activity as context, onCreateView builds the grid and its adapter, and
 * onViewCreated either runs LoadVideosTask or hands the cached list to the adapter. The task
 * queries MediaStore on a worker thread and writes any missing thumbnail into the cache directory,
 * named with LocationProvider.encodeName. Back on the UI thread, it publishes the list to
 * PlayerApplication and the adapter. getView derives the same file name to load each thumbnail
 * with ImageLoader.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torbevia.videoplayer.ads.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Grid of device videos from MediaStore. The loaded list is cached in
 * PlayerApplication.instance.videos and shared across fragment instances.
 */
public final class VideosFragment extends Fragment {
    /**
     * The task shows loadingBar and hides gridView while it runs, then swaps them back when it
     * finishes.
     */
    ProgressBar loadingBar;
    GridView gridView;

    /**
     * Latest task started by this page; onDestroy cancels it.
     */
    LoadVideosTask loadTask = null;
    Context activity;

    LocationProvider thumbnails;
    VideoGridAdapter adapter;

    // Reuses the cached video list when one has already been loaded
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        loadTask = new LoadVideosTask();
        // The adapter already exists because onCreateView ran first. In the else branch it holds
        // the same ArrayList object as PlayerApplication.instance.videos.
        if (PlayerApplication.instance.videos == null) {
            loadTask.execute();
        } else {
            adapter.items = PlayerApplication.instance.videos;
            loadingBar.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved before onCreateView, which builds the adapter with it. The task and getView also
        // use it for the content resolver and the cache directory.
        activity = getActivity();
        thumbnails = new LocationProvider(activity);
        setHasOptionsMenu(true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Same menu resource as PluginsFragment; here its reload item queries MediaStore again.
        inflater.inflate(R.menu.main_sub_plugins, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_plugins_reload: {
                // A new task is made each time because an AsyncTask instance can run only once.
                // When it finishes, it replaces the cached list.
                loadTask = new LoadVideosTask();
                loadTask.execute();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private final class LoadVideosTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            // Runs on a worker thread with the context saved in onCreate.
            return loadVideos(activity);
        }

        @Override
        protected final void onPreExecute() {
            loadingBar.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        @Override
        protected final void onPostExecute(Object o1) {
            ArrayList list = (ArrayList) o1;
            loadingBar.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // Cached app-wide, so later pages skip the query until the reload item is used.
            PlayerApplication.instance.videos = list;
            adapter.items = PlayerApplication.instance.videos;
            // Needed because the items field was replaced after the grid was bound.
            adapter.notifyDataSetChanged();
        }

        // Queries external videos, skipping 3gp files and entries without a positive duration,
        // and writes a PNG thumbnail to the cache directory for each one that lacks it
        private ArrayList<MediaEntry> loadVideos(Context context) {
            ArrayList<MediaEntry> list = new ArrayList<MediaEntry>();
            // Columns are read by position: 0 path, 1 display name, 2 date_added, 3 duration, 5
            // mime_type. A null cursor gives an empty list.
            Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_display_name", "date_added", "duration", "resolution", "mime_type"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    try {
                        // A null or non-numeric duration, or a null mime type below, throws, and
                        // the outer catch skips only that row.
                        Long duration = Long.parseLong(cursor.getString(3));
                        // Matches mime types such as video/3gpp.
                        if (cursor.getString(5).contains("3gp")) {
                            continue;
                        }
                        if (duration > 0) {
                            MediaEntry entry = new MediaEntry();
                            // date and duration are reformatted below.
                            entry.path = cursor.getString(0);
                            entry.name = cursor.getString(1);
                            entry.date = cursor.getString(2);
                            entry.duration = cursor.getString(3);
                            try {
                                // date_added is in seconds, hence the factor 1000. If parsing
                                // fails, date keeps the raw value.
                                Date date = new Date(Long.parseLong(entry.date) * 1000L);
                                SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
                                entry.date = format.format(date);
                            } catch (Exception e) {
                            }
                            try {
                                // Duration 3725000 ms gives 1 hour, 62 % 60 = 2 minutes and 3725 %
                                // 60 = 5 seconds, so 01:02:05. A failure here or in the thumbnail
                                // naming drops the entry.
                                entry.duration = String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toHours(duration)), Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(duration) % TimeUnit.HOURS.toMinutes(1L)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(duration) % TimeUnit.MINUTES.toSeconds(1L))});
                                String s = LocationProvider.encodeName(entry.path);
                                File file = new File(context.getCacheDir(), s + ".png");
                                // Thumbnails are made once per path; an existing file is kept as
                                // it is.
                                if (!file.exists()) {
                                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(entry.path, MediaStore.Images.Thumbnails.MICRO_KIND);
                                    // A failed write, including one caused by a null bitmap from
                                    // createVideoThumbnail, is swallowed here, so the entry is
                                    // still listed.
                                    try {
                                        FileOutputStream stream = new FileOutputStream(file);
                                        BufferedOutputStream stream1 = new BufferedOutputStream(stream);
                                        // PNG is lossless, so the quality value 100 has no effect.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream1);
                                        stream1.flush();
                                        stream1.close();
                                    } catch (Exception e) {
                                    }
                                }
                                list.add(entry);
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Each row's exceptions are caught inside the loop, so a bad row does not stop it
                // before this close.
                cursor.close();
            }

            return list;
        }
    }

    final class VideoGridAdapter extends ArrayAdapter {
        /**
         * getCount and getItem read this list rather than the ArrayAdapter's own storage, so
         * replacing it needs notifyDataSetChanged.
         */
        ArrayList<MediaEntry> items = new ArrayList<MediaEntry>();
        private LayoutInflater inflater;
        private ViewHolder holder = null;

        public VideoGridAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1);
            // layout_inflater is the value of Context.LAYOUT_INFLATER_SERVICE.
            inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }

        @Override
        public final Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public final int getCount() {
            return items.size();
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            // A recycled cell already carries its ViewHolder in the tag, so findViewById runs only
            // when a cell is first inflated.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.drararen_video_item_grid, null);
                holder.thumbView = (ImageView) view.findViewById(R.id.icon);
                holder.nameView = (TextView) view.findViewById(R.id.textViewName);
                holder.groupView = (TextView) view.findViewById(R.id.textViewGroup);
                holder.resolutionView = (TextView) view.findViewById(R.id.textViewGroup);
                holder.dateView = (TextView) view.findViewById(R.id.textViewCreated);
                holder.durationView = (TextView) view.findViewById(R.id.textDuration);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Same cache-file name that loadVideos writes, so the cell shows that PNG.
            String s = LocationProvider.encodeName(items.get(position).path);
            File file = new File(activity.getCacheDir(), s + ".png");
            ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), holder.thumbView);
            holder.nameView.setText(items.get(position).name);
            holder.dateView.setText(items.get(position).date);
            holder.durationView.setText(items.get(position).duration);
            return view;
        }

        final class ViewHolder {
            public Integer position = -1;
            public TextView nameView = null;
            public ImageView thumbView = null;
            public TextView groupView = null;
            public TextView resolutionView = null;
            public TextView dateView = null;
            public TextView durationView;
        }
    }

    @Override
    public final void onDestroy() {
        if (loadTask != null) {
            // cancel(true) may interrupt the worker. onPostExecute is not called for a cancelled
            // task, so the views of the destroyed page are left alone.
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.drararen_video_fragment, container, false);
        loadingBar = (ProgressBar) view.findViewById(R.id.loadvideos);
        gridView = (GridView) view.findViewById(R.id.gridView1);
        // activity was set in onCreate, which runs before this.
        adapter = new VideoGridAdapter(activity);
        gridView.setAdapter(adapter);
        // Taps on a cell are handled by a PlayerLaunchListener made with this page.
        gridView.setOnItemClickListener(new PlayerLaunchListener(this));
        return view;
    }
}
