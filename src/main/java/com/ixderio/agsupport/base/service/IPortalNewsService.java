/*
 * Declares a CRUD service over PortalNewsForm with Long keys, plus a title duplication check and a
 * lookup by news type that returns PortalNews entities rather than forms.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.fw.common.service.ICrudService;
import com.ixderio.agsupport.base.entity.PortalNews;
import com.ixderio.agsupport.base.web.portalManage.form.PortalNewsForm;

import java.util.List;

public interface IPortalNewsService extends ICrudService<PortalNewsForm, Long> {
    //验证名称是否存在，重名
    boolean isExistTitle(String title);

    /**
     * 门户网站资讯搜索
     */
    List<PortalNews> queryPortalNews(String newsType);



}
