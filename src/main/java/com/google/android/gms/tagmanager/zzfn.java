/*
 * Declares an abstract dispatch operation plus two further hooks for subclasses.
 */
package com.google.android.gms.tagmanager;

public abstract class zzfn {

    public abstract void dispatch();

    public abstract void zzbfu();

    public abstract void zzbu(boolean powerSaveOnly);
}
