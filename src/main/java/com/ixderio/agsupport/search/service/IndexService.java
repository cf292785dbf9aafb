package com.ixderio.agsupport.search.service;

import java.io.IOException;

/**
 * Building and merging indexes take a basePath. Every method declares a checked exception except
 * indexSearchTopicByTopicId.
 */
public interface IndexService {

    /***
     * 创建所有专题索引
     * @param basePath
     * @throws Exception
     */
     void indexAllSearchTopic(String basePath) throws Exception;
    /***
     * 建立所有索引文件
     * @throws Exception
     */
     void startIndexAllSearchTopic() throws Exception;

    /**
     * 合并指定basePath的所有索引文件
     * @throws Exception
     */
     void mergingAllIndex(String basePath) throws Exception;

    /**
     * 创建指定专题的索引
     * @param searchTopicId 专题编号
     * @param basePath String 索引绝对文件路径
     */
     void indexSearchTopicByTopicId(final Long searchTopicId, String basePath);

    /**
     * 将数据库中所有专题的所有字段值写入文件
     */
    void loadAllTopicWordDirectory() throws IOException;
}
