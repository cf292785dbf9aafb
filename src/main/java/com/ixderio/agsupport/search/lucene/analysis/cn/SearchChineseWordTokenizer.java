/*
 * Reads the whole Reader into one string, putting a tab and a newline after each line, and hands
 * that text unchanged to a CStandardTokenizer, which it returns. Both readers are closed
 * afterwards, and a read failure becomes a RuntimeException.
 */
package com.ixderio.agsupport.search.lucene.analysis.cn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.apache.log4j.Logger;
import org.apache.lucene.analysis.TokenStream;

public final class SearchChineseWordTokenizer extends ChineseWordTokenizer{
	Logger logger = Logger.getLogger(SearchChineseWordTokenizer.class);
	@Override
	public TokenStream getTokenStream(Reader in) {
		BufferedReader bin = new BufferedReader(in);
		StringBuffer buffer = new StringBuffer();
		String processed = new String();
		String dataline;
		try {
		    while ((dataline = bin.readLine()) != null) {
				 buffer.append(dataline + '\t' + '\n');	
			}
			processed = buffer.toString();
		} catch (IOException e) {
			throw new RuntimeException("Failed reading input", e);
		}finally{
			try {
				bin.close();
				in.close();
			} catch (Exception e) {}
		}
		// Assigns the inherited input and tokenizer fields, so each call replaces the stream left
		// by the previous one.
		input = new StringReader(processed);
		tokenizer = new CStandardTokenizer(input);
		return tokenizer;
	}
}
