/*
 * Reads the whole input, then writes out a space-separated list of prefixes and tokenizes that
 * list with CStandardTokenizer. The prefixes come from the text itself, from its first-letter
 * string taken from UtilTools.getFirstLetter, and from first-letter variants for characters found
 * in CacheDataListener.polyphonywordMap.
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

public class IndexSearchWordTokenizer extends ChineseWordTokenizer {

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
			processed = segmentText(buffer.toString(), " ");
		} catch (IOException e) {
			throw new RuntimeException("Failed reading input", e);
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
	 * Every list entry must be at least as long as text, or substring throws; fl therefore needs
	 * one letter per character. For text "XY", fl "xy" and a map entry X -> "q,x", the list is XY,
	 * xy, qy, and the result is "X x q XY xy qy ". The text includes the tab and newline appended
	 * by getTokenStream.
	 */
	private String segmentText(String text,String split)
	{	
		StringBuffer sb = new StringBuffer();
		String fl = UtilTools.getFirstLetter(text);
		List<String> list=new ArrayList<String>();
		list.add(text);
		list.add(fl);
		//获取多音字的词
		for (int j= 0; j<text.length();j++) {
			 String w = text.substring(j,j+1);
			 if (CacheDataListener.polyphonywordMap.containsKey(w)){
				 String neww = (String) CacheDataListener.polyphonywordMap.get(w);
				 String[] nw = neww.split(",");
				 for(int p=0;p<nw.length;p++){
					 // Map values are split on commas and compared with single letters. A variant
					 // equal to the existing letter is skipped, so duplicates of fl are not added.
					 if (!fl.substring(j, j+1).equals(nw[p])) {
						 list.add(fl.substring(0,j).concat(nw[p]).concat(fl.substring(j+1, fl.length())));
					 }
				 }
			 }
	     }
		//构建词的结构
	    for (int i = 0; i < text.length(); i++) {
	    	for (String str:list) {
				sb.append(str.substring(0, i+1));
				sb.append(split);
			}
		}
		return sb.toString();
	}
}
