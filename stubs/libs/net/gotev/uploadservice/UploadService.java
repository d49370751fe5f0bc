// Stand-in for net.gotev.uploadservice.UploadService (Android Upload Service, not served here).
// The app only sets NAMESPACE; MultipartUploadRequest does the uploading itself.
package net.gotev.uploadservice;

public class UploadService {
    public static String NAMESPACE = "net.gotev";
}
