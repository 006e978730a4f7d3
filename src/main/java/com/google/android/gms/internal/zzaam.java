/*
 * Provides the sending side of zzaak as a binder proxy: zza writes the zzaad into a parcel and
 * sends it as transaction 1 through the inherited zzb. The proxy's interface descriptor comes from
 * decodeString.
 */
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class zzaam extends zzed implements zzaak
{
  private static long decodeKey;
  private static int decodeStateA;
  private static int decodeStateB;

  /**
   * Decodes a string by XOR-ing each character with its position, the first character and a fixed key.
   */
  private static String decodeString(char[] protPayload)
  {
    // The first character is only a seed and is not copied out, so the result is one character
    // shorter than the payload.
    char key = protPayload[0];
    char[] clearPayload = new char[protPayload.length - 1];
    for (int blockCounter = 1; blockCounter < protPayload.length; blockCounter++) {
      // For example, at index 2 with seed 3, the character is XORed with 6 and then with
      // decodeKey; the cast keeps only the low 16 bits.
      clearPayload[blockCounter - 1] = (char)(protPayload[blockCounter] ^ blockCounter * key ^ decodeKey);
      decodeStateB = (decodeStateA + 109) % 128;
    }

    return new String(clearPayload);
  }

  static void initKey() {
    decodeKey = -3324543019945226286L;
  }

  static {
    initKey();
    decodeStateA = 0;
    decodeStateB = 1;
  }

  zzaam(IBinder binder) {
      super(binder, decodeString(new char[]{}).intern());
  }

  @Override
  public final void zza(zzaad gmsResponse) {
    Parcel data = zzaz();
    zzef.zza(data, gmsResponse);
    zzb(1, data);
  }
}
