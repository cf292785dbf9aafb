/*
 * Loads uddi.properties from the classpath once into a shared static Properties, then answers
 * lookups from it; a JVM system property with the same name wins over the file.
 */
package uddi.common;

import java.io.InputStream;
import java.util.Properties;

/**
 * UDDI设置：类路径下的 uddi.properties，同名的系统属性优先。
 */
public class PropertiesUtil {

	/** 设置文件（类路径） */
	public static final String FILE = "uddi.properties";

	private static Properties properties;

	/**
	 * Synchronized, so concurrent first calls load the file only once.
	 */
	private static synchronized Properties load() {
		if (properties == null) {
			Properties p = new Properties();
			InputStream in = PropertiesUtil.class.getClassLoader().getResourceAsStream(FILE);
			if (in != null) {
				try {
					p.load(in);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						in.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			// Assigned even when the file is missing or unreadable, so a failed load is never
			// retried and later lookups see only system properties and defaults.
			properties = p;
		}
		return properties;
	}

	/**
	 * 取设置值
	 * @param name 设置名
	 * @param defaultValue 无此设置时的值
	 * @return String
	 */
	public static String getProperty(String name, String defaultValue) {
		String value = System.getProperty(name);
		if (value == null) {
			value = load().getProperty(name);
		}
		// Found values are trimmed, so " 8080 " becomes "8080"; the default is returned exactly as
		// passed.
		return value == null ? defaultValue : value.trim();
	}

	/**
	 * 取整数设置值
	 * @param name 设置名
	 * @param defaultValue 无此设置或不是整数时的值
	 * @return int
	 */
	public static int getIntProperty(String name, int defaultValue) {
		String value = getProperty(name, null);
		if (value == null) {
			return defaultValue;
		}
		try {
			// Parses the already trimmed value, so " 42 " gives 42, while "x" or an empty string
			// falls back to the default.
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
