// Stand-in for net.gotev.uploadservice.UploadServiceBroadcastReceiver (Android Upload Service,
// not served here). No broadcasts: register/unregister keep a plain list that
// MultipartUploadRequest reports to, on the main thread.
package net.gotev.uploadservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class UploadServiceBroadcastReceiver {

    static final List<UploadServiceBroadcastReceiver> registrados = new ArrayList<>();

    public void register(Context context) {
        synchronized (registrados) {
            registrados.add(this);
        }
    }

    public void unregister(Context context) {
        synchronized (registrados) {
            registrados.remove(this);
        }
    }

    public void onProgress(String uploadId, int progress) {
    }

    public void onProgress(String uploadId, long uploadedBytes, long totalBytes) {
    }

    public void onError(String uploadId, Exception exception) {
    }

    public void onCompleted(String uploadId, int serverResponseCode, byte[] serverResponseBody) {
    }
}
