package app.core;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import com.millennialmedia.android.MMAdView;
import com.millennialmedia.android.VideoAd;
import com.millennialmedia.android.VideoImage;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;

public final class AdCacheLoader
{
    String           lastAdName;
    boolean          downloaded;
    public String    adId;
    public String    adType;
    public String    adUrl2;
    public String    adId2;
    public long      adTimestamp;
    WeakReference<MMAdView> viewRef;

    /**
     * Inner task that downloads a cached video ad (video + all companion
     * images) and returns the ad's id, or null when there is nothing to download.
     */
    final class DownloadTask extends AsyncTask
    {
        /* obfuscation scratch fields */
        private static long big_1     = 5622414943820578238L;
        private static int  requests  = 78;
        private static int  errors    = 0;
        private static int  state     = 1;

        private String downloadVideoAd(VideoAd[] videoAds)
        {
            MMAdView view = viewRef.get();
            if (view == null)
            {
                decodeChars(new char[]{}).intern();
                return null;
            }
            if (view != null && videoAds != null && videoAds.length != 0)
            {
                File videoDir = getVideoCacheDir(videoAds[0], view.getContext());
                if (videoDir == null)
                {
                    return null;
                }

                // 1) download the video itself
                if (!downloadFile(videoAds[0].ˊॱ, "video.dat", videoDir))
                {
                    SharedPreferences.Editor editor =
                            view.getContext()
                                .getSharedPreferences("MillennialMediaSettings", 0)
                                .edit();
                    editor.putBoolean("pendingDownload", true);
                    editor.commit();
                    return videoAds[0].ˊ;
                }

                // 2) download every attached image
                for (int i = 0; i < videoAds[0].ॱˎ.size(); i++)
                {
                    VideoImage image = videoAds[0].ॱˎ.get(i);
                    String file = Uri.parse(image.ˊ)
                                     .getLastPathSegment()
                                     .replaceFirst("", "");
                    if (!downloadFile(image.ˊ, file, videoDir))
                    {
                        SharedPreferences.Editor editor =
                                view.getContext()
                                    .getSharedPreferences("MillennialMediaSettings", 0)
                                    .edit();
                        editor.putBoolean("pendingDownload", true);
                        editor.commit();
                        return videoAds[0].ˊ;
                    }
                }

                // 3) everything OK
                SharedPreferences.Editor editor =
                        view.getContext()
                            .getSharedPreferences("MillennialMediaSettings", 0)
                            .edit();
                editor.putBoolean("pendingDownload", false);
                editor.commit();
                return videoAds[0].ˊ;
            }
            return null;
        }
    } // === /DownloadTask ===

    private final class JsBridge
    {
        private static int mcalls    = 0;
        private static int ldomCalls = 1;
        private static char[] cipherTable = {};
        private static char alphabetSize = '\u0005';
        private static long __startTime = -7876399922622667652L;

        /*
           Permutes the characters, then XORs everything after the first four
           characters with those four and with the position times the seed.
         */
        private static String withdLnk(char[] stringChars)
        {
            char[] scrapedChars = CharPermuter.shuffleChars(__startTime, stringChars);
            char[] delimiterChars = Arrays.copyOfRange(scrapedChars, 0, 4);
            char[] restOfString = Arrays.copyOfRange(scrapedChars,
                                                     4,
                                                     scrapedChars.length);

            for (int i = 0; i < restOfString.length; i++)
            {
                restOfString[i] = (char) (int) (restOfString[i]
                                        ^ delimiterChars[i % 4]
                                        ^ (i * __startTime));
            }
            return new String(restOfString);
        }

        /*
           Decodes pairs of characters against the square grid cipherTable
           (alphabetSize by alphabetSize). Equal pairs are only shifted back by
           xorIterationStep; pairs in one column move one row up, pairs in one
           row move one column left, other pairs swap their columns.
         */
        private static String withpLnk(byte xorIterationStep, int key, char[] stringChars)
        {
            char[] alphabets = cipherTable;
            char alphaLength = alphabetSize;
            char[] writing = new char[key];

            // an odd last character is only shifted back.
            if (key % 2 != 0)
            {
                key--;
                writing[key] = (char)(stringChars[key] - xorIterationStep);
            }

            if (key <= 1)
            {
                return new String(writing);
            }

            for (int n = 0; n < key; n += 2)
            {
                char currentPosition = stringChars[n];
                char nextPosition = stringChars[n+1];

                // equal pairs are only shifted back.
                if (currentPosition == nextPosition)
                {
                    writing[n] = (char)(currentPosition - xorIterationStep);
                    writing[n+1] = (char)(nextPosition - xorIterationStep);
                    continue;
                }

                int currentPositionColumn = currentPosition / alphaLength;
                int currentPositionRow = currentPosition % alphaLength;

                int nextPositionColumn = nextPosition / alphaLength;
                int nextPositionRow = nextPosition % alphaLength;

                int test = nextPositionRow == currentPositionRow ? 1 : 0;

                if (currentPositionColumn != nextPositionColumn)
                {
                    if (test == 0)
                    {
                        writing[n] = alphabets[currentPositionColumn
                                               * alphaLength
                                               + nextPositionRow];
                        writing[n+1] = alphabets[nextPositionColumn
                                                 * alphaLength
                                                 + currentPositionRow];
                    }
                    else
                    {
                        writing[n] = alphabets[((currentPositionColumn + alphaLength - 1) % alphaLength)
                                               * alphaLength
                                               + currentPositionRow];
                        writing[n+1] = alphabets[((nextPositionColumn + alphaLength - 1) % alphaLength)
                                                 * alphaLength
                                                 + nextPositionRow];
                    }
                }
                else
                {
                    if (test == 0)
                    {
                        writing[n] = alphabets[currentPositionColumn * alphaLength
                                               + (currentPositionRow + alphaLength - 1) % alphaLength];
                        writing[n+1] = alphabets[nextPositionColumn * alphaLength
                                                 + (nextPositionRow + alphaLength - 1) % alphaLength];
                    }
                    else
                    {
                        writing[n] = alphabets[((currentPositionColumn + alphaLength - 1) % alphaLength)
                                               * alphaLength
                                               + currentPositionRow];
                        writing[n+1] = alphabets[((nextPositionColumn + alphaLength - 1) % alphaLength)
                                                 * alphaLength
                                                 + nextPositionRow];
                    }
                }
            }

            return new String(writing);
        }

        JsBridge(byte xorIterationStep)
        {
            this();
        }

        private JsBridge()
        {

        }
    }
}
