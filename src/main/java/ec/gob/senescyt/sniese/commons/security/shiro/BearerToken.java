package ec.gob.senescyt.sniese.commons.security.shiro;

import org.apache.shiro.authc.AuthenticationToken;

/**
 * The token sent in the Authorization header; it is both the principal and the credential.
 */
public class BearerToken implements AuthenticationToken {

    private final String token;

    /**
     * There is no check, so a null token is stored and given back as both principal and
     * credential.
     */
    public BearerToken(String token) {
        this.token = token;
    }

    @Override
    public Object getPrincipal() {
        return token;
    }

    @Override
    public Object getCredentials() {
        return token;
    }
}
