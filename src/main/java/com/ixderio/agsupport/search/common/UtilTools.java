package com.ixderio.agsupport.search.common;

import com.ixderio.agsupport.search.tools.SearchTools;

import java.io.UnsupportedEncodingException;

/**
 * 检索用的字符串工具：汉字首字母、匹配率，
 * 切词与数字判断沿用SearchTools
 */
public class UtilTools extends SearchTools {

	/**
	 * 取得文本中每个字的拼音首字母，汉字按CacheDataListener.wordMap（区位码 → 拼音）查出，
	 * 查不到的字原样保留，所以结果与text等长，如"体育西路"得到"tyxl"
	 */
	public static String getFirstLetter(String text) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String pinyin = getPinyin(c);
			if (pinyin != null && pinyin.length() > 0) {
				sb.append(Character.toLowerCase(pinyin.charAt(0)));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * 按GB2312区位码查字的拼音，非GB2312汉字返回null
	 */
	private static String getPinyin(char c) {
		if (c < 0x80) {
			return null;
		}
		byte[] uniCode;
		try {
			uniCode = String.valueOf(c).getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		if (uniCode.length != 2) {
			return null;
		}
		// 与SearchConfigPlus装载字库时同样的区位码算法
		for (int i = 0; i < uniCode.length; i++) {
			uniCode[i] -= 160;
		}
		int secPosValue = uniCode[0] * 100 + uniCode[1];
		return (String) CacheDataListener.wordMap.get(secPosValue);
	}

	/**
	 * 计算两个字符串的匹配率（0到1）：最长公共子序列的字数乘2，除以两串字数之和，
	 * 如"水果市场"与"大岭水果市场内"为8/11；任一为空时为0
	 */
	public static double matching(String str1, String str2) {
		if (str1 == null || str2 == null || str1.length() == 0 || str2.length() == 0) {
			return 0;
		}
		int n = str1.length();
		int m = str2.length();
		int[][] lcs = new int[n + 1][m + 1];
		for (int i = 1; i <= n; i++) {
			for (int j = 1; j <= m; j++) {
				if (str1.charAt(i - 1) == str2.charAt(j - 1)) {
					lcs[i][j] = lcs[i - 1][j - 1] + 1;
				} else {
					lcs[i][j] = Math.max(lcs[i - 1][j], lcs[i][j - 1]);
				}
			}
		}
		return 2.0 * lcs[n][m] / (n + m);
	}
}
