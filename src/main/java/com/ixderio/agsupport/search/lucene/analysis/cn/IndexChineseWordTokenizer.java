/*
 * Prepares text for indexing: reads all lines, splits the text on spaces, runs each piece through
 * SearchTools.splitTheWord and rejoins the pieces with single spaces, then hands the text to a new
 * CStandardTokenizer held in the inherited fields.
 */
package com.ixderio.agsupport.search.lucene.analysis.cn;

import com.ixderio.agsupport.search.tools.SearchTools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.apache.log4j.Logger;
import org.apache.lucene.analysis.TokenStream;
import org.springframework.stereotype.Component;

@Component
public final class IndexChineseWordTokenizer extends ChineseWordTokenizer {
	Logger logger = Logger.getLogger(IndexChineseWordTokenizer.class);
	
   /**
    * Synchronized because each call rewrites the shared input and tokenizer fields; the stream
    * returned here is replaced by the next call.
    */
   public synchronized TokenStream getTokenStream(Reader in) {

        BufferedReader bin = new BufferedReader(in);
	    String dataline;
		StringBuffer buffer = new StringBuffer();
		String processed = new String();
		try {
		 while((dataline = bin.readLine()) != null){
			// Lines are joined with nothing between them, so a line break does not separate the
			// last word of one line from the first word of the next.
			buffer.append(dataline);
		 }

		 processed = segmentText(buffer.toString(), " ");
		}
		catch (IOException e) {
			throw new RuntimeException("Failed reading input", e);
        }
		finally {
		    try {
			bin.close();
			// The caller's reader is closed here as well and must not be read again.
			in.close();
		    }
		    catch (Exception e) {}
		}

	    input = new StringReader(processed);
	    tokenizer = new CStandardTokenizer(input);
        return tokenizer;
    }
   
   private String segmentText(String text, String separator) {
	    String[] words = text.split(" "); 
		StringBuffer sb = new StringBuffer();
		String cline;
		
	    for (int i=0; i < words.length; i++) {
		  cline = SearchTools.splitTheWord(words[i],separator);
		  // The space goes only between pieces, so no leading or trailing space is added here.
		  if(sb.length() == 0){
			sb.append(cline);
		  }else{
			sb.append(" ").append(cline);
		  }
	    }
	    return sb.toString();
    }

}
