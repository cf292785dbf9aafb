/*
 * Reads the whole input and asks UtilTools.splitTheWordEx to split it into words, with row 0
 * holding the words and row 1 the matching first-letter strings. It writes out each whole word,
 * its letter string and its polyphone letter variants, separated by spaces, and then tokenizes the
 * result with CStandardTokenizer. Unlike IndexSearchWordTokenizer, it adds no prefixes.
 */
package com.ixderio.agsupport.search.lucene.word;

import com.ixderio.agsupport.search.common.CacheDataListener;
import com.ixderio.agsupport.search.common.UtilTools;
import com.ixderio.agsupport.search.lucene.analysis.cn.CStandardTokenizer;
import com.ixderio.agsupport.search.lucene.analysis.cn.ChineseWordTokenizer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.analysis.TokenStream;

public class IndexSearchWordTokenizerEx extends ChineseWordTokenizer {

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
			// A failure of segmentText leaves processed empty, which gives an empty stream.
			processed = segmentText(buffer.toString(), " ");
		} catch (IOException e) {
			throw new RuntimeException("Failed reading input", e);
		} catch (Exception e) {
		}finally{
			try {
				bin.close();
				in.close();
			} catch (Exception e) {}
		}
		input = new StringReader(processed);
		tokenizer = new CStandardTokenizer(input);
		return tokenizer;
	}
	
	/**
	 * Rows str[0] and str[1] must have the same length, and each str[1][i] must be at least as
	 * long as str[0][i], because letters are read by the same index j. For words [XY] with letters
	 * [xy] and a map entry X -> "q,x", the list is XY, xy, qy.
	 */
	private String segmentText(String text,String split) throws Exception
	{	
		try {
			StringBuffer sb = new StringBuffer();
			String fl = UtilTools.getFirstLetter(text);
			String[][] str = UtilTools.splitTheWordEx(text, fl, ",");
			List<String> list=new ArrayList<String>();
			for (int i = 0; i < str[0].length; i++) {
				list.add(str[0][i]);
				list.add(str[1][i]);
				//获取多音字的词
				for (int j= 0; j<str[0][i].length();j++) {
					 String w = str[0][i].substring(j,j+1);
					 if (CacheDataListener.polyphonywordMap.containsKey(w)){
						 String neww = (String) CacheDataListener.polyphonywordMap.get(w);
						 String[] nw = neww.split(",");
						 for(int p=0;p<nw.length;p++){
							 if (!str[1][i].substring(j, j+1).equals(nw[p])) {
								 list.add(str[1][i].substring(0,j).concat(nw[p]).concat(str[1][i].substring(j+1, str[1][i].length())));
							 }
						 }
					 }
				}
			}
			// use only the maximal length of the term.
		    for (String w:list) {
				sb.append(w);
				sb.append(split);
			}
		    
			return sb.toString();
		} 
		catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		
	}
}
