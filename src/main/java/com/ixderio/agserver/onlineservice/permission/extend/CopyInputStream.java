/*
 * Reads the given stream to its end once, during construction, and keeps two identical in-memory
 * copies of its bytes, so that a body which can only be consumed once can be handed out twice.
 * getCopy wraps each copy as a fresh stream and returns them on a Stack for a caller to pop. The
 * whole body stays in memory for as long as this object lives.
 */
package com.ixderio.agserver.onlineservice.permission.extend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

//由于一个InputStream只能读一次
//需要对上个InputStream进行copy两次
public class CopyInputStream {
	
	private InputStream _is;
	private ByteArrayOutputStream _copyOne = new ByteArrayOutputStream();
	private ByteArrayOutputStream _copyTow = new ByteArrayOutputStream();
	
	/**
	 * CopyInputStream
	 * @param is Inputstream 
	 */
	public CopyInputStream(InputStream is) {		
		_is = is;
		try {
			copy();
		} catch (IOException e) {
			// A read failure is rethrown unchecked, so construction fails rather than leaving
			// empty copies.
			throw new RuntimeException("failed to read input stream", e);
		}
	}
	
    /**
     * copy 复制流
     * @return 返回长度
     * @throws IOException
     */
    private int copy() throws IOException {
    	int read = 0;
    	int chunk = 0;
    	byte[] data = new byte[256]; 
    	// Reads in 256-byte chunks until read returns -1, writing each chunk to both buffers in
    	// the same order; e.g. a 600-byte body arrives as 256, 256 and 88 bytes.
    	while(-1 !=(chunk= _is.read(data))){
    		read += chunk;
    		_copyOne.write(data,0,chunk);
    		_copyTow.write(data,0,chunk);    		
    	}    	   	
    	return read;
    }
    
    /**
     * 获取复制
     * @return Stack<InputStream>
     */
    public Stack<InputStream> getCopy() {
    	Stack<InputStream> stack = new Stack<InputStream>();
    	InputStream isOne = new ServletCopyStream(new ByteArrayInputStream(_copyOne.toByteArray()));
    	InputStream isTow = new ServletCopyStream(new ByteArrayInputStream(_copyTow.toByteArray()));
    	stack.push(isOne);
    	stack.push(isTow);
    	return stack;
    }
}
