/*
 * Creates MediaPlayer instances with prepared, info and completion listeners attached. Each player
 * is recorded in a static set, then prepared synchronously from a URI.
 */
package app.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.HashSet;

public final class MediaPlayerFactory
{
    static HashSet<MediaPlayer> activePlayers;
    
    static {
        MediaPlayerFactory.activePlayers = new HashSet<MediaPlayer>();
    }
    
    public static MediaPlayer createPlayer(final Context context, final Uri uri) {
        final MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(new PreparedListener());
        player.setOnInfoListener(new InfoListener());
        player.setOnCompletionListener(new CompletionListener());
        // The player joins the set before setDataSource, so it stays recorded even if preparation
        // throws.
        MediaPlayerFactory.activePlayers.add(player);
        try {
            player.setDataSource(context, uri);
            player.prepare();
        }
        catch (IllegalStateException | IOException ex) {
        }
        return player;
    }
}
