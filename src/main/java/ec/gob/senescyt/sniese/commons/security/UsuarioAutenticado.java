/*
 * Immutable Usuario whose getters return the user name and credential given to the constructor
 * unchanged; because it is Serializable, it can be written out along with whatever holds it, such
 * as a session.
 */
package ec.gob.senescyt.sniese.commons.security;

import java.io.Serializable;

public class UsuarioAutenticado implements Usuario, Serializable {

    private final String nombreUsuario;
    private final String credencial;

    public UsuarioAutenticado(String nombreUsuario, String credencial) {
        this.nombreUsuario = nombreUsuario;
        this.credencial = credencial;
    }

    @Override
    public String getNombreUsuario() {
        return nombreUsuario;
    }

    @Override
    public String getCredencial() {
        return credencial;
    }
}
