/*
 * Reversible text encoding: encrypt runs AES with a key derived from a fixed seed and writes each
 * ciphertext byte as two lowercase hex digits. decrypt turns the hex back into bytes and reverses
 * the cipher, returning null on any failure.
 */
package com.ixderio.agserver.onlineservice.permission.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串加密、解密（代理地址中隐藏真实的主机:端口段）。
 * AES加密后按十六进制输出，结果只含0-9a-f，可直接放在URL路径的一段中。
 */
public class StrEncryptUtils {

	/** 密钥种子；密钥取其MD5摘要（16字节） */
	private static final String KEY_SEED = "com.ixderio.agserver.privaryurl";

	private static final String ALGORITHM = "AES";

	private static SecretKeySpec key() throws Exception {
		// MD5 gives 16 bytes, which makes an AES-128 key, and yields the same key on every call.
		byte[] k = MessageDigest.getInstance("MD5").digest(KEY_SEED.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(k, ALGORITHM);
	}

	/**
	 * 加密
	 * @param str 明文
	 * @return 十六进制密文；明文为null或加密失败时返回null
	 */
	public static String encrypt(String str) {
		if (str == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, key());
			byte[] out = cipher.doFinal(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : out) {
				// & 0xFF maps negative bytes to 0–255, so each prints as exactly two digits; a
				// 10-byte input pads to one 16-byte block, giving 32 characters.
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 解密
	 * @param str encrypt得到的十六进制密文
	 * @return 明文；不是合法密文时返回null
	 */
	public static String decrypt(String str) {
		// Empty or odd-length text cannot form whole hex pairs, so it is rejected before parsing;
		// a non-hex pair throws and also yields null.
		if (str == null || str.length() == 0 || str.length() % 2 != 0) {
			return null;
		}
		try {
			byte[] in = new byte[str.length() / 2];
			for (int i = 0; i < in.length; i++) {
				in[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
			}
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, key());
			return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
