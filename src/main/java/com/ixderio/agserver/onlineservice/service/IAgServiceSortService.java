/*
 * Supplies statistics trees of AgStatsSortTree nodes wrapped in SimpleTreeForm, one list per
 * grouping: by service name, by organization name, all entries, and the users of one organization
 * chosen by its orgId string.
 */
package com.ixderio.agserver.onlineservice.service;

import com.ixderio.agserver.onlineservice.web.form.AgStatsSortTree;
import com.ixderio.agsupport.base.web.form.SimpleTreeForm;

import java.util.List;

public interface IAgServiceSortService {
    void initOrgUser();

    List<SimpleTreeForm<AgStatsSortTree>> getServiceNameStatsSortTree();

    List<SimpleTreeForm<AgStatsSortTree>> getAllStatsSortTree();

    List<SimpleTreeForm<AgStatsSortTree>> getOrgNameStatsSortTree();

    List<SimpleTreeForm<AgStatsSortTree>> getAllUserTreeByOrgName(String orgId);


}
