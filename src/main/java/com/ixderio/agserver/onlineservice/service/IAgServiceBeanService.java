package com.ixderio.agserver.onlineservice.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agserver.onlineservice.entity.AgOperationBean;
import com.ixderio.agserver.onlineservice.entity.AgServiceBean;
import com.ixderio.agserver.onlineservice.web.form.AgServiceBeanForm;

/**
 * CRUD service for service beans, plus service testing and storing parsed wsdl results.
 */
public interface IAgServiceBeanService extends ICrudService<AgServiceBeanForm, Long> {

    /**
     * 服务测试
     *
     * @param id          服务id
     * @param operationId 操作id
     * @param params      参数
     * @return
     */
    Object test(Long id, Long operationId, String... params);

    /**
     * 获取服务信息
     *
     * @param id 服务id
     * @return
     */
    AgServiceBean getBean(Long id);

    /**
     * Looks up a single operation by its id.
     */
    AgOperationBean getOperation(Long id);

    /**
     * 保存wsdl解析的结果
     *
     * @param serviceBean
     */
    void save(AgServiceBean serviceBean);

    /**
     * Counts stored services whose wsdl location matches the given value.
     */
    int getCountByWsdl(String wsdlLocation);
}
