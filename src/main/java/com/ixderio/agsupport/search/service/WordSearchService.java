package com.ixderio.agsupport.search.service;

import java.util.List;

/**
 * Returns suggested words for a keyword, given topics and gcclx as comma-separated strings.
 */
public interface WordSearchService {
    /**
     * 联想关键字查询
     *
     * @param keywords 要检索的关键字
     * @param topics   多个专题，如："可选专题1,可选专题2"
     * @param gcclx    多个国次分类类型，如："高新处"
     * @return 联想字列表
     */
    List<String> getWordList(final String keywords, String topics, String gcclx);
}
