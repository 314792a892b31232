package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;

/**
 * Reaches a service: its Jersey client and its base address.
 */
public class ServicioFactory {

    /**
     * One Jersey client per factory, shared by every resource it builds.
     */
    private final Client cliente = Client.create();
    private final String urlBase;

    public ServicioFactory(String urlBase) {
        this.urlBase = urlBase;
    }

    public WebResource crearRecurso(String ruta) {
        // Each call starts again from urlBase, so paths never build on each other.
        return cliente.resource(urlBase).path(ruta);
    }
}
