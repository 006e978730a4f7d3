/*
 * Protocol buffer message with five optional string fields, numbered 1 to 5. zza(zzfhj) reads tags
 * until tag 0 or a tag that neither this class nor the base class accepts. zza(zzfhk) writes each
 * non-null field in field order and then the base class's data. zzo sums the encoded sizes in the
 * same way, so both must change together.
 */
package com.google.android.gms.internal;

public final class zzau extends zzfhm<zzau> {
    public String zzcq;
    private String zzcr;
    private String zzcs;
    private String zzct;
    private String zzcu;

    @Override
    public final zzfhs zza(zzfhj input) {
        while (true) {
            int value = input.zzctt();
            // Tags are (field number << 3) | 2 for length-delimited strings; 0 marks the end
            switch (value) {
                case 0:
                    return this;
                case 10:
                    this.zzcq = input.readString();
                    break;
                case 18:
                    this.zzcr = input.readString();
                    break;
                case 26:
                    this.zzcs = input.readString();
                    break;
                case 34:
                    this.zzct = input.readString();
                    break;
                // 42 is (5 << 3) | 2, the tag for field 5.
                case 42:
                    this.zzcu = input.readString();
                    break;
                default:
                    // The base class gets every tag not listed above; when it does not consume the
                    // tag, parsing stops and returns what was read so far.
                    if (super.zza(input, value)) break;
                    return this;
            }
        }
    }

    @Override
    public final void zza(zzfhk output) throws zzfhl {
        // Null fields are skipped, so an unset field adds no bytes to the output.
        if (this.zzcq != null) {
            output.zzn(1, this.zzcq);
        }

        if (this.zzcr != null) {
            output.zzn(2, this.zzcr);
        }

        if (this.zzcs != null) {
            output.zzn(3, this.zzcs);
        }

        if (this.zzct != null) {
            output.zzn(4, this.zzct);
        }

        if (this.zzcu != null) {
            output.zzn(5, this.zzcu);
        }

        super.zza(output);
    }

    @Override
    protected final int zzo() {
        // Starting from the base size counts the data that super.zza writes after the five fields.
        int size = super.zzo();
        if (this.zzcq != null) {
            size += zzfhk.zzo(1, this.zzcq);
        }

        if (this.zzcr != null) {
            size += zzfhk.zzo(2, this.zzcr);
        }

        if (this.zzcs != null) {
            size += zzfhk.zzo(3, this.zzcs);
        }

        if (this.zzct != null) {
            size += zzfhk.zzo(4, this.zzct);
        }

        if (this.zzcu != null) {
            size += zzfhk.zzo(5, this.zzcu);
        }

        return size;
    }
}
