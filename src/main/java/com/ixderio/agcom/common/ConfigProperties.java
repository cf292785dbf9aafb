/*
 * Loads agcom.properties from the classpath root into a static key-value map, trimming each value,
 * and serves lookups from that map. The file is loaded lazily by the first lookup that finds the
 * map empty.
 */
package com.ixderio.agcom.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 加载 agcom.properties 属性文件（类路径根目录），供 agcom 各服务按键读取
 */
public class ConfigProperties {

	/** 配置项：键 - 值 */
	public static Map<String, String> CONFIGMAP = new HashMap<String, String>();

	/**
	 * 读取 /agcom.properties 到 CONFIGMAP。文件不存在时打印提示，CONFIGMAP 保持不变。
	 */
	public static void initConfigProperties() {
		InputStream in = ConfigProperties.class.getResourceAsStream("/agcom.properties");
		if (in == null) {
			System.out.println("没有找到agcom.properties文件!");
			return;
		}
		Properties properties = new Properties();
		try {
			// Reads as UTF-8 instead of the ISO-8859-1 that Properties.load(InputStream) assumes,
			// so non-Latin values survive.
			properties.load(new java.io.InputStreamReader(in, "UTF-8"));
			Map<String, String> map = new HashMap<String, String>();
			for (String key : properties.stringPropertyNames()) {
				map.put(key, properties.getProperty(key).trim());
			}
			// The whole map is swapped in at once, only after every key is read, so a load that
			// throws leaves the previous map in place.
			CONFIGMAP = map;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 按键取值，未加载时先加载；没有该键返回 null
	 */
	public static String getByKey(String key) {
		// An empty map counts as not loaded, so a missing or empty file makes every lookup try
		// loading again.
		if (CONFIGMAP.isEmpty()) {
			initConfigProperties();
		}
		return CONFIGMAP.get(key);
	}
}
