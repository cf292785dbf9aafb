/*
 * Reads basic.attribute from config/parameter.properties when the class loads, with "#" as the
 * default.
 */
package com.ixderio.agsupport.search.tools;

public class Constants {
	static ConfigurableConstants parameter = ConfigurableConstants.init("config/parameter.properties");
	public static final String BASIC_ATTRIBUTE = parameter.getProperty("basic.attribute", "#");
}
