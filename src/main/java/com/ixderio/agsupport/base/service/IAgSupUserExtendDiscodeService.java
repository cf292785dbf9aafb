/*
 * Service contract over AgSupUserExtendDiscodeForm with Long ids. It adds deletion by user id or
 * by disid, plus a per-user lookup that returns AgSupUserExtendDiscode entities rather than forms.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.AgSupUserExtendDiscode;
import com.ixderio.agsupport.base.web.form.AgSupUserExtendDiscodeForm;

import java.util.List;

public interface IAgSupUserExtendDiscodeService extends ICrudService<AgSupUserExtendDiscodeForm, Long>{



    	/**
         * 清除用户权限表中的对应用户
         */
       public void deleteByUserId(Long userId);
        /**
         * 清除字典表中的对应区域id
         */
    	public void deleteByDisid(Long disid);
    	/**
    	 * 查询用户表中的区域id
    	 */
    	public List<AgSupUserExtendDiscode> findAreasByUserId(Long userId);

}
