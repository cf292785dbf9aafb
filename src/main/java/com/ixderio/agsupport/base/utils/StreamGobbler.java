/*
 * Drains an InputStream on its own thread, printing each line to standard output prefixed with
 * type and ">". Callers create one per stream and call start. run ends at end of stream and then
 * closes the reader. Bytes are decoded with the platform default charset.
 */
package com.ixderio.agsupport.base.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 读取外部进程输出流的线程：
 * 逐行读出流中的内容并打印（前面加上类型标记），使进程不会因输出缓冲区满而阻塞。
 */
public class StreamGobbler extends Thread {

	private InputStream is;

	/** 输出类型标记，如 "OUT"、"INF" */
	private String type;

	public StreamGobbler(InputStream is, String type) {
		this.is = is;
		this.type = type;
	}

	public void run() {
		BufferedReader br = null;
		try {
			br = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = br.readLine()) != null) {
				System.out.println(type + ">" + line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
