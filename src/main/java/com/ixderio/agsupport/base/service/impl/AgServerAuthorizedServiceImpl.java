/*
 * Registers an empty Spring service bean that is transactional at class level and extends
 * IServerAuthorizedService without adding members.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.agsupport.base.service.IServerAuthorizedService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgServerAuthorizedServiceImpl extends IServerAuthorizedService {
}
