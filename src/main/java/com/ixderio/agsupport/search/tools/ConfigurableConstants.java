/*
 * Loads a properties file from the classpath into a new instance and answers key lookups with a
 * fallback value. The constructor is private, so init is the only way to get an instance. A
 * missing resource gives an empty instance whose lookups always return the default, while a read
 * error gives null.
 */
package com.ixderio.agsupport.search.tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 处理配置文件常量类
 * 
 */
public class ConfigurableConstants {
  
  protected static Log logger = LogFactory.getLog(ConfigurableConstants.class);
  
  protected Properties p = new Properties();

  
  private ConfigurableConstants() {
    
  }

  /**
   * 初始化
   * 
   * @param propertyFileName
   * @return
   */
  public static ConfigurableConstants init(String propertyFileName) {
    InputStream in = null;
    ConfigurableConstants configurableConstants = new ConfigurableConstants();
    try {
      in = ConfigurableConstants.class.getClassLoader().getResourceAsStream(propertyFileName);
      if (in != null) {
        configurableConstants.p.load(in);
      }
    } catch (IOException e) {
      logger.error("load " + propertyFileName + " into Constants error!");
      // The read error is only logged, so callers have to handle a null result.
      return null;
    } finally {
      // The stream is closed on every path, including after a load failure, and a close error is
      // only logged.
      if (in != null)
        try {
          in.close();
        } catch (IOException e) {
          logger.error("close " + propertyFileName + " error!");
        }
    }
    return configurableConstants;
  }

  /**
   * 根据属性取得相对应的值
   * 
   * @param key
   * @param defaultValue
   * @return
   */
  public String getProperty(String key, String defaultValue) {
    return p.getProperty(key, defaultValue);
  }
}
