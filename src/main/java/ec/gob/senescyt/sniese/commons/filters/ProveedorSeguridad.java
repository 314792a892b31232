/*
 * Wraps a Jersey ResourceMethodDispatchProvider so that a resource method marked with
 * @RecursoSeguro, on the method or on its resource class, gets a dispatcher that runs token
 * authentication before the real call. Every other method keeps the wrapped provider's dispatcher
 * unchanged.
 */
package ec.gob.senescyt.sniese.commons.filters;

import com.sun.jersey.api.model.AbstractResourceMethod;
import com.sun.jersey.spi.container.ResourceMethodDispatchProvider;
import com.sun.jersey.spi.dispatch.RequestDispatcher;

import ec.gob.senescyt.sniese.commons.filters.comandos.AutenticacionCommandFactory;

public class ProveedorSeguridad implements ResourceMethodDispatchProvider {

    private ResourceMethodDispatchProvider provider;

    public ProveedorSeguridad(ResourceMethodDispatchProvider provider) {
        this.provider = provider;
    }

    @Override
    public RequestDispatcher create(AbstractResourceMethod abstractResourceMethod) {
        // The wrapped provider always builds the dispatcher first, so secured methods are
        // decorated around it rather than having it replaced.
        RequestDispatcher defaultDispatcher = provider.create(abstractResourceMethod);
        if (estaAnotadoComoRecursoSeguro(abstractResourceMethod))
        {
            return new SeguridadDispatcherDecorator(defaultDispatcher, new AutenticacionCommandFactory());
        } else {
            return defaultDispatcher;
        }
    }

    private boolean estaAnotadoComoRecursoSeguro(AbstractResourceMethod abstractResourceMethod) {
        return abstractResourceMethod.getResource().isAnnotationPresent(RecursoSeguro.class)
                || abstractResourceMethod.getMethod().isAnnotationPresent(RecursoSeguro.class);
    }
}
