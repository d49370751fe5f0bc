// Stand-in for androidx.core.content.FileProvider (AndroidX Core, not served here).
// Gives content://<authority>/<root>/<path> Uris for files and opens them. Instead of reading the
// FILE_PROVIDER_PATHS meta-data it uses two fixed roots: "external" (the external storage root)
// and "files" (the app's files dir).
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileProvider extends ContentProvider {

    private static Map<String, File> raices(Context context) {
        Map<String, File> raices = new LinkedHashMap<>();
        raices.put("external", Environment.getExternalStorageDirectory());
        raices.put("files", context.getFilesDir());
        return raices;
    }

    private static String canonica(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        String ruta = canonica(file);
        for (Map.Entry<String, File> raiz : raices(context).entrySet()) {
            String base = canonica(raiz.getValue());
            if (ruta.startsWith(base + "/")) {
                return new Uri.Builder().scheme("content").authority(authority)
                        .encodedPath("/" + Uri.encode(raiz.getKey()) + "/"
                                + Uri.encode(ruta.substring(base.length() + 1), "/"))
                        .build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + ruta);
    }

    private File getFileForUri(Uri uri) throws FileNotFoundException {
        List<String> partes = uri.getPathSegments();
        // A first path segment that is not a known root gives FileNotFoundException here.
        // AndroidX's FileProvider throws IllegalArgumentException instead.
        File raiz = partes.isEmpty() ? null : raices(getContext()).get(partes.get(0));
        if (raiz == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(raiz, TextUtils.join("/", partes.subList(1, partes.size())));
        // A path that escapes its root also gives FileNotFoundException here, where AndroidX's
        // FileProvider throws SecurityException.
        if (!canonica(file).startsWith(canonica(raiz) + "/")) {
            throw new FileNotFoundException(uri.toString());
        }
        return file;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        File file;
        try {
            file = getFileForUri(uri);
        } catch (FileNotFoundException e) {
            // An unresolvable Uri makes this stub return null, whereas AndroidX's FileProvider
            // would throw.
            return null;
        }
        if (projection == null) {
            projection = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        }
        // Every requested column is kept, with null for columns other than display name and size.
        // AndroidX's FileProvider drops the unknown columns from the cursor instead.
        MatrixCursor cursor = new MatrixCursor(projection, 1);
        Object[] fila = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(projection[i])) {
                fila[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(projection[i])) {
                fila[i] = file.length();
            }
        }
        cursor.addRow(fila);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        String nombre = uri.getLastPathSegment();
        int punto = nombre == null ? -1 : nombre.lastIndexOf('.');
        if (punto >= 0) {
            String tipo = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(nombre.substring(punto + 1).toLowerCase());
            if (tipo != null) {
                return tipo;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external deletes");
    }
}
