package com.ixderio.agsupport.search.lucene.word;

import java.io.IOException;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenFilter;
import org.apache.lucene.analysis.TokenStream;

public class SearchWordFilter extends TokenFilter{

	/**
	 * Passes every token of the wrapped stream through unchanged.
	 */
	@Override
	public final Token next() throws IOException {
		return input.next();
	}

	/**
	 * Protected, so only subclasses and this package, such as SearchWordAnalyzer, can create it.
	 */
	protected SearchWordFilter(TokenStream in) {
		super(in);
	}
}
