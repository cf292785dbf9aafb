/*
 * Posts form-encoded parameters to a catalogue service URL and returns the response body as UTF-8
 * text. The varargs overload URL-encodes name and value pairs, joins them after any pre-encoded
 * string and passes the result to the string overload, which does the I/O. Failures never throw to
 * the caller: they come back as an empty string. The timeout set on an instance is shared by every
 * later call on it.
 */
package com.ixderio.agsupport.base.web.dirservice.helper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 向目录服务(CSW)发送POST请求，参数按application/x-www-form-urlencoded提交，应答按UTF-8读成文本
 */
public class HttpConnection {

	private static final String CHARSET = "UTF-8";

	/**连接与读取超时(毫秒) */
	private int timeout = 30000;

	/**
	 * 发送已编码好的参数串
	 * @param url 服务地址
	 * @param params 参数串，如 request=GetDomain&service=CSW
	 * @return 应答文本，请求失败时为空串
	 */
	public String post(String url, String params) {
		HttpURLConnection conn = null;
		try {
			// A new connection is opened for each call, so calls are independent apart from the
			// shared timeout.
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			OutputStream os = conn.getOutputStream();
			// A null parameter string sends an empty body.
			os.write((params == null ? "" : params).getBytes(CHARSET));
			os.close();
			// Status 400 and above reads the error stream, so an HTTP error body is returned as
			// ordinary text and callers cannot tell it apart from a successful answer.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// getErrorStream can return null when the server sent no body, in which case the
			// result is an empty string.
			if (in != null) {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					bos.write(buf, 0, n);
				}
				in.close();
			}
			return new String(bos.toByteArray(), CHARSET);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			// Disconnecting in finally releases the connection on both the success and the failure
			// path.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 发送参数名、参数值成对给出的请求，值逐个URL编码
	 * @param url 服务地址
	 * @param params 已编码的参数串，放在成对参数之前，可为null
	 * @param nameValues 参数名1,参数值1,参数名2,参数值2...
	 * @return 应答文本，请求失败时为空串
	 */
	public String post(String url, String params, String... nameValues) {
		StringBuilder sb = new StringBuilder();
		if (params != null && params.length() > 0) {
			sb.append(params);
		}
		try {
			// Values are read in name and value pairs; a trailing name with no value is ignored.
			// Example: post(url, "service=CSW", "request", "GetDomain") sends
			// service=CSW&request=GetDomain.
			for (int i = 0; i + 1 < nameValues.length; i += 2) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(nameValues[i], CHARSET)).append('=')
						.append(URLEncoder.encode(nameValues[i + 1] == null ? "" : nameValues[i + 1], CHARSET));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported by the Java platform, so this branch only rethrows as an
			// unchecked exception.
			throw new IllegalStateException(e);
		}
		return post(url, sb.toString());
	}

	/**
	 * Sets both the connect and read timeouts in milliseconds for later calls; per
	 * HttpURLConnection, 0 means no limit.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
