package com.bradetro.mobile.appbook;

import android.app.Application;

import net.gotev.uploadservice.UploadService;

// Configura el namespace de UploadService para la subida de imágenes.
public class Inicializar extends Application {

    @Override
    public void onCreate() {
        // Application.onCreate runs before any component, so NAMESPACE is set before uploads.
        super.onCreate();
        UploadService.NAMESPACE = "dev.acme.com.appbook";
    }
}
