package com.ixderio.agsupport.search.lucene.analysis.cn;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * 分词服务的抽象基类
 */
public abstract class AbstractSegmenterService implements SegmenterService {
	Logger logger = Logger.getLogger(AbstractSegmenterService.class);
	
    /**
     * Traditional and simplified lists load into the same set, so each set holds both forms. A
     * file that fails to load only logs a warning and leaves its set short.
     */
    protected void  initializeTreeSet (Segmenter segmenter) {

	// zh number chars
	loadTreeSet (segmenter.getCnumbers(), "/com/ixderio/search/lucene/analysis/data/tnumbers_u8.txt");
	loadTreeSet (segmenter.getCnumbers(), "/com/ixderio/search/lucene/analysis/data/snumbers_u8.txt");

	// foreign chars, traditional/simplified Chinese:
	loadTreeSet (segmenter.getCforeign(), "/com/ixderio/search/lucene/analysis/data/sforeign_u8.txt");
	loadTreeSet (segmenter.getCforeign(), "/com/ixderio/search/lucene/analysis/data/tforeign_u8.txt");

	// not-name chars, traditional/simplified Chinese:
	loadTreeSet (segmenter.getCnotname(), "/com/ixderio/search/lucene/analysis/data/snotname_u8.txt");
	loadTreeSet (segmenter.getCnotname(), "/com/ixderio/search/lucene/analysis/data/tnotname_u8.txt");

    }


 

   /**
     * Loads a TreeSet with data. Lines that contain a hash sign ('#') and empty
     * lines are ignored. Every other line is loaded into the TreeSet as a whole.
     * Assumes the input file is in UTF-8.
     *
     * @param targetset   TreeSet into which the data is to be loaded.
     * @param sourcefile  the source data file to be loaded.
     */

public    void  loadTreeSet (TreeSet targetset, String sourcefile) {

	String dataline;

	try {
	    // A missing resource gives a null stream, so building the reader throws. The catch below
	    // logs it, and the set keeps whatever it already had.
	    InputStream  setdata = this.getClass().getResourceAsStream(sourcefile);
	    BufferedReader in =
		new BufferedReader (new InputStreamReader(setdata, "UTF-8"));

	    while ((dataline = in.readLine()) != null) {
		// A '#' anywhere drops the whole line. Lines are not trimmed, so trailing spaces become
		// part of the entry.
		if (dataline.indexOf("#") > -1 )
		    ; // ignore data line
		else if (dataline.length() == 0)
		    ; // ignore empty line
		else
		    targetset.add(dataline.intern());
	    }

	    in.close();
	}
	catch (Exception e) {
		e.printStackTrace();
	    logger.warn ("Exception loading data file" + sourcefile + " " + e);
	}
    }

    /**
     * Loads a word into a TreeMap. The word itself is marked "1", each of its
     * prefixes of length 2 and more that is not yet present is marked "2".
     *
     * @param targetMap   TreeMap into which the data is to be loaded.
     * @param source      the word to be loaded.
     */

    protected void  loadTreeMap (TreeMap targetMap, String source) {

	// Prefix marks let segmentText reach long words whose beginnings are not words. "abcd" stores
	// "abcd"=1, "ab"=2 and "abc"=2. The whole word always gets "1", and an existing "1" prefix is
	// never lowered to "2". Words under three chars add no prefixes.
	int   i;

    	// add first word:
    	targetMap.put(source.intern(), "1");
    	// add beginnings of other forms
    	for (i = 2; i < source.length(); i++) {
    		if (! targetMap.containsKey(source.substring(0,i).intern()))
    				targetMap.put(source.substring(0,i).intern(), "2");
    	}
    }

    /**
     * This method does the actual segmentation work. this keeps runs of
     * Chinese numbers together as one word.
     *
     * @param segmenter   the segmenter to use
     * @param text        String input text to be segmented.
     * @param separator   char to seperate the words in our index
     * @return String     text containing the segmented text.
     *
     */

