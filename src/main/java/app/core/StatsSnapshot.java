/*
 * Immutable snapshot of image cache and download statistics that toString renders as one line. Two
 * pieces of that line are built at runtime by decodeText and decodeChars. These derive characters
 * from static tables and XOR values set in the static block. While running, they also rewrite the
 * static stateCounter and stateFlag fields, so that state is shared across every call.
 */
package app.core;

public final class StatsSnapshot
{
    private static long xorLong;
    private static char xorKey;
    private static int xorInt;
    private static short[] keyTable;
    private static byte[] byteKeyTable;
    private static int xorSeedA;
    private static int offset;
    private static int stateCounter;
    private static int stateFlag;
    private static int baseIndex;
    public final int maxSize;
    public final int size;
    public final long cacheHits;
    public final long cacheMisses;
    public final long evictionCount;
    public final long totalOriginalBitmapSize;
    public final long totalTransformedBitmapSize;
    public final long loadCount;
    public final long averageOriginalBitmapSize;
    public final long averageTransformedBitmapSize;
    public final int downloadCount;
    public final int originalBitmapCount;
    public final int transformedBitmapCount;
    public final long timeStamp;
    
    /**
     * Every value is stored as passed in. Averages, totals and the timestamp are computed by the
     * caller, not here.
     */
    public StatsSnapshot(final int maxSize, final int size, final long cacheHits, final long cacheMisses, final long evictionCount, final long totalOriginalBitmapSize, final long totalTransformedBitmapSize, final long loadCount, final long averageOriginalBitmapSize, final long averageTransformedBitmapSize, final int downloadCount, final int originalBitmapCount, final int transformedBitmapCount, final long timeStamp) {
        this.maxSize = maxSize;
        this.size = size;
        this.cacheHits = cacheHits;
        this.cacheMisses = cacheMisses;
        this.evictionCount = evictionCount;
        this.totalOriginalBitmapSize = totalOriginalBitmapSize;
        this.totalTransformedBitmapSize = totalTransformedBitmapSize;
        this.loadCount = loadCount;
        this.averageOriginalBitmapSize = averageOriginalBitmapSize;
        this.averageTransformedBitmapSize = averageTransformedBitmapSize;
        this.downloadCount = downloadCount;
        this.originalBitmapCount = originalBitmapCount;
        this.transformedBitmapCount = transformedBitmapCount;
        this.timeStamp = timeStamp;
    }
    
    @Override
    public final String toString() {
        // The two built pieces come right before evictionCount and loadCount. intern returns the
        // canonical instance of each, so repeated calls share one String object per distinct
        // value.
        return "StatsSnapshot{maxSize=" + this.maxSize + ", size=" + this.size + ", cacheHits=" + this.cacheHits + ", cacheMisses=" + this.cacheMisses + ", downloadCount=" + this.downloadCount + decodeText().intern() + this.evictionCount + decodeChars(new char[]{}, new char[]{}, new char[]{}).intern() + this.loadCount + ", totalOriginalBitmapSize=" + this.totalOriginalBitmapSize + ", totalTransformedBitmapSize=" + this.totalTransformedBitmapSize + ", averageOriginalBitmapSize=" + this.averageOriginalBitmapSize + ", averageTransformedBitmapSize=" + this.averageTransformedBitmapSize + ", originalBitmapCount=" + this.originalBitmapCount + ", transformedBitmapCount=" + this.transformedBitmapCount + ", timeStamp=" + this.timeStamp + "}";
    }
    
    // Builds a string from the key tables, each char offset from the previous one.
    private static String decodeText()
    {
        final StringBuilder sb = new StringBuilder();
        // If offset minus 19 is -1, the length is read from a key table instead. Otherwise that
        // difference is the length, and stateFlag is updated.
        int length = StatsSnapshot.offset - 19;
        final boolean readLength;
        if (length != -1) {
            readLength = false;
            final int n = StatsSnapshot.stateCounter + 53;
            StatsSnapshot.stateFlag = n % 128;
        }
        else {
            readLength = true;
        }
        if (readLength) {
            // byteKeyTable is used whenever it is non-null, and keyTable only when it is null. In
            // both cases the slot read is baseIndex minus 317005151.
            if (StatsSnapshot.byteKeyTable == null) {
                length = (short)(StatsSnapshot.keyTable[StatsSnapshot.baseIndex - 317005151] + StatsSnapshot.offset);
                final int n = StatsSnapshot.stateCounter + 47;
                StatsSnapshot.stateFlag = n % 128;
            }
            else {
                length = (byte)(StatsSnapshot.byteKeyTable[StatsSnapshot.baseIndex - 317005151] + StatsSnapshot.offset);
                final int n = StatsSnapshot.stateCounter + 89;
                StatsSnapshot.stateFlag = n % 128;
            }
        }
        // A length of zero or less skips the loop and returns an empty string.
        if (length > 0) {
            final int step;
            if (readLength) {
                step = 1;
            }
            else {
                step = 0;
                final int n = StatsSnapshot.stateFlag + 107;
                StatsSnapshot.stateCounter = n % 128;
            }
            // The start index sits near the end of the slice and decreases each step, so table
            // entries are consumed in reverse.
            int index = -317005151 + length - 2 + StatsSnapshot.baseIndex + step;
            // The first character comes from xorSeedA plus a constant. Each later one adds a table
            // entry plus 106 to the previous character, wrapping at 16 bits.
            char c = (char)(StatsSnapshot.xorSeedA + 1047913147);
            sb.append(c);
            for (int count = 1; count < length; count++) {
                // stateFlag changes on every pass but does not affect the characters produced
                // here.
                final int n = StatsSnapshot.stateCounter + 29;
                StatsSnapshot.stateFlag = n % 128;
                if (StatsSnapshot.byteKeyTable != null) {
                    c = (char)(((byte)(StatsSnapshot.byteKeyTable[index--] + 106) ^ 0) + c);
                }
                else {
                    c = (char)(((short)(StatsSnapshot.keyTable[index--] + 106) ^ 0) + c);
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    // XORs the output chars with a rolling key derived from the first two arrays.
    private static String decodeChars(final char[] array, final char[] array2, final char[] array3) {
        array[0] ^= 0;
        array2[2] += 0;
        final int n = StatsSnapshot.stateFlag + 17;
        StatsSnapshot.stateCounter = n % 128;
        // The loop covers 22 positions. Each pass mixes the first two arrays through
        // CharArrayOps.mix, then XORs array3[i] with array[(i + 3) % 4], which cycles through 3,
        // 0, 1, 2, and with the static XOR values.
        for (int i = 0; i < 22; i++) {
            CharArrayOps.mix(array, array2, i);
            array3[i] = (char)(int)(array3[i] ^ array[(i + 3) % 4] ^ StatsSnapshot.xorLong ^ StatsSnapshot.xorInt ^ StatsSnapshot.xorKey);
        }
        return new String(array3);
    }
    
    static {
        // xorLong and xorInt are zero, so they add nothing to the XOR in decodeChars. byteKeyTable
        // is set to a non-null array, so decodeText takes its byte branches.
        StatsSnapshot.xorLong = 0L;
        StatsSnapshot.xorSeedA = -1047913103;
        StatsSnapshot.xorInt = 0;
        StatsSnapshot.xorKey = '\uc7b5';
        StatsSnapshot.offset = 18;
        StatsSnapshot.baseIndex = 317005151;
        StatsSnapshot.stateCounter = 0;
        StatsSnapshot.stateFlag = 1;
        StatsSnapshot.byteKeyTable = new byte[0];
    }
}
