/*
 * Shiro authorization filter that checks the authenticated user against the permission configured
 * for the request's HTTP method. The mapped value is parsed into a method-to-permission table, the
 * required permission is looked up by request method, and the user from PrincipalProviderImpl must
 * hold it as a role. Otherwise onAccessDenied answers 401 with a fixed text.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import ec.gob.senescyt.sniese.commons.security.InformacionAcceso;
import ec.gob.senescyt.sniese.commons.security.InformacionAccesoParser;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.web.filter.authz.AuthorizationFilter;
import org.apache.shiro.web.util.WebUtils;

public class FiltroPermisos extends AuthorizationFilter {

    private static final String PERMISOS_INSUFICIENTES = "Permisos insuficientes";
    private final InformacionAccesoParser informacionAccesoParser = new InformacionAccesoParser();
    private final PrincipalProvider principalProvider = new PrincipalProviderImpl();

    @Override
    protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) throws Exception {
        // Parsing runs on every request, so a malformed configuration entry fails at request time
        // with MalformedParametersException.
        InformacionAcceso informacionAcceso = informacionAccesoParser.analizar(mappedValue);
        String metodo = WebUtils.toHttp(request).getMethod();
        String permisoRequerido = informacionAcceso.obtenerPermisosParaMetodo(metodo);
        return principalProvider.obtenerUsuarioAutenticado().hasRole(permisoRequerido);
    }

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws IOException {
        HttpServletResponse respuesta = WebUtils.toHttp(response);
        respuesta.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        respuesta.getWriter().print(PERMISOS_INSUFICIENTES);
        return false;
    }
}
