/*
 * Answers map search requests against Lucene indexes kept under SearchConfigParameter.ROOT_PATH,
 * taking the index folder and field layout from the topic configured in
 * SearchConfigParameter.searchTopicMap. Each query path builds a BooleanQuery, or a parsed query
 * for file topics, opens a reader and searcher for that one call and closes them in finally. Hits
 * are written as topic and result elements into a dom4j tree through createElementByDoc and
 * createElementFromDocument. The XML is returned as text or, in the Map and List methods, read
 * back into code/value maps from its addressMatch elements. Paging uses the shared page size num,
 * and file searches lock the shared analyzer because they swap its tokenizer.
 */
package com.ixderio.agsupport.search.service.impl;

import com.ixderio.agsupport.search.common.CacheDataListener;
import com.ixderio.agsupport.search.common.UtilTools;
import com.ixderio.agsupport.search.lucene.analysis.cn.CWordTokenizer;
import com.ixderio.agsupport.search.lucene.analysis.cn.ChineseWordAnalyzer;
import com.ixderio.agsupport.search.manager.SearchTopicManager;
import com.ixderio.agsupport.search.model.MapRange;
import com.ixderio.agsupport.search.service.SearchService;
import com.ixderio.agsupport.search.tools.SearchConfigParameter;
import com.ixderio.agsupport.search.tools.SearchTools;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicFieldForm;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositionVector;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.FilteredQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.RangeFilter;
import org.apache.lucene.search.Sort;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.highlight.Highlighter;
import org.apache.lucene.search.highlight.SimpleFragmenter;
import org.apache.lucene.search.highlight.TokenSources;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SearchServiceImpl implements SearchService {
	Logger logger = Logger.getLogger(SearchServiceImpl.class);
	/**
	 * Shared analyzer whose tokenizer searchFileFromDatabase replaces for each topic; that method
	 * holds this object's monitor while it sets and uses the tokenizer.
	 */
	@Autowired
	private ChineseWordAnalyzer chineseWordAnalyzer;

	/**
	 * Supplies the per-topic field checks (hasTheField) and Chinese word tokenizers used by the
	 * database and file searches.
	 */
	@Autowired
	private SearchTopicManager searchTopicManager;

	public void setChineseWordAnalyzer(ChineseWordAnalyzer chineseWordAnalyzer) {
		this.chineseWordAnalyzer = chineseWordAnalyzer;
	}

	/**
	 * Page size for every paged search: page n covers hit indexes num*(n-1) up to num*n - 1, so
	 * with 10, page 3 covers hits 20 to 29.
	 */
	private int num = 10;
	/**
	 * Returns, as XML, one page of num hits whose OBJECTID equals any of the comma-separated ids.
	 * On an IOException the stack trace is printed and the XML holds only the empty root.
	 */
	@Override
	public String searchByObjectIds(String topicId, String objectIds, int page, String mapId) {
		String mapCode = CacheDataListener.mapCodeMap.get(mapId);
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("root");
		AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
		// Id 0 gives a form with no id, which sends the search to the fallback topic 502 and the
		// combined all index below. A non-numeric id makes new Long throw before this check.
		if (topicId.equals("0")) {
			searchTopic = new AgServerSearchTopicForm();
		}
		String path = SearchConfigParameter.ROOT_PATH;
		if (searchTopic.getSearchTopicId() == null) {
			searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(502));
			path += "/index/data/all";
		} else {
			path += "/index/data/" + searchTopic.getTopicCode();
		}
		// Kept null until opened so the finally block closes only what was actually created.
		Directory fsDir = null;
		IndexReader reader = null;
		IndexSearcher searcher = null;
		try {
			fsDir = FSDirectory.getDirectory(path, false);
			reader = IndexReader.open(fsDir);
			searcher = new IndexSearcher(reader);
			String[] oids = objectIds.split(",");
			// String.split drops trailing empty strings, so only an input made solely of commas
			// gives zero ids; an empty string still gives one empty id.
			if(oids.length > 0){
				// One SHOULD clause per id, so a document matches if it carries any one of the
				// ids. Lucene's default limit of 1024 clauses applies, and its TooManyClauses
				// exception is not an IOException, so the catch below does not handle it.
				BooleanQuery bq = new BooleanQuery();
				for (String oid : oids) {
					Term t = new Term("OBJECTID", oid);
					Query tq = new TermQuery(t);
					bq.add(tq, BooleanClause.Occur.SHOULD);
				}
				Hits hits = searcher.search(bq);
				if (hits.length() > 0) {
					int resultCount = hits.length();
					// Ceiling division: 23 hits give 2 + 1 = 3 pages, page 3 starts at 20 and its
					// end 30 is clipped to 23. A page past the last, such as 5 (start 40), falls
					// back to page 1 with hits 0 to 9.
					int pageCount = resultCount / num + (resultCount % num == 0 ? 0 : 1);
					int start = num * (page - 1);
					if (start >= resultCount) {
						page = 1;
						start = 0;
					}
					int end = start + num;
					if (end >= resultCount) {
						end = resultCount;
					}
					Element topic = root.addElement("topic");
					topic.addAttribute("id", searchTopic.getSearchTopicId()
							.toString());
					topic.addAttribute("name", searchTopic.getTopicName());
					topic.addAttribute("code", searchTopic.getTopicCode());
					topic.addAttribute("gb", "ars");
					topic.addAttribute("count", String.valueOf(resultCount));
					topic.addAttribute("pageCount",
							String.valueOf(pageCount));
					topic.addAttribute("page", String.valueOf(page));
					topic.addAttribute("start", String.valueOf(start));
					topic.addAttribute("end", String.valueOf(end));
					// Echoes the raw id list so the client can request other pages with the same
					// ids.
					topic.addAttribute("text",objectIds);
					for (int j = start; j < end; j++) {
						org.apache.lucene.document.Document doc = hits.doc(j);
						createElementByDoc(topic, doc, searchTopic);
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (searcher != null) {
					searcher.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return document.asXML();
	}

	/**
	 * Runs each comma-separated topic id in turn and appends a topic element for every topic that
	 * yields output. An exception in one topic is printed and the loop continues with the next, so
	 * the XML can hold results for only some of the topics.
	 */
	@Override
	public String search(String topicId, String text, String path,
			int page, String filterCondition, String mapId, String dataType,
			String gb, MapRange mr) {
		String[] id = topicId.split(",");
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("root");
		for (int i = 0; i < id.length; i++) {
			AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap
					.get(new Long(id[i]));
			// Id 0 builds an id-less form marked as a database topic, which the database search
			// later maps onto the combined all index.
			if (id[i].equals("0")) {
				searchTopic = new AgServerSearchTopicForm();
				// 默认为数据库direct搜索
				searchTopic.setTopicType(SearchConfigParameter.topicTypeDataBase);
			}
			// Database topics take the field search with region filtering. Database-file topics
			// take the full-text search with highlighting.
			if (searchTopic != null && searchTopic.getTopicType().equals(SearchConfigParameter.topicTypeDataBase)) {
				try {
					searchContentFromDatabase(root, searchTopic, text, path,
							page, filterCondition, mapId, dataType, gb, mr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (searchTopic != null && searchTopic.getTopicType().equals(SearchConfigParameter.topicTypeDataBaseFile)) {
				try {
					searchFileFromDatabase(root, searchTopic, text, path, page);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// Reached when the id is not in the topic map or has another topic type; nothing
				// is added to the XML for that id.
				logger.error("can not find topic type!!!!");
			}
		}
		return document.asXML();
	}

	/**
	 * 
	 * @param bq
	 * @param fieldName
	 *            要搜索的字段名
	 * @param text
	 *            在搜索的字段名中要搜索的文本，用" "分开
	 * @param must
	 *            匹配查询的类型， 1、true：必须所有关键字都要匹配上才能显示出来的类型
	 *            2、false：只要匹配其中一个关键字就能显示出来的类型
	 */
	private void updateQuery(BooleanQuery bq, String fieldName, String text,
			boolean must) {
		// Words are split on single spaces, so doubled spaces give terms with empty text. An empty
		// text still gives one clause for the empty term, subject to the digit check when must is
		// false.
		String[] ss = text.split(" ");
		for (int i = 0; i < ss.length; i++) {
			// All-digit words are dropped only from optional matching; mandatory values such as
			// region codes pass through unchanged.
			if (!must && UtilTools.isAllNumber(ss[i])){//过滤掉纯数字词语
				continue;
			}
			Term t = new Term(fieldName, ss[i]);
			Query tq = new TermQuery(t);
			// In Lucene, a query with MUST clauses requires all of them and uses SHOULD clauses
			// only for scoring, while a query with only SHOULD clauses needs at least one of them
			// to match. Callers that mix both get mandatory filters whose hits are ranked by the
			// text words.
			if (must) {
				bq.add(tq, BooleanClause.Occur.MUST);
			} else {
				bq.add(tq, BooleanClause.Occur.SHOULD);
			}
		}
	}

	/**
	 * Wraps the query in two nested FilteredQuery layers, x then y, both with inclusive bounds, so
	 * hits must lie inside the rectangle mr. RangeFilter compares terms as text, so the box is
	 * exact only if the stored coordinate strings sort the same way as their numbers.
	 */
	public Query buildFilterRangeQuery(Query query, MapRange mr) {
		List filterList = new ArrayList();
		Filter f1 = new RangeFilter("x", mr.getMinX(), mr.getMaxX(), true, true);
		filterList.add(f1);
		Filter f2 = new RangeFilter("y", mr.getMinY(), mr.getMaxY(), true, true);
		filterList.add(f2);
		FilteredQuery filteredQuery = null;
		for (int i = 0; i < filterList.size(); i++) {
			if (i == 0) {
				filteredQuery = new FilteredQuery(query,
						(Filter) filterList.get(i));
			} else {
				filteredQuery = new FilteredQuery(filteredQuery,
						(Filter) filterList.get(i));
			}
		}
		return filteredQuery;
	}

	/**
	 * With a filter condition, this takes district (xq) and town (jz) names out of the text,
	 * requires their codes on the hit, and re-ranks the first page with
	 * SearchTools.isHighRateResult. If no hit scores above 0.4, it outputs the matched town or
	 * district record instead. Without a filter condition it hands off to the nine-argument
	 * overload and passes gb as the GB filter.
	 */
	private void searchContentFromDatabase(Element root,
			AgServerSearchTopicForm searchTopic, String text, String path,
			int page, String filterCondition, String mapId, String dataType,
			String gb, MapRange mr) throws Exception {
		String searchtext = text.replaceAll("~", " ");// 搜索的文字
		Map xqm = null;// 行政区域结果
		Map m = null;// 乡镇街道结果
		String xqCode = null;// 行政区域代码
		String xzjdCode = null;// 乡镇街道代码
		if (StringUtils.isNotBlank(filterCondition)) {// 如果选择了下拉选择框
			// 根据过滤内容，看是选择了行政区还是乡镇街道
			if (filterCondition.contains("xq")) {
				searchtext = SearchTools.filterSomeWord(searchtext);
				// 通过过滤后，在搜索的内容中获取行政区域关键字
				xqm = searchXq("382", SearchTools.substringNumWord(searchtext, 3), path);
				xqCode = SearchTools.findResultBySearch(xqm, SearchTools
						.substringNumWord(searchtext, 3));
				if (StringUtils.isNotBlank(xqCode)) {// 行政区不为空
					String xqName = (String) xqm.get("mc");
					searchtext = SearchTools.updateSearchText(searchtext,
							xqName, 3);
				}
			}
			if (filterCondition.contains("jz")) {
				// The town lookup uses the fixed topic 362 and runs after the district step, on
				// its output, so both filters can apply together.
				m = searchXzjd("362", SearchTools.substringNumWord(searchtext, 4), path);
				xzjdCode = SearchTools
						.findResultBySearch(m, SearchTools
								.substringNumWord(searchtext, 4));
				if (StringUtils.isNotBlank(xzjdCode)) {
					String xzjdName = (String) m.get("mc");
					searchtext = SearchTools.updateSearchText(searchtext,
							xzjdName, 4);
				}
			}
			// A topic without an id is replaced by topic 183, and the search runs on the all
			// index.
			if (searchTopic.getSearchTopicId() == null) {
				searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap
						.get(new Long(183));
				path += "/index/data/all";
			} else {
				path += "/index/data/" + searchTopic.getTopicCode();
			}
			Directory fsDir = FSDirectory.getDirectory(path, false);
			IndexReader reader = IndexReader.open(fsDir);
			IndexSearcher searcher = new IndexSearcher(reader);
			try {
				String searchField = "indexField";
				if (searchField != null) {
					BooleanQuery bq = new BooleanQuery();
					// Region codes become mandatory clauses only when the topic defines the
					// matching field, so a topic without SSXQBM or XZJDBM ignores that part of the
					// filter.
					if (StringUtils.isNotBlank(xqCode)) {
						if (searchTopicManager.hasTheField(searchTopic,
								"SSXQBM")) {
							updateQuery(bq, "SSXQBM", xqCode, true);
						}
					}
					if (StringUtils.isNotBlank(xzjdCode)) {
						if (searchTopicManager.hasTheField(searchTopic,
								"XZJDBM")) {
							updateQuery(bq, "XZJDBM", xzjdCode, true);
						}
					}
					boolean flag = true;
					// Text of one character or less skips the query entirely; flag stays true and
					// the method goes straight to the region fallback.
					if (searchtext.length() > 1) {// 搜索的文字只有一个字的时候，不让搜
						updateQuery(bq, searchField, UtilTools.splitTheWord(
								searchtext, " "), false);
						Hits hits = searcher.search(bq);
						if (hits.length() > 0) {
							// The count is fixed at 10, so pageCount is 1 and any page of 2 or
							// more (start 10 or beyond) resets to page 1. This path therefore
							// always shows at most the first ten hits.
							int resultCount = 10;
							int pageCount = resultCount / num
									+ (resultCount % num == 0 ? 0 : 1);
							int start = num * (page - 1);
							if (start >= resultCount) {
								page = 1;
								start = 0;
							}
							int end = start + num;
							if (end >= resultCount) {
								end = resultCount;
							}
							double dvMax = 0;
							double compareNum = 0.4;// 最大post值的比较阈值
							List<org.apache.lucene.document.Document> docList = new ArrayList<org.apache.lucene.document.Document>();
							// Collects the hits of the page into a list so they can be reordered
							// before output.
							for (int i = start; i < end; i++) {
								try {
									if (i < hits.length()) {
										docList.add(hits.doc(i));
									}
								} catch (IndexOutOfBoundsException e) {
									logger.error(e.getMessage());
								}
							}
							// Number of adjacent pairs to compare: 0 means a single hit.
							int docLength = docList.size() - 1;
							// A single pass that puts the higher-scoring document first in each
							// adjacent pair. Scores 0.1, 0.3, 0.5 become 0.3, 0.1, 0.5 and then
							// 0.3, 0.5, 0.1: the lowest moves to the end, but the highest is not
							// always moved to the front.
							for (int i = 0; i < docLength; i++) {
								org.apache.lucene.document.Document res = docList
										.get(i);
								org.apache.lucene.document.Document resTarget = docList
										.get(i + 1);
								double dv1 = SearchTools
										.isHighRateResult(res, searchTopic,
												searchtext);
								double dv2 = SearchTools.isHighRateResult(
										resTarget, searchTopic, searchtext);
								// 对相邻的搜索结果进行交换，最大值最前
								if (dv2 > dv1) {
									docList.remove(i);
									docList.add(i, resTarget);
									docList.remove(i + 1);
									docList.add(i + 1, res);
								}
								// 计算最大post值，用来比较
								if (dv1 > dv2 || dvMax >= dv2) {
									if (dvMax < dv1) {
										dvMax = dv1;
									}
								} else {
									dvMax = dv2;
								}
							}
							// With one hit there are no pairs, so its score is computed directly.
							if (docLength == 0) {
								dvMax = SearchTools.isHighRateResult(
										docList.get(0), searchTopic, searchtext);
							}
							// 如果最大值比设定的compareNum要大，则输出搜索结果
							if (dvMax > compareNum) {
								flag = false;
							} else {
								flag = true;
							}

							if (!flag) {
								Element topic = root.addElement("topic");
								topic.addAttribute("id", searchTopic
										.getSearchTopicId().toString());
								topic.addAttribute("name", searchTopic
										.getTopicName());
								topic.addAttribute("code", searchTopic
										.getTopicCode());
								topic.addAttribute("count", String
										.valueOf(resultCount));
								topic.addAttribute("pageCount", String
										.valueOf(pageCount));
								topic.addAttribute("page", String.valueOf(page));
								topic.addAttribute("start", String
										.valueOf(start));
								topic.addAttribute("end", String.valueOf(end));
								topic.addAttribute("text", text.replaceAll(" ",
										"~"));
								// docList was filled from index start, so indexing it with i works
								// because start is 0 for every page of 1 or more once the fixed
								// count of 10 has forced the reset above.
								for (int i = start; i < end; i++) {
									if (i < docList.size()) {
										org.apache.lucene.document.Document doc = docList
												.get(i);
										createElementByDoc(topic, doc,
												searchTopic);
									}
								}
							}
						}
					}
					// The fallback prefers the matched town over the matched district and adds
					// nothing when neither code was found.
					if (flag) {// 如果最大值比设定的compareNum要小，则找行政区域或乡镇街道
						if (StringUtils.isNotBlank(xzjdCode)) {
							AgServerSearchTopicForm st = (AgServerSearchTopicForm) m
									.get("searchTopic");
							Element topic = root.addElement("topic");
							topic.addAttribute("id", st.getSearchTopicId()
									.toString());
							topic.addAttribute("name", st.getTopicName());
							topic.addAttribute("code", st.getTopicCode());
							// The fallback element reports fixed paging values of 1 and takes its
							// topic from the lookup (362 or 382), not from the searched topic.
							topic.addAttribute("count", String.valueOf(1));
							topic.addAttribute("pageCount", String.valueOf(1));
							topic.addAttribute("page", String.valueOf(1));
							topic.addAttribute("start", String.valueOf(1));
							topic.addAttribute("end", String.valueOf(1));
							topic.addAttribute("text", text.replaceAll(" ", "~"));
							org.apache.lucene.document.Document doc = (org.apache.lucene.document.Document) m
									.get("document");
							createElementByDoc(topic, doc, st);
						} else if (StringUtils.isNotBlank(xqCode)) {
							AgServerSearchTopicForm st = (AgServerSearchTopicForm) xqm
									.get("searchTopic");
							Element topic = root.addElement("topic");
							topic.addAttribute("id", st.getSearchTopicId()
									.toString());
							topic.addAttribute("name", st.getTopicName());
							topic.addAttribute("code", st.getTopicCode());
							topic.addAttribute("count", String.valueOf(1));
							topic.addAttribute("pageCount", String.valueOf(1));
							topic.addAttribute("page", String.valueOf(1));
							topic.addAttribute("start", String.valueOf(1));
							topic.addAttribute("end", String.valueOf(1));
							topic.addAttribute("text", text.replaceAll(" ", "~"));
							org.apache.lucene.document.Document doc = (org.apache.lucene.document.Document) xqm
									.get("document");
							createElementByDoc(topic, doc, st);
						}
					}
				}
			} finally {
				if (reader != null)
					reader.close();
				if (searcher != null)
					searcher.close();
			}
		} else {
			// Without a filter condition, the mapId, dataType and gb arguments become the
			// nine-argument overload's mapId, DATA_TYPE and GB inputs.
			searchContentFromDatabase(root, searchTopic, text, path, page,
					mapId, dataType, gb, mr);
		}
	}

	/**
	 * Layer-based variant: a non-blank filterCondition becomes a mandatory layerName term, and the
	 * text adds optional words unless it is blank or "*". In that case every document of the layer
	 * matches. With no condition it falls back to the nine-argument search with no type or GB
	 * filter.
	 */
	private void searchContentFromDatabaseByDataType(Element root,
			AgServerSearchTopicForm searchTopic, String text, String path,
			int page, String filterCondition, MapRange mr) throws Exception {
		// The client sends spaces as ~, so they are restored before the words are split.
		String searchtext = text.replaceAll("~", " ");// 搜索的文字
		String dataType = null;
		if (StringUtils.isNotBlank(filterCondition)) {// 如果选择了下拉选择框
			dataType = filterCondition;
			if (searchTopic.getSearchTopicId() == null) {
				searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap
						.get(new Long(183));
				path += "/index/data/all";
			} else {
				path += "/index/data/" + searchTopic.getTopicCode();
			}
			Directory fsDir = FSDirectory.getDirectory(path, false);
			IndexReader reader = IndexReader.open(fsDir);
			IndexSearcher searcher = new IndexSearcher(reader);
			try {
				String searchField = "indexField";
				if (searchField != null) {
					BooleanQuery bq = new BooleanQuery();
					if (StringUtils.isNotBlank(dataType)) {
						updateQuery(bq, "layerName", dataType, true);
					}
					boolean flag = true;
					if (StringUtils.isNotBlank(searchtext)
							&& !searchtext.equals("*")) {
						updateQuery(bq, searchField, UtilTools.splitTheWord(
								searchtext, " "), false);
					}
					Hits hits = searcher.search(bq);
					if (hits.length() > 0) {
						int resultCount = hits.length();
						int pageCount = resultCount / num
								+ (resultCount % num == 0 ? 0 : 1);
						int start = num * (page - 1);
						if (start >= resultCount) {
							page = 1;
							start = 0;
						}
						int end = start + num;
						if (end >= resultCount) {
							end = resultCount;
						}
						Element topic = root.addElement("topic");
						topic.addAttribute("id", searchTopic
								.getSearchTopicId().toString());
						topic.addAttribute("name", searchTopic.getTopicName());
						topic.addAttribute("code", searchTopic.getTopicCode());
						topic
								.addAttribute("count", String
										.valueOf(resultCount));
						topic.addAttribute("pageCount", String
								.valueOf(pageCount));
						topic.addAttribute("page", String.valueOf(page));
						topic.addAttribute("start", String.valueOf(start));
						topic.addAttribute("end", String.valueOf(end));
						topic.addAttribute("text", text.replaceAll(" ", "~"));
						for (int i = start; i < end; i++) {
							org.apache.lucene.document.Document doc = hits
									.doc(i);
							createElementByDoc(topic, doc, searchTopic);
						}
					}
				}
			} finally {
				if (reader != null)
					reader.close();
				if (searcher != null)
					searcher.close();
			}
		} else {
			searchContentFromDatabase(root, searchTopic, text, path, page,
					null, null, null, mr);
		}
	}

	/**
	 * Core paged search used by most entry points. It turns punctuation into spaces, matches the
	 * words optionally on indexField, adds mandatory DATA_TYPE and GB terms when they are given,
	 * and limits hits to the map rectangle when mr is set. It writes one topic element with up to
	 * num results, and page 0 returns every hit.
	 */
	private void searchContentFromDatabase(Element root,
			AgServerSearchTopicForm searchTopic, String text, String path,
			int page, String mapId, String dataType, String scType, MapRange mr) throws Exception {
		String mapCode=CacheDataListener.mapCodeMap.get(mapId);
		String text_ = text;
		System.out.println("=======================================================================");
		// 把文本中的标点符号替换为空格
		text = text.replaceAll("~", " ");
		text = text.replaceAll(",", " ");
		text = text.replaceAll("，", " ");
		text = text.replace(".", " ");
		text = text.replaceAll("。", " ");
		text = text.replace("(", " ");
		text = text.replaceAll("（", " ");
		text = text.replace(")", " ");
		text = text.replaceAll("）", " ");
		text = text.replace("[", " ");
		text = text.replaceAll("【", " ");
		text = text.replace("]", " ");
		text = text.replaceAll("】", " ");
		text = text.replaceAll("-", " ");
		text = text.replaceAll("_", " ");
		text = text.replaceAll("~", " ");
		text = text.trim();// 去掉前后空格
		// A topic without an id takes the first key the topic map's iterator yields, so the
		// reported topic depends on the map's iteration order; the search itself runs on the all
		// index.
		if (searchTopic.getSearchTopicId() == null) {
			Set set = SearchConfigParameter.searchTopicMap.keySet();
			Iterator ite = set.iterator();
			if (ite.hasNext()) {
				String k = ite.next().toString();
				searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(k));
			}
			path += "/index/data/all";
		} else {
			path += "/index/data/" + searchTopic.getTopicCode();
		}
		Directory fsDir = FSDirectory.getDirectory(path, false);
		IndexReader reader = IndexReader.open(fsDir);
		IndexSearcher searcher = new IndexSearcher(reader);
		try {
			String searchField = "indexField";
			if (searchField != null) {
				BooleanQuery bq = new BooleanQuery();
				// Text words are always optional here, so when DATA_TYPE or GB is present they
				// only rank the filtered hits.
				if (StringUtils.isNotBlank(text)) {
					updateQuery(bq, searchField, text, false);
				} else {
					updateQuery(bq, searchField, text, false);
				}
				if (StringUtils.isNotBlank(dataType)) {
					updateQuery(bq, "DATA_TYPE", dataType, true);
				}
				if (StringUtils.isNotBlank(scType)) {
					updateQuery(bq, "GB", scType, true);
				}

				Query q = bq;
				// Without a rectangle the query is unrestricted in space.
				if (mr != null) {
					// 限制当前地图视度范围的查询
					q = buildFilterRangeQuery(bq, mr);
				}
				Hits hits = searcher.search(q);
				if (hits.length() > 0) {
					int resultCount = hits.length();
					int pageCount = resultCount / num + (resultCount % num == 0 ? 0 : 1);// 总页数
					int start = num * (page - 1);
					if (start >= resultCount) {// 如果要显示的其实行大于总数，则从第一页显示
						page = 1;
						start = 0;
					}
					int end = start + num;
					if (end >= resultCount) {
						end = resultCount;
					}
					// Page 0 gives start -10 and end 0 above; this resets them to cover every hit.
					// For example, 23 hits give start 0 and end 23, while pageCount stays 3 and
					// page stays 0.
					if (page==0){
						start = 0;
						end =resultCount;
					}//查询全部
					double dvMax =0;
					List<org.apache.lucene.document.Document> docList = new ArrayList<org.apache.lucene.document.Document>();
					for (int i = start; i < end; i++) {
						try {
							if (i < hits.length()) {
								docList.add(hits.doc(i));
							}
						} catch (IndexOutOfBoundsException e) {
							logger.error(e.getMessage());
						}
					}
					int docLength = docList.size() - 1;
					Element topic = root.addElement("topic");
					topic.addAttribute("id", searchTopic.getSearchTopicId().toString());
					topic.addAttribute("name", searchTopic.getTopicName());
					topic.addAttribute("code", searchTopic.getTopicCode());
					topic.addAttribute("gb", scType);
					topic.addAttribute("count", String.valueOf(resultCount));
					topic.addAttribute("pageCount", String.valueOf(pageCount));
					topic.addAttribute("page", String.valueOf(page));
					topic.addAttribute("start", String.valueOf(start));
					topic.addAttribute("end", String.valueOf(end));
					// The client's original text, before punctuation was replaced, is echoed back.
					topic.addAttribute("text", text_);
					for (int i = 0; i < docList.size(); i++) {
						org.apache.lucene.document.Document doc = docList.get(i);
						createElementByDoc(topic, doc, searchTopic);
					}
				}
			}
		} finally {
			if(reader != null)
				reader.close();
			if(searcher != null)
				searcher.close();
		}
	}

	/**
	 * Fills every visible field that is missing from the hit with an empty stored, unindexed
	 * value, then renders the hit. Without this, createElementFromDocument would write the text
	 * null for absent fields. The hit Document itself is modified.
	 */
	private void createElementByDoc(Element topic,
			org.apache.lucene.document.Document doc,
			AgServerSearchTopicForm searchTopic) {
		Set<AgServerSearchTopicFieldForm> set = searchTopic.getSet();
		for (AgServerSearchTopicFieldForm stf : set) {
			if (stf.getIsView().equals(SearchConfigParameter.isTrue)) {
				String fieldValue = doc.get(stf.getFieldEnName());
				fieldValue = (fieldValue == null ? "" : fieldValue);
				// Removed before being added again because a Lucene Document can hold several
				// values under one name, and get returns the first of them.
				doc.removeField(stf.getFieldEnName());
				doc.add(new Field(stf.getFieldEnName(), fieldValue,
						Field.Store.YES, Field.Index.NO));
			}
		}
		createElementFromDocument(topic, doc, searchTopic);
	}

	/**
	 * Appends one result element for a hit. Visible fields come first, in orderNumber order,
	 * followed by fixed identity and location entries. The addressMatch entries are what the Map-
	 * and List-returning methods read back.
	 */
	private void createElementFromDocument(Element topic,
			org.apache.lucene.document.Document doc,
			AgServerSearchTopicForm searchTopic) {
		Element result = topic.addElement("result");
		Set<AgServerSearchTopicFieldForm> set = searchTopic.getSet();
		// A TreeSet with MyComparator sorts a copy of the topic's fields by orderNumber and leaves
		// the topic's own set untouched.
		Set<AgServerSearchTopicFieldForm> newSet = new TreeSet<AgServerSearchTopicFieldForm>(
				new MyComparator());
		newSet.addAll(set);
		for (AgServerSearchTopicFieldForm stf : newSet) {
			if (stf.getIsView().equals(SearchConfigParameter.isTrue)) {
				Element field = result.addElement("field");
				field.addAttribute("code", stf.getFieldEnName());
				field.addAttribute("comments", stf.getFieldChName());
				String xqName = "";
				String xzName = "";
				// For the address field (matched without regard to case), the value gets the
				// district and town names from CacheDataListener as a prefix. With names D and T
				// and an address R, it becomes DTR. Unknown codes add nothing.
				if (stf.getFieldEnName().toUpperCase().equals("XXDZ")) {
					Field f = doc.getField("SSXQBM");
					if (f != null) {
						xqName = CacheDataListener.xqMap.get(doc.get("SSXQBM"));
						if (xqName == null) {
							xqName = "";
						}
					}
					Field xf = doc.getField("XZJDBM");
					if (xf != null) {
						xzName = CacheDataListener.jzMap.get(doc.get("XZJDBM"));
						if (xzName == null) {
							xzName = "";
						}
					}
				}
				field.addAttribute("value", xqName + xzName
						+ doc.get(stf.getFieldEnName()));
			}
		}
		// The object and layer ids are written as attributes named after themselves, with no code
		// attribute.
		Element objele = result.addElement("field");
		objele.addAttribute("OBJECTID", doc.get("OBJECTID"));
		Element lidele = result.addElement("field");
		lidele.addAttribute("LAYERID", doc.get("LAYERID"));
		// These addressMatch code/value pairs (x, y, mc, xxdz, address, objectid, layerid,
		// layerName) become the map keys returned by search(topicId, text, mr) and the
		// searchAddress methods.
		Element xpoint = result.addElement("addressMatch");
		xpoint.addAttribute("code", "x");
		xpoint.addAttribute("value", doc.get("x"));

		Element ypoint = result.addElement("addressMatch");
		ypoint.addAttribute("code", "y");
		ypoint.addAttribute("value", doc.get("y"));

		Element mc = result.addElement("addressMatch");
		mc.addAttribute("code", "mc");
		mc.addAttribute("value", doc.get("mc") == null ? "" : doc.get("mc"));
		Element xxdz = result.addElement("addressMatch");
		xxdz.addAttribute("code", "xxdz");
		xxdz.addAttribute("value", doc.get("XXDZ") == null ? "" : doc
				.get("XXDZ"));

		Element address = result.addElement("addressMatch");
		address.addAttribute("code", "address");
		address.addAttribute("value", doc.get("indexField"));
		Element objectid = result.addElement("addressMatch");
		objectid.addAttribute("code", "objectid");
		objectid.addAttribute("value", doc.get("OBJECTID"));
		Element layerid = result.addElement("addressMatch");
		layerid.addAttribute("code", "layerid");
		layerid.addAttribute("value", doc.get("LAYERID"));

		Element layerName = result.addElement("addressMatch");
		layerName.addAttribute("code", "layerName");
		layerName.addAttribute("value", doc.get("layerName"));
	}

	/**
	 * Orders topic fields by their numeric orderNumber. A value that is not a number makes
	 * Integer.parseInt throw.
	 */
	class MyComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			AgServerSearchTopicFieldForm stf1 = (AgServerSearchTopicFieldForm) o1;
			AgServerSearchTopicFieldForm stf2 = (AgServerSearchTopicFieldForm) o2;
			int n1 = Integer.parseInt(stf1.getOrderNumber());
			int n2 = Integer.parseInt(stf2.getOrderNumber());
			// A tie returns 1 instead of 0, so a TreeSet keeps both fields with the same order
			// number and puts the later-added one after the other. Returning 0 would drop it as a
			// duplicate.
			return (n1 - n2) == 0 ? 1 : (n1 - n2);
		}
	}

	/**
	 * Full-text search for file topics. It parses the text with the topic's Chinese tokenizer,
	 * pages the hits, and replaces each stored, tokenized field with a highlighted fragment of up
	 * to 250 characters before rendering.
	 */
	private void searchFileFromDatabase(Element root,
			AgServerSearchTopicForm searchTopic, String text, String path,
			int page) throws Exception {

		text = text.replaceAll("~", " ");
		// File indexes are kept directly under /index/ rather than /index/data/.
		path += "/index/" + searchTopic.getTopicCode();
		Directory fsDir = FSDirectory.getDirectory(path, false);
		IndexReader reader = IndexReader.open(fsDir);
		IndexSearcher searcher = new IndexSearcher(reader);
		try {
			// The tokenizer is set on the shared analyzer and used for parsing, so the lock covers
			// the whole search. Another call could otherwise swap in a different topic's tokenizer
			// part-way through.
			synchronized (chineseWordAnalyzer) {
			chineseWordAnalyzer.setChineseWordTokenizer(searchTopicManager
					.getChineseWordTokenizer(searchTopic.getChineseAnalyzer()));
			String searchField = "indexField";
			if (searchField != null) {
				QueryParser queryParse = new QueryParser(searchField,
						chineseWordAnalyzer);
				// A parse error propagates to search, which prints it and moves on to the next
				// topic.
				Hits hits = searcher.search(queryParse.parse(text));
				Highlighter highlighter = SearchTools.initializeHighlighter(
						queryParse, text);
				// One best fragment of about 250 characters per field, with "..." as the
				// separator.
				highlighter.setTextFragmenter(new SimpleFragmenter(250));
				int maxNumFragmentsRequired = 1;
				String fragmentSeparator = "...";
				if (hits.length() > 0) {
					int resultCount = hits.length();
					int pageCount = resultCount / num
							+ (resultCount % num == 0 ? 0 : 1);
					int start = num * (page - 1);
					if (start >= resultCount) {
						page = 1;
						start = 0;
					}
					int end = start + num;
					if (end >= resultCount) {
						end = resultCount;
					}
					Element topic = root.addElement("topic");
					topic.addAttribute("id", searchTopic.getSearchTopicId()
							.toString());
					topic.addAttribute("name", searchTopic.getTopicName());
					topic.addAttribute("code", searchTopic.getTopicCode());
					topic.addAttribute("count", String.valueOf(resultCount));
					topic
							.addAttribute("pageCount", String
									.valueOf(pageCount));
					topic.addAttribute("page", String.valueOf(page));
					topic.addAttribute("start", String.valueOf(start));
					topic.addAttribute("end", String.valueOf(end));
					topic.addAttribute("text", text.replaceAll(" ", "~"));
					for (int i = start; i < end; i++) {

						org.apache.lucene.document.Document doc = hits.doc(i);
						Set<AgServerSearchTopicFieldForm> set = searchTopic
								.getSet();
						Set<AgServerSearchTopicFieldForm> newSet = new TreeSet<AgServerSearchTopicFieldForm>(
								new MyComparator());
						newSet.addAll(set);
						for (AgServerSearchTopicFieldForm stf : newSet) {
							// Only fields that are both stored and tokenized can be highlighted;
							// all others keep their stored value.
							if (stf.getStoreType().equals(
									SearchConfigParameter.fieldStoreYes)
									&& stf
											.getIndexType()
											.equals(
													SearchConfigParameter.fieldIndexTokenized)) {
								String value = doc.get(stf.getFieldEnName());
								// Blank values and values with image markup keep their stored
								// text.
								if (value != null && value.trim().length() > 0
										&& !(value.contains("<img "))) {
									// Builds the token stream from the stored term vector. The
									// cast requires the field to have been indexed with term
									// vector positions.
									TermPositionVector tpv = (TermPositionVector) reader
											.getTermFreqVector(hits.id(i), stf
													.getFieldEnName());
									TokenStream tokenStream = TokenSources
											.getTokenStream(tpv);
									CWordTokenizer cw = (CWordTokenizer) searchTopicManager
											.getChineseWordTokenizer(searchTopic
													.getChineseAnalyzer());
									// Segments the stored value with the topic's segmenter,
									// joining the words with spaces, so that highlighting works on
									// word boundaries.
									String newstr = cw
											.getSegmenterFactory()
											.getSegmenterService()
											.segmentText(
													cw
															.getSegmenterFactory()
															.getSegmenter(),
													value, " ");
									String fragment = highlighter
											.getBestFragments(tokenStream,
													newstr,
													maxNumFragmentsRequired,
													fragmentSeparator);
									// When nothing could be highlighted, the first 250 characters
									// are used instead.
									if (fragment == null
											|| fragment.trim().length() == 0) {
										fragment = getContent(value);
									}
									doc.removeField(stf.getFieldEnName());
									// clearBlank removes the segmenter's spaces outside the
									// highlight tags, and the result replaces the field as a
									// stored, unindexed value.
									Field tempField = new Field(stf
											.getFieldEnName(),
											clearBlank(fragment),
											Field.Store.YES, Field.Index.NO);
									doc.add(tempField);
								}
							}
						}
						// Rendered directly, without createElementByDoc, so missing visible fields
						// are not filled with empty strings first.
						createElementFromDocument(topic, doc, searchTopic);
					}
				}
			}
			}
		} finally {
			if(reader !=null)
				reader.close();
			if(searcher !=null)
				searcher.close();
		}
	}

	/**
	 * Truncates content longer than 250 characters and adds "...": 300 characters become the first
	 * 250 plus "...", 253 in all.
	 */
	private String getContent(String content) {
		int length = content.length();
		if (length > 250) {
			return content.substring(0, 250) + "...";
		}
		return content;
	}

	public void setSearchTopicManager(SearchTopicManager searchTopicManager) {
		this.searchTopicManager = searchTopicManager;
	}

	/**
	 * Removes spaces outside angle brackets and keeps everything inside them. For example, <b>a
	 * b</b> becomes <b>ab</b>, while the spaces inside a tag such as <img src=x> stay.
	 */
	private String clearBlank(String input) {
		StringBuffer sb = new StringBuffer();
		int left = 0;
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);

			// left counts open brackets; it returns to 0 after each closing bracket, so a
			// character is inside a tag while left is above 0.
			if (c == '<') {
				left++;
			}
			if (c == '>') {
				left--;
			}

			if (left == 0) {
				if (c != ' ') {
					sb.append(c);
					continue;
				}
			}
			if (left > 0) {
				sb.append(c);
				continue;
			}
		}
		return sb.toString();
	}

	/**
	 * Runs the core search for page 1 and returns the addressMatch values of the first result
	 * only. It returns null when no topic element was produced or it holds no results.
	 */
	@Override
	public Map search(String topicId, String text, MapRange mr) throws Exception {
		Map m = new HashMap();
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("root");
		AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
		if (topicId.equals("0")) {
			searchTopic = new AgServerSearchTopicForm();
			// 默认为数据库direct搜索
			searchTopic.setTopicType(SearchConfigParameter.topicTypeDataBase);
		}
		// The literal "mapId" is passed as the map id; the core search looks it up but does not
		// use the result in its query.
		searchContentFromDatabase(root, searchTopic, text, SearchConfigParameter.ROOT_PATH, 1,
				"mapId", null, null, mr);
		List list = root.elements();
		if (list.size() == 0)
			return null;
		// 1、根据节点topic获取topic属性包括结果记录数等
		Element topic = (Element) list.get(0);
		String id = topic.attributeValue("id");
		List rList = topic.elements("result");
		if (rList.size() == 0)
			return null;
		// 2、根据节点result获取具体查询结果内容
		Element result = (Element) rList.get(0);// 重点，默认用第一个结果做结构
		List<Element> fList = result.elements("addressMatch");
		for (Element field : fList) {
			String code = field.attributeValue("code");
			String value = field.attributeValue("value");
			m.put(code, value);
		}
		return m;
	}

	/**
	 * Finds the first indexed record matching the text words in the given topic, used as the
	 * district lookup. It returns null when nothing matches, otherwise a map with the hit, its
	 * topic and its name, coordinates and code.
	 */
	private Map searchXq(String topicId, String text, String path) throws IOException {
		Map m = new HashMap();
		AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
		// For an unknown topic id the path stays the bare root, and that directory is opened as
		// the index.
		if (searchTopic != null) {
			path += "/index/data/" + searchTopic.getTopicCode();
		}
		Directory fsDir = FSDirectory.getDirectory(path, false);
		IndexReader reader = IndexReader.open(fsDir);
		IndexSearcher searcher = new IndexSearcher(reader);
		try {
			String searchField = "indexField";
			if (searchField == null) {
				return m;
			}
			BooleanQuery bq = new BooleanQuery();
			updateQuery(bq, searchField, UtilTools.splitTheWord(text, " "),
					false);
			Hits hits = searcher.search(bq);
			if (hits.length() == 0)
				return null;
			org.apache.lucene.document.Document doc = hits.doc(0);
			m.put("document", doc);
			m.put("searchTopic", searchTopic);
			m.put("mc", doc.get("indexField"));
			// The layer name is a fixed label rather than the document's own layerName, unlike the
			// town lookup.
			m.put("layerName", "县区");
			m.put("x", doc.get("x"));
			m.put("y", doc.get("y"));
			m.put("address", doc.get("indexField"));
			m.put("code", doc.get("code"));
		} finally {
			if (reader != null) {
				reader.close();
			}
			if (searcher != null) {
				searcher.close();
			}
		}
		return m;
	}

	@Override
	public Map searchXzjd(String topicId, String text, String path) throws Exception {
		Map m = new HashMap();
		AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap
				.get(new Long(topicId));
		if (searchTopic != null) {
			path += "/index/data/" + searchTopic.getTopicCode();
		}
		Directory fsDir = FSDirectory.getDirectory(path, false);
		IndexReader reader = IndexReader.open(fsDir);
		IndexSearcher searcher = new IndexSearcher(reader);
		try {
			String searchField = "indexField";
			if (searchField == null) {
				return m;
			}
			BooleanQuery bq = new BooleanQuery();
			updateQuery(bq, searchField, UtilTools.splitTheWord(text, " "),
					false);
			Hits hits = searcher.search(bq);
			if (hits.length() == 0)
				return null;
			org.apache.lucene.document.Document doc = hits.doc(0);
			m.put("document", doc);
			m.put("searchTopic", searchTopic);
			m.put("mc", doc.get("indexField"));
			m.put("layerName", doc.get("layerName"));
			m.put("x", doc.get("x"));
			m.put("y", doc.get("y"));
			m.put("address", doc.get("indexField"));
			m.put("code", doc.get("code"));
		} finally {
			if (reader != null) {
				reader.close();
			}
			if (searcher != null) {
				searcher.close();
			}
		}
		return m;
	}

	/**
	 * Like the town lookup, but the district and town codes, when given, are mandatory. The map
	 * carries SSXQBM and XZJDBM instead of code.
	 */
	public Map searchDm(String topicId, String text, String path,
			String xqCode, String xzjdCode) throws Exception {
		Map m = new HashMap();
		AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap
				.get(new Long(topicId));
		if (searchTopic != null) {
			path += "/index/data/" + searchTopic.getTopicCode();
		}
		Directory fsDir = FSDirectory.getDirectory(path, false);
		IndexReader reader = IndexReader.open(fsDir);
		IndexSearcher searcher = new IndexSearcher(reader);
		try {
			String searchField = "indexField";
			if (searchField == null) {
				return m;
			}
			BooleanQuery bq = new BooleanQuery();
			updateQuery(bq, searchField, UtilTools.splitTheWord(text, " "),
					false);
			if (StringUtils.isNotBlank(xqCode)) {
				updateQuery(bq, "SSXQBM", xqCode, true);
			}
			if (StringUtils.isNotBlank(xzjdCode)) {
				updateQuery(bq, "XZJDBM", xzjdCode, true);
			}
			Hits hits = searcher.search(bq);
			if (hits.length() == 0)
				return null;
			org.apache.lucene.document.Document doc = hits.doc(0);
			m.put("document", doc);
			m.put("searchTopic", searchTopic);
			m.put("mc", doc.get("indexField"));
			m.put("layerName", doc.get("layerName"));
			m.put("x", doc.get("x"));
			m.put("y", doc.get("y"));
			m.put("address", doc.get("indexField"));
			m.put("XZJDBM", doc.get("XZJDBM"));
			m.put("SSXQBM", doc.get("SSXQBM"));
		} finally {
			if (reader != null) {
				reader.close();
			}
			if (searcher != null) {
				searcher.close();
			}
		}
		return m;
	}

	/**
	 * Returns every matching record of a topic in the current map's district, sorted, as one
	 * unpaged topic element. Topic 0 falls back to topic 11 on the all index.
	 */
	@Override
	public String searchAll(String topicId, String text, String path, String mapId,
			String gb, MapRange mr) throws Exception {
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("root");
		AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
		if (topicId.equals("0")) {
			searchTopic = new AgServerSearchTopicForm();
		}
		String mapCode = CacheDataListener.mapCodeMap.get(mapId);
		// 把文本中的~替换为空格
		text = text.replaceAll("~", " ");
		text = text.trim();// 去掉前后空格
		if (searchTopic.getSearchTopicId() == null) {
			searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(11));
			path += "/index/data/all";
		} else {
			path += "/index/data/" + searchTopic.getTopicCode();
		}
		Directory fsDir = FSDirectory.getDirectory(path, false);
		IndexReader reader = IndexReader.open(fsDir);
		IndexSearcher searcher = new IndexSearcher(reader);
		try {
			String searchField = "indexField";
			if (searchField != null) {
				BooleanQuery bq = new BooleanQuery();
				// Unlike the core search, every text word here is mandatory, so a hit must contain
				// all of them.
				if (StringUtils.isNotBlank(text)) {
					updateQuery(bq, searchField, UtilTools.splitTheWord(text, " "), true);
				} else {
					updateQuery(bq, searchField, UtilTools.splitTheWord(text, " "), false);
				}
				if (StringUtils.isNotBlank(gb)) {
					updateQuery(bq, "GB", gb, true);
				}

				// 只获取当前地图小区的数据
				updateQuery(bq, "SSXQBM", mapCode, true);
				Query q = bq;
				if (mr != null) {
					// 限制当前地图视度范围的查询
					q = buildFilterRangeQuery(bq, mr);
				}
				// Sort by the SORT field in descending order; Sort's second argument reverses the
				// natural order.
				Sort sort = new Sort("SORT", true);
				Hits hits = searcher.search(q, sort);
				if (hits.length() > 0) {
					int resultCount = hits.length();
					Element topic = root.addElement("topic");
					topic.addAttribute("id", searchTopic.getSearchTopicId().toString());
					topic.addAttribute("name", searchTopic.getTopicName());
					topic.addAttribute("code", searchTopic.getTopicCode());
					topic.addAttribute("gb", gb);
					topic.addAttribute("count", String.valueOf(resultCount));
					topic.addAttribute("text", text.replaceAll(" ", "~"));
					// No paging: every hit is rendered, so the output size grows with the number
					// of matches.
					for (int i = 0; i < hits.length(); i++) {
						org.apache.lucene.document.Document doc = hits.doc(i);
						createElementByDoc(topic, doc, searchTopic);
					}
				}
			}
		} finally {
			if (reader != null)
				reader.close();
			if (searcher != null)
				searcher.close();
		}
		return document.asXML();
	}

	/**
	 * Runs the core search with page 0, which returns every hit, and converts each result's
	 * addressMatch entries into a map. It returns null when no topic element was produced and an
	 * empty list when the topic holds no results.
	 */
	@Override
	public List<Map> searchAddressAll(String topicId, String text, MapRange mr)
			throws Exception {
		List<Map> returnList = new ArrayList<Map>();

		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("root");
		AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap
				.get(new Long(topicId));
		if (topicId.equals("0")) {
			searchTopic = new AgServerSearchTopicForm();
			// 默认为数据库direct搜索
			searchTopic.setTopicType(SearchConfigParameter.topicTypeDataBase);
		}
		searchContentFromDatabase(root, searchTopic, text, SearchConfigParameter.ROOT_PATH, 0,
				"mapId", null, null, mr);
		List list = root.elements();
		if (list.size() == 0)
			return null;
		// 1、根据节点topic获取topic属性包括结果记录数等
		Element topic = (Element) list.get(0);
		String id = topic.attributeValue("id");
		List rList = topic.elements("result");
		if (rList.size() == 0)
			return returnList;
		// 2、根据节点result获取具体查询结果内容		
		for(int i=0;i<rList.size();i++){
			Map m = new HashMap();
			Element result = (Element) rList.get(i);
			List<Element> fList = result.elements("addressMatch");
			for (Element field : fList) {
				String code = field.attributeValue("code");
				String value = field.attributeValue("value");
				m.put(code, value);
			}
			returnList.add(m);
		}
		return returnList;
	}
	
	/**
	 * Same as searchAddressAll, but for one page of num results chosen by page. A page past the
	 * last falls back to page 1, and page 0 still returns every hit.
	 */
	@Override
	public List<Map> searchAddressByPage(String topicId, String text, MapRange mr,int page)
			throws Exception {
		List<Map> returnList = new ArrayList<Map>();
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("root");
		AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap
				.get(new Long(topicId));
		if (topicId.equals("0")) {
			searchTopic = new AgServerSearchTopicForm();
			// 默认为数据库direct搜索
			searchTopic.setTopicType(SearchConfigParameter.topicTypeDataBase);
		}
		searchContentFromDatabase(root, searchTopic, text, SearchConfigParameter.ROOT_PATH ,page,
				"mapId", null, null, mr);
		List list = root.elements();
		if (list.size() == 0)
			return null;
		// 1、根据节点topic获取topic属性包括结果记录数等
		Element topic = (Element) list.get(0);
		String id = topic.attributeValue("id");
		List rList = topic.elements("result");
		if (rList.size() == 0)
			return returnList;
		// 2、根据节点result获取具体查询结果内容		
		for(int i=0;i<rList.size();i++){
			Map m = new HashMap();
			Element result = (Element) rList.get(i);
			List<Element> fList = result.elements("addressMatch");
			for (Element field : fList) {
				String code = field.attributeValue("code");
				String value = field.attributeValue("value");
				m.put(code, value);
			}
			returnList.add(m);
		}
		return returnList;
	}
}
