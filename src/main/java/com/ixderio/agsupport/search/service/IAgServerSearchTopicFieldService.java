/*
 * Extends the generic CRUD service for topic field forms, keyed by Long, with a lookup of a
 * topic's publish fields by the topic's id.
 */
package com.ixderio.agsupport.search.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicFieldForm;

import java.util.List;

public interface IAgServerSearchTopicFieldService extends ICrudService<AgServerSearchTopicFieldForm,Long> {
    /**
     * 检索专题的publish字段
     * @param topicId long
     * @return AgServerSearchTopicFieldForm list
     */
    public List<AgServerSearchTopicFieldForm> findSearchTopicFieldById(Long topicId);
}
