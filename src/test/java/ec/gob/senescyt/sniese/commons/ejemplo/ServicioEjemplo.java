/*
 * Starts an embedded Jetty server that runs Jersey 1 behind Shiro. A listener loads Shiro's
 * environment from shiro.ini, and Shiro's filter runs on every path before the Jersey servlet.
 * Jersey scans this package for resources and the filters package for AdaptadorSeguridad. The
 * resources cover a call to the user service, a POST, @RecursoSeguro on a method and on a class,
 * and a public path.
 */
package ec.gob.senescyt.sniese.commons.ejemplo;

import com.sun.jersey.spi.container.servlet.ServletContainer;

import ec.gob.senescyt.sniese.commons.clients.ServicioFactory;
import ec.gob.senescyt.sniese.commons.clients.ServicioUsuarioCliente;
import ec.gob.senescyt.sniese.commons.filters.RecursoSeguro;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;

import java.util.EnumSet;

import javax.servlet.DispatcherType;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;

import org.apache.shiro.web.env.EnvironmentLoaderListener;
import org.apache.shiro.web.servlet.ShiroFilter;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * The library's example: a Jersey 1 service behind Shiro, as a host would set it up (see shiro.ini).
 */
public class ServicioEjemplo {

    public static void main(String[] args) throws Exception {
        iniciar(8080).join();
    }

    public static Server iniciar(int puerto) throws Exception {
        ServletContextHandler contexto = new ServletContextHandler(ServletContextHandler.SESSIONS);
        contexto.setInitParameter("shiroConfigLocations", "classpath:ec/gob/senescyt/sniese/commons/ejemplo/shiro.ini");
        // ShiroFilter depends on the environment that this listener builds from
        // shiroConfigLocations when the context starts.
        contexto.addEventListener(new EnvironmentLoaderListener());
        contexto.addFilter(ShiroFilter.class, "/*", EnumSet.allOf(DispatcherType.class));
        ServletHolder jersey = contexto.addServlet(ServletContainer.class, "/*");
        jersey.setInitParameter("com.sun.jersey.config.property.packages",
                "ec.gob.senescyt.sniese.commons.ejemplo;ec.gob.senescyt.sniese.commons.filters");
        jersey.setInitParameter("com.sun.jersey.config.feature.DisableWADL", "true");
        // Port 0 takes a free port, which the test reads back through getURI.
        Server servidor = new Server(puerto);
        servidor.setHandler(contexto);
        servidor.start();
        return servidor;
    }

    @Path("/ejemplo")
    public static class Recursos {

        private static final PrincipalProviderImpl PRINCIPAL_PROVIDER = new PrincipalProviderImpl();
        /**
         * Shared by all requests, this client calls the user service on localhost:8443, where
         * ServidorSso listens, and sends each caller's credential.
         */
        private static final ServicioUsuarioCliente CLIENTE = new ServicioUsuarioCliente(
                new ServicioFactory("https://localhost:8443/"), PRINCIPAL_PROVIDER);

        @GET
        @Path("datos")
        public String leer() {
            // Both requests carry the caller's credential; for token-escritor the test expects
            // {"nombreUsuario":"escritor"} [leer, escribir].
            return CLIENTE.obternerInformacionDeUsuarioLogueado() + " " + CLIENTE.obtenerRolesPorToken();
        }

        @POST
        @Path("datos")
        public String escribir() {
            return "escrito";
        }

        @GET
        @Path("usuario")
        @RecursoSeguro
        public String usuario() {
            // With no token, the test expects status 500 here.
            return PRINCIPAL_PROVIDER.obtenerUsuario().getNombreUsuario();
        }

        @GET
        @Path("publico")
        public String publico() {
            return "publico";
        }
    }

    @Path("/seguro")
    @RecursoSeguro
    public static class RecursoClaseSegura {

        @GET
        public String saludar() {
            return "seguro";
        }
    }
}
