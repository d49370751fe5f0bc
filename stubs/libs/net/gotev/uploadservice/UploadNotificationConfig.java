// Stand-in for net.gotev.uploadservice.UploadNotificationConfig (Android Upload Service, not
// served here). No notification is shown; the config is only accepted.
package net.gotev.uploadservice;

public class UploadNotificationConfig {
}
