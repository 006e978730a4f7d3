/*
 * Proxy for the zzpf interface: its constructor decodes the interface descriptor from packed int
 * data, and zza marshals three wrappers plus an int into transaction 1 and returns the binder from
 * the reply. decodeString relies on decodeKeys, which the static initializer fills before any
 * constructor or static method can run.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.Arrays;

import core.XorDecoder;

public final class zzpg extends zzed implements zzpf {
   zzpg(IBinder binder) {
      super(binder, decodeString(79, new int[] {1788322897, -1361838188, 924941055, -1309752813, -2008581241,
            -2041074860, -839967577, -1276759125, 1843198798, -1441315305, 1535994354, 460441762, 1847634913,
            -596977555, 1865322931, -425903153, 1352427334, -1101614108, -2121239018, 1617786205, -602608232,
            -424257977, -1739167061, -436152731, -432860531, 1201097121, -141824761, -716835641, -1941346460,
            -877457041, -1004627315, -880086877, 2137380549, 297589594, -175535489, -1601613332, 1349503713,
            1008161952, 666522402, -1866422868}).intern());
   }

   @Override
   public final IBinder zza(IObjectWrapper first, IObjectWrapper second, IObjectWrapper third, int version) {
      // The writes go in the order first, second, third, then the int, and this must match the
      // order the receiving stub reads them.
      Parcel data = this.zzaz();
      zzef.zza(data, first);
      zzef.zza(data, second);
      zzef.zza(data, third);
      data.writeInt(11717000);
      Parcel reply = this.zza(1, data);
      IBinder result = reply.readStrongBinder();
      reply.recycle();
      return result;
   }

   private static int[] decodeKeys;
   private static int decodeIndex;
   private static int decodeOffset;

   static void initKeys() {
      decodeKeys = new int[] { 304076254, -10142880, 287687529, -1421282188, 2127410819, -155823841, -859640575,
            -1226247859, 129101635, 495971263, 682019473, 1592484092, 1625196266, 2010744793, -377431666,
            -532951119, 799653406, -1997108553 };
   }

   static {
      initKeys();
      decodeIndex = 0;
      decodeOffset = 1;
   }

   // Decodes packed int data into a string of the given length; the counters do not affect the result.
   private static String decodeString(int size, int[] data) {
      // Each pair of ints yields four chars, so 40 ints give 80 chars, and copyOfRange then trims
      // them to size, for example 79 here.
      char res[] = new char[data.length << 1];
      char tmp[] = new char[4];
      int mode = 1;

      // The key array is cloned so XorDecoder works on a private copy and decodeKeys stays the
      // same for every later call.
      for (int i = 0, j = 0, k = 0, keys[] = decodeKeys.clone();;) {
         switch (mode) {
         case 0:
            return new String(Arrays.copyOfRange(res, 0, size));
         case 1:
            if (i < data.length) {
               mode = 2;
               continue;
            }
            mode = 0;
            continue;
         case 2:
            // Each char takes the high or low 16 bits of an int, so data must have an even length,
            // since data[i + 1] is read for every even i.
            tmp[0] = (char) (data[i] >>> 16);
            tmp[1] = (char) (data[i]);
            tmp[2] = (char) (data[i + 1] >>> 16);
            tmp[3] = (char) (data[i + 1]);

            try {
               XorDecoder.decode(tmp, keys);
            } catch (final Exception e) {
               // Any exception from XorDecoder propagates to the caller unchanged.
               throw e;
            }

            res[i << 1] = tmp[0];
            res[(i << 1) + 1] = tmp[1];
            res[(i << 1) + 2] = tmp[2];
            res[(i << 1) + 3] = tmp[3];
            i += 2;

            k = decodeOffset + 57;
            decodeIndex = k % 128;
            j = k % 2;

            if (i < data.length) {
               mode = 2;
               continue;
            }
            mode = 0;
            continue;
         }
      }
   }

}
