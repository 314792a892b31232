/*
 * Subtype of Shiro's AuthenticationException that adds no fields and no constructors beyond the
 * default.
 */
package ec.gob.senescyt.sniese.commons.security.exceptions;

import org.apache.shiro.authc.AuthenticationException;

public class LoginIncorrectoException extends AuthenticationException {
}
