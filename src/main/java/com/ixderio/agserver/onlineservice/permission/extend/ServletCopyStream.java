/*
 * Servlet input stream over a supplied InputStream: reads, available and close pass straight
 * through, and the end of data is remembered so isFinished can report it.
 */
package com.ixderio.agserver.onlineservice.permission.extend;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;

/**
 * 把复制出的请求体（InputStream）包装成ServletInputStream，供PackRequestWrapper.getInputStream返回。
 */
public class ServletCopyStream extends ServletInputStream {

	private final InputStream in;

	private boolean finished = false;

	public ServletCopyStream(InputStream in) {
		this.in = in;
	}

	@Override
	public int read() throws IOException {
		int b = in.read();
		if (b < 0) {
			finished = true;
		}
		return b;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		// The bulk read is overridden too, so callers reading in blocks also set the finished flag
		// when the source returns -1.
		int n = in.read(b, off, len);
		if (n < 0) {
			finished = true;
		}
		return n;
	}

	@Override
	public int available() throws IOException {
		return in.available();
	}

	@Override
	public void close() throws IOException {
		in.close();
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public boolean isReady() {
		// isReady always reports true and setReadListener throws, so this stream supports only
		// blocking reads.
		return true;
	}

	@Override
	public void setReadListener(ReadListener readListener) {
		throw new UnsupportedOperationException();
	}
}
