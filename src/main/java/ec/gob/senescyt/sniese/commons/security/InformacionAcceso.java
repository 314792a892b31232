/*
 * Holds the HTTP-method-to-permission map built by InformacionAccesoParser; looking up a method
 * with no entry returns null.
 */
package ec.gob.senescyt.sniese.commons.security;

import java.util.Map;

public class InformacionAcceso {

    private final Map<String, String> metodoPermisoMap;

    public InformacionAcceso(Map<String, String> metodoPermisoMap) {
        this.metodoPermisoMap = metodoPermisoMap;
    }

    public String obtenerPermisosParaMetodo(String metodoHttp) {
        return metodoPermisoMap.get(metodoHttp);
    }
}
