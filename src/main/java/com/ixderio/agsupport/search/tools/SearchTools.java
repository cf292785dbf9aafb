/*
 * Static helpers for a Lucene search layer. They build highlighters and boolean term queries,
 * split text into overlapping substrings for keyword matching, pull digit runs out of identifiers,
 * edit comma-separated role lists, and score candidate strings against a query through
 * UtilTools.matching. Most methods keep no state. mixTheWord is the exception: it uses shared
 * static collections, so it is synchronized and empties them in a finally block. caculateMatchRate
 * feeds isHighRateResult, which scores three stored fields of the top hit.
 */
package com.ixderio.agsupport.search.tools;

import com.ixderio.agsupport.search.common.UtilTools;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.highlight.Highlighter;
import org.apache.lucene.search.highlight.QueryScorer;
import org.apache.lucene.search.highlight.SimpleHTMLFormatter;
import org.springframework.util.StringUtils;

/**
 * 搜索工具类
 */
public class SearchTools {
	/**
	 * Used by getValue to report a missing getter.
	 */
	static Logger logger = Logger.getLogger(SearchTools.class);
	  //高亮器
	public static Highlighter initializeHighlighter(QueryParser queryParse,String queryString) throws ParseException {
		// Matched fragments are wrapped in bold red HTML tags; a ParseException from parsing
		// queryString is passed to the caller.
		SimpleHTMLFormatter sHtmlF = new SimpleHTMLFormatter(
				"<b><font color='red'>", "</font></b>");
		return new Highlighter(sHtmlF, new QueryScorer(queryParse.parse(queryString)));
	}
	/**
	 * 计算文件夹中名称包含jpg的文件数
	 */
	public static int getFileDirJpgNum(File f){
		int pi = 0;
		// f must be an existing directory, because listFiles gives null otherwise.
		File[] cf = f.listFiles();
		for(int y=0; y<cf.length; y++){
			// Counts any name that contains "jpg" anywhere, ignoring case, so "jpg_notes.txt"
			// counts as well as "a.JPG".
			if(cf[y].getName().toLowerCase().contains("jpg")){
				pi++;
			}
		}
		return pi;
	}
	
	public static boolean isStartAnd(String where){
		// Whitespace is removed everywhere before the case-sensitive prefix test, so " and x" and
		// "android" are true but "AND x" is false.
		String newStr = StringUtils.trimAllWhitespace(where);
		if(newStr.startsWith("and")){
			return true;
		}
		return false;
	}
	
