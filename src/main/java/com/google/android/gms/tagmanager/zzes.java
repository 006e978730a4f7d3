/*
 * Downloads a container resource over the network and hands either the parsed zzbo or a zzda error
 * code to a callback. The caller must set the callback with zza before run executes. The caller
 * may also set a custom URL path with zzlb and a previous version with zzlr; volatile fields make
 * those values visible to the thread running run. run checks connectivity through a reflective
 * call, builds the URL from the provider's base URL, path and optional parameters, reads the
 * response into bytes and parses them into a zzbo.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.net.NetworkInfo;

import com.google.android.gms.internal.zzbo;
import com.google.android.gms.internal.zzdhy;
import com.google.android.gms.internal.zzdij;
import com.google.android.gms.internal.zzdik;
import com.google.android.gms.internal.zzdil;
import com.google.android.gms.internal.zzfhs;

import core.XorDecoder;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

final class zzes implements Runnable {
    private static int[] decodeKey;
    private zzdi<zzbo> zzkft;
    private final Context mContext;
    private final zzdik zzkfr;
    private final String zzkau;
    private volatile zzal zzkfu;
    private final String zzkfs;
    private volatile String zzkbs;
    private volatile String zzkfv;

    static {
        initDecodeKey();
    }

    /**
     * zzkfs keeps the default path so zzlb(null) can restore it; zzkfv starts null, so no pv
     * parameter is sent until zzlr is called.
     */
    private zzes(Context context, String containerId, zzdik downloaderFactory, zzal urlProvider) {
        this.mContext = context;
        this.zzkfr = downloaderFactory;
        this.zzkau = containerId;
        this.zzkfu = urlProvider;
        this.zzkfs = "/r?id=" + containerId;
        this.zzkbs = this.zzkfs;
        this.zzkfv = null;
    }

    public zzes(Context context, String containerId, zzal urlProvider) {
        this(context, containerId, new zzdik(), urlProvider);
    }

    @Override
    public final void run() {
        // Any throwable escaping the body, including a cause unwrapped from the reflective call,
        // is rethrown unchanged through sneakyThrow.
        try {
            if (this.zzkft == null) {
                throw new IllegalStateException("callback must be set before execute");
            }
            Object connMgr = this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info;
            try {
                // Reflectively loads a class and calls a no-argument method on the connectivity
                // service, with both names produced by decodeString; the result is cast to
                // NetworkInfo.
                info = (NetworkInfo) Class.forName(decodeString(31, new int[]{
                        740804254, 2079983110, 2086515214, 246332323, 1333522358,
                        -643715935, -418628541, -16598355, 1329847665, 840995843, 561143521,
                        1581019392, -842743976, 2018222126, 1875011104, -1136115272
                }).intern()).getMethod(decodeString(20, new int[]{
                        843746246, -1482140892, 529110164, 1894595820, 1827487536,
                        419996292, -281759997, 691666184, 1291531263, -685428686
                }).intern(), (Class[]) null).invoke(connMgr, (Object[]) null);
            } catch (Throwable t) {
                // Reflection wraps an error thrown inside the invoked method, so the cause is
                // rethrown instead of the wrapper.
                throw t.getCause();
            }
            // A null NetworkInfo counts as no connectivity.
            boolean isConnected = info != null && info.isConnected();

            if (!isConnected) {
                zzdj.v("...no network connectivity");
                this.zzkft.zzej(zzda.zzkef);
                return;
            }

            zzdj.v("Start loading resource from network ...");
            String baseUrl = this.zzkfu.zzbdx();
            String urlPath = this.zzkbs;
            // Example: with base B and container id ABC, the URL is B/r?id=ABC&v=a65833898,
            // followed by &pv=7 if the previous version is 7.
            String url = baseUrl + urlPath + "&v=a65833898";
            // A blank or whitespace-only previous version is ignored.
            if (this.zzkfv != null && !this.zzkfv.trim().equals("")) {
                url = url + "&pv=" + this.zzkfv;
            }

            if (zzei.zzbfd().zzbfe().equals(zzei.zza.CONTAINER_DEBUG)) {
                url = url.concat("&gtm_debug=x");
            }

            // The downloader comes from static zzdik.zzbiy, not from the zzkfr field; the finally
            // block closes it on every path, including the early returns.
            zzdij downloader = zzdik.zzbiy();
            try {
                InputStream stream;
                try {
                    stream = downloader.zzmu(url);
                } catch (FileNotFoundException e) {
                    zzdj.zzco("No data is retrieved from the given url: " + url
                            + ". Make sure container_id: " + this.zzkau + " is correct.");
                    this.zzkft.zzej(zzda.zzkeh);
                    return;
                } catch (zzdil e) {
                    zzdj.zzco("Error when loading resource for url: " + url);
                    this.zzkft.zzej(zzda.zzkei);
                    return;
                } catch (IOException e) {
                    String message = e.getMessage();
                    zzdj.zzc("Error when loading resources from url: " + url + " " + message, e);
                    this.zzkft.zzej(zzda.zzkeg);
                    return;
                }

                try {
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    zzdhy.zzb(stream, byteStream);
                    byte[] bytes = byteStream.toByteArray();
                    zzbo resource = zzfhs.zza(new zzbo(), bytes);
                    zzdj.v("Successfully loaded supplemented resource: " + resource);
                    // No zzyb and an empty zzya array is logged as no change, but the resource is
                    // still passed to onSuccess.
                    if (resource.zzyb == null && resource.zzya.length == 0) {
                        zzdj.v("No change for container: " + this.zzkau);
                    }
                    this.zzkft.onSuccess(resource);
                } catch (IOException e) {
                    String message = e.getMessage();
                    zzdj.zzc("Error when parsing downloaded resources from url: " + url + " " + message, e);
                    // A read or parse failure reports the same code as a missing resource.
                    this.zzkft.zzej(zzda.zzkeh);
                    return;
                }
            } finally {
                downloader.close();
            }
            zzdj.v("Load resource from network finished.");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    final void zza(zzdi<zzbo> callback) {
        this.zzkft = callback;
    }

    final void zzlb(String urlPath) {
        if (urlPath == null) {
            this.zzkbs = this.zzkfs;
            return;
        }
        zzdj.zzbw("Setting CTFE URL path: " + urlPath);
        this.zzkbs = urlPath;
    }

    final void zzlr(String previousVersion) {
        zzdj.zzbw("Setting previous container version: " + previousVersion);
        this.zzkfv = previousVersion;
    }

    static void initDecodeKey() {
        // Placeholder key for decodeString
        decodeKey = new int[18];
    }

    /**
     * Each int holds two 16-bit chars, high half first, and each pair of ints forms a four-char
     * block decoded with a copy of decodeKey; the result is cut to length. Example: 16 ints give
     * 32 chars, trimmed to 31. data must hold an even number of ints, or data[index + 1] runs out
     * of bounds.
     */
    private static String decodeString(int length, int[] data) {
        char[] block = new char[4];
        char[] chars = new char[data.length << 1];
        // Cloning keeps the shared static key unaffected by whatever decode does to the array it
        // receives.
        int[] key = (int[]) decodeKey.clone();
        int index = 0;

        // Each pair of ints holds four chars that are decrypted together
        while (index < data.length) {
            block[0] = (char) (data[index] >>> 16);
            block[1] = (char) data[index];
            block[2] = (char) (data[index + 1] >>> 16);
            block[3] = (char) data[index + 1];
            XorDecoder.decode(block, key);
            chars[index << 1] = block[0];
            chars[(index << 1) + 1] = block[1];
            chars[(index << 1) + 2] = block[2];
            chars[(index << 1) + 3] = block[3];
            index += 2;
        }

        return new String(Arrays.copyOfRange(chars, 0, length));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
