package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.web.form.AgSupOperationLogForm;

import org.springside.modules.orm.Page;

public interface IOperationLogService extends ICrudService<AgSupOperationLogForm, Long> {

    /**
     * Pages operation logs filtered by the form and an operation time range (kssj to jssj), and
     * returns the filled page.
     */
    Page<AgSupOperationLogForm> searchLogs(Page<AgSupOperationLogForm> page, AgSupOperationLogForm agSupOperationLogForm, String kssj, String jssj);

}
