/*
 * Client for the user service that fetches JSON about the logged-in user and the permission names
 * from the "porToken" endpoints. Both calls go through the inherited get helper with null as its
 * second argument and read the response body as a Jackson JsonNode.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import java.util.ArrayList;
import java.util.List;

public class ServicioUsuarioCliente extends AbstractServicioCliente {

    private static final String URL_POR_TOKEN = "usuario/porToken/";
    public static final String URL_PERMISOS_POR_TOKEN = "permisos/porToken";

    public ServicioUsuarioCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
        super(factory, principalProvider);
    }

    public JsonNode obternerInformacionDeUsuarioLogueado() {
        return get(URL_POR_TOKEN, null)
                .getEntity(JsonNode.class);
    }

    /**
     * Collects the text of each element's "nombrePermiso" field in response order. Duplicates are
     * kept, and an empty "elementos" array gives an empty list.
     */
    public List<String> obtenerRolesPorToken(){
        JsonNode permisos = get(URL_PERMISOS_POR_TOKEN, null)
                .getEntity(JsonNode.class);
        List<String> resultado = new ArrayList<String>();
        // Throws if the response has no "elementos" array.
        for(JsonNode permiso : permisos.get("elementos")){
            resultado.add(permiso.get("nombrePermiso").asText());
        }
        return resultado;
    }
}
