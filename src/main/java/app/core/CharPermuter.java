package app.core;

public final class CharPermuter {
    // Up to four chars whose bit in n is set go to the front; the rest follow from index 4.
    public static char[] shuffleChars(long n, char[] chars) {
        char[] result = new char[chars.length];
        for (int i = 0, count1 = 0, count2 = 4; i < chars.length; ++i) {
            int addition = 1;
            if (((n >>> i & 1) == 1) && count1 < 4) {
                {
                    result[count1] = chars[i];
                    count1 += addition + 1 - 1;
                }
            }
            else if (!(count2 < result.length)) {
                {
                    result[count1] = chars[i];
                    count1 += addition + 1 - 1;
                }
            }
            else {
                result[count2] = chars[i];
                count2 += addition + 1 - 1;
            }
        }
        return result;
    }
}
