/*
 * Logs the captured Shiro subject in with a BearerToken wrapping the header value. A rejected
 * login makes Subject.login, and so ejecutar, throw an AuthenticationException.
 */
package ec.gob.senescyt.sniese.commons.filters.comandos;

import ec.gob.senescyt.sniese.commons.security.shiro.BearerToken;

import org.apache.shiro.subject.Subject;

public class AutenticacionTokenCommand implements AutenticacionCommand {

    private final String token;
    private final Subject subject;

    public AutenticacionTokenCommand(String token, Subject subject) {
        this.token = token;
        this.subject = subject;
    }

    @Override
    public void ejecutar() {
        subject.login(new BearerToken(token));
    }
}
