/*
 * Lets a student browse external storage, pick a file, open it in another app, or upload it to a
 * server under a chosen course. onCreateView fills the course spinner according to the student's
 * grade, wires the buttons and lists the storage root through getDirFromRoot. Each listing
 * rebuilds the parallel name and path lists and installs click handlers; picking a file stores its
 * path in miarchivo and its MIME type in mitipo, and swaps the list for the action panel.
 * SubirFoto then reads miarchivo, the typed name and cursoElegido, queues two request URLs through
 * Insertar and starts a multipart upload. All steps share state through the fragment's fields, so
 * a file has to be picked before the open and attach actions have a path to work on.
 */
package com.bradetro.mobile.appbook.Controladores;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bradetro.mobile.appbook.Modelos.Alumno;
import com.bradetro.mobile.appbook.Modelos.Curso;
import com.bradetro.mobile.appbook.R;
import com.bradetro.mobile.appbook.Servicios.Conexion;
import com.bradetro.mobile.appbook.Servicios.ConsultasBD;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadService;

public class FileExplorer extends Fragment {
    View view;
    ImageView guardar;
    Button abrir, adjuntar, cancelar;
    EditText nomArch;
    LinearLayout acciones;
    RelativeLayout lalista,info;
    Spinner scurso;
    TextView seleccionado;
    /**
     * miarchivo holds the path of the last picked file and mitipo the MIME type used to open it.
     * nombre is rebuilt on each upload. cursoElegido holds the short course code that the spinner
     * listener copies from the clave array matching the grade.
     */
    String miarchivo, mitipo, nombre="", cursoElegido = "", rutaElegida = "";
    /**
     * Read once, when the fragment is constructed. getDirFromRoot compares each listed folder
     * against this value to decide whether to add the go-up row.
     */
    private String m_root = Environment.getExternalStorageDirectory().getPath();
    /**
     * m_item and m_path are index-aligned: entry i of m_item is the row label and entry i of
     * m_path is the path that row opens. m_files and m_filesPath only collect files during a
     * listing, so they can be appended after all folders.
     */
    ArrayList m_item, m_files, m_filesPath;
    FileAdapter m_listAdapter;
    ArrayList m_path;
    /**
     * Set by getDirFromRoot to the folder it last listed.
     */
    String m_curDir;

