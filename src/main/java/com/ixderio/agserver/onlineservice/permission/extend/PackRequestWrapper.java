/*
 * Wraps an HTTP request so its body is buffered once through CopyInputStream, which lets
 * getInputStream be called twice, each call handing out one buffered copy.
 */
package com.ixderio.agserver.onlineservice.permission.extend;

import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * 扩展的HttpServletRequest，因为servlet的request中InputStream只能读取一次。
 * 这里缓存请求体，可以获取两次InputStream。如果请求体大，很耗内存。
 */

public class PackRequestWrapper extends HttpServletRequestWrapper {
	private Stack<InputStream> stack;
	
	public PackRequestWrapper(HttpServletRequest delegate) {
		super(delegate);	
		try {
			stack = new CopyInputStream(delegate.getInputStream()).getCopy();
		} catch (IOException e) {
			System.out.println("ServletInputStream复制失败!");
		}
	}
	
	@Override
	public ServletInputStream getInputStream() throws IOException {
		// Each call pops a copy, so only the first two calls return a stream; a third pops an
		// empty Stack, which throws EmptyStackException.
		return (ServletInputStream)stack.pop();
	}
	
}
