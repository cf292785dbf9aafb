/*
 * Builds a token stream by reading the whole input, segmenting it with the factory's Segmenter and
 * segmenter service, and feeding the result to a CStandardTokenizer; without a Segmenter the raw
 * input is tokenized directly. The stream is stored in inherited fields, so each call replaces the
 * stream that next and close use.
 */
package com.ixderio.agsupport.search.lucene.analysis.cn;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.logging.Logger;

import org.apache.lucene.analysis.TokenStream;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CWordTokenizer extends ChineseWordTokenizer {
	@Autowired
	private SegmenterFactory segmenterFactory;
	
	private Segmenter segmenter;
	private static Logger logger = Logger.getLogger(CWordTokenizer.class.getName());
	
	public synchronized TokenStream getTokenStream(Reader in){
		//获取Segmenter
		try {
			// If this throws, the field keeps the Segmenter from an earlier call, so an older one
			// may still be used.
			segmenter = segmenterFactory.getSegmenter();
		}
		catch (Exception e) {
			e.printStackTrace();
			logger.warning("Failed loading Segmenter!");
		}
		
		if (segmenter != null){
	        String dataline;
	        BufferedReader bin = new BufferedReader(in);
			StringBuffer buffer = new StringBuffer();
			String processed = new String();
			
			try {
				while((dataline = bin.readLine()) != null){
					// The tab and newline keep a whitespace boundary at each line end, so words
					// from adjacent lines are never joined.
					buffer.append(dataline + "\t" + "\n");
				}
				processed = segmenterFactory.getSegmenterService().segmentText(segmenter, buffer.toString()," ");
			}catch (IOException e) {
				logger.warning("Failed reading input!");
				throw new RuntimeException("Failed reading input", e);
		    }
		    finally {
			// This closes the caller's reader as well.
			try {
			    bin.close();
			    in.close();
			}
			catch (Exception e1) { }
		    }
	
		    input = new StringReader(processed);
		}
		
		else {
		    logger.warning("work w/o Segmenter ");
		    input = in;
		}
			
		tokenizer = new CStandardTokenizer(input);
		
		return tokenizer;
	}
	
	 public void setSegmenterFactory(SegmenterFactory segmenterFactory) {
			this.segmenterFactory = segmenterFactory;
	 }
	 
	 public SegmenterFactory getSegmenterFactory(){
		 return segmenterFactory;
	 }
}
