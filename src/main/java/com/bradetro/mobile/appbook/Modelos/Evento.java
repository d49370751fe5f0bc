package com.bradetro.mobile.appbook.Modelos;

/**
 * One stored event, fields in record order: date "MM/dd/yyyy HH:mm:ss", start time, course,
 * detail, implements, event name and the yyyyMMddHHmm sort key ("" when the record has none).
 */
public class Evento {

    public final String fecha;
    public final String hora;
    public final String curso;
    public final String detalle;
    public final String implementos;
    public final String nombre;
    public final String tiempo;

    public Evento(String fecha, String hora, String curso, String detalle, String implementos, String nombre, String tiempo) {
        this.fecha = fecha;
        this.hora = hora;
        this.curso = curso;
        this.detalle = detalle;
        this.implementos = implementos;
        this.nombre = nombre;
        this.tiempo = tiempo;
    }
}
