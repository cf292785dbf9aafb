/*
 * A stand-in for the CAS server's central authentication service (org.jasig.cas.CentralAuthenticationServiceImpl
 * of cas-server-core 3.5.2). The served class is final and carries @Transactional, so it cannot be created in
 * this application's Spring context, which proxies transactional beans by subclassing. This plain sign-in
 * service does the same work with the served pieces: it authenticates credentials with the configured
 * AuthenticationManager, keeps ticket-granting and service tickets (TicketGrantingTicketImpl) in the
 * configured TicketRegistry, expires them by the configured ExpirationPolicy objects, and validates service
 * tickets into an ImmutableAssertionImpl. Configured in src/main/resources/spring/org.xml.
 */
package org.jasig.cas;

import org.jasig.cas.authentication.Authentication;
import org.jasig.cas.authentication.AuthenticationManager;
import org.jasig.cas.authentication.handler.AuthenticationException;
import org.jasig.cas.authentication.principal.Credentials;
import org.jasig.cas.authentication.principal.Service;
import org.jasig.cas.ticket.ExpirationPolicy;
import org.jasig.cas.ticket.InvalidTicketException;
import org.jasig.cas.ticket.ServiceTicket;
import org.jasig.cas.ticket.TicketCreationException;
import org.jasig.cas.ticket.TicketException;
import org.jasig.cas.ticket.TicketGrantingTicket;
import org.jasig.cas.ticket.TicketGrantingTicketImpl;
import org.jasig.cas.ticket.TicketValidationException;
import org.jasig.cas.ticket.registry.TicketRegistry;
import org.jasig.cas.util.UniqueTicketIdGenerator;
import org.jasig.cas.validation.Assertion;
import org.jasig.cas.validation.ImmutableAssertionImpl;

/**
 * No services registry is consulted here, unlike the served CentralAuthenticationServiceImpl,
 * which refuses tickets for services that are not registered or not enabled; here any service is
 * granted a service ticket.
 */
public class PlainCentralAuthenticationService implements CentralAuthenticationService {

	private TicketRegistry ticketRegistry;
	private AuthenticationManager authenticationManager;
	/**
	 * One generator makes every ticket id here, while the served class picks the service ticket
	 * generator by the class of the service.
	 */
	private UniqueTicketIdGenerator ticketIdGenerator;
	private ExpirationPolicy ticketGrantingTicketExpirationPolicy;
	private ExpirationPolicy serviceTicketExpirationPolicy;

	public String createTicketGrantingTicket(Credentials credentials) throws TicketException {
		Authentication authentication = authenticate(credentials);
		TicketGrantingTicket ticket = new TicketGrantingTicketImpl(
				ticketIdGenerator.getNewTicketId(TicketGrantingTicket.PREFIX), authentication,
				ticketGrantingTicketExpirationPolicy);
		ticketRegistry.addTicket(ticket);
		return ticket.getId();
	}

	public String grantServiceTicket(String ticketGrantingTicketId, Service service) throws TicketException {
		return grantServiceTicket(ticketGrantingTicketId, service, null);
	}

	public String grantServiceTicket(String ticketGrantingTicketId, Service service, Credentials credentials)
			throws TicketException {
		TicketGrantingTicket ticket = getValidTicketGrantingTicket(ticketGrantingTicketId);
		if (credentials != null) {
			Authentication authentication = authenticate(credentials);
			if (!authentication.getPrincipal().equals(ticket.getAuthentication().getPrincipal())) {
				throw new TicketCreationException();
			}
		}
		ServiceTicket serviceTicket = ticket.grantServiceTicket(ticketIdGenerator.getNewTicketId(ServiceTicket.PREFIX),
				service, serviceTicketExpirationPolicy, credentials != null);
		ticketRegistry.addTicket(serviceTicket);
		return serviceTicket.getId();
	}

	public Assertion validateServiceTicket(String serviceTicketId, Service service) throws TicketException {
		ServiceTicket serviceTicket = (ServiceTicket) ticketRegistry.getTicket(serviceTicketId, ServiceTicket.class);
		if (serviceTicket == null) {
			throw new InvalidTicketException();
		}
		try {
			synchronized (serviceTicket) {
				if (serviceTicket.isExpired()) {
					throw new InvalidTicketException();
				}
				if (!serviceTicket.isValidFor(service)) {
					throw new TicketValidationException(serviceTicket.getService());
				}
			}
			// The chained authentications go into the assertion unchanged, whereas the served
			// class rebuilds them with only the attributes that the registered service may
			// receive.
			return new ImmutableAssertionImpl(serviceTicket.getGrantingTicket().getChainedAuthentications(),
					serviceTicket.getService(), serviceTicket.isFromNewLogin());
		} finally {
			if (serviceTicket.isExpired()) {
				ticketRegistry.deleteTicket(serviceTicketId);
			}
		}
	}

	public void destroyTicketGrantingTicket(String ticketGrantingTicketId) {
		TicketGrantingTicket ticket = (TicketGrantingTicket) ticketRegistry.getTicket(ticketGrantingTicketId,
				TicketGrantingTicket.class);
		if (ticket != null) {
			ticket.expire();
			ticketRegistry.deleteTicket(ticketGrantingTicketId);
		}
	}

	public String delegateTicketGrantingTicket(String serviceTicketId, Credentials credentials) throws TicketException {
		ServiceTicket serviceTicket = (ServiceTicket) ticketRegistry.getTicket(serviceTicketId, ServiceTicket.class);
		if (serviceTicket == null || serviceTicket.isExpired()) {
			throw new InvalidTicketException();
		}
		Authentication authentication = authenticate(credentials);
		// No proxy permission is checked here, whereas the served class throws when the registered
		// service is not allowed to proxy.
		TicketGrantingTicket ticket = serviceTicket.grantTicketGrantingTicket(
				ticketIdGenerator.getNewTicketId(TicketGrantingTicket.PREFIX), authentication,
				ticketGrantingTicketExpirationPolicy);
		ticketRegistry.addTicket(ticket);
		return ticket.getId();
	}

	private TicketGrantingTicket getValidTicketGrantingTicket(String ticketGrantingTicketId) throws TicketException {
		TicketGrantingTicket ticket = (TicketGrantingTicket) ticketRegistry.getTicket(ticketGrantingTicketId,
				TicketGrantingTicket.class);
		if (ticket == null || ticket.isExpired()) {
			throw new InvalidTicketException();
		}
		return ticket;
	}

	private Authentication authenticate(Credentials credentials) throws TicketException {
		try {
			return authenticationManager.authenticate(credentials);
		} catch (AuthenticationException e) {
			throw new TicketCreationException(e);
		}
	}

	public void setTicketRegistry(TicketRegistry ticketRegistry) {
		this.ticketRegistry = ticketRegistry;
	}

	public void setAuthenticationManager(AuthenticationManager authenticationManager) {
		this.authenticationManager = authenticationManager;
	}

	public void setTicketIdGenerator(UniqueTicketIdGenerator ticketIdGenerator) {
		this.ticketIdGenerator = ticketIdGenerator;
	}

	public void setTicketGrantingTicketExpirationPolicy(ExpirationPolicy ticketGrantingTicketExpirationPolicy) {
		this.ticketGrantingTicketExpirationPolicy = ticketGrantingTicketExpirationPolicy;
	}

	public void setServiceTicketExpirationPolicy(ExpirationPolicy serviceTicketExpirationPolicy) {
		this.serviceTicketExpirationPolicy = serviceTicketExpirationPolicy;
	}
}
