/*
 * Checks the data-source password cipher in five ways: a round trip, a fixed cipher for the empty
 * password, null, padding spaces around the cipher, and non-hex input. Every case calls the two
 * static methods of DESedeUtil directly, with no shared state.
 */
package com.ixderio.agsupport.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * 数据源密码加解密：密文为十六进制，能解回原文；非密文的输入解密时报错。
 */
public class DESedeUtilTest {

	@Test
	public void encryptThenDecryptGivesTheText() {
		String cipher = DESedeUtil.desEncrypt("gis密码1");
		// The cipher is upper-case hex only and differs from the text.
		assertTrue(cipher.matches("[0-9A-F]+"));
		assertNotEquals("gis密码1", cipher);
		assertEquals("gis密码1", DESedeUtil.desDecrypt(cipher));
	}

	@Test
	public void emptyPasswordHasTheSeededCipher() {
		// db/model-seed.sql stores the password '' of the H2 data source as this text
		assertEquals("AC069080ADBE911A", DESedeUtil.desEncrypt(""));
		assertEquals("", DESedeUtil.desDecrypt("AC069080ADBE911A"));
	}

	@Test
	public void nullStaysNull() {
		assertNull(DESedeUtil.desEncrypt(null));
		assertNull(DESedeUtil.desDecrypt(null));
	}

	@Test
	public void surroundingSpacesOfTheCipherAreIgnored() {
		// Spaces around the cipher are stripped before it is decoded.
		assertEquals("sa", DESedeUtil.desDecrypt(" " + DESedeUtil.desEncrypt("sa") + " "));
	}

	@Test
	public void plainTextIsNotAcceptedAsCipher() {
		// A word that is not hex text fails with IllegalStateException instead of returning a
		// value.
		try {
			DESedeUtil.desDecrypt("password");
			fail("plain text decrypted");
		} catch (IllegalStateException e) {
			// expected
		}
	}
}
