/*
 * Declares a transactional Spring service bean for IAgComSearchAddressService that adds no methods
 * of its own.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.service.IAgComSearchAddressService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComSearchAddressServiceImpl implements IAgComSearchAddressService 
{
}
