/*
 * Checks that InformacionAccesoParser turns "METHOD:permission" entries into a lookup by HTTP
 * method that gives null for a method with no entry. It also checks that the parser throws
 * MalformedParametersException for an entry without exactly two fields.
 */
package ec.gob.senescyt.sniese.commons.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.MalformedParametersException;

import org.junit.Test;

public class InformacionAccesoParserTest {

    private final InformacionAccesoParser parser = new InformacionAccesoParser();

    @Test
    public void daElPermisoDeCadaMetodoYNullSinEntrada() {
        InformacionAcceso informacion = parser.analizar(new String[]{"GET:leer", "POST:escribir"});
        assertEquals("leer", informacion.obtenerPermisosParaMetodo("GET"));
        assertEquals("escribir", informacion.obtenerPermisosParaMetodo("POST"));
        assertNull(informacion.obtenerPermisosParaMetodo("DELETE"));
    }

    @Test
    public void rechazaEntradasSinDosCampos() {
        for (String entrada : new String[]{"GET", "GET:leer:otro"}) {
            try {
                // The bad entry comes second, so a valid entry ahead of it must not stop the
                // exception.
                parser.analizar(new String[]{"GET:leer", entrada});
                fail(entrada);
            } catch (MalformedParametersException esperada) {
            }
        }
    }
}
