/*
 * Random identifiers for table primary keys: create wraps UUID.randomUUID, and toString strips the
 * hyphens, leaving 32 hex characters.
 */
package com.ixderio.agsupport.base.web.templete.util;

import java.util.UUID;

/**
 * 唯一标识，toString为32位十六进制小写字符(不含'-')，用作表的主键值
 */
public class Uuid {

	private final UUID uuid;

	private Uuid(UUID uuid) {
		this.uuid = uuid;
	}

	/**
	 * 创建一个新的随机唯一标识
	 */
	public static Uuid create() {
		return new Uuid(UUID.randomUUID());
	}

	@Override
	public String toString() {
		return uuid.toString().replace("-", "");
	}
}
