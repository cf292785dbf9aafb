/*
 * Declares the contract for indexing relation records with Lucene and searching them again.
 * Records go in as string maps under an index path and come back as lists of maps. Searches run
 * either per target layer with a page size, or generically by query string and fetch count against
 * an index built from a table and field list. Per-layer lookups supply the keys, logic primary
 * keys and field mappings these operations take.
 */
package com.ixderio.agsupport.locate.service;

import java.util.List;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.search.IndexSearcher;

public interface IRelationIndexService {

    String index(String path, Map<String, String> record) throws Exception;

    boolean lusensMatch(Map<String, String> record) throws Exception;

    List<Map> search(String path, String searchText, Long targetLayerId, int pageSize) throws Exception;

    String getMisTargetKey(Long targetLayerId);

    String getIdxTargetKey(Long targetLayerId);

    public void commonIndex(Long indexId, String idxTableName, String indexFields, String indexPath) throws Exception;

    public List<Map> commonSearch(final String queryStr, final int fetchNum, String indexPath) throws Exception;

    Object[] getBestMatch(Analyzer analyzer, IndexSearcher searcher, Object query) throws Exception;

    public String getBridgeFields(String bridgeFieldIds) throws Exception;

    public String[] getLogicPks(Long targetLayerId) throws Exception;


    public Map<String, String> getFieldsMapping(Long targetLayerId) throws Exception;

}
