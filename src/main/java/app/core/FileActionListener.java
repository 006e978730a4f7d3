/*
 * When a file is selected in the list, starts a media scan of that file on the shared thread pool
 * executor, so several scans may run at once.
 */
package app.core;

import android.os.AsyncTask;

import java.io.File;

final class FileActionListener implements FileListAdapter.FileListListener
{
    final FileBrowserFragment fileBrowser;
    
    FileActionListener(final FileBrowserFragment fileBrowser) {
        this.fileBrowser = fileBrowser;
    }
    
    @Override
    public final void onFileSelected(final File file) {
        this.fileBrowser.new ScanMediaTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new File[] { file });
    }
}
