/*
 * Turns a filter's configured value, an array of "metodo:permiso" strings, into an
 * InformacionAcceso lookup table keyed by HTTP method. Each entry is split on the colon and
 * stored, so a later entry for the same method overwrites an earlier one.
 */
package ec.gob.senescyt.sniese.commons.security;

import java.lang.reflect.MalformedParametersException;
import java.util.HashMap;
import java.util.Map;

public class InformacionAccesoParser {

    private static final String SEPARATOR = ":";

    public InformacionAcceso analizar(Object valores) {
        // The cast throws ClassCastException if the configured value is not a String array, and a
        // null array fails when its length is read.
        String[] valoresEntrada = (String[]) valores;
        Map<String,String> map = procesarValores(valoresEntrada);
        return new InformacionAcceso(map);
    }

    private Map<String, String> procesarValores(String[] valoresEntrada) {
        Map<String,String> map = new HashMap<String, String>(valoresEntrada.length);
        for (String valor : valoresEntrada) {
            asignarMetodoYAcceso(map, valor);
        }
        return map;
    }

    private void asignarMetodoYAcceso(Map<String, String> map, String valor) {
        String[] valores = obtenerValores(valor);
        map.put(valores[0], valores[1]);
    }

    // Each entry has the form "metodo:permiso"
    private String[] obtenerValores(String valor) {
        // Example: "GET:leer" gives {"GET","leer"}. "GET" or "GET:a:b" is rejected.
        String[] valores = valor.split(SEPARATOR);
        if (valores.length != 2){
            throw new MalformedParametersException();
        }
        return valores;
    }
}
