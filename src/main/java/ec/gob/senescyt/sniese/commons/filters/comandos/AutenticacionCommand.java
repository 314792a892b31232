/*
 * Single-method command executed to authenticate a request before it is served.
 */
package ec.gob.senescyt.sniese.commons.filters.comandos;

public interface AutenticacionCommand {
    void ejecutar();
}
