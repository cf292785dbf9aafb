/*
 * Collects text messages in order and returns them joined as one string.
 */
package com.ixderio.agsupport.data.impl;

/**
 * 消息对话
 *
 */
public class MessageContext {
	
	private StringBuffer message = new StringBuffer();
	
	public void append(String str){
		message.append(str);
	}
	
	public String toString(){
		return message.toString();
	}

}
