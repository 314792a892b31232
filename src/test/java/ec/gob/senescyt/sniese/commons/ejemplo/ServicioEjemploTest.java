/*
 * Starts ServidorSso from stubs/usuarios.txt and the example service on a free port, once for the
 * whole class. Each test then sends requests with or without an Authorization token and checks
 * status and body together as one string. The cases cover the token filter, the per-method
 * permission filter, @RecursoSeguro on a method and on a class, and the user client's replies.
 */
package ec.gob.senescyt.sniese.commons.ejemplo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import java.nio.file.Paths;

import org.junit.BeforeClass;
import org.junit.Test;

import sso.ServidorSso;

/**
 * Runs the example against the SSO stand-in, as a client of the service would.
 */
public class ServicioEjemploTest {

    private static WebResource servicio;

    @BeforeClass
    public static void iniciar() throws Exception {
        // The path is relative to the working directory, and ServidorSso loads localhost.p12 from
        // the same folder.
        ServidorSso.iniciar(Paths.get("stubs/usuarios.txt"));
        servicio = Client.create().resource(ServicioEjemplo.iniciar(0).getURI());
    }

    private static String pedir(String metodo, String ruta, String token) {
        WebResource.Builder solicitud = servicio.path(ruta).getRequestBuilder();
        if (token != null) {
            solicitud.header("Authorization", token);
        }
        ClientResponse respuesta = solicitud.method(metodo, ClientResponse.class);
        // Status and body are joined as "status body", e.g. "401 Credenciales incorrectas", so one
        // assertion checks both.
        return respuesta.getStatus() + " " + respuesta.getEntity(String.class);
    }

    @Test
    public void elFiltroDeTokenSoloDejaPasarTokensConocidos() {
        assertTrue(pedir("GET", "ejemplo/datos", "token-lector").startsWith("200 "));
        assertEquals("401 Credenciales incorrectas", pedir("GET", "ejemplo/datos", null));
        assertEquals("401 Credenciales incorrectas", pedir("GET", "ejemplo/datos", "token-desconocido"));
    }

    @Test
    public void elFiltroDePermisosPideElPermisoDelMetodo() {
        assertEquals("401 Permisos insuficientes", pedir("POST", "ejemplo/datos", "token-lector"));
        assertEquals("200 escrito", pedir("POST", "ejemplo/datos", "token-escritor"));
    }

    @Test
    public void unRecursoSeguroPideLogin() {
        assertEquals("200 lector", pedir("GET", "ejemplo/usuario", "token-lector"));
        assertTrue(pedir("GET", "ejemplo/usuario", null).startsWith("500 "));
        assertTrue(pedir("GET", "seguro", null).startsWith("500 "));
        assertEquals("200 publico", pedir("GET", "ejemplo/publico", null));
    }

    @Test
    public void elClienteDeUsuariosDaInformacionYRolesSinComillas() {
        // Roles print as a Java list, [leer, escribir], with no quotes around the names.
        assertEquals("200 {\"nombreUsuario\":\"escritor\"} [leer, escribir]",
                pedir("GET", "ejemplo/datos", "token-escritor"));
    }
}
