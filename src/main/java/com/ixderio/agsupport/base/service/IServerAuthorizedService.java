/*
 * Declares an empty class, not an interface, which AgServerAuthorizedServiceImpl extends.
 */
package com.ixderio.agsupport.base.service;

public class IServerAuthorizedService{
}
