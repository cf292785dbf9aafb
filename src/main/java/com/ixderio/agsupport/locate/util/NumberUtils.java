package com.ixderio.agsupport.locate.util;

/**
 * 数字工具：把句子中的中文数字换成阿拉伯数字，便于地址匹配
 */
public class NumberUtils {

	private static final String DIGITS = "零〇一二两三四五六七八九";
	private static final int[] DIGIT_VALUES = { 0, 0, 1, 2, 2, 3, 4, 5, 6, 7, 8, 9 };
	private static final String UNITS = "十百千万亿";
	private static final long[] UNIT_VALUES = { 10L, 100L, 1000L, 10000L, 100000000L };

	/**
	 * 把句子中每段连续的中文数字换成阿拉伯数字，其余字符不变，
	 * 如"中山五路一百二十三号"得到"中山5路123号"，"二〇一五年"得到"2015年"；
	 * 只有单位字（如"万寿路"的"万"）的段不算数字，原样保留
	 */
	public static String numberCN2ArabSentence(String sentence) {
		if (sentence == null || sentence.length() == 0) {
			return sentence;
		}
		StringBuffer sb = new StringBuffer();
		int i = 0;
		while (i < sentence.length()) {
			char c = sentence.charAt(i);
			if (isCnNumberChar(c)) {
				int j = i;
				boolean hasDigit = false;
				while (j < sentence.length() && isCnNumberChar(sentence.charAt(j))) {
					if (DIGITS.indexOf(sentence.charAt(j)) >= 0) {
						hasDigit = true;
					}
					j++;
				}
				String run = sentence.substring(i, j);
				if (hasDigit) {
					sb.append(numberCN2Arab(run));
				} else {
					sb.append(run);
				}
				i = j;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	/**
	 * 一段中文数字转阿拉伯数字：不带单位的逐位转换（"二〇一五"为"2015"），
	 * 带单位的按数值转换（"一百二十三"为"123"，"十五"为"15"）
	 */
	public static String numberCN2Arab(String cn) {
		boolean hasUnit = false;
		for (int i = 0; i < cn.length(); i++) {
			if (UNITS.indexOf(cn.charAt(i)) >= 0) {
				hasUnit = true;
				break;
			}
		}
		if (!hasUnit) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < cn.length(); i++) {
				sb.append(DIGIT_VALUES[DIGITS.indexOf(cn.charAt(i))]);
			}
			return sb.toString();
		}
		long total = 0;
		long section = 0;
		long number = 0;
		for (int i = 0; i < cn.length(); i++) {
			char c = cn.charAt(i);
			int d = DIGITS.indexOf(c);
			if (d >= 0) {
				number = DIGIT_VALUES[d];
				continue;
			}
			long unit = UNIT_VALUES[UNITS.indexOf(c)];
			if (unit == 100000000L) {
				total = (total + section + number) * unit;
				section = 0;
			} else if (unit == 10000L) {
				total += (section + number) * unit;
				section = 0;
			} else {
				// "十五"、"三百十五"里的十前面没有数字，按一十算
				section += (number == 0 && unit == 10L ? 1 : number) * unit;
			}
			number = 0;
		}
		return String.valueOf(total + section + number);
	}

	private static boolean isCnNumberChar(char c) {
		return DIGITS.indexOf(c) >= 0 || UNITS.indexOf(c) >= 0;
	}
}
