// Stand-in for me.dm7.barcodescanner.zxing.ZXingScannerView (barcodescanner library, not served
// here). There is no camera: the "camera" is the picture file
// Environment.getExternalStoragePublicDirectory(DIRECTORY_PICTURES)/scanner.png. startCamera and
// resumeCameraPreview show that picture and decode it with zxing core on a background thread; a
// code found is handed to the ResultHandler on the main thread. If the picture is absent or holds
// no code, nothing is reported.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;

public class ZXingScannerView extends FrameLayout {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private final Handler principal = new Handler(Looper.getMainLooper());
    private final ImageView vista;
    private ResultHandler resultHandler;
    private int sesion; // changes on each start/stop, so a late result of a stopped scan is dropped

    public ZXingScannerView(Context context) {
        super(context);
        vista = new ImageView(context);
        addView(vista, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    public void startCamera() {
        final int esta = ++sesion;
        final File foto = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "scanner.png");
        new Thread(() -> {
            final Bitmap bitmap = BitmapFactory.decodeFile(foto.getAbsolutePath());
            if (bitmap == null) {
                return;
            }
            int ancho = bitmap.getWidth(), alto = bitmap.getHeight();
            int[] pixeles = new int[ancho * alto];
            bitmap.getPixels(pixeles, 0, ancho, 0, 0, ancho, alto);
            Result leido;
            try {
                leido = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(ancho, alto, pixeles))));
            } catch (NotFoundException e) {
                leido = null;
            }
            final Result resultado = leido;
            principal.post(() -> {
                if (esta != sesion) {
                    return;
                }
                vista.setImageBitmap(bitmap);
                if (resultado != null && resultHandler != null) {
                    resultHandler.handleResult(resultado);
                }
            });
        }).start();
    }

    public void stopCamera() {
        sesion++;
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
        startCamera();
    }
}
