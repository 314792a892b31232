/*
 * A user name plus the credential that AbstractServicioCliente sends as Authorization.
 */
package ec.gob.senescyt.sniese.commons.security;

public interface Usuario {
    String getNombreUsuario();

    String getCredencial();
}
