/*
 * Encrypts and decrypts strings with triple DES, turning ciphertext into upper-case hex text and
 * back. Both directions build a new Cipher on each call, since a Cipher is not thread-safe, and
 * share one SecretKey that getKey builds lazily from config.properties.
 */
package com.ixderio.agsupport.base.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 三重DES（DESede/ECB/PKCS5Padding）加解密工具，用于数据源密码的保存与读取。
 * 密文为十六进制字符串；密钥（24个字符以上）取自config.properties的 desede.key。
 */
public class DESedeUtil {

	private static final String ALGORITHM = "DESede";

	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

	private static volatile SecretKey secretKey;

	private DESedeUtil() {
	}

	/**
	 * 加密
	 * @param plain 明文，null时返回null
	 * @return 十六进制密文
	 */
	public static String desEncrypt(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			// Example: a 5-byte UTF-8 plaintext is padded to one 8-byte block, which gives 16 hex
			// characters.
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, getKey());
			return toHex(cipher.doFinal(plain.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException("加密失败", e);
		}
	}

	/**
	 * 解密
	 * @param cipherText 十六进制密文，null时返回null
	 * @return 明文
	 */
	public static String desDecrypt(String cipherText) {
		if (cipherText == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, getKey());
			// The input is trimmed before hex decoding. A wrong key or altered text fails in
			// doFinal and surfaces as IllegalStateException.
			return new String(cipher.doFinal(fromHex(cipherText.trim())), "UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException("解密失败", e);
		}
	}

	private static SecretKey getKey() throws Exception {
		// Double-checked locking: the volatile field lets other threads see a fully built key, and
		// the lock means the file is read only once. If reading fails, the field stays null and
		// the next call tries again.
		if (secretKey == null) {
			synchronized (DESedeUtil.class) {
				if (secretKey == null) {
					String key = readKey();
					// DESedeKeySpec uses only the first 24 bytes, so the check counts UTF-8 bytes
					// rather than characters; longer keys are accepted, but their extra bytes are
					// ignored.
					if (key == null || key.getBytes("UTF-8").length < 24) {
						throw new IllegalStateException("config.properties中没有配置desede.key（至少24个字符）");
					}
					secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESedeKeySpec(key.getBytes("UTF-8")));
				}
			}
		}
		return secretKey;
	}

	private static String readKey() throws IOException {
		InputStream in = DESedeUtil.class.getResourceAsStream("/config.properties");
		if (in == null) {
			return null;
		}
		try {
			Properties properties = new Properties();
			properties.load(in);
			return properties.getProperty("desede.key");
		} finally {
			in.close();
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Example: byte -1 gives (b >> 4) & 0xF = 15 and b & 0xF = 15, which is written as FF
			// after upper-casing.
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString().toUpperCase();
	}

	private static byte[] fromHex(String hex) {
		// Each byte takes two hex digits, so text of odd length cannot be decoded; Character.digit
		// accepts both upper and lower case.
		if (hex.length() % 2 != 0) {
			throw new IllegalArgumentException("密文长度不正确");
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			int hi = Character.digit(hex.charAt(2 * i), 16);
			int lo = Character.digit(hex.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("密文不是十六进制字符串");
			}
			bytes[i] = (byte) ((hi << 4) | lo);
		}
		return bytes;
	}
}
