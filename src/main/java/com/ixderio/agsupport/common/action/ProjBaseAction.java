/*
 * Base action for project actions that adds a dictionary lookup: getSysCodeItems returns the items
 * of a given type code from the code service.
 */
package com.ixderio.agsupport.common.action;

import com.ixderio.ads.fw.common.struts2.BaseAttachmentAction;
import com.ixderio.ads.fw.sc.syscode.service.ISysCodeService;
import com.ixderio.ads.fw.sc.syscode.web.form.SysCodeForm;

import java.util.List;

/**
 * <pre>
 * Description:  各个工程工程部分的Action基本类
 * </pre>
 */
public class ProjBaseAction extends BaseAttachmentAction {
   
    /**
     * 从字典表中获取数据，列表中使用
     * 
     * @param typeCode
     * @param sysCodeService
     */
    public List<SysCodeForm> getSysCodeItems(String typeCode,
        ISysCodeService sysCodeService) {
        // The caller passes in the service, so this class holds no service of its own.
        return sysCodeService.getItems(typeCode);
    }

}
