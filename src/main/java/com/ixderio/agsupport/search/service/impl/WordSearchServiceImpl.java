/*
 * Suggests place names for a keyword by querying a Lucene index chosen by topic id, optionally
 * narrowed to one map's region code. getWordList opens a reader and searcher over that directory
 * and builds a boolean query of required name terms, plus an SSXQBM term when a code is found. It
 * returns up to ten stored names, and its finally block closes whichever of the searcher and
 * reader were opened. findAddress reuses it with topic "0" and no map, joining the names with
 * commas.
 */
package com.ixderio.agsupport.search.service.impl;

import com.ixderio.agsupport.search.common.CacheDataListener;
import com.ixderio.agsupport.search.common.UtilTools;
import com.ixderio.agsupport.search.service.AddressService;
import com.ixderio.agsupport.search.service.WordSearchService;
import com.ixderio.agsupport.search.tools.SearchConfigParameter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.Directory;
import org.springframework.stereotype.Component;

/**
 * 地址检索
 *
 */
@Component
public class WordSearchServiceImpl implements WordSearchService, AddressService{

    Logger logger = Logger.getLogger(WordSearchServiceImpl.class);


    @Override
    public List<String> getWordList(String keyWord, String topicId, String mapId){

        Directory dir = SearchConfigParameter.keyWordMap.get(topicId);

        String mapCode = CacheDataListener.mapCodeMap.get(mapId);

        List<String> list = new ArrayList<String>();

        if(dir != null){
            IndexReader indexReader = null;
            IndexSearcher indexSearcher = null;
            try {
                indexReader = IndexReader.open(dir);
                indexSearcher = new IndexSearcher(indexReader);

                BooleanQuery q = new BooleanQuery();

                // Every non-empty space-separated word becomes a MUST term on name, so all words
                // must match indexed terms exactly. For example, "central park" requires both the
                // term central and the term park.
                updateQuery(q, "name", keyWord, true);

                if(StringUtils.isNotBlank(mapCode)){
                    // The region code is also a MUST clause, so hits outside that code are
                    // excluded, not merely ranked lower.
                    q.add(new TermQuery(new Term("SSXQBM",mapCode)), BooleanClause.Occur.MUST);
                }

                // Hits come ranked by relevance, so the loop keeps the best matches. With 3 hits
                // the limit is 3; with 25 hits it is 10.
                Hits hits=indexSearcher.search(q);
                // 最多返回10条
                int limit = hits.length() > 10 ? 10 : hits.length();

                for (int i = 0; i < limit; i++) {
                    Document doc = hits.doc(i);
                    String name = doc.get("name");

                    list.add(name);
                }

                // Returning from inside try still runs the finally block, so the searcher and
                // reader are closed on success.
                return list;
            } catch (Exception e) {
                {
                    // Any exception, including one from query building, is printed and turned into
                    // an empty list rather than passed to the caller.
                    e.printStackTrace();
                    return new ArrayList<String>();
                }
            } finally {
                // The searcher is closed before the reader it was built on, and each close failure
                // is printed without stopping the next close.
                if (indexSearcher != null) {
                    try {
                        indexSearcher.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (indexReader != null) {
                    try {
                        indexReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            logger.error("can not find topicId = " + topicId + " word Directory");
        }
        return list;
    }

    @Override
    public String findAddress(String keyWord) {
        // Uses the index registered under topic "0" with no map filter. Names are joined without a
        // trailing comma: [A, B] gives "A,B", and no match gives an empty string.
        List<String> list = this.getWordList(keyWord, "0", null);

        StringBuffer sb = new StringBuffer();
        for (String str : list) {
            if (sb.length() == 0){
                sb.append(str);
            }else {
                sb.append(",").append(str);
            }

        }

        return sb.toString();
    }


    private void updateQuery(BooleanQuery bq,String fieldName,String text,boolean must){
        // Splitting on a single space turns "a  b" into "a", "" and "b", which is why empty pieces
        // are skipped. With must=false, words that UtilTools.isAllNumber accepts are also dropped,
        // and the rest are added as SHOULD clauses instead of MUST.
        String[] words=text.split(" ");
        for(int i=0;i<words.length;i++){

            if (words[i].length() == 0 || (!must && UtilTools.isAllNumber(words[i]))) {
                continue;
            }

            Term term=new Term(fieldName,words[i]);
            Query termQuery=new TermQuery(term);
            if(must){
                bq.add(termQuery,BooleanClause.Occur.MUST);
            }else{
                bq.add(termQuery,BooleanClause.Occur.SHOULD);
            }
        }
    }
}
