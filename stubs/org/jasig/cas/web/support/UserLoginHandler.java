/*
 * A stand-in for org.jasig.cas.web.support.UserLoginHandler, an interface of a customised CAS server
 * build that is not in the served cas-server-core 3.5.2 jar: the hook that the sign-in code calls after
 * each attempt. The project implements it (CasLoginHandlerimpl2, which writes the login log); only the
 * two operations that the project calls and implements are declared here.
 */
package org.jasig.cas.web.support;

import org.jasig.cas.authentication.principal.Credentials;
import org.jasig.cas.authentication.principal.Service;

public interface UserLoginHandler {

	/**
	 * A sign-in succeeded and produced the ticket-granting ticket tgtId.
	 */
	void handlerLoginSuccess(String tgtId, Service service, String ip, Credentials credential, String md5);

	/**
	 * A sign-in was refused with the ticket exception's error code.
	 */
	void handlerLoginError(Service service, String ip, Credentials credential, String code, String md5);
}
