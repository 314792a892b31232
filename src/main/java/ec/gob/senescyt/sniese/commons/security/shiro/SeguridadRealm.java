/*
 * Shiro realm that authenticates BearerToken logins and loads roles through remote HTTP calls made
 * with a Jersey client. Authentication sends the token as the Authorization header to a validation
 * service and, on 200, builds an UsuarioAutenticado from the response body and the token.
 * Authorization fetches permission names with the current user's credential and grants each as a
 * role.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;
import ec.gob.senescyt.sniese.commons.security.Usuario;
import ec.gob.senescyt.sniese.commons.security.UsuarioAutenticado;
import ec.gob.senescyt.sniese.commons.security.exceptions.LoginIncorrectoException;

import java.util.HashSet;

import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;

public class SeguridadRealm extends AuthorizingRealm {

    protected static final String NOMBRE_REALM = "SenescytRealm";
    /**
     * One Jersey Client per realm, reused for both remote calls.
     */
    private final Client cliente = Client.create();
    private final PrincipalProvider principalProvider = new PrincipalProviderImpl();

    public SeguridadRealm() {
        setAuthenticationCachingEnabled(true);
    }

    @Override
    public String getName() {
        return NOMBRE_REALM;
    }

    @Override
    public boolean supports(AuthenticationToken token) {
        // Shiro only hands this realm BearerToken instances, such as those
        // AutenticacionTokenCommand logs in with.
        return token instanceof BearerToken;
    }

    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) throws AuthenticationException {
        ClientResponse respuestaHttp = validarToken(token);
        // Only 200 counts as valid. For any other status the response is closed to release its
        // resources, and LoginIncorrectoException is thrown, which AutenticacionTokenFilter turns
        // into a 401.
        if(respuestaHttp.getStatus() == HttpServletResponse.SC_OK){
            return crearPrincipalAPartirDeLaRespuesta(token, respuestaHttp);
        } else {
            respuestaHttp.close();
            throw new LoginIncorrectoException();
        }
    }

    private ClientResponse validarToken(AuthenticationToken token) {
        WebResource recursoSSO = cliente.resource("https://localhost:8447/token/validar");
        WebResource.Builder builder = recursoSSO.type("application/json");
        return builder
                .header("Authorization", token.getCredentials())
                .get(ClientResponse.class);
    }

    private AuthenticationInfo crearPrincipalAPartirDeLaRespuesta(AuthenticationToken token, ClientResponse respuestaHttp) {
        // The whole 200 response body is read as the user name, and reading the entity also
        // consumes the response.
        String nombreUsuario = respuestaHttp.getEntity(String.class);
        Usuario usuarioAutenticado = new UsuarioAutenticado(nombreUsuario, token.getCredentials().toString());
        // The token's credentials are also the stored credentials, so Shiro's credentials matcher
        // compares the token with itself.
        return new SimpleAuthenticationInfo(usuarioAutenticado, token.getCredentials(), getName());
    }

    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
        WebResource recursoSSO = cliente.resource("https://localhost:8443/permisos/porToken");
        WebResource.Builder builder = recursoSSO.type("application/json");

        // The credential comes from the current user via PrincipalProviderImpl, not from the
        // principals argument.
        String credencial = principalProvider.obtenerUsuario().getCredencial();
        ClientResponse respuesta = builder
                .header("Authorization", credencial)
                .get(ClientResponse.class);
        HashSet<String> resultado = new HashSet<String>();
        // Any status other than 200 gives no permissions.
        if(respuesta.getStatus() != HttpServletResponse.SC_OK){
            respuesta.close();
            return new SimpleAuthorizationInfo(resultado);
        }
        // Throws if the 200 response has no "elementos" array, and a missing "nombrePermiso" throws
        // on asText().
        for(JsonNode permiso : respuesta.getEntity(JsonNode.class).get("elementos")){
            JsonNode nombrePermiso = permiso.get("nombrePermiso");
            // Permission names go into a set, so duplicates collapse; each name becomes a role in
            // the returned info.
            resultado.add(nombrePermiso.asText());
        }
        return new SimpleAuthorizationInfo(resultado);
    }
}
