/*
 * Captures a photo with the system camera into a time-named file in Pictures, previews it, and
 * hands its path to Paginas. ruta is shared by the buttons, the camera result and the saved state.
 * btn sets it before the camera opens, onActivityResult clears it when no picture came back, and
 * btn2 accepts it only when the file exists.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bradetro.mobile.appbook.Modelos.Paginas;
import com.bradetro.mobile.appbook.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Camera screen of the editors: btn takes a picture into Pictures, btn2 keeps it as the
 * picture to paste (rutaImagen.txt) and goes back, btn3 goes back without it. The editor shows
 * its paste button the next time it is created.
 */
public class TomarFoto extends AppCompatActivity {

    private static final int TAKE_PICTURE = 1;
    String ruta = "";
    ImageView foto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tomar_foto);

        foto = findViewById(R.id.foto);
        if (savedInstanceState != null) {
            // Restores the path when the activity is recreated, so the camera result can still
            // find the file it wrote.
            ruta = savedInstanceState.getString("ruta", "");
        }

        Button btn = findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                // The file name carries the current time down to the second, in yyyyMMdd_HHmmss
                // form.
                File archivo = new File(dir, "img_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
                ruta = archivo.getAbsolutePath();
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(TomarFoto.this, "com.bradetro.mobile.appbook.provider", archivo);
                } else {
                    uri = Uri.fromFile(archivo);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Lets the camera app write to the content URI so it can save the picture there.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, TAKE_PICTURE);
            }
        });

        Button btn2 = findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty path is also refused when its file is missing.
                if (ruta.equals("") || !new File(ruta).exists()) {
                    Toast.makeText(getApplicationContext(), "TOME UNA FOTO", Toast.LENGTH_SHORT).show();
                    return;
                }
                Paginas paginas = new Paginas();
                paginas.setRutaImagen(ruta, getApplicationContext());
                finish();
            }
        });

        Button btn3 = findViewById(R.id.btn3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PICTURE && resultCode == RESULT_OK) {
            BitmapFactory.Options opciones = new BitmapFactory.Options();
            // inSampleSize 4 decodes a quarter of the width and height, one sixteenth of the
            // pixels, which keeps the preview bitmap small.
            opciones.inSampleSize = 4;
            foto.setImageBitmap(BitmapFactory.decodeFile(ruta, opciones));
        } else {
            // Any other result, a cancel included, clears the path. btn2 then refuses until a new
            // picture is taken, even if an earlier one exists.
            ruta = "";
        }
    }

    // The camera app may push this screen out of memory; the path of the picture is kept.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ruta", ruta);
    }
}
