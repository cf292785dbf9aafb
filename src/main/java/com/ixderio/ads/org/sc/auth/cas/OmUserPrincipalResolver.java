/*
 * Turns username-password credentials into a CAS principal named by the username, and declines
 * every other credential type.
 */
package com.ixderio.ads.org.sc.auth.cas;

import org.jasig.cas.authentication.principal.Credentials;
import org.jasig.cas.authentication.principal.CredentialsToPrincipalResolver;
import org.jasig.cas.authentication.principal.Principal;
import org.jasig.cas.authentication.principal.SimplePrincipal;
import org.jasig.cas.authentication.principal.UsernamePasswordCredentials;

/**
 * CAS 主体解析：认证通过的用户名即主体ID（本系统的登录名）。
 */
public class OmUserPrincipalResolver implements CredentialsToPrincipalResolver {

	@Override
	public Principal resolvePrincipal(Credentials credentials) {
		// The cast holds only for credentials that supports accepts; any other type passed here
		// throws ClassCastException.
		return new SimplePrincipal(((UsernamePasswordCredentials) credentials).getUsername());
	}

	@Override
	public boolean supports(Credentials credentials) {
		return credentials instanceof UsernamePasswordCredentials;
	}
}
