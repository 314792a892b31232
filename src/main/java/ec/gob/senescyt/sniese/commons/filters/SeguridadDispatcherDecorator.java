/*
 * Decorates a Jersey RequestDispatcher: each dispatch reads the Authorization header, asks
 * AutenticacionCommandFactory for a command, runs it, and only then forwards to the wrapped
 * dispatcher.
 */
package ec.gob.senescyt.sniese.commons.filters;

import com.sun.jersey.api.core.HttpContext;
import com.sun.jersey.api.core.HttpRequestContext;
import com.sun.jersey.spi.dispatch.RequestDispatcher;

import ec.gob.senescyt.sniese.commons.filters.comandos.AutenticacionCommand;
import ec.gob.senescyt.sniese.commons.filters.comandos.AutenticacionCommandFactory;

public class SeguridadDispatcherDecorator implements RequestDispatcher {

    private RequestDispatcher dispatcher;
    private AutenticacionCommandFactory fabrica;
    private static final String HEADER_AUTORIZACION = "Authorization";

    SeguridadDispatcherDecorator(RequestDispatcher dispatcher, AutenticacionCommandFactory fabrica) {
        this.dispatcher = dispatcher;
        this.fabrica = fabrica;
    }

    @Override
    public void dispatch(Object resource, HttpContext context) {
        HttpRequestContext request = context.getRequest();
        String tokenActual = request.getHeaderValue(HEADER_AUTORIZACION);
        AutenticacionCommand comandoAutenticacion = fabrica.crearComando(tokenActual);
        // Runs before dispatching, so a missing header (AccesoDenegadoCommand throws) or a
        // rejected login exception stops the request before the resource method is invoked.
        comandoAutenticacion.ejecutar();
        dispatcher.dispatch(resource, context);
    }
}
