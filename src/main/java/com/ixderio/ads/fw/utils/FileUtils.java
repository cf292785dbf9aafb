package com.ixderio.ads.fw.utils;

import java.io.File;

/**
 * 文件工具类.
 */
public class FileUtils {

	/** 文件名中不允许的字符 */
	private static final String INVALID_CHARS = "\\/:*?\"<>|";

	private FileUtils() {
	}

	/**
	 * 规范路径：反斜杠转为斜杠，合并重复的斜杠，去掉末尾的斜杠。
	 * @param path 路径
	 * @return 规范后的路径，null返回null
	 */
	public static String formatPath(String path) {
		if (path == null) {
			return null;
		}
		String p = path.trim().replace('\\', '/').replaceAll("/{2,}", "/");
		while (p.length() > 1 && p.endsWith("/")) {
			p = p.substring(0, p.length() - 1);
		}
		return p;
	}

	/**
	 * 文件名是否合法：非空，且不含 \ / : * ? " &lt; &gt; | 等字符。
	 * @param fileName 文件名
	 * @return 是否合法
	 */
	public static boolean isFileNameValid(String fileName) {
		if (fileName == null || fileName.trim().length() == 0) {
			return false;
		}
		for (int i = 0; i < fileName.length(); i++) {
			if (INVALID_CHARS.indexOf(fileName.charAt(i)) >= 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 取得文件名的后缀（不含点），没有后缀时返回空串。
	 * @param fileName 文件名
	 * @return 后缀
	 */
	public static String getFileFormat(String fileName) {
		if (fileName == null) {
			return "";
		}
		int idx = fileName.lastIndexOf('.');
		return idx >= 0 && idx < fileName.length() - 1 ? fileName.substring(idx + 1) : "";
	}

	/**
	 * 两个文件（路径+文件名）是否相同。
	 * @param path1 路径1
	 * @param name1 文件名1
	 * @param path2 路径2
	 * @param name2 文件名2
	 * @param ignoreCase 是否忽略大小写
	 * @return 是否相同
	 */
	public static boolean isTwoPathSame(String path1, String name1, String path2, String name2, boolean ignoreCase) {
		String a = formatPath((path1 == null ? "" : path1) + "/" + (name1 == null ? "" : name1));
		String b = formatPath((path2 == null ? "" : path2) + "/" + (name2 == null ? "" : name2));
		return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
	}

	/**
	 * 重命名或移动文件。
	 * @param filePath 原文件路径
	 * @param fileName 原文件名
	 * @param newFilePath 新文件路径
	 * @param newFileName 新文件名
	 * @param isAbsoluteFilePath 路径是否为绝对路径，否则相对于rootPath
	 * @param rootPath 相对路径的根目录
	 * @param autoBuildDir 新路径的目录不存在时是否自动建立
	 * @param canCover 新文件已存在时是否可覆盖
	 * @return 是否成功
	 */
	public static boolean renameFile(String filePath, String fileName, String newFilePath, String newFileName,
			boolean isAbsoluteFilePath, String rootPath, boolean autoBuildDir, boolean canCover) {
		String root = isAbsoluteFilePath || rootPath == null ? "" : rootPath;
		File source = new File(root + formatPath(filePath), fileName);
		File targetDir = new File(root + formatPath(newFilePath));
		File target = new File(targetDir, newFileName);
		if (!source.exists()) {
			return false;
		}
		if (!targetDir.exists()) {
			if (!autoBuildDir || !targetDir.mkdirs()) {
				return false;
			}
		}
		if (target.exists()) {
			if (!canCover || !target.delete()) {
				return false;
			}
		}
		return source.renameTo(target);
	}
}