	public static boolean hasCjk(String text){
		boolean flag = false;
		for(int i=0; i<text.length(); i++){
			char c = text.charAt(i);
			// Only the basic CJK Unified Ideographs block counts; extension blocks and CJK
			// punctuation do not.
			if(Character.UnicodeBlock.of(c) == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS){
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	public static boolean hasNumber(String text){
		for(int i=0; i<text.length(); i++){
			char c = text.charAt(i);
			// The bounds 47 and 58, both excluded, cover exactly the ASCII digits '0' to '9'.
			if(c > 47 && c < 58){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * An empty string passes the loop and returns true.
	 */
	public static boolean isAllNumber(String text){
		for(int i=0; i<text.length(); i++){
			char c = text.charAt(i);
			if(c < 48 || c > 57){
				return false;
			}
		}
		return true;
	}
	
	public static String[] getLayerCodeAndId(String pid){
		// Splits at the first non-digit that follows a digit: "ab12cd" gives ["ab12", "cd"]. If no
		// non-digit follows a digit, t stays 0, so "ab12" gives ["", "ab12"].
		int t = 0;
		boolean f = false;
		for(int i=0; i<pid.length(); i++){
			char c = pid.charAt(i);
			if(c > 47 && c < 58){
				f = true;
			}
			if(f) {
				if(c < 48 || c > 57){
					t = i;
					break;
				}
			}
		}
		String[] s = new String[2];
		s[0] = pid.substring(0, t);
		s[1] = pid.substring(t, pid.length());
		
		return s;
	}
	/**
	 * 输入流转换为字节
	 */
	public static byte[] InputStreamToByte(InputStream iStrm){
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;  
		byte imgdata[] = null;
		try {
		// Reads one byte at a time into an in-memory buffer, so the whole stream ends up in
		// memory; an IOException is rethrown unchecked.
		while ((ch = iStrm.read()) != -1) {
			bytestream.write(ch);  
		}
		imgdata = bytestream.toByteArray();  
		bytestream.close();
		return imgdata;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}  
		// The stream itself is never closed here.
	}
	/**
	 * 字段转属性名
	 */
	public static String coverClounmToAttribute(String clounmName){
        // Example: "USER_NAME" becomes "user_name", the map gets "_n" to "N", replaceAll gives
        // "userName", and the final step gives "getUserName". An underscore must never be the last
        // character, and the first character must be a lowercase ASCII letter for the minus-32
        // shift to uppercase it.
        String ncn = clounmName.toLowerCase();
        Map m = new HashMap();
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<ncn.length(); i++){
            if(ncn.charAt(i) == '_'){
                m.put(sb.append(ncn.charAt(i)).append(ncn.charAt(i+1)).toString(),
                		new StringBuffer(ncn.charAt(i+1)+"").toString().toUpperCase());
                sb.setLength(0);
            }
        }
        Set<String> s = m.keySet();
        for(String ns : s){
            ncn = ncn.replaceAll(ns, (String)m.get(ns));
        }
        ncn = "get"+(char)(ncn.charAt(0)-32)+ncn.substring(1, ncn.length());
        return ncn;
    }
	/**
	 * 通过函数名取出数据
	 */
	public static String getValue(Object o, String methodName){
		Class clzz = o.getClass();
		//参数
		Class[] partypes = new Class[0];
		//方法
		Method m = null;
		try {
			// getMethod finds only public methods, inherited ones included, that take no
			// arguments.
			m = clzz.getMethod(methodName, partypes);
		} catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {
			logger.error("NoSuchMethod:"+methodName);
			return "";
		} catch (NullPointerException e){
			logger.error("============methodName:"+methodName);
			e.printStackTrace();
		}
		Object value = null;  
		try {
			value = m.invoke(o);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// A getter that returns null yields "", the same as a missing method.
		if(value != null)
			return value.toString();
		return "";
	}
	
	/**
	 * Scratch state shared by every call to mixTheWord; the synchronized keyword and the finally
	 * block keep calls from seeing each other's data.
	 */
	static Map<String, String> m = new HashMap<String, String> ();
	static ArrayList<String> list = new ArrayList<String>();
	static ArrayList<Integer> listPos = new ArrayList<Integer>();
	static StringBuffer result = new StringBuffer(); 
	
	/**
	 * Collects substrings of str1 together with strings that take each character from either str1
	 * or str2 at the same position, then joins them with str placed after each one. HashMap
	 * iteration order decides the output order.
	 */
	public static synchronized String mixTheWord(String str1, String str2, String str){
		try{
		String cword = null;
		String nword = null;
		assert(str1.length()==str2.length());
		
		if(str1.trim().length()<2){
			return "";
		}
		
		// i is the substring length, from 2 to one less than the full length: "abcd" adds "ab",
		// "bc", "cd", "abc" and "bcd".
		for(int i=2; i<str1.length(); i++){
			for(int j=0; i+j<(str1.length()+1); j++){
				m.put(str1.substring(j, i+j), "1");
			}
		}
		if(str1.trim().length()>6){
			// Only the first six positions are combined; str2 must then have at least six
			// characters.
			cword = str1.substring(0, 6);
			nword = str2.substring(0, 6);
		} else{
			cword = str1;
			nword = str2;
		}
		// Seeds the list with single characters from both words, 2n entries in all, each tagged
		// with its position.
		for(int i=0; i<nword.length(); i++){
			list.add(cword.substring(i, i+1));
			listPos.add(new Integer(i));
			list.add(nword.substring(i, i+1));
			listPos.add(new Integer(i));
		}
		String tmp = "";
		// Breadth-first growth: each entry is extended by the next character from either word. The
		// loop stops once the last entry read is as long as cword. With cword "ab" and nword "xy",
		// the list becomes a, x, b, y, ab, ay, xb, xy.
		for(int i=0; i<list.size() && tmp.length()<cword.length(); i++){
			tmp = list.get(i);
			int pos = listPos.get(i);
			if(pos+tmp.length()<cword.length()){
				list.add(tmp+cword.charAt(pos+tmp.length()));
				listPos.add(new Integer(pos));
				list.add(tmp+nword.charAt(pos+tmp.length()));
				listPos.add(new Integer(pos));
			}
		}
		// Skips the single-character seeds and keeps grown combinations that contain no digit,
		// here "ab", "ay", "xb" and "xy".
		for(int i=cword.length()+nword.length(); i<list.size(); i++){
			if(!hasNumber(list.get(i)))
				m.put(list.get(i), "1");
		}
		Set<String> s = m.keySet();
		for(String rs : s){
			result.append(rs);
			result.append(str);
		}
		return result.toString();
		} finally {
			m.clear();
			list.clear();
			listPos.clear();
			result.setLength(0);
		}
	}
	
	public static String splitTheWord(String text, String split){
		// Every contiguous substring of length 2 or more, ordered by length and then by start:
		// "abc" with "," gives "ab,bc,abc". Text shorter than 2 gives "".
		StringBuffer sb = new StringBuffer();
		for(int i=2; i<=text.length(); i++){
			for(int j=0; i+j<=text.length(); j++){
				if(sb.length()==0){
					sb.append(text.substring(j, i+j));
				}else{
					sb.append(split).append(text.substring(j, i+j));
				}
			}
		}
		return sb.toString();
	}
	
	/**
	 * 截取得到关键词并获取字典项
	 */
	public static String[][] splitTheWordEx(String text, String firstLetters, String split){
		String[][] str = new String[2][];
		StringBuffer sb = new StringBuffer();
		// split serves both as the literal joiner and as the regex passed to String.split, so it
		// has to match itself as a pattern.
		for(int i=2; i<=text.length(); i++){
			for(int j=0; i+j<=text.length(); j++){
				if(sb.length()==0){
					sb.append(text.substring(j, i+j));
				}else{
					sb.append(split).append(text.substring(j, i+j));
				}
			}
		}
		// A text shorter than 2 characters gives an array holding one empty string.
		str[0] = sb.toString().split(split);
		sb.setLength(0);
		
		for(int i=2; i<=firstLetters.length(); i++){
			for(int j=0; i+j<=firstLetters.length(); j++){
				if(sb.length()==0){
					sb.append(firstLetters.substring(j, i+j));
				}else{
					sb.append(split).append(firstLetters.substring(j, i+j));
				}
			}
		}
		str[1] = sb.toString().split(split);
		
		return str;
	}
	
	public static String getNewAuthRoles(String oldRoleList, String[] names, boolean isAuth){
		// A null names array returns oldRoleList unchanged.
		if(names != null){
			for(int i=0; i<names.length; i++){
				if(isAuth){
					// Presence is tested with a substring check, so a name already contained
					// inside a longer role counts as present and is not appended.
					if(!oldRoleList.contains(names[i])){
						if(oldRoleList.length() > 0){
							oldRoleList = oldRoleList+","+names[i];
						}
						else
							oldRoleList = names[i];
					}
				}else{
					if(oldRoleList.contains(names[i])){
						// Pattern.quote makes the name literal, and the lookarounds require a
						// comma or a string boundary on each side, so only whole list items are
						// removed.
						oldRoleList = oldRoleList.replaceAll("(?<![^,])" + Pattern.quote(names[i]) + "(?![^,])", "");
					}
				}
			}
			if(!isAuth){
				// Revoking "b" from "a,b,c" leaves "a,,c", which collapses to "a,c"; the next two
				// steps trim a comma left at either end.
				oldRoleList = oldRoleList.replaceAll(",{2,}", ",");
				if(oldRoleList.length()>0 && oldRoleList.charAt(0) == ','){
					oldRoleList = oldRoleList.substring(1, oldRoleList.length());
				}
				if(oldRoleList.length()>0 && oldRoleList.charAt(oldRoleList.length()-1) == ','){
					oldRoleList = oldRoleList.substring(0, oldRoleList.length()-1);
				}
			}
		}
		return oldRoleList;
	}
	
	/**
	 * 根据开始到结束标志截取字符串（target）
	 */
	public static String getString(String source, String target){
		StringBuffer sb = new StringBuffer();
		// Cuts from the first occurrence of target's first character to the first occurrence of
		// its last character: source "ab(cd)ef" with target "()" gives "abef". Both characters
		// must occur in source.
		int start = source.indexOf(target.charAt(0));
		int end = source.indexOf(target.charAt(target.length()-1));
		if(start == 0){
			sb.append(source.substring((end+1), source.length()));
		}
		else
			sb.append(source.substring(0, start)).append(source.substring(end+1, source.length()));
		return sb.toString();
	}
	
	/**
	 * 获取文档的类型doc/xls/txt/jpg/ppt/pdf
	 */
	public static String getDocumentType(String fileName){
		int dorPosition = fileName.lastIndexOf(".");
		// With no dot, lastIndexOf gives -1 and the whole name is returned in lowercase; "a.PDF"
		// gives "pdf".
		return fileName.substring(dorPosition+1, fileName.length()).toLowerCase();
	}
	
	/**
	 * @param bq
	 * @param fieldName 匹配的字段名
	 * @param text 匹配的字段内容
	 */
	public static void updateQuery(BooleanQuery bq, String fieldName, String text) {
		// Tokens are not analyzed, so each becomes an exact term. Repeated spaces produce empty
		// tokens, and isAllNumber("") is true, so those are skipped along with one-character and
		// all-digit tokens.
		String[] ss = text.split(" ");
		for(int i=0; i<ss.length; i++){
			if(ss[i].length() == 1 || isAllNumber(ss[i])){
				continue;
			}
			Term t = new Term(fieldName, ss[i]);
			Query tq = new TermQuery(t);
			bq.add(tq, BooleanClause.Occur.SHOULD);
		}
	}
	
	/**
	 * 获取高亮的字段
	 * @param text
	 * @return String[]{"哪个字段被高亮","高亮的内容"}//字段，内容
	 */
	public static String[] getHighlightContent(String text){
		String[] ss = text.split(" ");
		StringBuffer sb = new StringBuffer();
		StringBuffer sb1 = new StringBuffer();
		// Same token filter as updateQuery; sb1 gets the plain comma list and sb the HTML-wrapped
		// one, and both grow together.
		for(int i=0; i<ss.length; i++){
			if(ss[i].length() == 1 || isAllNumber(ss[i])){
				continue;
			}
			if(sb.length()==0){
				sb1.append(ss[i]);
				sb.append("<b><font color='red'>").append(ss[i]).append("</font></b>");
			}
			else{
				sb1.append(",").append(ss[i]);
				sb.append(",").append("<b><font color='red'>").append(ss[i]).append("</font></b>");
			}
		}
		String[] str = new String[2];
		str[0] = sb1.toString();
		str[1] = sb.toString();
		return str;
	}
	
	/**
	 * 获取字符串中的数字
	 */
	public static String getNumber(String addressBound) {
		StringBuffer sb = new StringBuffer();
		boolean start = false;
		// Returns only the first run of digits: "No.12-34" gives "12"; no digits gives "".
		for(int i=0;i<addressBound.length(); i++){
			char c = addressBound.charAt(i);
			if( c > 47 && c < 58){
				if(!start)
					start = true;
				sb.append(c);
			} else {
				if(start)
					break;
			}
		}
		return sb.toString();
	}
	
	//数字和字符串
	public static String[] splitNumberAndString(String str){
		// splitNum ends just after the last non-digit, e.g. "ab12" gives ["ab", "12"]. All
		// digits gives ["", str].
		int splitNum = 0;
		for(int i=0; i<str.length(); i++){
			char c = str.charAt(i);
			if(c < 48 || c > 57){
				splitNum = i + 1;
			} 
		}
		
		String str1 = str.substring(0, splitNum);
		String str2 = str.substring(splitNum, str.length());
		
		return new String[]{str1, str2};
	}
	
	/**
	 * 按名称（mc）与查询内容的匹配度，匹配度不低于0.5时返回对应的代码（code）
	 */
	public static String findResultBySearch(Map map, String text) {
		
		if(map == null){
			return null;
		}
		String xzjdmc = (String) map.get("mc");//行政机构名字
		
		Double temp = 0.0;
		
		// When mc is present and shorter than text, it is passed first.
		if(xzjdmc != null && xzjdmc.length()<text.length()){
			temp = UtilTools.matching(xzjdmc,text);
		}else{
			temp = UtilTools.matching(text, xzjdmc);
		}
		
		// The 0.5 threshold is inclusive.
		if(temp >= 0.5){
			return (String) map.get("code");
		}
		return null;
	}
	
	/**
	 * 如果是广东开头的，切除广东或者广东省
	 */
	public static String filterSomeWord(String source) {
		//如果是广东开头的，切除广东或者广东省
		if(source != null && source.startsWith("广东省")){
			// The longer prefix is checked first, so "广东省广州市" becomes "广州市"; the second check then
			// runs on that result.
			source = source.substring(3, source.length());
		}
		if(source != null && source.startsWith("广东")){
			source = source.substring(2, source.length());
		}
		return source;
	}

	/**
	 * 获取text字符串前num个字符
	 */
	public static String substringNumWord(String text, int num) {
		
		// A null text, or one no longer than num, is returned unchanged.
		if(text != null && text.length() > num){
			return text.substring(0,num);
		}
		return text;
	}
	
	/**
	 * 在前num个字符中删除最长的匹配词
	 */
	public static String updateSearchText(String searchtext, String updatetext,int num){
		String[] word = UtilTools.splitTheWord(updatetext, ",").split(",");
		String str = substringNumWord(searchtext, num);
		
		boolean flag = false;
		if(str != null && str.length() == searchtext.length()){
			flag = true;
		}
		// Scans candidate words from last to first and removes every occurrence of the first one
		// found inside the first num characters. The tail beyond num is appended back untouched
		// unless the whole text fit within num.
		for(int i=word.length-1;i>=0;i--){
			if(str.contains(word[i])){
				str = str.replace(word[i], "");
				break;
			}
		}
		if(flag){
			return str;
		}else{
			return str+searchtext.substring(num, searchtext.length());
		}
	}
	
	/**
	 * 计算匹配率,返回最高的匹配地点
	 */
	public static Map<String, Double> caculateMatchRate(String[] targets, String addressValue) {
		NumberFormat nf = new DecimalFormat("#0.00");
		
		double matchRate = 0;
		
		double[] d = new double[targets.length];
		
		// 计算匹配率
		for (int i = 0; i < targets.length; i++) {
			// A null target keeps its default score of 0.
			if(targets[i] == null){
				continue;
			}
			if (targets[i].contains(addressValue)) {
				d[i] = 1;
				continue;
			}

			// The shorter string is passed to matching first.
			if (addressValue.length() >= targets[i].length()) {
				d[i] = UtilTools.matching(targets[i], addressValue);
			} else {
				d[i] = UtilTools.matching(addressValue, targets[i]);
			}
		}

		Map returnMap = new HashMap();
		// 获取最大匹配率的匹配结果
		for (int i = 0; i < d.length; i++) {
			// The strict comparison keeps the earliest target on ties; if every score is 0, the
			// key becomes "" with rate 0.0.
			if (matchRate < d[i]) {
				matchRate = d[i];
				returnMap.put("key", targets[i]);
			}
		}
		
		String add = (String)returnMap.get("key");
		if(add == null){
			add = "";
		}
		returnMap.clear();
		returnMap.put(add, Double.valueOf(nf.format(matchRate)));
		
		return returnMap;
	}

	public static void main(String[] args) {
		// Prints a sample score for a short name contained in a longer one.
		System.out.println(UtilTools.matching("水果市场", "大岭水果市场内"));
		
	}
	
	/**
	 * 计算首个结果与查询内容的最高匹配率
	 */
	public static double isHighRateResult(Document firstResult,
			AgServerSearchTopicForm searchTopic, String text) {
		
		String[] targets = new String[3];
		// Document.get gives null for a field the hit does not store, and caculateMatchRate scores
		// such a target 0.
		targets[0] = firstResult.get("indexField");
		targets[1] = firstResult.get("mc");//机构名称
		targets[2] = firstResult.get("xxdz");//详细地址
		
		Map addrate = caculateMatchRate(targets, text);
		// caculateMatchRate returns a single entry, so the first value is the best rate.
		return (Double)addrate.values().iterator().next();
	}

}
