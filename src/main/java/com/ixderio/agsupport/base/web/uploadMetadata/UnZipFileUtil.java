/*
 * Extracts a zip archive into a directory, creating the directory if needed, by streaming each
 * entry to a file and skipping any entry whose resolved path lies outside that directory.
 */
package com.ixderio.agsupport.base.web.uploadMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 把zip文件解压到目录，条目名中的目录按原样建立
 * 解压后会落在目标目录之外的条目(如 ../x)不解压
 */
public class UnZipFileUtil {

	/**
	 * 解压
	 * @param zipPath zip文件路径
	 * @param destPath 解压到的目录
	 */
	public static void decompression(String zipPath, String destPath) throws IOException {
		File dest = new File(destPath);
		if (!dest.exists()) {
			dest.mkdirs();
		}
		// The trailing separator stops a sibling such as dest2 from passing the prefix check made
		// for dest.
		String base = dest.getCanonicalPath() + File.separator;
		ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath));
		try {
			ZipEntry entry;
			byte[] buf = new byte[8192];
			while ((entry = zis.getNextEntry()) != null) {
				File out = new File(dest, entry.getName());
				if (!out.getCanonicalPath().startsWith(base)) {
					continue;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parent directories are made because an entry like a/b.txt may come before its a/
				// directory entry, or without one.
				out.getParentFile().mkdirs();
				OutputStream os = new FileOutputStream(out);
				try {
					int n;
					while ((n = zis.read(buf)) != -1) {
						os.write(buf, 0, n);
					}
				} finally {
					os.close();
				}
			}
		} finally {
			zis.close();
		}
	}
}