    public String segmentText(Segmenter segmenter, String text, String separator) {

	StringBuffer currentword = new StringBuffer();
	StringBuffer outline = new StringBuffer();
	char currentchar;

	int	clength = text.length();
	int[][] offsets = new int[clength][2];



	for (int i = 0; i < clength; i++) {

	    currentchar = text.charAt(i);
	    //is it a non-chinese character or number?
	    boolean keep = Character.UnicodeBlock.of(currentchar) != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS;
	    // A char is copied straight through when it is outside the CJK Unified Ideographs block
	    // and is not a Chinese number. Runs of such chars stay together and are split off from
	    // neighbouring Chinese words; ideographs from other blocks count as kept too.
	    keep = keep && !isNumber(segmenter.getCnumbers(),text.substring(i,i+1));
	    if (keep) {
	    	if (currentword.length() > 0) {
	    		outline.append(currentword.toString());
	    	    if (!Character.isWhitespace(currentchar))
	    	    	outline.append(separator);
	    	    currentword.setLength(0);
	    	}
	    	outline.append(currentchar);
	    }
	    else {
	    	// The tests below run in order: complete word, foreign run, number run, then prefix. A
	    	// complete-word match therefore wins over extending a run.
	    	if (currentword.length() == 0) {
	    		// we are at the beginning of a new word:
	    		if (i > 0 && !Character.isWhitespace(text.charAt(i-1))) {
			    outline.append(separator);
	    		}
	    		currentword.append(currentchar);
	    	}
	    	// the next part is the main test:
	    	//if Dictionary contains the word + new character as a complete word
	    	// append character
	    	else if (segmenter.getZhwords().containsKey(new String(currentword.toString() + currentchar).intern())
	    			&& segmenter.getZhwords().get(new String(currentword.toString() + currentchar).intern()).equals("1")) {
	    		currentword.append(currentchar);
	    	}
	    	// if character word is all foreign (no chinese) and new character is a foreign character
	    	//  and add it on, but only if next 2 characters are not a known Chinese word. this should
	    	// leave them on their own/
	    	else if (isAllForeign(segmenter.getCforeign(),currentword.toString())
	    			&& segmenter.getCforeign().contains(new String(new char[] {currentchar}).intern())
	    			&&  i + 2 < clength	&& !segmenter.getZhwords().containsKey(text.substring(i,i + 2).intern())) {
	    		// Because this needs i + 2 < clength, a char in the last two positions never joins
	    		// a foreign run here. The two-char lookup matches either mark.
	    		currentword.append(currentchar);
	    		}
	    	// if current word is all numbers and current character is a Chinese number char, add it on/
	    	else if (isNumber(segmenter.getCnumbers(),currentword.toString())
	    			&& segmenter.getCnumbers().contains(new String(new char[] {currentchar}).intern())) {
	    		currentword.append(currentchar);
	    	}

	    	// if character word is a potential word
	    	// and add it on
	    	else if (segmenter.getZhwords().containsKey(new String(currentword.toString() + currentchar).intern())
	    			&& segmenter.getZhwords().get(new String(currentword.toString() + currentchar).intern()).equals("2")) {
	    		currentword.append(currentchar);
	    	}
	    	else {
	    		outline.append(currentword.toString());
	    		if (!Character.isWhitespace(currentchar)) {
			    outline.append(separator);
	    		}
	    		currentword.setLength(0);
	    		currentword.append(currentchar);
	    	}
	    }
	}
	outline.append(currentword.toString());

	return outline.toString();
    }

    /**
     * Tests whether all characters of a word are Chinese numbers.
     *
     * @param cnumbers    set of Chinese number characters
     * @param testword    String to be checked.
     * @return boolean    true if all characters in testword are Chinese numbers.
     *
     */

    public boolean isNumber(TreeSet cnumbers,String testword) {
    	// An empty word counts as all numbers. segmentText only passes one char or a non-empty
    	// word.
    	boolean result = true;
    	for (int i = 0; i < testword.length();i++) {
    		if (! cnumbers.contains(testword.substring(i,i + 1).intern())) {
    			result = false;
    			break;
    		}
    	}
    	return result;
    }

    /**
     * Tests whether all characters of a word are foreign characters.
     *
     * @param cforeign    set of foreign characters for ending in Chinese
     * @param testword    String to be checked.
     * @return boolean    true if all characters in testword are in foreign character set.
     *
     */

    public boolean isAllForeign(TreeSet cforeign, String testword) {
    	boolean result = true;
    	for (int i = 0; i < testword.length();i++) {
    		if (! cforeign.contains(testword.substring(i,i + 1).intern())) {
    			result = false;
    			break;
    		}
    	}
    	return result;
    }

    /**
     * Tests whether a word contains no Chinese characters.
     *
     * @param testword    String to be checked.
     * @return boolean    true if no Chinese characters are in testword.
     *
     */

    public boolean isNotCJK(String testword) {
    	// Only the CJK Unified Ideographs block counts, and an empty word returns true.
    	boolean result = true;
    	for (int i = 0; i < testword.length();i++) {
    		if (Character.UnicodeBlock.of(testword.charAt(i)) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS) {
    			result = false;
    			break;
    		}
    	}
    	return result;
    }
}
