/*
 * Declares CRUD operations for service-position forms keyed by Long, plus batch apply and cancel
 * of service-permission requests made on behalf of a given user.
 */
package com.ixderio.agsupport.zzgx.servicerightmgr.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.ads.org.sc.om.web.form.OmUserForm;
import com.ixderio.agsupport.zzgx.servicerightmgr.web.form.AgSupServicePositionForm;

public interface IAgSupServiceRightMgrService extends ICrudService<AgSupServicePositionForm, Long> {

    /**
     * 根据ID批量申请服务权限
     */
    public void apply(Long[] ids, OmUserForm omUserForm);

    /**
     * 根据ID批量取消申请服务权限
     */
    public void cancelApply(Long[] ids, OmUserForm omUserForm);
}
