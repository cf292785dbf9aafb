/*
 * Enum of an on/off flag whose two constants carry the Integer values 0 and 1.
 */
package com.ixderio.ads.fw.constant;

/**
 * 开关常量（Integer型）：0表示否/关闭，1表示是/开启.
 */
public enum SwitchNum {

	/** 否/关闭 */
	ZERO(0),

	/** 是/开启 */
	ONE(1);

	private final Integer value;

	private SwitchNum(Integer value) {
		this.value = value;
	}

	/** 常量的取值。 */
	public Integer getValue() {
		return value;
	}
}
