/*
 * Loads app-wide analytics settings from an XML resource that the app's manifest meta-data points
 * to, and exposes them through getters. zzuu looks up the app's own ApplicationInfo, reads the
 * resource id from the meta-data Bundle, parses it with zzaqc and copies each value that the XML
 * actually set into this object's fields. The flags zzdwm and zzdwn record whether the dispatch
 * period and the dry-run value came from the XML. Each getter calls zzwu before reading its field.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class zzarb extends zzaop {
    protected int zzdut;
    protected boolean zzdwm;
    private boolean zzdlz;
    private boolean zzdwn;
    private String zzdob;
    private String zzdoc;
    private int zzdsq;

    public zzarb(zzaor parent) {
        super(parent);
    }

    @Override
    protected final void zzuu() {
        ApplicationInfo applicationInfo;
        Context context = this.getContext();
        try {
            // GET_META_DATA is what makes applicationInfo.metaData non-null when the manifest
            // declares meta-data.
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            zzd("PackageManager doesn't know about the app package", e);
            applicationInfo = null;
        }
        // On lookup failure every field keeps its default (null strings, 0, false), so the getters
        // later report nothing configured.
        if (applicationInfo == null) {
            this.zzdq("Couldn't get ApplicationInfo to load global config");
            return;
        }
        Bundle bundle = applicationInfo.metaData;
        if (bundle != null) {
            int configResourceId = bundle.getInt("com.google.android.gms.analytics.globalConfigResource");
            // Bundle.getInt returns 0 for a missing key, so an absent entry and a non-positive id
            // both skip loading.
            if (configResourceId > 0) {
                zzaqe globalConfig = new zzaqc(this.zzwg()).zzav(configResourceId);
                if (globalConfig != null) {
                    zzdn("Loading global XML config values");
                    if (globalConfig.zzdob != null) {
                        this.zzdob = globalConfig.zzdob;
                        zzb("XML config - app name", this.zzdob);
                    }

                    if (globalConfig.zzdoc != null) {
                        this.zzdoc = globalConfig.zzdoc;
                        zzb("XML config - app version", this.zzdoc);
                    }

                    if (globalConfig.zzdus != null) {
                        // Matching ignores case, e.g. "Warning" becomes "warning" and maps to
                        // level 2.
                        String logLevel = globalConfig.zzdus.toLowerCase();
                        // Unknown level names map to -1 and are ignored
                        int level = logLevel.equals("verbose") ? 0 : (logLevel.equals("info") ? 1 : (logLevel.equals("warning") ? 2 : (logLevel.equals("error") ? 3 : -1)));
                        if (level >= 0) {
                            this.zzdsq = level;
                            zza("XML config - log level", Integer.valueOf(level));
                        }
                    }

                    // Negative periods count as unset; 0 is accepted, e.g. a value of 0 stores 0
                    // and sets zzdwm.
                    if (globalConfig.zzdut >= 0) {
                        this.zzdut = globalConfig.zzdut;
                        this.zzdwm = true;
                        zzb("XML config - dispatch period (sec)", Integer.valueOf(globalConfig.zzdut));
                    }

                    // -1 means the dry run flag is not set in the XML config
                    if (globalConfig.zzduu != -1) {
                        // Any set value other than 1 means dry run is off, and zzdwn still records
                        // that it was given.
                        this.zzdlz = globalConfig.zzduu == 1;
                        this.zzdwn = true;
                        zzb("XML config - dry run", Boolean.valueOf(this.zzdlz));
                    }

                }
            }
        }
    }

    public final String zzux() {
        this.zzwu();
        return this.zzdob;
    }

    public final String zzuy() {
        this.zzwu();
        return this.zzdoc;
    }

    public final boolean zzzx() {
        this.zzwu();
        // Returns false whatever zzdwm holds.
        return false;
    }

    public final boolean zzzy() {
        this.zzwu();
        // Reports only whether the XML gave a dry-run value; zzzz returns the value itself.
        return this.zzdwn;
    }

    public final boolean zzzz() {
        this.zzwu();
        return this.zzdlz;
    }
}
