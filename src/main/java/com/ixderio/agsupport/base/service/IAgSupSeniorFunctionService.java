/*
 * Extends the generic CRUD contract for advanced function forms with a boolean check on a function
 * name and a list lookup that takes no arguments.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupSeniorFunctionForm;

import java.util.List;

/**
 * 高级功能信息管理service
 */
public interface IAgSupSeniorFunctionService extends ICrudService<AgSupSeniorFunctionForm, Long> {

    public boolean checkFuncName(String funcName);
    public List<AgSupSeniorFunctionForm> findNoCommonFunc();
}
