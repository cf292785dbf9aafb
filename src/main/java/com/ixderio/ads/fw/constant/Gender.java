/*
 * Enum of the two gender codes, each carrying the string value stored for it.
 */
package com.ixderio.ads.fw.constant;

/**
 * 性别常量：1为男，0为女.
 */
public enum Gender {

	/** 男 */
	MALE("1"),

	/** 女 */
	FEMALE("0");

	private final String value;

	private Gender(String value) {
		this.value = value;
	}

	/** 常量的取值。 */
	public String getValue() {
		return value;
	}
}
