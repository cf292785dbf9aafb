/*
 * A SAX lexical handler that prints the name of each entity the parser begins expanding, such as
 * "nbsp"; the other callbacks keep DefaultHandler2's empty behaviour.
 */
package com.ixderio.agserver.onlineservice.utils;

import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

/**
 * <p>
 * Title: MyLexicalHandlerImpl.java
 * </p>
 */
public class MyLexicalHandlerImpl extends DefaultHandler2
{
	
	//打印解析时遇到的实体名
	@Override
	public void startEntity(String name) throws SAXException
	{
		System.out.println(name);
		if(name.equals("nbsp"))
		{
			
		}
	}
	
}
