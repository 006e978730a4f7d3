/*
 * Provides the receiving side of the zzaak callback as an abstract binder stub. The constructor
 * registers the object under an interface descriptor built by decodeString. onTransact turns
 * incoming transactions into calls to zza. decodeString splits each int of its payload into two
 * 16-bit characters and passes them four at a time through BlockTransformer.transform with a copy
 * of keyTable. It then trims the result to the requested length.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import java.util.Arrays;

import app.core.BlockTransformer;

public abstract class zzaal extends zzee implements zzaak {

  /**
   * Decodes a string from packed character pairs, transforming four characters at a time.
   */
  private static String decodeString(int protPayloadLength, int[] protPayload)
  {
    int[] key  = keyTable;
    final char[] cipherBuffer = new char[4];
    final char[] clearBuffer  = new char[protPayload.length << 1];
    // Works on a clone so that whatever transform does to its key argument, keyTable stays
    // unchanged.
    int[] roundKey = key.clone();

    // Each pass reads two ints, so the payload length must be even.
    for (int blockCounter = 0; blockCounter < protPayload.length; blockCounter += 2) {
      // The high half of each int becomes the first char and the low half the second, so
      // 0x00410042 gives 0x41 then 0x42.
      cipherBuffer[0] = (char) (protPayload[blockCounter]     >>>  16);
      cipherBuffer[1] = (char)  protPayload[blockCounter];
      cipherBuffer[2] = (char) (protPayload[blockCounter + 1] >>> 16);
      cipherBuffer[3] = (char)  protPayload[blockCounter + 1];
      BlockTransformer.transform(cipherBuffer, roundKey);
      clearBuffer[blockCounter << 1]       = cipherBuffer[0];
      clearBuffer[(blockCounter << 1) + 1] = cipherBuffer[1];
      clearBuffer[(blockCounter << 1) + 2] = cipherBuffer[2];
      clearBuffer[(blockCounter << 1) + 3] = cipherBuffer[3];
    }

    try {
      // clearBuffer holds two chars per int; if protPayloadLength exceeds that, copyOfRange pads
      // the result with zero chars.
      return new String(Arrays.copyOfRange(clearBuffer, 0, protPayloadLength));
    } catch (Exception e) {
      throw e;
    }
  }


  private static int[] keyTable = {};

  public zzaal() {
    attachInterface(this, decodeString(63, new int[]{}).intern());
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
  {
    // Codes that the inherited zza handles are answered there first.
    if (zza(code, data, reply, flags)) return true;

    switch (code)
    {
    default:
      return false;
    case 1:
    }
    // Code 1 falls out of the switch to here, reads a zzaad using its CREATOR and hands it to the
    // subclass's zza.
    zza(zzef.zza(data, zzaad.CREATOR));
    reply.writeNoException();
    return true;
  }
}
