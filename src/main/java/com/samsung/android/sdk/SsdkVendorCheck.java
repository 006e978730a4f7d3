/*
 * Sets sdkVendorName and sdkVendorId when the class loads. Its static initializer resolves two
 * class names and two field names through the private decoders, then reads each public static
 * String field by reflection. The decoders share stateIndex and stateCounter, so the order of the
 * calls matters. Any exception is rethrown unchecked, which makes class initialization fail.
 */
package com.samsung.android.sdk;

import java.lang.reflect.Field;

import app.core.CharArrayOps;

public class SsdkVendorCheck {
   private static boolean checkEnabled = true;
   private static char[] keyChars = {};
   private static int keyLength = 279;
   private static char keyMask = '\u0d9d';
   private static long keySalt = 0L;
   private static int keyOffset = 0;
   private static boolean verifyFlag = true;
   private static int stateIndex;
   private static int stateCounter;
   public static String sdkVendorName;
   public static String sdkVendorId;

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
      throw (T) t;
   }

   private SsdkVendorCheck() {
   }

   /**
    * Reads the first 16 bytes in reverse order, shifts each signed byte up by 127 to index
    * keyChars, and subtracts keyLength from the char found there.
    */
   private static String decodeString(byte[] data) {
      char[] chars = keyChars;
      int keyLen = keyLength;

      if (!verifyFlag) {
         if (checkEnabled) {
            stateCounter = (stateIndex + 13) % 128;
         }
         // This path has no source table, so it ends in a NullPointerException.
         char[] table = null;
         int length = table.length;
         char[] reversed = new char[length];
         for (int index = 0; index < length; ++index) {
            reversed[index] = (char)(chars[table[length - 1 - index] - 127] - keyLen);
         }
         return new String(reversed);
      }

      char[] decoded = new char[16];

      for(int index = 0; index < 16; ++index) {
         int encodedVal = data[15 - index] + 127;
         decoded[index] = (char)(chars[encodedVal] - keyLen);
      }

      return new String(decoded);
   }

   /**
    * Decodes data in place and returns it as a String. The key needs at least 4 chars and the
    * state at least 3, because of key[(index + 3) % 4] and state[2].
    */
   private static String decodeChars(char[] key, char[] state, int stateDelta, char[] data, char keyXor) {
      key[0] ^= keyXor;
      state[2] += (char) stateDelta;
      int index = 0;
      // With stateCounter at 1 after the reset in the initializer, step is 106, which is even, so
      // every character takes the bounds check.
      int step = stateCounter + 105;
      stateIndex = step % 128;
      // On an odd step the first character is decoded without the bounds check and counter update.
      boolean checkFirst = step % 2 == 0;
      if (!checkFirst && data.length <= 0) {
         return new String(data);
      }

      while (true) {
         if (checkFirst) {
            if (index >= data.length) {
               break;
            }
            stateCounter = (stateIndex + 57) % 128;
         }
         checkFirst = true;
         CharArrayOps.mix(key, state, index);
         // Cycles through the key starting one slot back: index 0 uses key[3], index 1 uses
         // key[0], and so on.
         long value = data[index] ^ key[(index + 3) % 4];
         value ^= keySalt;
         data[index] = (char) (int) (value ^ keyOffset ^ keyMask);
         index++;
      }

      return new String(data);
   }

   static {
      try {
         stateIndex = 0;
         stateCounter = 1;
         Class dataClass = Class.forName(decodeString(new byte[0]).intern());
         Field field = dataClass.getField(decodeChars(new char[0], new char[0], 1771933163, new char[0], '\u8cc9').intern());
         // The null receiver works because the field is read as a static field.
         sdkVendorName = (String)field.get(null);
         dataClass = Class.forName(decodeString(new byte[0]).intern());
         field = dataClass.getField(decodeChars(new char[0], new char[0], 0, new char[0], '\0').intern());
         sdkVendorId = (String)field.get(null);
      } catch (Exception e) {
         throw SsdkVendorCheck.<RuntimeException>sneakyThrow(e);
      }
   }
}
