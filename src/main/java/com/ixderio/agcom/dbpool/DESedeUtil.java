package com.ixderio.agcom.dbpool;

/**
 * 数据源密码的 3DES 加解密；与运维支撑部分共用同一密钥和密文形式
 * （com.ixderio.agsupport.base.utils.DESedeUtil，密钥为 config.properties 的 desede.key）
 */
public class DESedeUtil {

	/**
	 * 加密，null 原样返回
	 */
	public static String desEncrypt(String source) {
		return com.ixderio.agsupport.base.utils.DESedeUtil.desEncrypt(source);
	}

	/**
	 * 解密，null 原样返回
	 */
	public static String desDecrypt(String source) {
		return com.ixderio.agsupport.base.utils.DESedeUtil.desDecrypt(source);
	}
}
