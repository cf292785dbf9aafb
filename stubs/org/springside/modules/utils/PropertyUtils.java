/*
 * Stand-in for SpringSide 3's org.springside.modules.utils.PropertyUtils, written from this
 * program's callers (not the SpringSide source). The only caller (DbUnitUtils) names the class for
 * its logger; this stand-in loads properties files from Spring resource locations.
 */
package org.springside.modules.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * Properties文件读取工具。
 */
public class PropertyUtils {

	private static final ResourceLoader resourceLoader = new DefaultResourceLoader();

	private PropertyUtils() {
	}

	/**
	 * 依次读取多个properties文件（Spring资源路径，如classpath:jdbc.properties），后读的覆盖先读的同名项；
	 * 不存在的文件跳过。
	 */
	public static Properties loadProperties(String... resourcesPaths) throws IOException {
		Properties props = new Properties();
		for (String location : resourcesPaths) {
			Resource resource = resourceLoader.getResource(location);
			if (!resource.exists()) {
				continue;
			}
			InputStream is = resource.getInputStream();
			try {
				props.load(is);
			} finally {
				is.close();
			}
		}
		return props;
	}
}
