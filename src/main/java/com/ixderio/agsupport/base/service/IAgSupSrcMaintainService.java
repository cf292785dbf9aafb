/*
 * Extends the generic CRUD contract for vector resource records with one extra query method.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupSrcMaintain;
import com.ixderio.agsupport.base.web.form.AgSupSrcMaintainForm;

import java.util.List;

/**
 * 资源维护：agsupport_src_maintain 矢量数据（sde、shp、个人数据）资源表 接口类
 */
public interface IAgSupSrcMaintainService extends ICrudService<AgSupSrcMaintainForm, Long> {

    /**
     * Takes a property name and values spread as an array, and returns entities rather than forms.
     */
    List<AgSupSrcMaintain> findByProperties(String propertyName, Object... values);
}
