package com.ixderio.agserver.onlineservice.utils;

import java.io.StringBufferInputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * <p>
 * Title: MyEntityResolver.java
 * </p>
 * 
 * @Description: 该接口定义概念性，如果SAX应用程序实现自定义处理外部实体，则必须实现此接口，
 *               并使用setEntityResolver 方法向 SAX 驱动器注册一个实例。
 *               <br>
 *               当实现此接口时，使用 EntityResolver 接口提供的信息
 *               <br>
 */
public class MyEntityResolver implements EntityResolver{

	/**
	 * 让SAX解析忽略验证DTD文档
	 */
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		// Every external entity, including a DTD, resolves to an empty stream, so nothing is
		// fetched from systemId and no declarations from it are available.
		return new InputSource(
				new StringBufferInputStream(""));
	}
	

}
