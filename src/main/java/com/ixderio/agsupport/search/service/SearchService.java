package com.ixderio.agsupport.search.service;

import com.ixderio.agsupport.search.model.MapRange;

import java.util.List;
import java.util.Map;

/**
 * currentPage is an int, while pageSize and rows are passed as strings. search takes both a String
 * mapRange and a MapRange range.
 */
public interface SearchService {

    /**
     * 多关键字查询
     * @param keyword   要检索的关键字
     * @param topics    多个专题，如："可选专题1,可选专题2"
     * @param gcclx       多个国次分类类型，如："高新处"
     * @return          {key:专题名 | 分类类型名, value:[{},{},{}]}，其中每一个{}为{key=showfield | name, value=showfield | form}
     */
    String search(String keyword,String topics,String gcclx,int currentPage,String gcch,String flags, String pageSize, String mapRange, MapRange range);
    /**
     * 多关键字查询
     * @param keyword   要检索的关键字
     * @param topics    多个专题，如："可选专题1,可选专题2"
     * @param gcclx       多个国次分类类型，如："高新处"
     * @return          {key:专题名 | 分类类型名, value:[{},{},{}]}，其中每一个{}为{key=showfield | name, value=showfield | form}
     */
    String searchAll(String keyword,String topics,String gcclx, String flags, String pageSize, MapRange mapRange) throws Exception;
    /**
     * This overload takes a single topicId and returns a raw Map instead of a String.
     */
    Map search(String keyword,String topicId, MapRange range) throws Exception;
    /**
     * Returns every match; searchAddressByPage takes a currentPage instead.
     */
    List<Map> searchAddressAll(String keyword, String gjzlx, MapRange range) throws Exception;
    List<Map> searchAddressByPage(String keyword, String gjzlx, MapRange range, int currentPage) throws Exception;
    Map searchXzjd(String keyword, String cxm,String mid) throws Exception;

    /**
     * 根据objectId，searchTopicId进行精确查询
     * @param objectId
     * @param searchTopicId
     * @param currentPage
     * @param rows
     * @return
     */
    String searchByObjectIds(String objectId ,String searchTopicId, int currentPage, String rows);
}
