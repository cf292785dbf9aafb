/*
 * Checks that Uuid.create gives 32 lowercase hex digits and that two calls give different values.
 */
package com.ixderio.agsupport.base.web.templete.util;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UuidTest {

	@Test
	public void isThirtyTwoHexDigitsAndUnique() {
		String a = Uuid.create().toString();
		String b = Uuid.create().toString();
		assertTrue(a, a.matches("[0-9a-f]{32}"));
		assertNotEquals(a, b);
	}
}
