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

/**
 * 数据检索
 */
@Component
public class SearchServiceImpl implements SearchService {

    Logger logger = Logger.getLogger(SearchServiceImpl.class);
    @Autowired
	private ChineseWordAnalyzer chineseWordAnalyzer;
    @Autowired
	private SearchTopicManager searchTopicManager;
    /**
     * Page size shared by every paged search.
     */
    private int num = 10;
    public void setChineseWordAnalyzer(ChineseWordAnalyzer chineseWordAnalyzer) {
        this.chineseWordAnalyzer = chineseWordAnalyzer;
    }

    @Override
    public String searchByObjectIds(String topicId,String objectIds,int page,String mapId){
    	String mapCode=CacheDataListener.mapCodeMap.get(mapId);
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("root");
        //根据ID获得topic配置对象
        AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
        if(topicId.equals("0")){
        	searchTopic=new AgServerSearchTopicForm();
        }
        String path = SearchConfigParameter.ROOT_PATH;
        if (searchTopic.getSearchTopicId() == null) {
        	searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(502));
			path = path + "/index/data/all";
		}else{
            path = path + "/index/data/" + searchTopic.getTopicCode();		
        }
        Directory fsDir = null;
        IndexReader reader = null;
		IndexSearcher searcher=null;
		try{
			fsDir = FSDirectory.getDirectory(path, false);
	        reader = IndexReader.open(fsDir);
	        searcher = new IndexSearcher(reader);
			String[] oids=objectIds.split(",");
			// Each id is one SHOULD clause, so a document matching any id is a hit. Lucene's
			// default limit of 1024 clauses per BooleanQuery caps the number of ids.
			if(oids.length>0){
				BooleanQuery bq = new BooleanQuery();
				for(String oid:oids){
					Term t = new Term("OBJECTID", oid);
					Query tq = new TermQuery(t);
					bq.add(tq,BooleanClause.Occur.SHOULD);
				}
		        Hits hits=searcher.search(bq);
		        if (hits.length() > 0) {
					int resultCount=hits.length();
					// With num 10 and 23 hits, pageCount is 3. Page 3 gives start 20 and end 23.
					// Page 4 starts past the end and is reset to page 1 with start 0. start is
					// zero-based and end is exclusive.
					int pageCount=resultCount/num+(resultCount%num==0?0:1);
					int start=num*(page-1);
					if(start>=resultCount){
						page=1;
						start=0;
					}
					int end=start+num;
					if(end>=resultCount){
						end=resultCount;
					}
		        	Element topic=root.addElement("topic");
		        	topic.addAttribute("id", searchTopic.getSearchTopicId().toString());
		        	topic.addAttribute("name", searchTopic.getTopicName());
		        	topic.addAttribute("code", searchTopic.getTopicCode());
		        	// The gb attribute is always ars for this method.
		        	topic.addAttribute("gb", "ars");
		        	topic.addAttribute("count", String.valueOf(resultCount));
		        	topic.addAttribute("pageCount", String.valueOf(pageCount));
		        	topic.addAttribute("page", String.valueOf(page));
		        	topic.addAttribute("start", String.valueOf(start));
		        	topic.addAttribute("end", String.valueOf(end));
		        	topic.addAttribute("text", objectIds);
					for (int i = start; i < end; i++) {
						org.apache.lucene.document.Document doc = hits.doc(i);
						createElementByDoc(topic, doc, searchTopic);
					}						
				}
		    }
	        
		}catch (IOException e) {
			e.printStackTrace();
		}finally{
			// A searcher built on an existing reader does not close that reader, so both are
			// closed here.
			try{
		        if (reader != null) {
		            reader.close();
		        }
		        if (searcher != null) {
		            searcher.close();
		        }
			}catch (IOException e){
				e.printStackTrace();
			}			
		}
		String str = document.asXML();
		return str;
    	
    }
    @Override
    public String search(String topicId, String text, String path, int page,
    		String filterCondition,String mapId,String dataType,String gb,MapRange mr) {
        String[] id=topicId.split(",");
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("root");
        for(int i=0;i<id.length;i++){
            //根据ID获得topic配置对象
            AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(id[i]));
            if(id[i].equals("0")){
            	searchTopic=new AgServerSearchTopicForm();
            	searchTopic.setTopicType(SearchConfigParameter.topicTypeDataBase);
            }
            //判断是基于文件还是基于储存文件的数据库
            if (searchTopic != null && searchTopic.getTopicType().equals(SearchConfigParameter.topicTypeDataBase)) {
                try {
    				searchContentFromDatabase(root, searchTopic, text, path, page,filterCondition,mapId,dataType,gb,mr);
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
                // 未找到当期配置的检索方式
                logger.error("can not find topic type!!!!");
            }
        }
        String str = document.asXML();
        return str;
    }
    
    /**
     * Splits text on single spaces and adds one TermQuery per token on field fileName. With must,
     * every token becomes a MUST clause. Without it, tokens for which UtilTools.isAllNumber is
     * true are skipped and the rest become SHOULD. Example: "road 12 east" with must false gives
     * SHOULD road and SHOULD east; with must true all three are MUST. text must not be null.
     */
    private void updateQuery(BooleanQuery bq,String fileName,String text,boolean must){
		String[] ss=text.split(" ");
		for(int i=0;i<ss.length;i++){
			if(must||!UtilTools.isAllNumber(ss[i])){
				Term t = new Term(fileName, ss[i]);
				Query tq = new TermQuery(t);
				if(must){
					bq.add(tq,BooleanClause.Occur.MUST);
				}else{
					bq.add(tq,BooleanClause.Occur.SHOULD);
				}
			}
		}    	
    }
    /**
     * Wraps query in an inclusive x range filter, then an inclusive y range filter, so a hit must
     * lie inside both bounds. RangeFilter compares terms as strings, so coordinates must be
     * indexed where string order matches numeric order; otherwise "9" sorts after "10".
     */
    public Query buildFilterRangeQuery(Query query,MapRange mr){
    	List filterList=new ArrayList();
		RangeFilter xrf=new RangeFilter("x",mr.getMinX(), mr.getMaxX(),true,true);
		RangeFilter yrf=new RangeFilter("y",mr.getMinY(), mr.getMaxY(),true,true);
		filterList.add(xrf);
		filterList.add(yrf);
    	FilteredQuery filteredQuery=null;   	
    	for(int i=0;i<filterList.size();i++){
    		if(i==0){
    			filteredQuery=new FilteredQuery(query, (Filter)filterList.get(i));
    		}else{
    			filteredQuery=new FilteredQuery(filteredQuery, (Filter)filterList.get(i));
    		}
    	}
    	return filteredQuery;    	
    }
    /**
     * @param filterCondition 一般传入这样的数据  xq,jz  程序会自动识别关键词 进行过滤
     */
    private void searchContentFromDatabase(Element root, AgServerSearchTopicForm searchTopic, String text, String path, int page
    		,String filterCondition,String mapId,String dataType,String gb,MapRange mr) throws Exception{
    	// "~" in the request stands for a space. It is turned back into spaces here, and spaces
    	// become "~" again in the text attribute.
    	String searchtext=text.replaceAll("~"," ");
    	boolean flag=true;
    	Map xqm=null;
    	Map m=null;
    	String xqCode=null;
    	String xzjdCode=null;
    	// filterCondition is checked for the substrings xq and jz. A blank value skips the
    	// district and street logic and delegates to the overload that takes mapId, dataType and
    	// gb.
    	if(StringUtils.isNotBlank(filterCondition)){
	         if(filterCondition.contains("xq")){ 
	          	 //过滤区和街道的分出来
	            	searchtext=SearchTools.filterSomeWord(searchtext);
	    			// The best match from topic 382 gives the district code, and searchtext is
	    			// rewritten with its name through updateSearchText before the main query.
	    			xqm=searchXq("382", SearchTools.substringNumWord(searchtext, 3), path);
	    			xqCode=SearchTools.findResultBySearch(xqm, SearchTools.substringNumWord(searchtext, 3));
	    			if(StringUtils.isNotBlank(xqCode)){
	    				String xqName=(String)xqm.get("mc");
	    				searchtext=SearchTools.updateSearchText(searchtext,xqName, 3);
	    			}
	        	 
	         }
	         if(filterCondition.contains("jz")){
	    			m=searchXzjd("362", SearchTools.substringNumWord(searchtext, 4), path);
	    			xzjdCode=SearchTools.findResultBySearch(m, SearchTools.substringNumWord(searchtext, 4));
	    			 if(StringUtils.isNotBlank(xzjdCode)){
		    			 String xzjdName=(String)m.get("mc");
		    			 searchtext=SearchTools.updateSearchText(searchtext,xzjdName, 4);
		    		 }	        	 
	        	 
	         }
        // A blank form (topic id 0) searches the all index using the configuration of topic 183.
        if(searchTopic.getSearchTopicId()==null){
        	searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(183));
			path = path + "/index/data/all";        	
        }else{
	        path = path + "/index/data/" + searchTopic.getTopicCode();       	
        }
        Directory fsDir = FSDirectory.getDirectory(path, false);
        IndexReader reader = IndexReader.open(fsDir);
        IndexSearcher searcher = new IndexSearcher(reader);
        try {
            String searchField = "indexField";
            if (searchField != null) {
        		BooleanQuery bq = new BooleanQuery();
        		// District and street codes become MUST clauses, but only when the topic has the
        		// matching field. The text terms added next are SHOULD, and Lucene treats SHOULD
        		// clauses as optional once a MUST clause exists, so they only rank documents that
        		// carry those codes.
        		if(StringUtils.isNotBlank(xqCode)&&searchTopicManager.hasTheField(searchTopic, "SSXQBM")){
        			updateQuery(bq, "SSXQBM", xqCode, true);
        		}
        		if(StringUtils.isNotBlank(xzjdCode)&&searchTopicManager.hasTheField(searchTopic, "XZJDBM")){
        			updateQuery(bq, "XZJDBM", xzjdCode, true);
        		}
        		flag=true;//标识是否返回空
                // Text of one character or less skips the index query entirely and leaves flag
                // true, which also leads to the fallback.
                if (searchtext.length() > 1) {
        			updateQuery(bq, searchField, UtilTools.splitTheWord(searchtext, " "), false);
                    Hits hits = searcher.search(bq);
                    if (hits.length() > 0) {
        				// resultCount is fixed at 10 instead of hits.length(). So pageCount is
        				// always 1, any page above 1 falls back to page 1 with start 0, and at
        				// most the first 10 hits are scored.
        				int resultCount=10;
        				int pageCount=resultCount/num+(resultCount%num==0?0:1);
        				int start=num*(page-1);
        				if(start>=resultCount){
        					page=1;
        					start=0;
        				}
        				int end=start+num;
        				if(end>=resultCount){
        					end=resultCount;
        				}
						List<org.apache.lucene.document.Document> docList = new ArrayList<org.apache.lucene.document.Document>();
						double dvMax = 0;
						for (int i = start; i < end; i++) {
							if (i < hits.length()){
						        try{
									org.apache.lucene.document.Document doc = hits.doc(i);
									docList.add(doc);									
								}catch (IndexOutOfBoundsException e){
									logger.error(e.getMessage());
								}
							}
						}
						// dvMax ends as the highest isHighRateResult score among the fetched
						// documents. With only one document this loop does not run and dvMax stays
						// 0, which leads to the street or district fallback.
						int docLength = docList.size() - 1;
						// This is a single pass that swaps each neighbouring pair into descending
						// score order. A document moved forward is not compared again in this
						// pass.
						for (int i = 0; i < docLength; i++) {
							org.apache.lucene.document.Document res = docList.get(i);
							org.apache.lucene.document.Document resTarget = docList.get(i + 1);
							double dv1 = SearchTools.isHighRateResult(res, searchTopic, searchtext);
							double dv2 = SearchTools.isHighRateResult(resTarget, searchTopic, searchtext);
							if (dv2 > dv1) { // 冒泡排序
								docList.remove(i);
								docList.add(i, resTarget);
								docList.remove(i + 1);
								docList.add(i + 1, res);
							}
							if (dv1 > dv2 || dvMax >= dv2){
								if (dvMax >= dv1){
									
								}else{
									dvMax = dv1;
								}
							}else{
								dvMax = dv2;
							}
						}
						// A best score of 0.4 or less counts as no relevant result. No topic
						// element is written, and the street or district match further down is
						// returned instead.
						if(dvMax <= 0.4){
							flag=true;
						}else{
							flag=false;
						}
						if(!flag){
		        			Element topic=root.addElement("topic");
		        			topic.addAttribute("id", searchTopic.getSearchTopicId().toString());
		        			topic.addAttribute("name", searchTopic.getTopicName());
		        			topic.addAttribute("code", searchTopic.getTopicCode());
		        			topic.addAttribute("count", String.valueOf(resultCount));
		        			topic.addAttribute("pageCount", String.valueOf(pageCount));
		        			topic.addAttribute("page", String.valueOf(page));
		        			topic.addAttribute("start", String.valueOf(start));
		        			topic.addAttribute("end", String.valueOf(end));
		        			topic.addAttribute("text", text.replaceAll(" ", "~"));
		        			// start is always 0 here because resultCount is fixed at 10, so index
		        			// i in docList is the same as hit i.
		        			for (int i = start;i < end; i++) {
								if (i < docList.size())
								{
									org.apache.lucene.document.Document doc = docList.get(i);
									createElementByDoc(topic, doc, searchTopic);
								}
							}
		                }
        			}
        		}
        		// 无高相关结果时返回街道或区县的匹配结果
            	if(flag){
            		if(StringUtils.isNotBlank(xzjdCode)){
            			AgServerSearchTopicForm st=(AgServerSearchTopicForm)m.get("searchTopic");
            			Element topic=root.addElement("topic");
            			topic.addAttribute("id", st.getSearchTopicId().toString());
            			topic.addAttribute("name", st.getTopicName());
            			topic.addAttribute("code", st.getTopicCode());
            			topic.addAttribute("count", "1");
            			topic.addAttribute("pageCount", "1");
            			topic.addAttribute("page", "1");
            			topic.addAttribute("start", "1");
            			topic.addAttribute("end", "1");
            			topic.addAttribute("text", text.replaceAll(" ", "~"));
            			org.apache.lucene.document.Document doc = (org.apache.lucene.document.Document)m.get("document");
						createElementByDoc(topic, doc, st);
            		}else if(StringUtils.isNotBlank(xqCode)){
            			AgServerSearchTopicForm st=(AgServerSearchTopicForm)xqm.get("searchTopic");
            			Element topic=root.addElement("topic");
            			topic.addAttribute("id", st.getSearchTopicId().toString());
            			topic.addAttribute("name", st.getTopicName());
            			topic.addAttribute("code", st.getTopicCode());
            			topic.addAttribute("count", "1");
            			topic.addAttribute("pageCount", "1");
            			topic.addAttribute("page", "1");
            			topic.addAttribute("start", "1");
            			topic.addAttribute("end", "1");
            			topic.addAttribute("text", text.replaceAll(" ", "~"));
            			org.apache.lucene.document.Document doc = (org.apache.lucene.document.Document)xqm.get("document");
						createElementByDoc(topic, doc, st);
            		}		
            	}
                    
                	
                }
            }
            finally {
                if (reader != null) {
                    reader.close();
                }
                if (searcher != null) {
                    searcher.close();
                }
            }    		
    		
    	}else{
    		// Without a filter condition, gb is passed on as the value of the GB clause.
    		searchContentFromDatabase(root, searchTopic, text, path, page,mapId,dataType,gb,mr);
    	}
    	
    }
    
    /**
     * filterCondition is used as a MUST layerName value. Blank text or "*" adds no text clause, so
     * every document of that layer matches. A blank filterCondition falls back to the plain search
     * with no mapId, data type or GB.
     */
    private void searchContentFromDatabaseByDataType(Element root, AgServerSearchTopicForm searchTopic, String text, String path, int page
    		,String filterCondition,MapRange mr) throws Exception{
    	String searchtext=text.replaceAll("~"," ");
    	String dataType=null;
    	if(StringUtils.isNotBlank(filterCondition)){
	         dataType=filterCondition;
	
	        if(searchTopic.getSearchTopicId()==null){
	        	searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(183));
				path = path + "/index/data/all";        	
	        }else{
		        path = path + "/index/data/" + searchTopic.getTopicCode();       	
	        }
	        Directory fsDir = FSDirectory.getDirectory(path, false);
	        IndexReader reader = IndexReader.open(fsDir);
	        IndexSearcher searcher = new IndexSearcher(reader);
	        try {
	            String searchField = "indexField";
	            if (searchField != null) {
	        		BooleanQuery bq = new BooleanQuery();
	        		if(StringUtils.isNotBlank(dataType)){
	        			updateQuery(bq, "layerName", dataType, true);
	        		}
	        		boolean flag=true;
	                if (StringUtils.isNotBlank(searchtext)&&!searchtext.equals("*")) {
	        			updateQuery(bq, searchField, UtilTools.splitTheWord(searchtext, " "), false);
	                }
                    Hits hits = searcher.search(bq);
                    if (hits.length() > 0) {
        				int resultCount=hits.length();
        				int pageCount=resultCount/num+(resultCount%num==0?0:1);
        				int start=num*(page-1);
        				if(start>=resultCount){
        					page=1;
        					start=0;
        				}
        				int end=start+num;
        				if(end>=resultCount){
        					end=resultCount;
        				}
    		        	Element topic=root.addElement("topic");
    		        	topic.addAttribute("id", searchTopic.getSearchTopicId().toString());
    		        	topic.addAttribute("name", searchTopic.getTopicName());
    		        	topic.addAttribute("code", searchTopic.getTopicCode());
    		        	topic.addAttribute("count", String.valueOf(resultCount));
    		        	topic.addAttribute("pageCount", String.valueOf(pageCount));
    		        	topic.addAttribute("page", String.valueOf(page));
    		        	topic.addAttribute("start", String.valueOf(start));
    		        	topic.addAttribute("end", String.valueOf(end));
    		        	topic.addAttribute("text", text.replaceAll(" ", "~"));
        				for (int i = start;i < end; i++) {
    						org.apache.lucene.document.Document doc = hits.doc(i);
    						createElementByDoc(topic, doc, searchTopic);
    					}
                	}
	            }
	        }finally{
	            if (reader != null) {
	                reader.close();
	            }
	            if (searcher != null) {
	                searcher.close();
	            }
	        }    		
    		
    	}else{
    		searchContentFromDatabase(root, searchTopic, text, path, page,null,null,null,mr);
    	}
    	
    }    
    
    
    /**
     * 基于lucene所提供的商用数据库索引信息的查询，具体的业务数据进行索引
     */
    private void searchContentFromDatabase(Element root, AgServerSearchTopicForm searchTopic, String text, String path, int page,String mapId,String dataType, String scType, MapRange mr) throws Exception{
    	String mapCode=CacheDataListener.mapCodeMap.get(mapId);
    	text=text.replaceAll("~"," ");
    	text=text.trim();
        if(searchTopic.getSearchTopicId()==null){
        	// A blank form takes whichever key the topic map's iterator returns first. If the map
        	// is empty, the blank form is kept.
        	Set set=SearchConfigParameter.searchTopicMap.keySet();
        	Iterator ite=set.iterator();
        	if(ite.hasNext()){
        		String k=ite.next().toString();
            	searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(k));
        	}
			path = path + "/index/data/all";        	
        }else{
	        path = path + "/index/data/" + searchTopic.getTopicCode();       	
        }
        Directory fsDir = FSDirectory.getDirectory(path, false);
        IndexReader reader = IndexReader.open(fsDir);
        IndexSearcher searcher = new IndexSearcher(reader);
        try {
            String searchField = "indexField";
            if (searchField != null) {
        		BooleanQuery bq = new BooleanQuery();
                // Both branches add the same text clauses.
                if (StringUtils.isNotBlank(text)) {
        			updateQuery(bq, searchField, text, false);
                } else {
        			updateQuery(bq, searchField, text, false);
                }
        		// DATA_TYPE and GB become MUST clauses, while the text terms stay SHOULD.
        		if(StringUtils.isNotBlank(dataType)){
        			updateQuery(bq, "DATA_TYPE", dataType, true);
        		}
        		if(StringUtils.isNotBlank(scType)){
        			updateQuery(bq, "GB", scType, true);
        		}
        		Query q=bq;
        		// The spatial filter is applied only when a map range is given.
        		if(mr!=null){
        			q=buildFilterRangeQuery(bq, mr);
        		}
                Hits hits = searcher.search(q);
                if (hits.length() > 0) {
    				int resultCount=hits.length();
    				int pageCount=resultCount/num+(resultCount%num==0?0:1);
    				int start=num*(page-1);
    				if(start>=resultCount){
    					page=1;
    					start=0;
    				}
    				int end=start+num;
    				if(end>=resultCount){
    					end=resultCount;
    				}
    				// Page 0 means no paging: all hits from 0 to resultCount are returned, while
    				// the page attribute still reads 0. searchAddressAll depends on this.
    				if (page == 0) {
    					start = 0;
    					end = resultCount;
                    }
    				double dvMax = 0;
    				List<org.apache.lucene.document.Document> docList = new ArrayList<org.apache.lucene.document.Document>();
					for (int i = start; i < end; i++) {
						if (i < hits.length()){
					        try{
								org.apache.lucene.document.Document doc = hits.doc(i);
								docList.add(doc);									
							}catch (IndexOutOfBoundsException e){
								logger.error(e.getMessage());
							}
						}
					}
					int docLength = docList.size() - 1;
		        	Element topic=root.addElement("topic");
		        	topic.addAttribute("id", searchTopic.getSearchTopicId().toString());
		        	topic.addAttribute("name", searchTopic.getTopicName());
		        	topic.addAttribute("code", searchTopic.getTopicCode());
		        	topic.addAttribute("gb", scType);
		        	topic.addAttribute("count", String.valueOf(resultCount));
		        	topic.addAttribute("pageCount", String.valueOf(pageCount));       	
		        	topic.addAttribute("page", String.valueOf(page));
		        	topic.addAttribute("start", String.valueOf(start));
		        	topic.addAttribute("end", String.valueOf(end));
		        	topic.addAttribute("text", text.replaceAll(" ", "~"));
    				for (int i = 0;i < docList.size(); i++) {
						org.apache.lucene.document.Document doc = docList.get(i);
						createElementByDoc(topic, doc, searchTopic);
					}				
                }
            }
        }
        finally {
            if (reader != null) {
                reader.close();
            }
            if (searcher != null) {
                searcher.close();
            }
        }  	
    }
    /**
     * Rewrites every view field of the hit as a stored, unindexed field holding its value, or ""
     * when missing. This way createElementFromDocument never reads null for those fields. The
     * Document from Hits is changed in place.
     */
    private void createElementByDoc(Element topic,org.apache.lucene.document.Document doc, AgServerSearchTopicForm searchTopic){
        Set<AgServerSearchTopicFieldForm> set = searchTopic.getSet();
        for (AgServerSearchTopicFieldForm stf : set) {
            if (stf.getIsView().equals(SearchConfigParameter.isTrue)) {
                String str = doc.get(stf.getFieldEnName());
                str = str == null ? "" : str;
                doc.removeField(stf.getFieldEnName());
                doc.add(new Field(stf.getFieldEnName(), str, Field.Store.YES, Field.Index.NO));
            }
        }
    	createElementFromDocument(topic, doc, searchTopic);
    	
    }
    
    private void createElementFromDocument(Element topic,org.apache.lucene.document.Document doc, AgServerSearchTopicForm searchTopic) {
        Element result = topic.addElement("result");
        Set<AgServerSearchTopicFieldForm> set = searchTopic.getSet();
		// The TreeSet with MyComparator fixes the output order of the fields. Fields the
		// comparator judges equal collapse into one.
		Set<AgServerSearchTopicFieldForm> newSet = new TreeSet<AgServerSearchTopicFieldForm>(new MyComparator());
		newSet.addAll(set);
		for (AgServerSearchTopicFieldForm stf : newSet) {
            if (stf.getIsView().equals(SearchConfigParameter.isTrue)) {
                Element field = result.addElement("field");
                field.addAttribute("code", stf.getFieldEnName());
                field.addAttribute("comments", stf.getFieldChName());
                String xqName = "";
                String xzName = "";
                // For the XXDZ field, the cached district name (looked up by SSXQBM) and street
                // name (looked up by XZJDBM) are put in front of the address. A missing code or
                // cache entry adds nothing.
                if(stf.getFieldEnName().toUpperCase().equals("XXDZ")){
                	Field f = doc.getField("SSXQBM");
                	if(f != null){
                		xqName = CacheDataListener.xqMap.get(doc.get("SSXQBM"));
                		if(xqName == null)
                			xqName = "";
                	}
                	Field xf = doc.getField("XZJDBM");
                	if(xf != null){
                		xzName = CacheDataListener.jzMap.get(doc.get("XZJDBM"));
                		if(xzName == null)
                			xzName = "";
                	}
                }
                field.addAttribute("value", xqName + xzName + doc.get(stf.getFieldEnName()));
            }
        }
        // The addressMatch elements below are what the Map-returning search methods read back.
        // Each code becomes a map key and its value the entry.
        Element objele = result.addElement("field");
        objele.addAttribute("OBJECTID", doc.get("OBJECTID"));
        
        Element lidele = result.addElement("field");
        lidele.addAttribute("LAYERID", doc.get("LAYERID"));
        
        Element xpoint = result.addElement("addressMatch");
        xpoint.addAttribute(
        		"code", "x");
        xpoint.addAttribute(
        		"value", doc.get("x"));
        
        Element ypoint = result.addElement("addressMatch");
        ypoint.addAttribute(
        		"code", "y");
        ypoint.addAttribute(
        		"value", doc.get("y"));
        
        Element mc = result.addElement("addressMatch");
        mc.addAttribute(
        		"code", "mc");
        mc.addAttribute(
        		"value", doc.get("mc") == null?"":doc.get("mc"));
  
        Element xxdz = result.addElement("addressMatch");
        xxdz.addAttribute(
        		"code", "xxdz");
        xxdz.addAttribute(
        		"value", doc.get("XXDZ") == null?"":doc.get("XXDZ"));
                
        Element address = result.addElement("addressMatch");
        address.addAttribute(
        		"code", "address");
        address.addAttribute(
        		"value", doc.get("indexField"));
        
        Element objectid = result.addElement("addressMatch");
        objectid.addAttribute(
        		"code", "objectid");
        objectid.addAttribute(
        		"value", doc.get("OBJECTID"));
        
        Element layerid = result.addElement("addressMatch");
        layerid.addAttribute(
        		"code", "layerid");
        layerid.addAttribute(
        		"value", doc.get("LAYERID"));
        
        Element layerName = result.addElement("addressMatch");
        layerName.addAttribute(
        		"code", "layerName");
        layerName.addAttribute(
        		"value", doc.get("layerName"));          
    }
    
    private void searchFileFromDatabase(Element root, AgServerSearchTopicForm searchTopic, String text, String path, int page) throws Exception{
    	text=text.replaceAll("~"," ");
    	// File topics live under /index/<topicCode>, not under /index/data.
    	path = path + "/index/" + searchTopic.getTopicCode();
        Directory fsDir = FSDirectory.getDirectory(path, false);
        IndexReader reader = IndexReader.open(fsDir);
        IndexSearcher searcher = new IndexSearcher(reader);
        try {
        	//设置分词器
        	chineseWordAnalyzer.setChineseWordTokenizer(searchTopicManager.getChineseWordTokenizer(searchTopic.getChineseAnalyzer()));
            String searchField = "indexField";
            if (searchField != null) {
                QueryParser queryParse = new QueryParser(searchField, chineseWordAnalyzer);
                Query query = queryParse.parse(text);
                Hits hits = searcher.search(query);
                Highlighter highlighter = SearchTools.initializeHighlighter(queryParse, text);
                highlighter.setTextFragmenter(new SimpleFragmenter(250));
                int maxNumFragmentsRequired = 1; // 得到碎片的最大数量
                String fragmentSeparator = "..."; // 碎片结尾显示内容
                if (hits.length() > 0) {
    				int resultCount=hits.length();
    				int pageCount=resultCount/num+(resultCount%num==0?0:1);
    				int start=num*(page-1);
    				if(start>=resultCount){
    					page=1;
    					start=0;
    				}
    				int end=start+num;
    				if(end>=resultCount){
    					end=resultCount;
    				}
		        	Element topic=root.addElement("topic");
		        	topic.addAttribute("id", searchTopic.getSearchTopicId().toString());
		        	topic.addAttribute("name", searchTopic.getTopicName());
		        	topic.addAttribute("code", searchTopic.getTopicCode());
		        	topic.addAttribute("count", String.valueOf(resultCount));
		        	topic.addAttribute("pageCount", String.valueOf(pageCount));       	
		        	topic.addAttribute("page", String.valueOf(page));
		        	topic.addAttribute("start", String.valueOf(start));
		        	topic.addAttribute("end", String.valueOf(end));
		        	topic.addAttribute("text", text.replaceAll(" ", "~"));
    				for (int i = start;i < end; i++) {
						org.apache.lucene.document.Document doc = hits.doc(i);
						Set<AgServerSearchTopicFieldForm> set = searchTopic.getSet();
						Set<AgServerSearchTopicFieldForm> newSet = new TreeSet<AgServerSearchTopicFieldForm>(new MyComparator());
						newSet.addAll(set);
		                for(AgServerSearchTopicFieldForm stf:newSet){
		                	// Only stored, tokenized fields are highlighted. Empty values and
		                	// values containing "<img " are left as they are.
		                	if (stf.getStoreType().equals(SearchConfigParameter.fieldStoreYes) && stf.getIndexType().equals(SearchConfigParameter.fieldIndexTokenized)) {
		    					String value = doc.get(stf.getFieldEnName());
		    					String newValue = value;
		    					if (value == null || value.trim().length() == 0 || newValue.contains("<img ")) {
		    						
		    					} else {
		    						// The field must be indexed with term vectors that include
		    						// positions, or this cast fails. TokenSources rebuilds the
		    						// token stream from the stored vector instead of analysing the
		    						// text again.
		    						TermPositionVector tpv = (TermPositionVector) (reader.getTermFreqVector(hits.id(i), stf.getFieldEnName()));
		    						TokenStream tokenStream = TokenSources.getTokenStream(tpv);
		    						
		    						CWordTokenizer cw=(CWordTokenizer)searchTopicManager.getChineseWordTokenizer(searchTopic.getChineseAnalyzer());
		    						// The value is segmented with spaces so the text lines up with
		    						// the token stream; clearBlank removes those spaces
		    						// afterwards.
		    						String newstr = cw.getSegmenterFactory().getSegmenterService().segmentText(cw.getSegmenterFactory().getSegmenter(), newValue," ");
		    						String str = highlighter.getBestFragments(tokenStream, newstr , maxNumFragmentsRequired, fragmentSeparator);
		    						// When nothing can be highlighted, the plain value is used,
		    						// cut to 250 characters.
		    						if (str == null || str.trim().length() == 0) {		
		    							str = getContent(newValue);
		                            }	
		    						doc.removeField(stf.getFieldEnName());
		    						Field tempField = new Field(stf.getFieldEnName(), clearBlank(str), Field.Store.YES, Field.Index.NO);
		    						doc.add(tempField);
		    					}
		                    }
		                }		            	
		                createElementFromDocument(topic, doc, searchTopic);
					}
                }
            }
        }
        finally {
            if (reader != null) {
                reader.close();
            }
            if (searcher != null) {
                searcher.close();
            }
        }
    }

    /**
     * Values longer than 250 characters are cut to the first 250 with "..." appended. Shorter
     * values are returned unchanged.
     */
    private String getContent(String str) {
		int length = str.length();
		if (length > 250) {
			return str.substring(0, 250) + "...";
		}
		return str;
    }
    public void setSearchTopicManager(SearchTopicManager searchTopicManager) {
        this.searchTopicManager = searchTopicManager;
    }
    /**
     * Removes spaces outside angle brackets and keeps everything inside them. Example: "a b<span
     * class=x>c d</span>" becomes "ab<span class=x>cd</span>". A stray '>' makes left negative,
     * and characters are then dropped until a '<' brings it back to 0.
     */
    private String clearBlank(String str) {
		StringBuffer sb = new StringBuffer();
		int left = 0;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c == '<') {
				left++;
			}
			if (c == '>') {
				left--;
			}
			if (left == 0 && c != ' ') {
				sb.append(c);
			}
			if (left > 0) {
				sb.append(c);
			}
		}
		return sb.toString();
    }
    @Override
	public Map search(String topicId,String text, MapRange mr) throws Exception {
		Map m=new HashMap();
    	Document document = DocumentHelper.createDocument();
        Element root = document.addElement("root");
        //根据ID获得topic配置对象
        AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
        if(topicId.equals("0")){
        	searchTopic=new AgServerSearchTopicForm();
        	searchTopic.setTopicType(SearchConfigParameter.topicTypeDataBase);
        }
		searchContentFromDatabase(root, searchTopic,text, SearchConfigParameter.ROOT_PATH,1, "mapId", null, null, mr);
		List list=root.elements();
		if(list.size()==0){
			return null;
		}
		Element topic=(Element)list.get(0);
		String tpId = topic.attributeValue("id");
		List rList=topic.elements("result");
		if(rList.size()==0){
			return null;
		}
		Element result=(Element)rList.get(0);
		List<Element> fList=result.elements("addressMatch");
		for(Element field:fList){
			String code=field.attributeValue("code");
			String value=field.attributeValue("value");
			m.put(code, value);				
		}
    	return m;
	}

    
    /**
     * Returns the fields of the first hit for the text in the given topic's index, with layerName
     * fixed to 县区, or null when nothing matched. An unknown topic id searches the index at path
     * itself.
     */
    private Map searchXq(String topicId,String text,String path) throws IOException {
    	Map m=new HashMap();
        AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
        if (searchTopic != null) {
	        path = path + "/index/data/" + searchTopic.getTopicCode();
		}
        Directory fsDir = FSDirectory.getDirectory(path, false);
        IndexReader reader = IndexReader.open(fsDir);
        IndexSearcher searcher = new IndexSearcher(reader);
        try {
            String searchField = "indexField";
            if (searchField == null) {
            	return m;
            } else {
        		BooleanQuery bq = new BooleanQuery();
        		updateQuery(bq, searchField, UtilTools.splitTheWord(text, " "), false);
                Hits hits = searcher.search(bq);
                if (hits.length() != 0) {
					org.apache.lucene.document.Document doc = hits.doc(0);
					m.put("document", doc);	
					m.put("searchTopic", searchTopic);
					m.put("mc", doc.get("indexField"));
					m.put("layerName", "县区");
					m.put("x", doc.get("x"));
					m.put("y",  doc.get("y"));
					m.put("address", doc.get("indexField"));
					m.put("code", doc.get("code"));
					return m;
				}				
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
            if (searcher != null) {
                searcher.close();
            }
        }
    	return null;
    }    
    
    @Override
    public Map searchXzjd(String topicId,String text,String path) throws Exception {
    	Map m = new HashMap();
        AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
        if (searchTopic != null) {
	        path = path + "/index/data/" + searchTopic.getTopicCode();
        }
        Directory fsDir = FSDirectory.getDirectory(path, false);
        IndexReader reader = IndexReader.open(fsDir);
        IndexSearcher searcher = new IndexSearcher(reader);
        try {
            String searchField = "indexField";
            if (searchField == null) {
            	return m;
            } else {
        		BooleanQuery bq = new BooleanQuery();
        		updateQuery(bq, searchField, UtilTools.splitTheWord(text, " "), false);
                Hits hits = searcher.search(bq);
                if (hits.length() != 0) {
					org.apache.lucene.document.Document doc = hits.doc(0);
					m.put("document", doc);	
					m.put("searchTopic", searchTopic);
					m.put("mc", doc.get("indexField"));
					m.put("layerName", doc.get("layerName"));
					m.put("x", doc.get("x"));
					m.put("y",  doc.get("y"));
					m.put("address", doc.get("indexField"));
					m.put("code", doc.get("code"));
					return m;
				}				
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
            if (searcher != null) {
                searcher.close();
            }
        }
    	return null;
    }
    
    /**
     * Text terms are SHOULD, while the district and street codes, when given, are MUST. So any
     * document with those codes can match, and the text only ranks them. Returns the first hit's
     * fields, or null when nothing matched.
     */
    public Map searchDm(String topicId,String text,String path,String xqCode,String xzjdCode) throws Exception {
    	Map m = new HashMap();
        AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
        if (searchTopic != null) {
	        path = path + "/index/data/" + searchTopic.getTopicCode();
        }
        Directory fsDir = FSDirectory.getDirectory(path, false);
        IndexReader reader = IndexReader.open(fsDir);
        IndexSearcher searcher = new IndexSearcher(reader);
        try {
            String searchField = "indexField";
            if (searchField == null) {
            	return m;
            } else {
        		BooleanQuery bq = new BooleanQuery();
        		updateQuery(bq, searchField, UtilTools.splitTheWord(text, " "), false);
                if (StringUtils.isNotBlank(xqCode)) {
                	updateQuery(bq, "SSXQBM", xqCode, true);
                }            		
                if (StringUtils.isNotBlank(xzjdCode)) {
                	updateQuery(bq, "XZJDBM", xzjdCode, true);
                }
                Hits hits = searcher.search(bq);
                if (hits.length() != 0) {
					org.apache.lucene.document.Document doc = hits.doc(0);
					m.put("document", doc);	
					m.put("searchTopic", searchTopic);
					m.put("mc", doc.get("indexField"));
					m.put("layerName", doc.get("layerName"));
					m.put("x", doc.get("x"));
					m.put("y",  doc.get("y"));
					m.put("address", doc.get("indexField"));
					m.put("XZJDBM", doc.get("XZJDBM"));
					m.put("SSXQBM", doc.get("SSXQBM"));
					return m;
				}				
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
            if (searcher != null) {
                searcher.close();
            }
        }
    	return null;
    }

	@Override
	public String searchAll(String topicId, String text, String path,
			String mapId, String gb, MapRange mr) throws Exception {
	    Document document = DocumentHelper.createDocument();
        Element root = document.addElement("root");
        //根据ID获得topic配置对象
        AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
        if(topicId.equals("0")){
        	searchTopic=new AgServerSearchTopicForm();
        }
    	String mapCode=CacheDataListener.mapCodeMap.get(mapId);
    	text=text.replaceAll("~"," ");
    	text=text.trim();
        if(searchTopic.getSearchTopicId()==null){
        	searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(11));
			path = path + "/index/data/all";
        }else{
	        path = path + "/index/data/" + searchTopic.getTopicCode();
        }
        Directory fsDir = FSDirectory.getDirectory(path, false);
        IndexReader reader = IndexReader.open(fsDir);
        IndexSearcher searcher = new IndexSearcher(reader);
        try {
            String searchField = "indexField";
            if (searchField != null) {
        		BooleanQuery bq = new BooleanQuery();
                if (StringUtils.isNotBlank(text)) {
        			updateQuery(bq, searchField, UtilTools.splitTheWord(text, " "), true);
                } else {
        			updateQuery(bq, searchField, UtilTools.splitTheWord(text, " "), false);
                }
        		if(StringUtils.isNotBlank(gb)){
        			updateQuery(bq, "GB", gb, true);
        		}
        		updateQuery(bq,"SSXQBM",mapCode,true);
        		Query q=bq;
        		if(mr!=null){
        			q=buildFilterRangeQuery(bq, mr);
        		}
        		Sort sort=new Sort("SORT",true);
                Hits hits = searcher.search(q,sort);
                if (hits.length() > 0) {
    				int resultCount=hits.length();
		        	Element topic=root.addElement("topic");
		        	topic.addAttribute("id", searchTopic.getSearchTopicId().toString());
		        	topic.addAttribute("name", searchTopic.getTopicName());
		        	topic.addAttribute("code", searchTopic.getTopicCode());
		        	topic.addAttribute("gb", gb);
		        	topic.addAttribute("count", String.valueOf(resultCount));
		        	topic.addAttribute("text", text.replaceAll(" ", "~"));
    				for (int i = 0;i < hits.length(); i++) {
						org.apache.lucene.document.Document doc = hits.doc(i);
						createElementByDoc(topic, doc, searchTopic);
					}
            	}
            }
        }finally {
            if (reader != null) {
                reader.close();
            }
            if (searcher != null) {
                searcher.close();
            }
        }
		String str = document.asXML();
		return str;
    }
	
	/**
	 * 全文检索地理编码实现接口
	 */
	@Override
	public List<Map> searchAddressAll(String topicId, String text, MapRange mr) throws Exception{
		List<Map> returnList = new ArrayList();
    	Document document = DocumentHelper.createDocument();
        Element root = document.addElement("root");
        //根据ID获得topic配置对象
        AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
        if(topicId.equals("0")){
        	searchTopic=new AgServerSearchTopicForm();
        	searchTopic.setTopicType(SearchConfigParameter.topicTypeDataBase);
        }
		searchContentFromDatabase(root, searchTopic,text, SearchConfigParameter.ROOT_PATH,0, "mapId", null, null, mr);
		List list=root.elements();
		if(list.size()==0){
			return null;
		}
		Element topic=(Element)list.get(0);
		String tpId = topic.attributeValue("id");
		List rList=topic.elements("result");
		if(rList.size()==0){
			return returnList;
		}
		for(int i=0;i<rList.size();i++){
			Map m = new HashMap();
			Element result=(Element)rList.get(i);
			List<Element> fList=result.elements("addressMatch");
			for(Element field:fList){
				String code=field.attributeValue("code");
				String value=field.attributeValue("value");
				m.put(code, value);				
			}
			returnList.add(m);
		}
		return returnList;
	}
	@Override
	public List<Map> searchAddressByPage(String topicId, String text, MapRange mr,int page) throws Exception{
		List<Map> returnList = new ArrayList();
    	Document document = DocumentHelper.createDocument();
        Element root = document.addElement("root");
        //根据ID获得topic配置对象
        AgServerSearchTopicForm searchTopic = (AgServerSearchTopicForm) SearchConfigParameter.searchTopicMap.get(new Long(topicId));
        if(topicId.equals("0")){
        	searchTopic=new AgServerSearchTopicForm();
        	searchTopic.setTopicType(SearchConfigParameter.topicTypeDataBase);
        }
		searchContentFromDatabase(root, searchTopic,text, SearchConfigParameter.ROOT_PATH,page, "mapId", null, null, mr);
		List list=root.elements();
		if(list.size()==0){
			return null;
		}
		Element topic=(Element)list.get(0);
		String tpId = topic.attributeValue("id");
		List rList=topic.elements("result");
		if(rList.size()==0){
			return returnList;
		}
		for(int i=0;i<rList.size();i++){
			Map m = new HashMap();
			Element result=(Element)rList.get(i);
			List<Element> fList=result.elements("addressMatch");
			for(Element field:fList){
				String code=field.attributeValue("code");
				String value=field.attributeValue("value");
				m.put(code, value);
			}
			returnList.add(m);
		}
		return returnList;
	}
}
