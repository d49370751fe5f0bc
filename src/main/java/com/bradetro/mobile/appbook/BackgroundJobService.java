/*
 * A scheduled job that starts BackgroundIntentService, which checks the network and resends any
 * stored uploads. It then calls BootReceiver.scheduleJob and returns at once, so the job ends as
 * soon as it is started.
 */
package com.bradetro.mobile.appbook;

import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.github.nkzawa.socketio.client.Socket;

public class BackgroundJobService extends JobService {

    private Handler handler;

    String id_alumno;
    Socket socket;
    String mensajes="";

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(getClass().getSimpleName(), "onStartJob");
        Intent i=new Intent(this,MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent =PendingIntent.getActivity(this,0,i,0);
        startService(new Intent(this, BackgroundIntentService.class));

        BootReceiver.scheduleJob(getApplicationContext()); // reschedule the job
        // BackgroundIntentService does the work, so the job is over: false releases it.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // False tells the system not to retry this job if it is stopped before it finishes.
        return false;
    }
}
