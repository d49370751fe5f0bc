/*
 * Pairs a curso string with a pagina string, both set by the constructor.
 */
package com.bradetro.mobile.appbook.Modelos;

public class Listado {

    String curso;
    String pagina;

    public Listado(String curso, String pagina) {
        this.curso = curso;
        this.pagina = pagina;
    }
}
