/*
 * Lucene analyzer that ignores the field name, asks the injected ChineseWordTokenizer for a stream
 * and wraps it in ChineseWordFilter; setChineseWordTokenizer must be called before tokenStream, or
 * a NullPointerException follows.
 */
package com.ixderio.agsupport.search.lucene.analysis.cn;

import java.io.Reader;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.springframework.stereotype.Component;

@Component
public class ChineseWordAnalyzer extends Analyzer {

	private ChineseWordTokenizer chineseWordTokenizer;
	
	public final TokenStream tokenStream(String fieldName, Reader reader) {
		TokenStream result = chineseWordTokenizer.getTokenStream(reader);
		return new ChineseWordFilter(result);	
	}

	public ChineseWordTokenizer getChineseWordTokenizer() {
		return chineseWordTokenizer;
	}

	public void setChineseWordTokenizer(ChineseWordTokenizer chineseWordTokenizer) {
		this.chineseWordTokenizer = chineseWordTokenizer;
	}	

}
