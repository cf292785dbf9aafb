/*
 * A Jersey container request filter that hands each incoming request back unchanged, as the same
 * object it received.
 */
package com.ixderio.agcom.filter;

import com.sun.jersey.spi.container.ContainerRequest;
import com.sun.jersey.spi.container.ContainerRequestFilter;

public class RequestFilter implements ContainerRequestFilter {

	@Override
	public ContainerRequest filter(ContainerRequest containerRequest) {
		return containerRequest;
	}

}
