/*
 * Takes the current user from Shiro's SecurityUtils subject; obtenerUsuario casts that subject's
 * principal to Usuario and throws ClassCastException if the principal is another type.
 */
package ec.gob.senescyt.sniese.commons.security;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.subject.Subject;

public class PrincipalProviderImpl implements PrincipalProvider {

    @Override
    public Usuario obtenerUsuario() {
        return (Usuario) obtenerUsuarioAutenticado().getPrincipal();
    }

    @Override
    public Subject obtenerUsuarioAutenticado() {
        return SecurityUtils.getSubject();
    }
}
