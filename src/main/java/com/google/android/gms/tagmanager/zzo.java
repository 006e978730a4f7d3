/*
 * Converts between base16 text and bytes: decode turns each pair of hex digits into one byte, and
 * zzj writes each byte back as two uppercase digits.
 */
package com.google.android.gms.tagmanager;

public final class zzo {
    public static byte[] decode(String hexString) {
        int len = hexString.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException(
                    "purported base16 string has odd number of characters");
        }
        byte[] result = new byte[(len / 2)];
        for (int i = 0; i < len; i += 2) {
            int d1 = Character.digit(hexString.charAt(i), 16);
            int d2 = Character.digit(hexString.charAt(i + 1),
                    16);
            // Character.digit returns -1 for any char that is not a radix-16 digit.
            if (d1 == -1 || d2 == -1) {
                throw new IllegalArgumentException(
                        "purported base16 string has illegal char");
            }
            // For "FF", 15 << 4 plus 15 is 255, which the byte cast stores as -1.
            result[i / 2] = (byte) ((d1 << 4) + d2);
        }
        return result;
    }

    public static String zzj(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Values below 16 need a leading zero, since toHexString(10) is just "a".
            if ((b & 240) == 0) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(b & 255));
        }
        return sb.toString().toUpperCase();
    }
}
