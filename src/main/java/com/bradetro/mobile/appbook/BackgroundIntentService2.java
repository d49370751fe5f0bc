/*
 * An intent service that logs each intent it handles, then posts a task to the main thread. The
 * task builds an intent that opens MainActivity in a new task and wraps that intent in a pending
 * intent.
 */
package com.bradetro.mobile.appbook;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

public class BackgroundIntentService2 extends IntentService {

    public BackgroundIntentService2() {
        super(BackgroundIntentService2.class.getName());


    }

    String mensajes="";

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d(getClass().getSimpleName(), "onHandleIntent2");

        // Bound to the main looper, so the posted runnable runs on the UI thread rather than on
        // the service's worker thread.
        final Handler mHandler=new Handler(getMainLooper());

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(BackgroundIntentService2.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(BackgroundIntentService2.this, 0, i, 0);
            }
        });
    }


}
