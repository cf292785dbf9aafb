/*
 * Checks CheckService against the local echo WSDL: a readable WSDL URL and an existing class each
 * pass alone, and isValidate passes only when both pass.
 */
package com.ixderio.agsupport.zzgx.service.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.zzgx.LocalServices;

/**
 * 注册前的校验：WSDL地址能否读出、服务接口类是否存在
 */
public class CheckServiceTest {

	@Test
	public void wsdlAndInterfaceChecks() throws Exception {
		String wsdl = LocalServices.base() + "/echo?wsdl";
		assertTrue(CheckService.checkWsdl(wsdl));
		// /missing has no map entry, so the local server answers 404.
		assertFalse(CheckService.checkWsdl(LocalServices.base() + "/missing?wsdl"));
		// Text that is not a URL must give false, not an exception.
		assertFalse(CheckService.checkWsdl("not a url"));
		assertTrue(CheckService.checkInPackage("java.util.List"));
		assertFalse(CheckService.checkInPackage("no.such.Service"));
		// 两项都对才通过
		assertTrue(CheckService.isValidate(wsdl, "java.util.List"));
		assertFalse(CheckService.isValidate(wsdl, "no.such.Service"));
		assertFalse(CheckService.isValidate(LocalServices.base() + "/missing?wsdl", "java.util.List"));
	}
}
