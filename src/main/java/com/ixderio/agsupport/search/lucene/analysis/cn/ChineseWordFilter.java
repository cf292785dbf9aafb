package com.ixderio.agsupport.search.lucene.analysis.cn;

import java.io.IOException;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;

/**
 * 中文分词过滤：分词结果原样输出，只丢掉空白的词
 */
public final class ChineseWordFilter extends TokenFilter {

	public ChineseWordFilter(TokenStream in) {
		super(in);
	}

	@Override
	public final Token next() throws IOException {
		for (Token token = input.next(); token != null; token = input.next()) {
			if (token.termText().trim().length() > 0) {
				return token;
			}
		}
		return null;
	}
}
