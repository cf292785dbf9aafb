/*
 * Declares the service behind the statistics sort tree: the root nodes, the service-name and
 * organization branches, the users under one organization, and an initialization call for
 * organization user data.
 */
package com.ixderio.agsupport.zzgx.servicesort.service;

import com.ixderio.agsupport.base.web.form.SimpleTreeForm;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.StatsSortTree;

import java.util.List;

public interface IServiceSortService {
	public void initOrgUser();
	public List<SimpleTreeForm<StatsSortTree>> getServiceNameStatsSortTree();
	public List<SimpleTreeForm<StatsSortTree>> getAllStatsSortTree();
	public List<SimpleTreeForm<StatsSortTree>> getOrgNameStatsSortTree();
	public List<SimpleTreeForm<StatsSortTree>> getAllUserTreeByOrgName(String orgName);
}
