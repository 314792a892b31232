/*
 * Chooses the authentication command from the raw Authorization header value. A null value yields
 * a denial command, and any non-null value, empty included, yields a token login for the current
 * Shiro subject.
 */
package ec.gob.senescyt.sniese.commons.filters.comandos;

import com.google.common.base.Optional;

import org.apache.shiro.SecurityUtils;

public class AutenticacionCommandFactory {

    public AutenticacionCommand crearComando(String token) {
        Optional<String> valorToken = Optional.fromNullable(token);
        if(valorToken.isPresent()) {
            return new AutenticacionTokenCommand(token, SecurityUtils.getSubject());
        } else {
            return new AccesoDenegadoCommand();
        }
    }
}
