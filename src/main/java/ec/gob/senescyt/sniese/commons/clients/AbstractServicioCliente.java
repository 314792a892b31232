/*
 * Base for clients of another service: a subclass calls get with a path, the ServicioFactory turns
 * that path into a resource under its base address, and the request goes out with the current
 * user's credential, taken from the PrincipalProvider, in the Authorization header.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import javax.ws.rs.core.MultivaluedMap;

public abstract class AbstractServicioCliente {

    private final ServicioFactory factory;
    private final PrincipalProvider principalProvider;

    protected AbstractServicioCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
        this.factory = factory;
        this.principalProvider = principalProvider;
    }

    /**
     * Sends a GET for the path, with the query parameters if any, in the name of the current user.
     */
    protected ClientResponse get(String ruta, MultivaluedMap<String, String> parametros) {
        WebResource recurso = factory.crearRecurso(ruta);
        if (parametros != null) {
            // queryParams returns a new resource rather than changing this one, so the result must
            // be kept.
            recurso = recurso.queryParams(parametros);
        }
        return recurso
                .header("Authorization", principalProvider.obtenerUsuario().getCredencial())
                .get(ClientResponse.class);
    }
}
