/*
 * Lucene analyzer that ignores the field name, asks the injected ChineseWordTokenizer for a stream
 * over the reader, and wraps that stream in SearchWordFilter.
 */
package com.ixderio.agsupport.search.lucene.word;

import com.ixderio.agsupport.search.lucene.analysis.cn.ChineseWordTokenizer;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;

public class SearchWordAnalyzer extends Analyzer{
	/**
	 * Must be set through setChineseWordTokenizer before tokenStream runs. The same instance
	 * serves every call.
	 */
	private ChineseWordTokenizer chineseWordTokenizer;
	/**
	 * 自定义分词
	 */
	@Override
	public TokenStream tokenStream(String fieldName, Reader in) {
		TokenStream tokenStream = chineseWordTokenizer.getTokenStream(in);
		return new SearchWordFilter(tokenStream);
	}


	public void setChineseWordTokenizer(ChineseWordTokenizer chineseWordTokenizer) {
		this.chineseWordTokenizer = chineseWordTokenizer;
	}
}
