package com.ixderio.agsupport.base.web.uploadMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把一个目录下的全部文件压缩为zip文件，条目名为相对该目录的路径
 * 目标zip文件可以放在被压缩的目录中，压缩时跳过它本身
 */
public class ZipFileUtil {

	/**
	 * 压缩目录
	 * @param srcPath 被压缩的目录(或单个文件)
	 * @param zipPath 生成的zip文件路径
	 */
	public static void compress(String srcPath, String zipPath) throws IOException {
		File src = new File(srcPath);
		File zipFile = new File(zipPath);
		if (!src.exists()) {
			throw new IOException("要压缩的文件不存在: " + srcPath);
		}
		File parent = zipFile.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			if (src.isDirectory()) {
				add(zos, src, "", zipFile.getCanonicalFile());
			} else {
				addFile(zos, src, src.getName());
			}
		} finally {
			zos.close();
		}
	}

	private static void add(ZipOutputStream zos, File dir, String prefix, File skip) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.getCanonicalFile().equals(skip)) {
				continue;
			}
			if (f.isDirectory()) {
				add(zos, f, prefix + f.getName() + "/", skip);
			} else {
				addFile(zos, f, prefix + f.getName());
			}
		}
	}

	private static void addFile(ZipOutputStream zos, File f, String name) throws IOException {
		zos.putNextEntry(new ZipEntry(name));
		InputStream in = new FileInputStream(f);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				zos.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		zos.closeEntry();
	}
}
