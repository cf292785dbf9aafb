package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupOperationLogForm;
import com.ixderio.agsupport.base.web.sysStatus.form.SystemStatusForm;
import com.ixderio.agsupport.base.web.sysStatus.form.SystemStatusListForm;

import org.springside.modules.orm.Page;

/**
 * @describe:服务状态检测相关接口
 */
public interface ISystemStatusService extends ICrudService<SystemStatusForm,Long> {
    /**
     * 获取系统风险状态
     * @return
     */
    SystemStatusListForm getSystemStatus();

    /**
     * 所有登录过门户系统用户所属的单位
     * @param page
     * @param text
     * @return
     */
    Page<OmOrgForm> searchUsedOrg(Page<OmOrgForm> page, String text);

    /**
     * 近期系统使用量,n天
     * @param page
     * @param days
     * @return
     */
    Page<AgSupOperationLogForm> searchAppUsed(Page<AgSupOperationLogForm> page, String days);

    /**
     * 服务发布数
     * @param page
     * @param text
     * @return
     */
    Page<AgSupLayerForm> searchSrvPublish(Page<AgSupLayerForm> page,String text);
}
