/*
 * Holds the four values of one material exactly as passed to the constructor; with getters only,
 * an instance never changes after it is built.
 */
package com.bradetro.mobile.appbook.Controladores;

/**
 * One page material from consultaPagina.php: type, name, content (a URL) and id.
 */
public class ListaSimple {
    private String tipo;
    private String nombre;
    private String contenido;
    private String id;

    public ListaSimple(String tipo, String nombre, String contenido, String id) {
        this.tipo = tipo;
        this.nombre = nombre;
        this.contenido = contenido;
        this.id = id;
    }

    public String getTipo() {
        return tipo;
    }

    public String getNombre() {
        return nombre;
    }

    public String getContenido() {
        return contenido;
    }

    public String getId() {
        return id;
    }
}
