/*
 * Gives the current user, both as a Usuario and as the authenticated Shiro Subject.
 */
package ec.gob.senescyt.sniese.commons.security;

import org.apache.shiro.subject.Subject;

public interface PrincipalProvider {
    Usuario obtenerUsuario();

    Subject obtenerUsuarioAutenticado();
}
