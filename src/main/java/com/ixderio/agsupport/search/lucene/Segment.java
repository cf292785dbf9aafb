/*
 * Keeps a growable dictionary in the public TreeMap zhwords and splits text against it by greedy
 * longest match. loadTreeMap and updateSegment add words marked "1"; segmentText only reads the
 * map, and it also accepts entries marked "2", which can only get there by writing to zhwords
 * directly.
 */
package com.ixderio.agsupport.search.lucene;

import com.ixderio.agsupport.search.tools.SearchTools;

import java.io.Serializable;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class Segment implements Serializable{
	static Logger logger = Logger.getLogger(Segment.class);
	
    /** Treemaps containing the Chinese words */

	public TreeMap zhwords = new TreeMap();
	private String indexUrl;
    
    public Segment() {
	}
    
	public String getIndexUrl() {
		return indexUrl;
	}

	public void setIndexUrl(String indexUrl) {
		this.indexUrl = indexUrl;
	}

	/**
     * Adds a word to the word map, unless it is already present.
     *
     * @param source  the word to be loaded.
     */

    public void loadTreeMap (String source) {
        
    	// An existing key is left as it is, so a word already marked "2" keeps that mark; a null
    	// source throws NullPointerException here.
    	if (! zhwords.containsKey(source.intern()))
    	{
            zhwords.put(source.intern(), "1");
        }
    }

    /**
     * This method does the actual segmentation work.
     *
     * @param text          String input text to be segmented.
     * @param separator     String inserted between individual words.
     * @return String       Chinese text containing the segmented text.
     *
     */

    public String segmentText(String text, String separator) {


        StringBuffer currentword = new StringBuffer();
        StringBuffer outline = new StringBuffer();
        char currentchar;

        int  clength = text.length();


        // Each char either extends currentword, when currentword plus that char is a key in
        // zhwords, or flushes currentword and starts a new word. With zhwords {北京:1}, "北京市" gives
        // 北, then 北京 (a key), then 北京市 fails, so "北京" is written, a separator added and 市 begins;
        // the result is "北京 市".
        for (int i = 0; i < clength; i++) {

        currentchar = text.charAt(i);

        if (currentword.length() == 0) {
    	      if (i > 0 && !Character.isWhitespace(text.charAt(i-1)))
    	      {
    	    	  outline.append(separator);
    	      }
    	      currentword.append(currentchar);
    	  }
    	  else if (zhwords.containsKey(new String(currentword.toString() + currentchar).intern())
    	           && ((String)zhwords.get(new String(currentword.toString() + currentchar).intern())).equals("1"))
    	  {
    		  currentword.append(currentchar);
    	  }
    	  else if (zhwords.containsKey(new String(currentword.toString() + currentchar).intern())
                  && ((String)zhwords.get(new String(currentword.toString() + currentchar).intern())).equals("2"))
    	  {
    		  currentword.append(currentchar);
    	  }
    	      else
    	      {
    	    	  outline.append(currentword.toString());
    	    	  // A whitespace char starts the next word instead of getting a separator, so with
    	    	  // separator " " the text "A B" becomes "A  B": "A", then " ", then a separator
    	    	  // and "B".
    	    	  if (!Character.isWhitespace(currentchar))
    	    	  {
    	    		  outline.append(separator);
    	    	  }
    	    	  currentword.setLength(0);
    	    	  currentword.append(currentchar);
    	      }
    	    }
        outline.append(currentword.toString());
       
        return outline.toString();
    }
    
    /* 将新名称拆分成词并加入给定Segment的词典，少于2个字符的名称被忽略 */ 
    public void updateSegment(Segment segment, String newName) {
        // Loads into the segment argument, not into this instance; a name that is null or shorter
        // than 2 chars after trimming, such as " a ", is ignored.
        if (newName == null || newName.trim().length() < 2) {
            return;
        }
        String outstring = SearchTools.splitTheWord(newName, " ");

        String tempstrs[] = outstring.split(" ");
        for (String string : tempstrs) {
            segment.loadTreeMap(string);
        }

    }
}
