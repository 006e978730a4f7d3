package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Returns value unchanged when no check fires, otherwise an XOR-altered value whose low bits show
 * which path was taken.
 */
public final class DebugGuard {
    private static final byte[] encodedBytes = {77, 49, 49, -1, 2, -9, 9, -13, 17, -19, 15, 34, -34, -13, -2, 11, 3, -3, 6, 2,
            -19, 15, 9, -21, 21, 51, -69, 14, 2, -18, 3, 9, -11, -5, 75, -53, -2, -13, -2, 70, -42, 35, 5, -9, -10, -34,
            -13, -2, 11, 3, -3, 6, 2, -19, 15, -13, 10, -14, 3, 6, 5, 54, -53, -12, 1, -6, 15, -9, -6, 70, -21, -44, 1,
            -6, 15, -19, 4, 2, -15, 33, -34, 19, -8, 5, 2, -17, 28, 35, 5, 0, -32, -34, 9, -5, 11, -6, -7, 15, -11, -65,
            -2, 3, 12, 52, -68, 14, -7, 6, 55, -68, -1, 19, -19, -1, 2, 9, -21, 21, -23, 74, -69, 14, 2, -18, 3, 9, -11,
            -5, 75, -51, -20, 1, 12, 58, -74, 67, 5, 0, 2, -42, 35, 5, 0, -32, -34, 9, -5, 11, -6, -7, 15, -11, 9, -21,
            21, 51, -69, 14, 2, -18, 3, 9, -11, -5, 75, -53, -2, -13, -2, 70, -21, -34, -13, -2, 11, 3, -3, 6, 2, -19,
            15, 31, -27, -2, -17, 5, -3, -7, 42, -7, 5, -9, -13, 10, -14, 3, 6, 5, 54, -53, -12, 1, -6, 15, -9, -6, 70,
            -66, 3, 63, -34, -17, -2, -8, 10, -6, 2, 24, -20, -13, 13, -6, 2, -13, -13, 10, -14, 3, 6, 5, 54, -53, -12,
            1, -6, 15, -9, -6, 70, -66, 3, 63, -34, -17, -2, -8, 10, -6, 2, 28, -37, 8, -9, 10, 2, -7, 13, -19, -1, 3,
            13, -14, -13, 10, -14, 3, 6, 5, 54, -65, -4, 69, -22, -33, 3, -19, 14, -10, 47, -33, 3, -19, 14, 0, 2, -13,
            47, -44, 1, 0, 9, 2, -17, 15, 1, 2, -15, 36, -17, -2, -8, 10, -6, 2, 28, -37, 8, -9, 2, 17, -2, -2, -13, 2,
            7, 5, 2, -15, 51, -47, 0, 4, 3, 6, 2, -19, 11, -6, 1, 37, -37, 8, -9, 3, 65, -54, -1, 3, -19, 14, 0, 6, -1,
            -10, 7, -11, 17, -4, -45, 10, -14, 3, 6, 5, 68, -36, -33, 3, -19, 14, 59, -35, 18, -4, -45, 10, -14, 3, 6,
            5, 56, -23, 6, -24, 2, 5, 45, -55, 5, 15, 36, -49, 0, 17, -24, 2, -15, 36, -17, -2, -8, 10, -6, 2, 24, -20,
            -13, 13, -6, 2, -13, 2, -15, 36, -17, -2, -8, 10, -6, 2, 23, -19, -12, 8, 2, -15, 43, -37, -5, -1, 19, -13,
            11, -2, -13, 10, -14, 3, 6, 5, 54, -53, -12, 1, -6, 15, -9, -6, 70, -66, 3, 63, -37, -22, 2, -7, 13, -19,
            -1, 3, 13};
    private static int rotorSeed = 50;

    public static int guardValue(int value) {
        try {
            CheckContext check = new CheckContext();
            // A null result here fails when unboxed to Boolean, so it lands in the catch block
            // rather than counting as false.
            if ((Boolean) RootChecker.callMethod(decodeString(272, (byte) encodedBytes[133], (byte) encodedBytes[362]),
                    Class.forName(decodeString(257, (byte) rotorSeed, (byte) encodedBytes[10])), null, null, check)) {
                return check.resolve(value ^ 1);
            }
            // Entries recorded during the first call count as a hit even when it returned false.
            if (!check.entries.isEmpty()) {
                return check.resolve(value ^ 1);
            }
            // The status file is only consulted while the context has no entries yet.
            if (readStatusFlag(check) || !check.entries.isEmpty()) {
                return check.resolve(value ^ 10);
            }
            return value;
        } catch (Exception e) {
            // Any failure yields value ^ 2, distinct from the ^ 1 and ^ 10 outcomes. For example,
            // 5 becomes 7.
            return value ^ 2;
        }
    }

    private static boolean readStatusFlag(CheckContext check) {
        BufferedReader reader;
        try {
            Class[] types = {String.class};
            Object[] args = new Object[1];
            byte b = encodedBytes[89];
            // (b ^ 0x10 | b & 0x10) equals b | 0x10. For example, 3 gives 19 and 19 stays 19.
            args[0] = decodeString(94, b, (byte) (b ^ 0x10 | b & 0x10));
            File file = (File) RootChecker.construct(File.class.getConstructor(types), File.class, args, check);
            reader = new BufferedReader(new FileReader(file));
        } catch (Exception e) {
            // A file that cannot be opened means the flag is false, not an error.
            return false;
        }
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.toLowerCase().contains(decodeString(303, (byte) encodedBytes[271], (byte) encodedBytes[251]))) {
                    continue;
                }
                String[] fields = line.split(decodeString(396, (byte) encodedBytes[15], (byte) encodedBytes[89]));
                if (fields.length < 2) {
                    continue;
                }
                String field = fields[1];
                // A matching line whose second field is a positive number sets the flag.
                if (field != null && Integer.valueOf(field.trim()) > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    // Decodes len + 1 characters from encodedBytes, starting after offset + 4, as running differences from seed + 47.
    private static String decodeString(int offset, int seed, int len) {
        int index = offset + 4;
        // A negative len fails here or at the first write, so len must be at least 0.
        int length = len + 1;
        int current = seed + 47;
        byte[] out = new byte[length];
        int pos = 0;
        while (true) {
            out[pos] = (byte) current;
            pos++;
            index++;
            if (pos == length) {
                break;
            }
            // With offset 0 and len 1, the output is seed + 47, then seed + 47 - encodedBytes[5].
            current -= encodedBytes[index];
        }
        // Each output char is its byte read as 0 to 255, so negative bytes map to 128 to 255.
        return new String(out, 0).intern();
    }
}
