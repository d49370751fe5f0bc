// Stand-in for net.gotev.uploadservice.MultipartUploadRequest (Android Upload Service, not served
// here). startUpload posts the files and fields as multipart/form-data with HttpURLConnection on a
// background thread, retrying up to maxRetries times on IOException, and reports progress,
// completion or error to every registered UploadServiceBroadcastReceiver on the main thread.
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartUploadRequest {

    private static final String LINEA = "\r\n";

    private final String uploadId;
    private final String serverUrl;
    private final List<String[]> archivos = new ArrayList<>();
    private final List<String[]> parametros = new ArrayList<>();
    private int maxRetries = 0;
    private final Handler principal = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored and no service is started, unlike the library, which runs the upload
     * in its UploadService.
     */
    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) {
        this.uploadId = uploadId;
        this.serverUrl = serverUrl;
    }

    public MultipartUploadRequest addFileToUpload(String path, String paramName) {
        archivos.add(new String[]{path, paramName});
        return this;
    }

    public MultipartUploadRequest addParameter(String paramName, String paramValue) {
        parametros.add(new String[]{paramName, paramValue});
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    /**
     * The config is dropped, so no upload notification is shown, unlike the library.
     */
    public MultipartUploadRequest setNotificationConfig(UploadNotificationConfig config) {
        return this;
    }

    public String startUpload() {
        new Thread(() -> {
            // Each retry starts again at once, with no backoff wait between attempts as in the
            // library.
            for (int intento = 0; ; intento++) {
                try {
                    subir();
                    return;
                } catch (IOException e) {
                    if (intento >= maxRetries) {
                        avisar(r -> r.onError(uploadId, e));
                        return;
                    }
                }
            }
        }).start();
        return uploadId;
    }

    private void subir() throws IOException {
        String limite = "----" + UUID.randomUUID().toString().replace("-", "");
        StringBuilder campos = new StringBuilder();
        for (String[] p : parametros) {
            campos.append("--").append(limite).append(LINEA)
                    .append("Content-Disposition: form-data; name=\"").append(p[0]).append("\"")
                    .append(LINEA).append(LINEA).append(p[1]).append(LINEA);
        }
        byte[] inicio = campos.toString().getBytes(StandardCharsets.UTF_8);
        byte[] cierre = ("--" + limite + "--" + LINEA).getBytes(StandardCharsets.UTF_8);
        List<byte[]> cabeceras = new ArrayList<>();
        long total = inicio.length + cierre.length;
        for (String[] a : archivos) {
            File file = new File(a[0]);
            String tipo = URLConnection.guessContentTypeFromName(file.getName());
            byte[] cabecera = ("--" + limite + LINEA
                    + "Content-Disposition: form-data; name=\"" + a[1] + "\"; filename=\""
                    + file.getName() + "\"" + LINEA
                    + "Content-Type: " + (tipo == null ? "application/octet-stream" : tipo)
                    + LINEA + LINEA).getBytes(StandardCharsets.UTF_8);
            cabeceras.add(cabecera);
            total += cabecera.length + file.length() + LINEA.length();
        }

        HttpURLConnection con = (HttpURLConnection) new URL(serverUrl).openConnection();
        try {
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + limite);
            con.setFixedLengthStreamingMode(total);
            try (OutputStream out = con.getOutputStream()) {
                out.write(inicio);
                for (int i = 0; i < archivos.size(); i++) {
                    out.write(cabeceras.get(i));
                    try (InputStream in = new FileInputStream(archivos.get(i)[0])) {
                        copiar(in, out);
                    }
                    out.write(LINEA.getBytes(StandardCharsets.UTF_8));
                }
                out.write(cierre);
            }
            final long enviados = total;
            // Progress is reported only once, as 100 after the whole body is written, unlike the
            // library, which reports it as bytes go out.
            avisar(r -> {
                r.onProgress(uploadId, 100);
                r.onProgress(uploadId, enviados, enviados);
            });
            final int codigo = con.getResponseCode();
            InputStream respuesta = codigo >= 400 ? con.getErrorStream() : con.getInputStream();
            ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
            if (respuesta != null) {
                try (InputStream in = respuesta) {
                    copiar(in, cuerpo);
                }
            }
            avisar(r -> r.onCompleted(uploadId, codigo, cuerpo.toByteArray()));
        } finally {
            con.disconnect();
        }
    }

    private static void copiar(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int leidos;
        while ((leidos = in.read(buffer)) != -1) {
            out.write(buffer, 0, leidos);
        }
    }

    private interface Aviso {
        void dar(UploadServiceBroadcastReceiver receptor);
    }

    private void avisar(Aviso aviso) {
        principal.post(() -> {
            List<UploadServiceBroadcastReceiver> copia;
            synchronized (UploadServiceBroadcastReceiver.registrados) {
                copia = new ArrayList<>(UploadServiceBroadcastReceiver.registrados);
            }
            for (UploadServiceBroadcastReceiver receptor : copia) {
                aviso.dar(receptor);
            }
        });
    }
}
