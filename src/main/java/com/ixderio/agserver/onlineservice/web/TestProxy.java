/*
 * Fetches the body of a URL with an HTTP GET and returns it as one string, as a quick check that a
 * proxy address answers. Any failure gives an empty string.
 */
package com.ixderio.agserver.onlineservice.web;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 对代理地址的故障诊断测试
 */
public class TestProxy {
	/**
	 * Reads the response as UTF-8 line by line and joins the lines without their breaks, so "a\nb"
	 * comes back as "ab". An error status of 400 or above makes getInputStream throw, which is
	 * printed and yields "".
	 */
	public String testProxy(String align) {//align 代理路径
		BufferedReader rd = null;
		HttpURLConnection con = null;
		URL _url = null;
		String charset = "UTF-8";
		try {
			_url = new URL(align);
			con = (HttpURLConnection) _url.openConnection();
			con.setDoOutput(true);
			con.setConnectTimeout(5000);
			con.setUseCaches(false);
			con.setRequestMethod("GET");
			
			rd = new BufferedReader(new InputStreamReader(con.getInputStream(), charset));
			
			String result = "", line = null;
			while ((line = rd.readLine()) != null) {
				result += line;
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			// The reader is closed before the connection is dropped, and a failure here is only
			// printed.
			try {
				if (rd != null) {
					rd.close();
				}
				if (con != null) {
					con.disconnect();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	 public static void main(String[] args) {
		 TestProxy tp=new TestProxy();
		 System.out.println("返回结果1："+tp.testProxy("http://www.baidu.com"));
	    }
}
