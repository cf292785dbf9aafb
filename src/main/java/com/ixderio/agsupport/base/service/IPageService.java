/*
 * Extends the generic CRUD service with two paged searches that return a Page of T. One takes a
 * field map, and the other takes a field map plus a list of property filters.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

public interface IPageService<T, PK extends Serializable> extends ICrudService<T, PK> {
    public Page<T> search(Page<T> page, Map<String, Object> fieldMap,List<PropertyFilter> filters);
    public Page<T> search(Page<T> page, Map<String, Object> fieldMap);

}
