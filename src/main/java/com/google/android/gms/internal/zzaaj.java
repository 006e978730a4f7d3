package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class zzaaj extends zzed implements zzaah {

  private static char decodeKey;
  private static int decodeStateA;
  private static int decodeStateB;

  /**
   * Decodes a string by swapping character pairs through a square lookup table.
   */
  private static String decodeString(byte protKey, int length, char[] protPayload)
  {
    char[] key = decodeTable;
    char keyLength = decodeKey;
    char[] decoded = new char[length];
    if (length % 2 != 0) {
      decoded[--length] = (char) (protPayload[length] - protKey);
      decodeStateA = (decodeStateB + 97) % 128;
    }
    if (length > 1) {
      int state = decodeStateA + 39;
      decodeStateB = state % 128;
      if (state % 2 != 0) {
        decodeStateA = (decodeStateB + 41) % 128;
      }
      for (int i = 0; i < length; i += 2) {
        decodeStateB = (decodeStateA + 95) % 128;
        char e1 = protPayload[i];
        char e2 = protPayload[i + 1];
        if (e1 != e2) {
          int r1 = e1 / keyLength;
          int c1 = e1 % keyLength;
          int r2 = e2 / keyLength;
          int c2 = e2 % keyLength;
          if (c1 != c2) {
            if (r1 != r2) {
              // different row and column: swap the columns
              decoded[i] = key[r1 * keyLength + c2];
              decoded[i + 1] = key[r2 * keyLength + c1];
              decodeStateB = (decodeStateA + 19) % 128;
            } else {
              // same row: shift each column back by one
              c1 = (c1 + keyLength - 1) % keyLength;
              c2 = (c2 + keyLength - 1) % keyLength;
              decoded[i] = key[r1 * keyLength + c1];
              decoded[i + 1] = key[r2 * keyLength + c2];
            }
          } else {
            // same column: shift each row back by one
            decodeStateA = (decodeStateB + 117) % 128;
            decoded[i] = key[((r1 + keyLength - 1) % keyLength) * keyLength + c1];
            decoded[i + 1] = key[((r2 + keyLength - 1) % keyLength) * keyLength + c2];
            decodeStateA = (decodeStateB + 71) % 128;
          }
        } else {
          decodeStateA = (decodeStateB + 21) % 128;
          decoded[i] = (char) (e1 - protKey);
          decoded[i + 1] = (char) (e2 - protKey);
          decodeStateB = (decodeStateA + 101) % 128;
        }
      }
    }
    return new String(decoded);
  }

  private static char[] decodeTable;

  static void initTable() {
    decodeTable = new char[] {};
    decodeKey = '\u0005';
  }

  static {
      initTable();
      decodeStateA = 0;
      decodeStateB = 1;
  }

  zzaaj(IBinder binder) {
    super(binder, decodeString((byte) 64, 61, new char[]{}).intern());
  }

  @Override
  public final void zza(zzaas gmsInput, zzaan responseOutput) {
    Parcel data = zzaz();
    zzef.zza(data, gmsInput);
    zzef.zza(data, responseOutput);
    zzb(4, data);
  }

  @Override
  public final void zza(zzzz gmsInput, zzaak callbackOutput) {
    Parcel data = zzaz();
    zzef.zza(data, gmsInput);
    zzef.zza(data, callbackOutput);
    zzb(2, data);
  }

  @Override
  public final zzaad zzb(zzzz gmsInput) {
    Parcel data = zzaz();
    zzef.zza(data, gmsInput);
    Parcel reply = zza(1, data);
    zzaad localGetServiceResponse = zzef.zza(reply, zzaad.CREATOR);
    reply.recycle();
    return localGetServiceResponse;
  }
}
