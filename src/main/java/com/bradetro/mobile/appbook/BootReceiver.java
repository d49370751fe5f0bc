package com.bradetro.mobile.appbook;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Schedules BackgroundJobService when the device finishes booting.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            scheduleJob(context);
        }
    }

    // The job runs once, between 15 and 30 minutes from now; the service schedules the next run.
    public static void scheduleJob(Context context) {
        ComponentName servicio = new ComponentName(context, BackgroundJobService.class);
        JobInfo.Builder builder = new JobInfo.Builder(0, servicio);
        builder.setMinimumLatency(15 * 60 * 1000);
        builder.setOverrideDeadline(30 * 60 * 1000);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(builder.build());
    }
}
