/*
 * Carries the state of one job run: the host, job id, callback, task and job parameters; on zzd it
 * posts a zzaqu built from itself to the host's handler, ignoring the throwable.
 */
package com.google.android.gms.internal;

import android.app.job.JobParameters;

final class zzaqt implements zzapy {
    final JobParameters zzdwb;
    final zzaqs zzdwc;
    final zzaqk zzdwa;
    final Integer zzdvy;
    private zzaor zzdvz;

    zzaqt(zzaqs host, Integer jobId, zzaor callback, zzaqk task, JobParameters jobParameters) {
        this.zzdwc = host;
        this.zzdvy = jobId;
        this.zzdvz = callback;
        this.zzdwa = task;
        this.zzdwb = jobParameters;
    }

    @Override
    public final void zzd(Throwable e) {
        this.zzdwc.mHandler.post(new zzaqu(this));
    }
}
