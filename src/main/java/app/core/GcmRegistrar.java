/*
 * Holds the Google Cloud Messaging state that RegisterTask reads and fills in: the client,
 * context, sender ID, latest registration ID and a listener told whether a registration is new or
 * updated. getAppVersionCode reads the package's version code through reflection, using class,
 * method and field names built at run time by decodeChars and decodeString. Both decoders read
 * shared static key fields, and decodeChars changes the arrays passed to it.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.Arrays;

public final class GcmRegistrar {
    public static final String EXTRA_MESSAGE = "message";
    static final String TAG = "";
    private static int[] blockKey = {};
    private static int stepBase = 0;
    private static int stepState = 1;
    public static final String PROPERTY_REG_ID = "registration_id";
    public static GcmRegistrar instance;
    public static final String PROPERTY_IntentClassName = "IntentClassName";
    private static int keyInt = -2031511834;
    private static long keyLong = 0L;
    private static char keyChar = '\0';
    public GoogleCloudMessaging gcmClient;
    public Context context;
    public String senderId;
    public String registrationId;
    public String appVersionKey;
    public RegistrationListener listener;

    /**
     * RegisterTask calls these after a successful register call and ignores the boolean they
     * return.
     */
    public interface RegistrationListener {
        boolean onRegistrationUpdated(String registrationId);
        boolean onRegistrationCreated(String registrationId);
    }

    /**
     * Creates instance of GcmRegistrar
     *
     * @param context Application context
     */
    public GcmRegistrar(Context context) {
        this.appVersionKey = "app_version_code";
        this.context = context;
    }

    /**
     * Get application version code.
     *
     * @param context Application context
     * @return Application version code.
     * @throws RuntimeException if the package can't be found.
     */
    public static int getAppVersionCode(Context context) {
        try {
            try {
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                Object packageInfo;
                try {
                    // Calls the decoded method on the PackageManager with the package name and
                    // flag 0; reflection wraps anything that method throws in an
                    // InvocationTargetException.
                    packageInfo = Class.forName(decodeChars(new char[]{}, new char[]{}, -806576681, new char[]{}, '\0').intern()).getMethod(decodeChars(new char[]{}, new char[]{}, 0, new char[]{}, '\u3f24').intern(), String.class, int.class).invoke(packageManager, new Object[]{packageName, 0});
                } catch (Throwable e) {
                    // Unwrapping the cause lets a NameNotFoundException reach the catch below
                    // instead of staying wrapped.
                    throw e.getCause();
                }
                // Reads an int field, named by decodeString, from the object returned by the
                // reflective call above.
                return Class.forName(decodeChars(new char[]{}, new char[]{}, 0, new char[]{}, '\ua934').intern()).getField(decodeString(new int[]{}).intern()).getInt(packageInfo);
            } catch (PackageManager.NameNotFoundException e) {
                // This RuntimeException also passes through the outer catch, which rethrows it
                // unchanged.
                throw new RuntimeException("Could not get package name: " + e);
            }
        } catch (Throwable e) {
            // Checked exceptions leave through sneakyThrow without being declared; the throw
            // keyword only satisfies the compiler's need for a return.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast never fails and the original throwable propagates
        // as it is.
        throw (T) thrown;
    }

    // Decodes a string packed as pairs of ints, two chars per int, four chars per block.
    private static String decodeString(int[] data) {
        char[] block = new char[4];
        char[] out = new char[12];
        // Works on a copy, so whatever decodeBlock does to the key never reaches the static
        // blockKey.
        int[] key = (int[]) GcmRegistrar.blockKey.clone();
        int i = 0;
        while (true) {
            // Six ints make three blocks of four chars that fill out[0..11], and only the first 11
            // chars are returned.
            if (!(i < 6)) {
                return new String(Arrays.copyOfRange(out, 0, 11));
            }
            // Each int carries its high 16 bits as the first char and its low 16 bits as the
            // second.
            block[0] = (char) (data[i] >>> 16);
            block[1] = (char) (data[i]);
            block[2] = (char) (data[i + 1] >>> 16);
            block[3] = (char) (data[i + 1]);
            BlockDecoder.decodeBlock(block, key);
            out[i << 1] = block[0];
            out[(i << 1) + 1] = block[1];
            out[(i << 1) + 2] = block[2];
            out[(i << 1) + 3] = block[3];
            i += 2;
        }
    }

    // Decodes the chars of data in place, using a rolling four-char state.
    private static String decodeChars(char[] state, char[] key, int keyShift, char[] data, char seed) {
        // The seed and keyShift are folded into the caller's state and key arrays, which stay
        // changed after the call.
        state[0] ^= seed;
        key[2] += (char) keyShift;
        for (int i = 0; i < data.length; i++) {
            int step = stepBase + 33;
            stepState = step % 128;
            KeyScheduler.advance(state, key, i);
            // After KeyScheduler.advance updates the state for index i, the char is XORed with the
            // state slot one behind i (mod 4) and with the three static key values.
            data[i] = (char) (int) (data[i] ^ state[(i + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            if (step % 2 != 0) {
                stepState = (stepBase + 115) % 128;
            }
        }
        return new String(data);
    }
}
