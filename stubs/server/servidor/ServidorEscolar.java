// Stands in for the school's server, which can't be had here: the HTTP pages under /sda and the
// socket.io course ports (netty-socketio) that the app talks to. Students, grades, sections and
// course ports come from stubs/server/datos/alumnos.txt; everything it receives and serves lives in
// a data folder (uploads under documentos/, records under registros/<page>.txt, mensajes.txt,
// materiales.txt, page images under pizarra/...).
//
// Start (from the project root; as root for port 80):
//   mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=servidor.ServidorEscolar -Dexec.args="80 target/servidor-datos"
package servidor;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServidorEscolar {

    /** The stand-in's own data: students and course ports. */
    public static final File ALUMNOS = new File("stubs/server/datos/alumnos.txt");
    /** The board's socket.io port, always served. */
    public static final int PUERTO_PIZARRA = 8011;
    /** The loopback address it listens on (another one lets two runs share the machine). */
    public static final String HOST = System.getProperty("servidor.host", "127.0.0.1");

    /** Pages that only store what they receive (one line per request in registros/<page>.txt). */
    private static final Set<String> REGISTROS = new TreeSet<>(Arrays.asList(
            "lectura", "publicacion", "publicacion2", "insertarPublicacion", "insertarPublicacion2",
            "insertarPublicacion3", "insertarActividadTablet", "updatePublicacion", "guardaRespuesta",
            "actualizaPuntaje", "asistenciaAula"));

    /** Names the app emits, paired with the names the receiving code listens for (server.md). */
    private static final Map<String, String> PARES = new LinkedHashMap<>();
    /** Every socket.io event name the app or the teacher's board sends or listens for. */
    private static final List<String> EVENTOS = new ArrayList<>(Arrays.asList(
            "new user", "old user", "presente", "presente-2", "presente-3", "verificar-presente",
            "bloqueo", "pizarra", "individual", "evaluacion", "trabajo-web", "enlace-video",
            "abrir-app", "recibeCarga", "actualiza-fondo", "actualiza-fondo2", "actualiza-fondo3",
            "dibujarT", "publicar", "publicar2", "Estado tablet", "IniEscritura", "EnEscritura",
            "down", "move", "up", "downLapiz", "moveLapiz", "upLapiz",
            "down3", "move3", "up3", "down4", "move4", "up4", "down5", "move5", "up5",
            "down6", "move6", "up6", "lapiz", "linea", "cuadrado", "circunferencia", "borra",
            "rojo", "naranja", "amarillo", "celeste", "azul", "morado", "blanco", "negro",
            "limpio", "tamanios", "pregunta", "pregunta2", "finalizar", "actualizarTabla",
            "actualizar puntaje tabla", "actualizar tabla"));

    static {
        String[] pares = {"startLapiz", "downLapiz", "drawLapiz", "moveLapiz", "closeLapiz", "upLapiz",
                "IniBorrador", "down3", "EnBorrador", "move3", "SinEscritura", "up3",
                "IniLinea", "down4", "EnLinea", "move4", "SinLinea", "up4",
                "IniCuadrado", "down5", "EnCuadrado", "move5", "SinCuadrado", "up5",
                "IniCircunferencia", "down6", "EnCircunferencia", "move6", "SinCircunferencia", "up6"};
        for (int i = 0; i < pares.length; i += 2) {
            PARES.put(pares[i], pares[i + 1]);
            EVENTOS.add(pares[i]);
        }
    }

    private final File datos;
    private final List<String[]> alumnos = new ArrayList<>();   // dni, nombre, grado, seccion, num_orden, email
    private final List<String[]> cursos = new ArrayList<>();    // grado, seccion, puerto, nombres
    private final List<SocketIOServer> sockets = new ArrayList<>();
    private HttpServer http;
    private ExecutorService hilos;

    /** The stand-in over a data folder, not listening: iniciar starts one that does. */
    public ServidorEscolar(File datos) throws IOException {
        this.datos = datos;
        for (String linea : Files.readAllLines(ALUMNOS.toPath(), StandardCharsets.UTF_8)) {
            if (linea.startsWith("alumno ")) {
                alumnos.add(linea.substring(7).trim().split("#"));
            } else if (linea.startsWith("curso ")) {
                cursos.add(linea.substring(6).trim().split("#"));
            }
        }
    }

    /**
     * HTTP on 127.0.0.1:httpPort (pages under /sda) and socket.io on 8011 and each course port of
     * alumnos.txt; datos is the folder for what it receives and serves.
     */
    public static ServidorEscolar iniciar(int httpPort, File datos) throws IOException {
        ServidorEscolar s = new ServidorEscolar(datos);
        datos.mkdirs();
        Set<Integer> puertos = new TreeSet<>();
        puertos.add(PUERTO_PIZARRA);
        for (String[] c : s.cursos) {
            puertos.add(Integer.parseInt(c[2]));
        }
        s.http = HttpServer.create(new InetSocketAddress(HOST, httpPort), 0);
        puertos.parallelStream().map(ServidorEscolar::relevo).forEachOrdered(s.sockets::add);
        s.hilos = Executors.newCachedThreadPool();
        s.http.createContext("/sda", s::atender);
        s.http.setExecutor(s.hilos);
        s.http.start();
        return s;
    }

    /** Stops HTTP and every socket.io port; returns once the ports are free again. */
    public void detener() {
        http.stop(0);
        hilos.shutdownNow();
        for (SocketIOServer s : sockets) {
            new Thread(s::stop).start();   // netty lets the port go at once, then idles ~4 s before it ends
        }
        for (SocketIOServer s : sockets) {
            for (int i = 0; i < 100; i++) {
                try (ServerSocket libre = new ServerSocket(s.getConfiguration().getPort(), 1, InetAddress.getLoopbackAddress())) {
                    break;
                } catch (IOException e) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ie) {
                        return;
                    }
                }
            }
        }
    }

    public File getDatos() {
        return datos;
    }

    /** What a record page received, one map of parameters a request, oldest first. */
    public List<Map<String, String>> registros(String pagina) throws IOException {
        List<Map<String, String>> lista = new ArrayList<>();
        File f = new File(datos, "registros/" + pagina + ".txt");
        if (f.exists()) {
            for (String linea : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                lista.add(parametros(linea));
            }
        }
        return lista;
    }

    /** One socket.io port: each event a client sends goes to the other clients on that port. */
    private static SocketIOServer relevo(int puerto) {
        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(puerto);
        config.setBossThreads(1);
        config.setWorkerThreads(1);
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer servidor = new SocketIOServer(config);
        for (String evento : EVENTOS) {
            servidor.addEventListener(evento, Object.class, (cliente, dato, ack) -> {
                Object[] args = dato == null ? new Object[0] : new Object[]{dato};
                servidor.getBroadcastOperations().sendEvent(evento, cliente, args);
                if (PARES.containsKey(evento)) {
                    servidor.getBroadcastOperations().sendEvent(PARES.get(evento), cliente, args);
                }
            });
        }
        servidor.start();
        return servidor;
    }

    private void atender(HttpExchange ex) throws IOException {
        int codigo = 200;
        String tipo = "text/plain; charset=UTF-8";
        byte[] respuesta;
        try {
            // The request line's bytes are UTF-8 (the JDK server reads them as ISO-8859-1).
            URI uri = new URI(new String(ex.getRequestURI().toString().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            String ruta = uri.getPath().substring(4);
            String consulta = uri.getRawQuery() == null ? "" : uri.getRawQuery();
            String contenido = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            byte[] cuerpo = leer(ex.getRequestBody());
            if (contenido.startsWith("application/x-www-form-urlencoded")) {
                consulta += (consulta.isEmpty() ? "" : "&") + new String(cuerpo, StandardCharsets.UTF_8).trim();
            }
            Map<String, String> p = parametros(consulta);
            String pagina = ruta.substring(ruta.lastIndexOf('/') + 1).replace(".php", "");
            String texto = null;
            if (ruta.isEmpty() || ruta.equals("/")) {
                texto = "ok";
            } else if (!ruta.endsWith(".php")) {
                File f = new File(datos, ruta);
                if (ruta.contains("..") || !f.isFile()) {
                    codigo = 404;
                    texto = "no existe";
                } else {
                    respuesta = Files.readAllBytes(f.toPath());
                    tipo = ruta.endsWith(".png") ? "image/png" : ruta.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
                    responder(ex, codigo, tipo, respuesta);
                    return;
                }
            } else if (pagina.equals("consultaAlumno")) {
                texto = alumnoConsultado(p.get("dni"));
            } else if (pagina.equals("consultaMensajes2")) {
                texto = mensajes(p.get("id"));
            } else if (pagina.equals("cambiaEstadoMensaje")) {
                texto = marcarLeido(p.get("id"));
            } else if (pagina.equals("consultaPagina")) {
                texto = materiales(p.get("codcurso"), p.get("pagina"));
            } else if (pagina.equals("alumno")) {
                tipo = "text/html; charset=UTF-8";
                texto = paginaAlumno(p.get("id"));
            } else if (pagina.equals("upload")) {
                texto = subida(p, consulta, contenido, cuerpo);
            } else if (pagina.equals("actualizaPuntaje") || pagina.equals("asistenciaAula")) {
                // Stored only for a known student; the app reads "ok" as success.
                texto = buscarAlumno(p.get("alumno")) == null ? "alumno desconocido" : registrar(pagina, consulta);
            } else if (REGISTROS.contains(pagina)) {
                texto = registrar(pagina, consulta);
            } else {
                codigo = 404;
                texto = "no existe";
            }
            respuesta = texto.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            codigo = 500;
            respuesta = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        responder(ex, codigo, tipo, respuesta);
    }

    private static void responder(HttpExchange ex, int codigo, String tipo, byte[] respuesta) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(codigo, respuesta.length == 0 ? -1 : respuesta.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(respuesta);
        }
    }

    /** Sign-in: dni#nombre#grado#seccion#num_orden#email%<port list>%<pages to recover>, "" if unknown. */
    private String alumnoConsultado(String dni) throws IOException {
        String[] a = buscarAlumno(dni);
        if (a == null) {
            return "";
        }
        StringBuilder lista = new StringBuilder();
        int n = 0;
        for (String[] c : cursos) {
            if (c[0].equals(a[2]) && c[1].equals(a[3])) {
                for (String nombre : c[3].trim().split(" +")) {
                    n++;
                    lista.append(lista.length() == 0 ? "" : "#")
                            .append(n + " -- " + c[0] + " -- " + nombre + " -- " + c[2] + " -- " + c[1]);
                }
            }
        }
        return String.join("#", a) + "%" + lista + "%" + String.join("#", porRecuperar(a));
    }

    private String[] buscarAlumno(String dni) {
        for (String[] a : alumnos) {
            if (a[0].equals(dni) || a[5].equals(dni)) {
                return a;
            }
        }
        return null;
    }

    /**
     * The student's uploads (documentos/<dni>/<curso>/<file>) not yet taken back by
     * updatePublicacion.php, as Recuperar reads them: <dni>/<curso><grado>/<file>.
     */
    private synchronized List<String> porRecuperar(String[] a) throws IOException {
        Set<String> recuperadas = new TreeSet<>();
        for (Map<String, String> r : registros("updatePublicacion")) {
            recuperadas.add(r.get("id_alumno") + "/" + r.get("curso") + "/" + r.get("codigo_pag"));
        }
        List<String> lista = new ArrayList<>();
        File[] carpetas = new File(datos, "documentos/" + a[0]).listFiles(File::isDirectory);
        if (carpetas != null) {
            Arrays.sort(carpetas);
            for (File carpeta : carpetas) {
                String[] archivos = carpeta.list();
                Arrays.sort(archivos);
                for (String archivo : archivos) {
                    String entrada = a[0] + "/" + carpeta.getName() + a[2] + "/" + archivo;
                    if (!recuperadas.contains(entrada)) {
                        lista.add(entrada);
                    }
                }
            }
        }
        return lista;
    }

    /** upload.php?id=&curso=: stores the multipart file field "picture" as documentos/<id>/<curso>/<name>. */
    private synchronized String subida(Map<String, String> p, String consulta, String contenido, byte[] cuerpo)
            throws IOException {
        Map<String, String> campos = new LinkedHashMap<>();
        String archivo = null;
        String limite = "--" + contenido.replaceAll(".*boundary=\"?([^\";]*)\"?.*", "$1");
        String todo = new String(cuerpo, StandardCharsets.ISO_8859_1);
        for (String parte : todo.split(Pattern.quote(limite))) {
            int fin = parte.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(parte);
            if (fin < 0 || !m.find() || m.start() > fin) {
                continue;
            }
            String valor = parte.substring(fin + 4, Math.max(fin + 4, parte.length() - 2));
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(parte.substring(0, fin));
            if (f.find() && archivo == null) {
                archivo = new String(f.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
            campos.put(m.group(1), valor);
        }
        if (!campos.containsKey("picture") || p.get("id") == null || p.get("curso") == null) {
            return "sin archivo";
        }
        String nombre = campos.containsKey("name")
                ? new String(campos.get("name").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                : p.getOrDefault("nname", archivo);
        File destino = new File(datos, "documentos/" + p.get("id") + "/" + p.get("curso") + "/" + new File(nombre).getName());
        destino.getParentFile().mkdirs();
        Files.write(destino.toPath(), campos.get("picture").getBytes(StandardCharsets.ISO_8859_1));
        registrar("upload", consulta + "&name=" + URLEncoder.encode(destino.getName(), StandardCharsets.UTF_8));
        return "ok";
    }

    /** Appends the request's parameters as one line of registros/<pagina>.txt. */
    private synchronized String registrar(String pagina, String consulta) throws IOException {
        File f = new File(datos, "registros/" + pagina + ".txt");
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), (consulta + "\n").getBytes(StandardCharsets.UTF_8),
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return "ok";
    }

    /** mensajes.txt lines: <id_alumno>#<titulo>#<texto>#<fecha>#<estado>#<id_mensaje>. */
    private synchronized String mensajes(String id) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] m : lineas("mensajes.txt", "#")) {
            if (m.length >= 6 && m[0].equals(id)) {
                sb.append(m[1] + "#" + m[2] + "#" + m[3] + "#" + m[4] + "#" + m[5] + "%");
            }
        }
        return sb.toString();
    }

    /** cambiaEstadoMensaje.php?id=<id_mensaje>: marks that message read ("L"). */
    private synchronized String marcarLeido(String id) throws IOException {
        File f = new File(datos, "mensajes.txt");
        StringBuilder sb = new StringBuilder();
        boolean hallado = false;
        for (String[] m : lineas("mensajes.txt", "#")) {
            if (m.length >= 6 && m[5].equals(id)) {
                m[4] = "L";
                hallado = true;
            }
            sb.append(String.join("#", m)).append("\n");
        }
        if (hallado) {
            Files.write(f.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        return hallado ? "ok" : "no existe";
    }

    /** materiales.txt lines: <codcurso>____<pagina>____<tipo>____<nombre>____<contenido>____<id>. */
    private synchronized String materiales(String codcurso, String pagina) throws IOException {
        List<String> lista = new ArrayList<>();
        for (String[] m : lineas("materiales.txt", "____")) {
            if (m.length >= 6 && m[0].equals(codcurso) && m[1].equals(pagina)) {
                lista.add(m[2] + "____" + m[3] + "____" + m[4] + "____" + m[5]);
            }
        }
        return String.join("####", lista);
    }

    /** view/alumno.php?id=<dni>@...: the student's page with links to the documents received from them. */
    private String paginaAlumno(String id) throws IOException {
        String[] a = buscarAlumno(id == null ? null : id.split("@")[0]);
        if (a == null) {
            a = buscarAlumno(id);
        }
        if (a == null) {
            return "<html><body>Alumno no encontrado</body></html>";
        }
        StringBuilder sb = new StringBuilder("<html><body><h1>" + a[1] + "</h1><p>" + a[2] + " " + a[3] + "</p><ul>");
        File[] carpetas = new File(datos, "documentos/" + a[0]).listFiles(File::isDirectory);
        for (File carpeta : carpetas == null ? new File[0] : carpetas) {
            for (String archivo : carpeta.list()) {
                String ruta = a[0] + "/" + carpeta.getName() + "/" + archivo;
                sb.append("<li><a href=\"../documentos/" + ruta + "\">" + ruta + "</a></li>");
            }
        }
        return sb.append("</ul></body></html>").toString();
    }

    private List<String[]> lineas(String archivo, String separador) throws IOException {
        List<String[]> lista = new ArrayList<>();
        File f = new File(datos, archivo);
        if (f.exists()) {
            for (String linea : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
                if (!linea.isEmpty()) {
                    lista.add(linea.split(Pattern.quote(separador), -1));
                }
            }
        }
        return lista;
    }

    private static Map<String, String> parametros(String consulta) {
        Map<String, String> p = new LinkedHashMap<>();
        for (String par : consulta.split("&")) {
            int i = par.indexOf('=');
            if (i > 0) {
                p.put(decodificar(par.substring(0, i)), decodificar(par.substring(i + 1)));
            }
        }
        return p;
    }

    private static String decodificar(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] leer(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    /** Arguments: [http port, default 80] [data folder, default target/servidor-datos]. */
    public static void main(String[] args) throws IOException {
        int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        File carpeta = new File(args.length > 1 ? args[1] : "target/servidor-datos");
        ServidorEscolar s = iniciar(puerto, carpeta);
        Runtime.getRuntime().addShutdownHook(new Thread(s::detener));
        System.out.println("Servidor escolar: http://" + HOST + (puerto == 80 ? "" : ":" + puerto)
                + "/sda, datos en " + carpeta.getAbsolutePath() + ", socket.io en " + s.sockets.size()
                + " puertos (8011 y los de " + ALUMNOS + ")");
    }
}
