package com.bradetro.mobile.appbook.Controladores;

/**
 * The camera screen of PaginasEditar3 and PaginasEditarFragment3; it works as TomarFoto.
 */
public class TomarFoto3 extends TomarFoto {
}
