/*
 * Shiro web filter that admits a request only if its Authorization header leads to a successful
 * login. It reuses AutenticacionCommandFactory, so a missing header and a rejected token both make
 * isAccessAllowed return false. Shiro then calls onAccessDenied, which answers 401 with a fixed
 * text.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import ec.gob.senescyt.sniese.commons.filters.comandos.AutenticacionCommand;
import ec.gob.senescyt.sniese.commons.filters.comandos.AutenticacionCommandFactory;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.web.filter.authc.AuthenticationFilter;

public class AutenticacionTokenFilter extends AuthenticationFilter {

    private final AutenticacionCommandFactory fabrica = new AutenticacionCommandFactory();
    private static final String CREDENCIALES_INCORRECTAS = "Credenciales incorrectas";

    @Override
    protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
        HttpServletRequest solicitud = (HttpServletRequest) request;
        String token = solicitud.getHeader("Authorization");
        AutenticacionCommand comandoAutenticacion = fabrica.crearComando(token);
        return ejecutarAutenticacion(comandoAutenticacion);
    }

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws Exception {
        HttpServletResponse respuesta = (HttpServletResponse) response;
        respuesta.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        respuesta.getWriter().print(CREDENCIALES_INCORRECTAS);
        // Returning false tells Shiro not to continue the filter chain, so the 401 body written
        // here is the whole response.
        return false;
    }

    private boolean ejecutarAutenticacion(AutenticacionCommand comandoAutenticacion) {
        try {
            // Only AuthenticationException, LoginIncorrectoException included, is turned into a
            // denial; anything else propagates.
            comandoAutenticacion.ejecutar();
            return true;
        } catch (AuthenticationException e) {
            return false;
        }
    }
}
