/*
 * Base for tokenizers that build the real stream in getTokenStream and keep it in the public
 * tokenizer field; next and close forward to that field, so they throw NullPointerException if
 * getTokenStream was never called.
 */
package com.ixderio.agsupport.search.lucene.analysis.cn;

import com.ixderio.agsupport.search.lucene.Segment;

import java.io.IOException;
import java.io.Reader;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.Tokenizer;

public abstract class ChineseWordTokenizer  extends Tokenizer{

	public Segment segment;
	public TokenStream tokenizer;
	public Reader input;
	
	public abstract TokenStream getTokenStream(Reader in);
	
	public final void close() throws IOException
	{
		tokenizer.close();
	}
	
	public final Token next() throws IOException {
		return tokenizer.next();
	}

	public void setSegment(Segment segment) {
		this.segment = segment;
	}

}
