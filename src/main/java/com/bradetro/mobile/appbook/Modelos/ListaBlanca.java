/*
 * Keeps an allow list of apps in two forms: an editable copy stored as text in the app's private
 * file lista_blanca.txt, and a fixed built-in list returned by getListaGeneral. setLista replaces
 * the whole file and getLista reads it back character by character, so getLista returns exactly
 * the last string saved, or "" before the first save. The two forms are not linked here: saving
 * never changes the built-in list, and the built-in list is never written to the file.
 */
package com.bradetro.mobile.appbook.Modelos;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ListaBlanca {
    String lista;

    /**
     * Returns the stored list, or "" when the file is missing or unreadable. The file is read as
     * UTF-8, the charset getBytes writes it in.
     */
    public String getLista(Context context) {
        FileInputStream fin = null;
        String contenido = "";
        try {
            fin = context.openFileInput("lista_blanca.txt");
            InputStreamReader lector = new InputStreamReader(fin, "UTF-8");
            int c;
            String temp = "";
            // read returns one UTF-16 unit per call and -1 at the end; a character outside the
            // Basic Multilingual Plane arrives as two units that are appended in order, so it
            // comes back intact.
            while( (c = lector.read()) != -1){
                temp = temp + Character.toString((char)c);
            }
            // contenido is set only after the whole loop, so a read that fails midway returns ""
            // rather than a partial string.
            contenido=temp;
        } catch (IOException io) {
            io.printStackTrace();
        }
        return contenido;
    }

    /**
     * Overwrites lista_blanca.txt with the bytes of lista; MODE_PRIVATE truncates earlier contents
     * instead of appending, so saving "a#b" after "x#y#z" leaves only "a#b". An IOException is
     * dropped without a trace, leaving the caller no signal, while a null lista throws
     * NullPointerException from getBytes, which the catch does not cover.
     */
    public void setLista(String lista, Context context) {
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput("lista_blanca.txt", Context.MODE_PRIVATE);
            fos.write(lista.getBytes());
            fos.close();
        }
        catch (java.io.IOException io) {
        }
    }

    /**
     * Returns a constant list as one string. Each entry is a package name, then "--", then a
     * display label, and every entry, the last included, ends with "#", so String.split("#")
     * yields no empty last piece. For example "com.android.settings--Configuración" splits at "--"
     * into the package com.android.settings and the label Configuración. Labels repeat across
     * packages, as with three different packages all labelled Galería, so only the package name
     * tells entries apart.
     */
    public String getListaGeneral()	{
        String lista = "com.android.chrome--Chrome#com.android.contacts--Contactos#com.android.deskclock--Reloj#com.android.settings--Configuración#com.android.vending--Play Store#com.android.wantjoin.settings--Modo de niños#com.google.android.apps.docs--Drive#com.google.android.apps.maps--Maps#com.google.android.apps.photos--Fotos#com.google.android.apps.tachyon--Meet#com.google.android.apps.youtube.music--YT Music#com.google.android.calendar--Calendario#com.google.android.gm--Gmail#com.google.android.videos--Google TV#com.google.android.youtube--YouTube#com.mediatek.camera--Cámara#com.tblenovo.center--Centro de la tableta#com.adobe.lrmobile--Lightroom#com.canva.editor--Canva#com.dev47apps.droidcam--DroidCam#com.google.android.apps.docs.editors.docs--Documentos#com.google.android.apps.docs.editors.sheets--Hojas de cálculo#com.google.android.apps.docs.editors.slides--Diapositivas#com.google.android.calculator--Calculadora#com.bradetro.launcher2--Launcher 2.0#com.microsoft.office.outlook--Outlook#com.android.fmradio--Radio FM#com.dolby.daxappui--DAX#com.google.android.apps.googleassistant--Asistente#com.google.android.apps.podcasts--Podcasts#com.google.android.googlequicksearchbox--Google#com.google.android.keep--Notas de Keep#air.com.EXswap.Mindomo--Mindomo#app.poster.maker.postermaker.flyer.designer--Poster Maker#august.mendeleev.quiz--Tabla Periódica Game#catecismo.iglesia.catolica.AOVIUEJBSGUASDZKJS--Catecismo#com.AnatomyLearning.Anatomy3DViewer3--AnatomyLearning#com.AugmentedClass.AClass--MetAClass#com.RApp.Chemistry--RappChemistry#com.ZombieStudio.GeometryAR--Geometry-AR#com.adobe.psmobile--Photoshop Express#com.adobe.spark.post--Adobe Express#com.adsk.sketchbook--Sketchbook#com.alphainventor.filemanager--Gestor de archivos +#com.andropenoffice--AndrOpen Office#com.anydesk.anydeskandroid--AnyDesk#com.bcp.innovacxion.yapeapp--Yape#com.bezapps.flowdiademo--FlowdiaDiagrams#com.bumex.android.bumeran--Bumeran#com.cryptobees.mimind--miMind#com.dic_o.dico_eng_spa--DIC-o Diccionario Inglés-Español#com.duolingo--Duolingo#com.example.evaluacionessda--EvaluacionesSDA#com.fortinet.forticlient_vpn--FortiClient VPN#com.golondrina.argeo--Argeo Realidad Aumentada#com.google.android.apps.jam--Jamboard#com.google.android.apps.meetings--Meet (original)#com.google.android.apps.nbu.files--Files#com.google.android.apps.translate--Traductor#com.google.earth--Earth#com.iim.kiwilex--Kiwilex#com.infraware.office.link--Polaris Office#com.bradetro.mensajeriasda--SDA Instant Messaging v. 2.3.2#com.bradetro.mobile.appbook--AppBook#com.inglesdivino.vectorassetcreator--Gráficos Vectoriales#com.leosites.geografiadeperu--Geografía de Perú#com.media.bestrecorder.audiorecorder--Grabadora de voz#com.microsoft.office.officehubrow--Office#com.microsoft.skydrive--OneDrive#com.microsoft.teams--Teams#com.mimio.mobile--MimioMobile#com.mobisystems.msdict.embedded.wireless.oxford.dictionaryofenglish--Ox. En. Dict#com.mobisystems.office--OfficeSuite#com.network.sinonimos--Diccionario Sinónimos#com.niksoftware.snapseed--Snapseed#com.panareadigital.Nearpod--Nearpod#com.pixlr.express--Pixlr#com.poster.popart.maker--Poster PopArt#com.prezi.android--Prezi#com.quizizz_mobile--Quizizz#com.realvnc.viewer.android--VNC Viewer#com.rireto.ARConicas--ARConicas#com.rsupport.mvagent--Mobizen#com.syc.librototal.El_Libro_Total--El Libro Total#com.tblenovo.lenovotips--Asistente#com.teamviewer.quicksupport.market--QuickSupport#com.teejay.trebedit--TrebEdit#com.visual3dscience.humananatomy--Human Anatomy#com.wallwisher.Padlet--Padlet#com.wondershare.filmorago--Filmora#es.rae.dle--Diccionario#in.pantherstudio.arscienceeducationlearning--AR3D Science#la.santa.biblia.catolica.espanol--La Biblia#livio.pack.lang.en_US--Inglés#mendeleev.redlime--Tabla Periódica#no.mobitroll.kahoot.android--Kahoot!#org.geogebra.android--Graficadora#org.geogebra.android.calculator.suite--GeoGebra#org.geogebra.android.g3d--Calculadora 3D#org.geogebra.android.geometry--Geometría#org.geogebra.android.scicalc--Sci Calc#org.kidinov.awd--AWD IDE For Web dev#org.scratch--Scratch#org.wordpress.android--WordPress#photoeditor.cutout.backgrounderaser--Background Eraser Quitar fondo delas fotos#pop.bubble.bezier--Pluma Vector SVG#poster.maker.designer.scopic--Poster Maker#qrcodereader.barcodescanner.scan.qrscanner--Lector de códigos QR y de barras Lector QR#us.zoom.videomeetings--Zoom#com.handycloset.android.eraser--Background Eraser#com.sec.android.app.popupcalculator--Calculadora#com.samsung.android.calendar--Calendario#com.samsung.android.app.contacts--Contactos#com.samsung.android.email.provider--Correo electrónico#com.sec.android.app.camera--Cámara#com.sec.android.app.samsungapps--Galaxy Store#com.sec.android.gallery3d--Galería#com.sec.android.app.sbrowser--Internet#com.sec.android.app.myfiles--Mis archivos#com.google.android.music--Play Música#com.sec.android.app.clockpackage--Reloj#com.samsung.android.voc--Samsung Members#com.samsung.android.app.notes--Samsung Notes#com.google.android.apps.assistant--Asistente#com.android.camera2--Cámara#com.android.gallery3d--Galería#com.google.android.apps.photosgo--Galería#com.google.android.gm.lite--Gmail#com.google.android.apps.searchlite--Google#com.android.soundrecorder--Grabadora de sonido#com.google.android.apps.mapslite--Maps Go#com.google.android.apps.messaging--Mensajes#com.android.dialer--Teléfono#com.google.android.apps.youtube.mango--YouTube Go#";
        // Logs the whole list at error level on every call, adding one long log line each time the
        // list is requested.
        Log.e("lalistageneral", lista);

        return lista;
    }
}
