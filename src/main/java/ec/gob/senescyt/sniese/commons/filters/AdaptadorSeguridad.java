/*
 * Jersey passes its resource-method dispatch provider to adapt and then dispatches through the
 * returned ProveedorSeguridad, which wraps it; ServicioEjemplo gets this class registered by
 * scanning its package.
 */
package ec.gob.senescyt.sniese.commons.filters;

import com.sun.jersey.spi.container.ResourceMethodDispatchAdapter;
import com.sun.jersey.spi.container.ResourceMethodDispatchProvider;

import javax.ws.rs.ext.Provider;

/**
 * Hands Jersey's dispatch provider to ProveedorSeguridad.
 */
@Provider
public class AdaptadorSeguridad implements ResourceMethodDispatchAdapter {

    @Override
    public ResourceMethodDispatchProvider adapt(ResourceMethodDispatchProvider provider) {
        return new ProveedorSeguridad(provider);
    }
}
