/*
 * Declares an entry point whose body is empty, so running it does nothing.
 */
package com.ixderio.agcom.system.dao;

public class TestDao {

	public static void main(String[] args) {
	}
}
