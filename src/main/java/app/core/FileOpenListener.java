/*
 * Handles a file click by taking the file's extension and looking it up in the browser fragment's
 * video, audio, playlist and EPG extension maps, then launching the player, the EPG screen, or
 * both. Directories are ignored. A file whose extension matches both a media map and the EPG map
 * starts both activities, each with request code 1.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import org.drararen.filelistview.FileListView;
import org.drararen.videoplayer.EPGActivity;
import org.drararen.videoplayer.XMTVPlayer;

final class FileOpenListener implements FileListView.OnFileClickListener
{
    final FileBrowserFragment fileBrowser;
    
    FileOpenListener(final FileBrowserFragment fileBrowser) {
        this.fileBrowser = fileBrowser;
    }
    
    @Override
    public final void onFileClick(final File file) {
        if (!file.isDirectory()) {
            final String name = file.getName();
            // The extension comes after the last dot, lower-cased: "clip.MKV" gives "mkv" and
            // "a.tar.gz" gives "gz", while a name with no dot gives null.
            final int lastIndex = name.lastIndexOf('.');
            String extension;
            if (lastIndex != -1) {
                extension = name.substring(lastIndex + 1).toLowerCase();
            }
            else {
                extension = null;
            }
            final String videoType = this.fileBrowser.videoExtensions.get(extension);
            final String audioType = this.fileBrowser.audioExtensions.get(extension);
            final String playlistType = this.fileBrowser.playlistExtensions.get(extension);
            final String epgType = this.fileBrowser.epgExtensions.get(extension);
            // Video, audio and playlist files all open in the same player, which gets only the
            // absolute path, the file name and an inner-call flag of 1.
            if (videoType != null || audioType != null || playlistType != null) {
                final Bundle bundle = new Bundle();
                bundle.putString("path", file.getAbsolutePath());
                bundle.putString("name", file.getName());
                bundle.putInt("innercall", 1);
                final Intent intent = new Intent(this.fileBrowser.getActivity(), XMTVPlayer.class);
                intent.putExtras(bundle);
                this.fileBrowser.startActivityForResult(intent, 1);
            }
            if (epgType != null) {
                final Bundle epgBundle = new Bundle();
                // The local file path is passed as the EPG URL, together with an expiry value of
                // 0.
                epgBundle.putString("epgurl", file.getAbsolutePath());
                epgBundle.putInt("epgexpire", 0);
                final Intent epgIntent = new Intent(this.fileBrowser.getActivity(), EPGActivity.class);
                epgIntent.putExtras(epgBundle);
                this.fileBrowser.startActivityForResult(epgIntent, 1);
            }
        }
    }
}
