package com.ixderio.agsupport.search.lucene.analysis.cn;

import java.io.IOException;
import java.io.Reader;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.Tokenizer;

/**
 * 切分已分好词的中文文本：连续的字母、数字与汉字组成一个词，
 * 空白与标点符号作为分隔，不再把汉字逐字拆开（与StandardTokenizer不同）
 */
public class CStandardTokenizer extends Tokenizer {

	/** 词的类型：含汉字 */
	public static final String TYPE_CJK = "<CJK>";
	/** 词的类型：只有字母与数字 */
	public static final String TYPE_ALPHANUM = "<ALPHANUM>";

	private int offset = 0;

	public CStandardTokenizer(Reader input) {
		super(input);
	}

	private static boolean isTokenChar(char c) {
		return Character.isLetterOrDigit(c);
	}

	@Override
	public Token next(Token reusableToken) throws IOException {
		StringBuffer sb = new StringBuffer();
		int start = -1;
		boolean cjk = false;
		int c;
		while ((c = input.read()) != -1) {
			char ch = (char) c;
			offset++;
			if (isTokenChar(ch)) {
				if (start == -1) {
					start = offset - 1;
				}
				if (Character.UnicodeBlock.of(ch) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
					cjk = true;
				}
				sb.append(ch);
			} else if (start != -1) {
				break;
			}
		}
		if (start == -1) {
			return null;
		}
		Token token = reusableToken != null ? reusableToken : new Token();
		token.clear();
		token.setTermBuffer(sb.toString());
		token.setStartOffset(start);
		token.setEndOffset(start + sb.length());
		token.setType(cjk ? TYPE_CJK : TYPE_ALPHANUM);
		return token;
	}

	@Override
	public Token next() throws IOException {
		return next(new Token());
	}

	@Override
	public void reset(Reader input) throws IOException {
		super.reset(input);
		offset = 0;
	}
}