    /**
     * Builds the view and its listeners, then shows the first listing. Every later screen change
     * comes from the listeners registered here or in getDirFromRoot.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.explorer, container, false);
        UploadService.NAMESPACE = "com.bradetro.mobile.appbook";
        // NAMESPACE is assigned twice in a row, so the second value is the one in effect when
        // SubirFoto starts an upload.
        UploadService.NAMESPACE = "com.example.appbook";
        scurso = view.findViewById(R.id.scurso);
        nomArch = view.findViewById(R.id.nomArch);
       
        // The grade picks which pair of name and code arrays feeds the spinner, and any grade
        // other than S1, S2 or S3 falls to the fourth pair. The selected row's position indexes
        // the matching code array. For example, with grade S2, position 2 shows "BIO-QUI" and sets
        // cursoElegido to "BIO".
        Alumno alumno = new Alumno();
        String grado = alumno.getGrado(getActivity());
        
        if (grado.equals("S1")) {
            ArrayAdapter<String> adaptador = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listamenu1);
            scurso.setAdapter(adaptador);
            scurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    cursoElegido = clave1[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // With no selection, the first code of the pair is used.
                    cursoElegido = clave1[0];
                }
            });


        } else if (grado.equals("S2")) {
            ArrayAdapter<String> adaptador = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listamenu2);
            scurso.setAdapter(adaptador);
            scurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    cursoElegido = clave2[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    cursoElegido = clave2[0];
                }
            });

        } else if (grado.equals("S3")) {
            ArrayAdapter<String> adaptador = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listamenu3);
            scurso.setAdapter(adaptador);
            scurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    cursoElegido = clave3[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    cursoElegido = clave3[0];
                }
            });


        } else {
            ArrayAdapter<String> adaptador = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, listamenu4);
            scurso.setAdapter(adaptador);
            scurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    cursoElegido = clave4[position];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    cursoElegido = clave4[0];
                }
            });


        }
        // The save button runs the whole naming and upload sequence in SubirFoto.
        guardar = view.findViewById(R.id.guardar);
        guardar.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                    SubirFoto();
            }
        });
        acciones = view.findViewById(R.id.layoutAcciones);
        // The action panel stays hidden until a supported file is picked. At that point the list
        // panel is hidden instead, so only one of the two is visible at a time.
        acciones.setVisibility(View.GONE);

        lalista=view.findViewById(R.id.layoutLista);
        info=view.findViewById(R.id.info);

        seleccionado = view.findViewById(R.id.seleccionado);

        cancelar = view.findViewById(R.id.cancelar);
        abrir = view.findViewById(R.id.abrir);
        adjuntar = view.findViewById(R.id.adjuntar);
        // The info panel appears only after the attach button is pressed.
        info.setVisibility(View.GONE);

        abrir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button sits in the action panel, which becomes visible only after a click
                // handler has set miarchivo. A file deleted since it was picked fails exists(),
                // and then nothing happens.
                File file = new File(miarchivo);
                if (file.exists())
                {
                    Uri path;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        path = FileProvider.getUriForFile(getActivity(), "com.bradetro.mobile.appbook.provider", file);
                    }
                    else
                        path = Uri.fromFile(file);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The grant flag lets the receiving viewer read the content URI even though it
                    // has no storage permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(path, mitipo);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
            
        adjuntar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides both actions and reveals the info panel, leaving saving or cancelling as
                // the next steps.
                info.setVisibility(View.VISIBLE);
                abrir.setVisibility(View.GONE);
                adjuntar.setVisibility(View.GONE);
            }
        });


        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the list and restores both buttons. miarchivo and mitipo keep the
                // previous pick until another file is clicked.
                acciones.setVisibility(View.GONE);
                lalista.setVisibility(View.VISIBLE);
                info.setVisibility(View.GONE);
                abrir.setVisibility(View.VISIBLE);
                adjuntar.setVisibility(View.VISIBLE);
                seleccionado.setText("");
            }
        });

        // The first listing always starts at the external storage root.
        getDirFromRoot(m_root);

        return view;
    }

    /**
     * Lists one folder and rebuilds every list, the adapter and both listeners on each call.
     * Navigation works by the click handlers calling this method again with the clicked folder or
     * the parent folder.
     */
    public void getDirFromRoot(String p_rootPath) {
        m_item = new ArrayList();
        Boolean m_isRoot = true;
        m_path = new ArrayList();
        m_files = new ArrayList();
        m_filesPath = new ArrayList();
        File m_file = new File(p_rootPath);
        File[] m_filesArray = m_file.listFiles();
        // listFiles gives null for a folder that cannot be read; it is listed as empty.
        if (m_filesArray == null) {
            m_filesArray = new File[0];
        }

        // Below the root, index 0 of both lists becomes a go-up row paired with the parent path.
        // At the root no such row exists, and FileAdapter is told so through m_isRoot.
        if (!p_rootPath.equals(m_root)) {
            m_item.add("... Retornar un nivel superior");
            m_path.add(m_file.getParent());
            m_isRoot = false;
        }

        m_curDir = p_rootPath;

        // File ordering compares path names as strings. On Android, for example, "Docs", "a.jpg",
        // "b.pdf" sort in that order, because uppercase letters come before lowercase ones.
        Arrays.sort(m_filesArray);

        // Continuing that example below the root, the rows become: go-up, Docs, a.jpg, b.pdf.
        // Folders go straight into the shown lists, while files wait in m_files and m_filesPath.
        for (int i = 0; i < m_filesArray.length; i++) {
            File m_AddFile = m_filesArray[i];

            if (m_AddFile.isDirectory()) {
                m_item.add(m_AddFile.getName());
                m_path.add(m_AddFile.getPath());
            } else {
                m_files.add(m_AddFile.getName());
                m_filesPath.add(m_AddFile.getPath());
            }

        }

        // Directories first, then files
        for (Object m_AddFile : m_files) {
            m_item.add(m_AddFile);
        }

        // Paths are appended in the same order as the names above, which keeps m_item and m_path
        // aligned.
        for (Object m_AddPath : m_filesPath) {
            m_path.add(m_AddPath);
        }

        // A new adapter replaces the old one on each listing. detectedFile reads its selection
        // from whichever adapter was built last.
        m_listAdapter = new FileAdapter(getActivity(), m_item, m_path, m_isRoot);
        ListView m_RootList = view.findViewById(R.id.rl_lvListRoot);
        m_RootList.setAdapter(m_listAdapter);
        m_RootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes m_path directly. The go-up row maps to the parent
                // folder, which passes isDirectory and so lists one level up.
                File m_isFile = new File((String) m_path.get(position));

                if (m_isFile.isDirectory()) {
                    getDirFromRoot(m_isFile.toString());
                }else {
                    Log.d("esarchivo", m_isFile.toString());

                    // Runs once per visible row, and both branches assign the same path and type.
                    // The outcome therefore depends only on the clicked path. With no visible
                    // children, nothing is selected.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        if (i == position) {
                            Log.d("pos1", m_isFile.toString() + "-" + position);
                            miarchivo=m_isFile.toString();

                            // Each test is a substring check on the whole path, run in the order
                            // written, and the first match wins. A match sets mitipo, hides the
                            // list and shows the action panel with the path as its label.
                            if (m_isFile.toString().contains(".pdf")) {
                                mitipo="application/pdf";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if ((m_isFile.toString().contains(".png")) || (m_isFile.toString().contains(".jpg")) || (m_isFile.toString().contains(".jpeg"))) {
                                mitipo="image/*";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".doc")) {
                                mitipo="application/msword";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".docx")) {
                                mitipo="application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".xls")) {
                                mitipo="application/ms-excel";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".xlsx")) {
                                mitipo="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".ppt")) {
                                mitipo="application/vnd.ms-powerpoint";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".pptx")) {
                                mitipo="application/vnd.openxmlformats-officedocument.presentationml.presentation";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".odt")) {
                                mitipo="application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".ods")) {
                                mitipo="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".odp")) {
                                mitipo="application/vnd.openxmlformats-officedocument.presentationml.presentation";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else {
                                // miarchivo is already set to this path, but the action panel
                                // stays hidden, so open and attach are not offered for it.
                                Toast.makeText(getActivity(), "Archivo no disponible", Toast.LENGTH_LONG).show();
                            }

                        }else
                        {
                            Log.d("pos2", m_isFile.toString() + "-" + position);
                            miarchivo=m_isFile.toString();

                            if (m_isFile.toString().contains(".pdf")) {
                                mitipo="application/pdf";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if ((m_isFile.toString().contains(".png")) || (m_isFile.toString().contains(".jpg")) || (m_isFile.toString().contains(".jpeg"))) {
                                mitipo="image/*";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".doc")) {
                                mitipo="application/msword";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".docx")) {
                                mitipo="application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".xls")) {
                                mitipo="application/ms-excel";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".xlsx")) {
                                mitipo="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".ppt")) {
                                mitipo="application/vnd.ms-powerpoint";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".pptx")) {
                                mitipo="application/vnd.openxmlformats-officedocument.presentationml.presentation";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".odt")) {
                                mitipo="application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".ods")) {
                                mitipo="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".odp")) {
                                mitipo="application/vnd.openxmlformats-officedocument.presentationml.presentation";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else {
                                Toast.makeText(getActivity(), "Archivo no disponible", Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                }

                Log.d("ver", "" + m_isFile.toString());
            }

        });

        // A long press goes through the same folder or file handling as a tap. It returns false,
        // reporting the long press as not consumed.
        m_RootList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                File m_isFile = new File((String) m_path.get(position));
                if (m_isFile.isDirectory()) {
                    getDirFromRoot(m_isFile.toString());
                } else {
                    // As in the tap handler, each pass assigns from the same clicked path. Here
                    // only the branch where the index equals the position does anything.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        if (i == position) {
                            miarchivo=m_isFile.toString();

                            if (m_isFile.toString().contains(".pdf")) {
                                mitipo="application/pdf";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if ((m_isFile.toString().contains(".png")) || (m_isFile.toString().contains(".jpg")) || (m_isFile.toString().contains(".jpeg"))) {
                                mitipo="image/*";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".doc")) {
                                mitipo="application/msword";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".docx")) {
                                mitipo="application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".xls")) {
                                mitipo="application/ms-excel";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".xlsx")) {
                                mitipo="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".ppt")) {
                                mitipo="application/vnd.ms-powerpoint";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".pptx")) {
                                mitipo="application/vnd.openxmlformats-officedocument.presentationml.presentation";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".odt")) {
                                mitipo="application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".ods")) {
                                mitipo="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else if (m_isFile.toString().contains(".odp")) {
                                mitipo="application/vnd.openxmlformats-officedocument.presentationml.presentation";
                                acciones.setVisibility(View.VISIBLE);
                                lalista.setVisibility(View.GONE);
                                seleccionado.setText("Archivo: " + m_isFile.toString());
                            } else {
                                Toast.makeText(getActivity(), "Archivo no disponible", Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                }

                Log.d("ver", "" + m_isFile.toString());

                return false;
            }

        });
    }

    /**
     * For each index the current adapter reports as selected, the matching path from m_path is
     * logged and shown in a short toast. Each index must fall within m_path's current size.
     */
    void detectedFile() {
        for (int m_delItem : m_listAdapter.m_selectedItem) {

            File m_delFile = new File((String) m_path.get(m_delItem));

            Log.d("file", (String) m_path.get(m_delItem));
            String m_isDelete = m_delFile.getAbsolutePath();
            Toast.makeText(getActivity(), m_isDelete, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Queues a new Insertar task for the URL and returns true at once, before the request has run.
     * The server's reply only reaches the log in onPostExecute.
     */
    public Boolean Escribir2(String dato) {

        Insertar ins = new Insertar();
        ins.execute(dato);

        return true;

    }

    ////////////////////////////////////////////SUBIR IMAGEN AL SERVIDOR/////////////////////////////////////////////////////
    public Boolean SubirFoto() {
        // An empty name stops here with a toast and no upload. A name made only of spaces passes
        // this check and becomes underscores.
        nombre=nomArch.getText().toString();
        if(!nombre.equals(""))
        {
            try {
                // Spaces become underscores, then an extension taken from the picked path is
                // appended, then "a_" is prefixed. For example, "tarea final" with a .pdf becomes
                // "a_tarea_final.pdf". Each test is separate, so every listed extension found in
                // the path is appended, in this order; .doc, .xls and .ppt count only at the end,
                // so that .docx, .xlsx and .pptx get their own extension alone.
                nombre=nombre.replace(" ","_");

                if (miarchivo.contains(".pdf")) {
                    nombre=nombre+".pdf";
                }

                if (miarchivo.contains(".png")) {
                    nombre=nombre+".png";
                }

                if (miarchivo.contains(".jpg")) {
                    nombre=nombre+".jpg";
                }
                if (miarchivo.contains(".jpeg")) {
                    nombre=nombre+".jpeg";
                }
                if (miarchivo.endsWith(".doc")) {
                    nombre=nombre+".doc";
                }
                if (miarchivo.contains(".docx")) {
                    nombre=nombre+".docx";
                }
                if (miarchivo.endsWith(".xls")) {
                    nombre=nombre+".xls";
                }
                if (miarchivo.contains(".xlsx")) {
                    nombre=nombre+".xlsx";
                }
                if (miarchivo.endsWith(".ppt")) {
                    nombre=nombre+".ppt";
                }
                if (miarchivo.contains(".pptx")) {
                    nombre=nombre+".pptx";
                }
                if (miarchivo.contains(".odt")) {
                    nombre=nombre+".odt";
                }
                if (miarchivo.contains(".ods")) {
                    nombre=nombre+".ods";
                }
                if (miarchivo.contains(".odp")) {
                    nombre=nombre+".odp";
                }

                // With the existing comment's example, "tarea_final.pdf" becomes
                // "a_tarea_final.pdf". This prefixed name is used in both request URLs and the
                // upload.
                nombre = "a_" + nombre;

                // The student's id, grade and section are read through Alumno using the activity
                // as context, so this must run while the fragment is attached.
                Alumno alumno = new Alumno();
                String dni = alumno.getId_alumno(getActivity());
                String grado = alumno.getGrado(getActivity());
                String seccion = alumno.getSeccion2(getActivity());

                String curso = cursoElegido;
                String rutaFoto = miarchivo;

                Date date = new Date();

                // Both time and date use the device's default time zone. They are concatenated
                // as-is into the query strings below, so the date keeps its slashes, for example
                // "05/03/2024".
                DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");
                String hora = "" + hourFormat.format(date);
                Log.d("hora", hora);
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                String fecha = "" + dateFormat.format(date);
                Log.d("fecha", fecha);

                Curso cu = new Curso();
                // The course label passed to the server is Curso's name for the code followed by
                // the grade string. For example, code "ALG" with grade "S1" gives that name with
                // "S1" appended.
                String nombre_curso = cu.Nombre(curso) + grado;
                Conexion cn = new Conexion();

                String Miurl = cn.getUrl(getActivity());
                // Two GET URLs carry the same name, course label, student, grade, section, date
                // and time; the second also sends tipo=Lectura_libro. Each is sent by its own
                // Insertar task, and nothing waits for either before the upload below starts.
                String ruta3 = Miurl + "/controlador/insertarPublicacion3.php?codigo_pag=" + nombre + "&curso=" + nombre_curso + "&id_alumno=" + dni + "&fecha_edit=" + fecha + "&hora=" + hora + "&grado=" + grado + "&seccion=" + seccion;
                String ruta4 = Miurl + "/controlador/insertarActividadTablet.php?tipo=Lectura_libro&curso=" + nombre_curso + "&vista=" + nombre + "&id_alumno=" + dni + "&grado=" + grado + "&seccion=" + seccion + "&fecha=" + fecha + "&hora=" + hora;
                Escribir2(ruta3);
                Escribir2(ruta4);

                // Unlike the two URLs above, this one carries the raw course code from the
                // spinner, not the name plus grade.
                final String URL_SUBIRPICTURE = cn.getUrl(getActivity()) + "/upload.php?id=" + dni + "&curso=" + curso + "&nname=" + nombre;
                Log.d("ruta", URL_SUBIRPICTURE);
                Log.d("ruta foto", rutaFoto);
                Log.d("nombreArch", nombre);
                // A fresh random id per call lets the upload service track each upload on its own,
                // so pressing save twice starts two separate uploads.
                final String uploadId = UUID.randomUUID().toString();
                // The picked file is sent in the multipart field "picture" with the built name as
                // the "name" parameter. The upload is retried up to two times and progress is
                // shown in a notification.
                new MultipartUploadRequest(getActivity(), uploadId, URL_SUBIRPICTURE)
                        .addFileToUpload(rutaFoto, "picture")
                        .addParameter("name", nombre)
                        .setMaxRetries(2)
                        .setNotificationConfig(new UploadNotificationConfig())
                        .startUpload();

            } catch (Exception exc) {

                // Any failure while building or starting the upload is only printed to standard
                // output. The request URLs queued before the failure are not withdrawn.
                System.out.println(exc.getMessage() + " NO " + exc.getLocalizedMessage());

            }

        }else
        {
            Toast.makeText(getActivity(),"DIGITE EL NOMBRE DEL ARCHIVO A ENVIAR",Toast.LENGTH_LONG).show();
        }

        // Returns true whether the upload started, failed or was skipped for an empty name.
        return true;

    }

    // Sends a request URL to the server in the background
    public class Insertar extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs on a worker thread: the URL goes to ConsultasBD.Consulta, and whatever it
            // returns is passed to onPostExecute on the main thread.
            ConsultasBD bd = new ConsultasBD();
            String datCursos = bd.Consulta(params[0]);
            Log.d("env", params[0]);

            return datCursos;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("dato result", result);
        }
    }

////////////////////////////////CURSOS////////////////////////

    String[] listamenu1 = {"ÁLGEBRA", "ARITMÉTICA", "CIENCIAS NATURALES", "CÍVICA", "CÓMPUTO", "GEOMETRÍA", "HISTORIA Y GEOGRAFÍA", "LENGUAJE", "PERSONA, FAMILIA Y RRHH", "RAZ. MATEMÁTICO", "RAZ. VERBAL", "RELIGIÓN", "PLAN LECTOR INGLÉS", "PLAN LECTOR LITERARIO", "PLAN LECTOR TUTORIAL"};
    /**
     * Each clave array is index-aligned with the listamenu array before it, so the spinner
     * position maps a name to its code. The pairs hold 15, 16, 16 and 16 entries. Field
     * initializers run at construction, before onCreateView reads them.
     */
    String [] clave1=new String [] {"ALG","ART","CTA","CIV","CMP","GMT","HIS","LEN","PFR","RZM","RZV", "REL","PLI","PLL","PLT"};
    String[] listamenu2 = {"ÁLGEBRA", "ARITMÉTICA", "BIO-QUI", "CÍVICA", "CÓMPUTO", "FISICA", "GEOMETRÍA", "HISTORIA Y GEOGRAFÍA", "LENGUAJE", "PERSONA, FAMILIA Y RRHH", "RAZ. MATEMÁTICO", "RAZ. VERBAL", "RELIGIÓN", "PLAN LECTOR INGLÉS", "PLAN LECTOR LITERARIO", "PLAN LECTOR TUTORIAL"};
    String [] clave2=new String [] {"ALG","ART","BIO","CIV","CMP","FIS","GMT","HIS","LEN","PFR","RZM","RZV","REL","PLI","PLL","PLT"};
    /**
     * Used for grade S3. listamenu4 and clave4 serve every other grade that is not S1 or S2.
     */
    private String[] listamenu3 = {"ÁLGEBRA", "BIOLOGÍA", "CÍVICA", "CÓMPUTO", "FÍSICA", "GEOMETRÍA", "HISTORIA Y GEOGRAFÍA", "LENGUAJE", "PERSONA, FAMILIA Y RRHH", "RAZ. MATEMÁTICO", "RAZ. VERBAL", "RELIGIÓN", "TRIGONOMETRÍA", "PLAN LECTOR INGLÉS", "PLAN LECTOR LITERARIO", "PLAN LECTOR TUTORIAL"};
    String [] clave3=new String [] {"ALG","BIO","CIV","CMP","FIS","GMT","HIS","LEN","PFR","RZM","RZV","REL","TRG","PLI","PLL","PLT"};
    private String[] listamenu4 = {"BIOLOGÍA", "CÍVICA", "CÓMPUTO", "FÍSICA", "GEOMETRÍA ANALÍTICA", "GEOMETRÍA DEL ESPACIO", "HISTORIA Y GEOGRAFÍA", "LENGUAJE", "PERSONA, FAMILIA Y RRHH", "RAZ. MATEMÁTICO", "RAZ. VERBAL", "RELIGIÓN", "TRIGONOMETRÍA", "PLAN LECTOR INGLÉS", "PLAN LECTOR LITERARIO", "PLAN LECTOR TUTORIAL"};
    String [] clave4=new String [] {"BIO","CIV","CMP","FIS","GMA","GME","HIS","LEN","PFR","RZM","RZV","REL","TRG","PLI","PLL","PLT"};

}
