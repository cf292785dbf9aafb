package com.ixderio.agsupport.search;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.junit.Test;

import com.ixderio.agsupport.search.common.UtilTools;
import com.ixderio.agsupport.search.lucene.analysis.cn.CStandardTokenizer;
import com.ixderio.agsupport.search.lucene.analysis.cn.ChineseWordAnalyzer;
import com.ixderio.agsupport.search.lucene.analysis.cn.IndexChineseWordTokenizer;
import com.ixderio.agsupport.search.tools.SearchTools;

/**
 * The analyzers the address index is built with and the match-rate rules that rank the address search.
 */
public class SearchAnalyzerTest {

	private static List<String> terms(TokenStream ts) throws Exception {
		List<String> terms = new ArrayList<String>();
		for (Token t = ts.next(); t != null; t = ts.next())
			terms.add(t.termText());
		return terms;
	}

	/** The index analyzer cuts each space-separated word into all its pieces of two characters or more. */
	@Test
	public void indexAnalyzer() throws Exception {
		ChineseWordAnalyzer analyzer = new ChineseWordAnalyzer();
		analyzer.setChineseWordTokenizer(new IndexChineseWordTokenizer());
		assertEquals("[天河, 河城, 天河城]", terms(analyzer.tokenStream("indexField", new StringReader("天河城"))).toString());
		assertEquals("[广州, 州塔, 广州塔, 4号]", terms(analyzer.tokenStream("indexField", new StringReader("广州塔 4号"))).toString());
		// a single character is not indexed at all
		assertEquals("[]", terms(analyzer.tokenStream("indexField", new StringReader("塔"))).toString());
		assertEquals("广州 州塔 广州塔", SearchTools.splitTheWord("广州塔", " "));
		assertEquals("[阅江西路, 222]", Arrays.toString(SearchTools.splitNumberAndString("阅江西路222")));
	}

	/** Letters, digits and Chinese characters in a row make one token; the rest separates. */
	@Test
	public void standardTokenizer() throws Exception {
		CStandardTokenizer tokenizer = new CStandardTokenizer(new StringReader("Road12, 天河路-299号"));
		List<String> types = new ArrayList<String>();
		List<String> words = new ArrayList<String>();
		for (Token t = tokenizer.next(); t != null; t = tokenizer.next()) {
			words.add(t.termText() + "@" + t.startOffset());
			types.add(t.type());
		}
		assertEquals("[Road12@0, 天河路@8, 299号@12]", words.toString());
		assertEquals("[<ALPHANUM>, <CJK>, <CJK>]", types.toString());
	}

	/** Match rate: twice the longest common subsequence over both lengths; containment is a full match. */
	@Test
	public void matchRate() throws Exception {
		assertEquals(8.0 / 11, UtilTools.matching("水果市场", "大岭水果市场内"), 1e-9);
		assertEquals(0.0, UtilTools.matching("", "天河"), 0);
		assertEquals(0.0, UtilTools.matching(null, "天河"), 0);
		// the best of the targets, rounded to two places
		Map<String, Double> rate = SearchTools.caculateMatchRate(new String[] { "珠江东路", "天河城广州市", null }, "天河城");
		assertEquals("{天河城广州市=1.0}", rate.toString());
		rate = SearchTools.caculateMatchRate(new String[] { "天河路", "天河体育中心" }, "天河中心");
		assertEquals("{天河体育中心=0.8}", rate.toString());
		assertEquals("{天河路=0.67}", SearchTools.caculateMatchRate(new String[] { "天河路" }, "天河区").toString());
		assertEquals("{=0.0}", SearchTools.caculateMatchRate(new String[] { "珠江" }, "天河").toString());
	}

	/** The first result is rated by its search content, its name and its address, whichever matches best. */
	@Test
	public void highRateResult() throws Exception {
		Document doc = new Document();
		doc.add(new Field("indexField", "广州塔广州市海珠区阅江西路222号", Field.Store.YES, Field.Index.TOKENIZED));
		doc.add(new Field("mc", "广州塔", Field.Store.YES, Field.Index.NO));
		doc.add(new Field("xxdz", "广州市海珠区阅江西路222号", Field.Store.YES, Field.Index.NO));
		assertEquals(1.0, SearchTools.isHighRateResult(doc, null, "海珠区"), 0);
		assertEquals(0.75, SearchTools.isHighRateResult(doc, null, "广州电视塔"), 0);
		assertEquals(0.0, SearchTools.isHighRateResult(doc, null, "天河体育"), 0);
	}
}
