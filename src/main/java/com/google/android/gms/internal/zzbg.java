/*
 * Holds a protocol buffer message with three integer fields: a cache level limited to 1, 2 or 3
 * that defaults to 1, and two plain integers that default to 0. Parsing reads tagged varints until
 * it sees tag 0 or the parent declines a tag, and unrecognised fields go to the inherited
 * unknown-field holder. Writing and size computation skip any field still at its default, so a
 * fresh message emits only its unknown fields. Equality and hashing treat a null holder and an
 * empty one alike.
 */
package com.google.android.gms.internal;

public final class zzbg extends zzfhm<zzbg> {
    private int level;
    private int zzvx;
    private int zzvy;

    public zzbg() {
        this.level = 1;
        this.zzvx = 0;
        this.zzvy = 0;
        this.zzphm = null;
        this.zzpaw = -1;
    }

    /**
     * Each tag is the field number shifted left by three plus wire type 0, so 8, 16 and 24 are
     * fields 1, 2 and 3.
     */
    private final zzbg zze(zzfhj input) {
        while (true) {
            int tag = input.zzctt();
            int value;
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // The position is saved before reading so that an out-of-range level, such as
                    // 7, can be re-read as unknown data instead of overwriting level.
                    int position = input.getPosition();
                    try {
                        value = input.zzcui();
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                                this.level = value;
                                continue;
                            default:
                                throw new IllegalArgumentException(value + " is not a valid enum CacheLevel");
                        }
                    } catch (IllegalArgumentException e) {
                        // Rewind and keep the unrecognised enum value as an unknown field.
                        input.zzlw(position);
                        zza(input, tag);
                        continue;
                    }
                case 16:
                    this.zzvx = input.zzcui();
                    continue;
                case 24:
                    this.zzvy = input.zzcui();
                    continue;
                default:
                    // Any tag not handled here goes to the parent, and a false result ends
                    // parsing.
                    if (!super.zza(input, tag)) {
                        return this;
                    }
                    continue;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof zzbg)) {
            return false;
        }
        zzbg other = (zzbg) obj;
        if (this.level != other.level) {
            return false;
        }
        if (this.zzvx != other.zzvx) {
            return false;
        }
        if (this.zzvy != other.zzvy) {
            return false;
        }
        if (this.zzphm == null || this.zzphm.isEmpty()) {
            return other.zzphm == null || other.zzphm.isEmpty();
        } else {
            return this.zzphm.equals(other.zzphm);
        }
    }

    @Override
    public final int hashCode() {
        // Seeds the hash from the class name plus 527 and folds in each field with multiplier 31.
        // The last multiply happens before the unknown-field hash is added.
        return ((this.zzphm == null || this.zzphm.isEmpty()) ? 0 : this.zzphm.hashCode()) + (((((((((getClass().getName().hashCode() + 527) * 31) + this.level) * 31) + this.zzvx) * 31) + this.zzvy) * 31));
    }

    @Override
    public final zzfhs zza(zzfhj input) {
        return zze(input);
    }

    @Override
    public final void zza(zzfhk output) throws zzfhl {
        // Field 1 is written only when level is not 1, so level 3 is written as field 1 with value
        // 3.
        if (this.level != 1) {
            output.zzaa(1, this.level);
        }
        if (this.zzvx != 0) {
            output.zzaa(2, this.zzvx);
        }
        if (this.zzvy != 0) {
            output.zzaa(3, this.zzvy);
        }
        super.zza(output);
    }

    @Override
    protected final int zzo() {
        // The conditions and field numbers here must match zza(zzfhk) so the computed size equals
        // the bytes actually written.
        int size = super.zzo();
        if (this.level != 1) {
            size += zzfhk.zzad(1, this.level);
        }
        if (this.zzvx != 0) {
            size += zzfhk.zzad(2, this.zzvx);
        }
        return this.zzvy != 0 ? size + zzfhk.zzad(3, this.zzvy) : size;
    }
}
