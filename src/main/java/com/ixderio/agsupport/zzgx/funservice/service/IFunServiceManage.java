package com.ixderio.agsupport.zzgx.funservice.service;

import com.ixderio.agsupport.base.service.IPageService;
import com.ixderio.agsupport.zzgx.funservice.web.form.FunServiceManageForm;

/**
 * 
 * @类功能说明:功能服务管理service接口
 */
public interface IFunServiceManage  extends IPageService<FunServiceManageForm, Long>{
}
