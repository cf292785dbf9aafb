/*
 * Declares how the value of a search topic's field is extracted, either from a JDBC ResultSet row
 * or from a JSONObject returned by a REST server.
 */
package com.ixderio.agsupport.search.service;

import com.ixderio.agsupport.search.web.search.form.AgServerSearchTopicForm;

import java.sql.ResultSet;

import net.sf.json.JSONObject;

public interface FieldValueService {

    /**
     * 获得字段真实的属性值
     */
    public String findFieldValue(ResultSet rs, AgServerSearchTopicForm topicForm);

    /**
     * 获得字段值
     * @param jo        RestServer返回的JSONObject对象
     * @param topicForm 专题
     * @return String
     */
    public String findRestFieldValue(JSONObject jo, AgServerSearchTopicForm topicForm);
}
