/*
 * Chooses a reader by file type. The type is looked up in the injected properties to get a class
 * name, and that class is loaded by reflection, built, cast to DocumentHandler and given the
 * stream. Every failure path that is caught logs a message and returns an empty string instead of
 * throwing.
 */
package com.ixderio.agsupport.search.tools;

import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ExtensionFileHandle implements FileHandler {
	Logger logger = Logger.getLogger(ExtensionFileHandle.class);
	/**
	 * Maps a file type key such as pdf to a handler class name. It must be set before
	 * getFileContent is called with a non-empty type.
	 */
	private Properties handlerProps;

	public void setHandlerProps(Properties handlerProps) {
		this.handlerProps = handlerProps;
	}

	public String getFileContent(InputStream is, String fileType) {
		// 文件类型是否存在
		if (fileType != null && fileType.length() > 0) {
			// 配置文件是否存在该类型的文件
			String handlerClassName = handlerProps.getProperty(fileType);
			if (handlerClassName == null) {
				logger.warn("can not accept this fileType,be sure the type is one of the 'html,pdf,xls,doc,rtf,txt'");
				return "";
			} else {
				try {
					// A fresh handler is built on each call through its no-argument constructor,
					// so handlers keep no state between calls.
					Class handlerClass = Class.forName(handlerClassName);
					DocumentHandler handler = (DocumentHandler) handlerClass
							.newInstance();
					return handler.getDocument(is);
				} catch (ClassNotFoundException e) {
					logger.error("handler class not found for fileType '" + fileType + "': " + handlerClassName, e);
				} catch (InstantiationException e) {
					logger.error("can not instantiate handler class for fileType '" + fileType + "': " + handlerClassName, e);
				} catch (IllegalAccessException e) {
					logger.error("can not access handler class for fileType '" + fileType + "': " + handlerClassName, e);
				}
			}
		} else {
			logger.warn("is invalid file type!");
			return "";
		}
		// Reached only after one of the reflection exceptions above has been logged.
		return "";
	}

}
