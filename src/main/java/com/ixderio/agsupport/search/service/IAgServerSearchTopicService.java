/*
 * Extends the generic CRUD service for search topic forms, keyed by Long, with a method that
 * returns every topic.
 */
package com.ixderio.agsupport.search.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.util.List;

public interface IAgServerSearchTopicService extends ICrudService<AgServerSearchTopicForm,Long> {

    List<AgServerSearchTopicForm> getAll();
}
