/*
 * Command chosen when no token is present; executing it always throws LoginIncorrectoException to
 * reject the request.
 */
package ec.gob.senescyt.sniese.commons.filters.comandos;

import ec.gob.senescyt.sniese.commons.security.exceptions.LoginIncorrectoException;

public class AccesoDenegadoCommand implements AutenticacionCommand {
    @Override
    public void ejecutar() {
        throw new LoginIncorrectoException();
    }
}
