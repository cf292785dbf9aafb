/*
 * Supplies the root nodes and child lists of the statistics tree, where call data is grouped by
 * organization or by service name. getAllStatsSortTree builds the roots in memory, while the other
 * methods pass straight through to AgServiceSortDao. AuthorityUtil decides which roots and which
 * service list the current user receives.
 */
package com.ixderio.agserver.onlineservice.service.impl;

import com.ixderio.agserver.onlineservice.dao.AgServiceSortDao;
import com.ixderio.agserver.onlineservice.service.IAgServiceSortService;
import com.ixderio.agserver.onlineservice.utils.ServiceDictionary;
import com.ixderio.agserver.onlineservice.web.form.AgStatsSortTree;
import com.ixderio.agsupport.base.web.form.SimpleTreeForm;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgServiceSortServiceImpl implements IAgServiceSortService{

	@Autowired
	private AgServiceSortDao serviceSortDao;
	@Autowired
	private AuthorityUtil authorityUtil;
	
	@Override
	public List<SimpleTreeForm<AgStatsSortTree>> getAllStatsSortTree() {
		List<SimpleTreeForm<AgStatsSortTree>> tree = new ArrayList<SimpleTreeForm<AgStatsSortTree>>();
		// The organization root is added only when isBAppAdmin is true, so other users see a
		// single root, the service-name root.
		boolean bapp = authorityUtil.isBAppAdmin();
		if(bapp){
			SimpleTreeForm<AgStatsSortTree> treeForm = new SimpleTreeForm<AgStatsSortTree>();
			treeForm.setLeaf(false);
			// Id, realId and parentId all hold the same type constant. These are the same strings
			// AgServiceStatsChartServiceImpl tests its keyword against.
			treeForm.setId(ServiceDictionary.TYPE_ID_0.toString());
			treeForm.setTreeNo("treeOriginal");
			treeForm.setLevel("1");
			treeForm.setRealId(ServiceDictionary.TYPE_ID_0.toString());
			treeForm.setParentId(ServiceDictionary.TYPE_ID_0);
			treeForm.setText("机构");
			tree.add(treeForm);
		}
		SimpleTreeForm<AgStatsSortTree> treeForm = new SimpleTreeForm<AgStatsSortTree>();
		treeForm.setLeaf(false);
		treeForm.setId(ServiceDictionary.TYPE_ID_1.toString());
		treeForm.setTreeNo("treeOriginal");
		treeForm.setLevel("1");
		treeForm.setRealId(ServiceDictionary.TYPE_ID_1.toString());
		treeForm.setParentId(ServiceDictionary.TYPE_ID_1);
		treeForm.setText("服务名");
		tree.add(treeForm);
		return tree;
	}

	@Override
	public List<SimpleTreeForm<AgStatsSortTree>> getAllUserTreeByOrgName(String orgName) {
		return serviceSortDao.getAllUserTreeByOrgName(orgName);
	}

	@Override
	public List<SimpleTreeForm<AgStatsSortTree>> getOrgNameStatsSortTree() {
		return serviceSortDao.getOrgNameStatsSortTree();
	}

	@Override
	public List<SimpleTreeForm<AgStatsSortTree>> getServiceNameStatsSortTree() {
		List<SimpleTreeForm<AgStatsSortTree>> treeforms = null;
		// Admins pass a null login name to the DAO. Other users pass their own login name, so the
		// DAO is told who is asking.
		boolean bapp = authorityUtil.isBAppAdmin();
		if(bapp){
			treeforms = serviceSortDao.getServiceNameStatsSortTree(null);
		}else{
			String loginName = authorityUtil.getLoginName();
			treeforms = serviceSortDao.getServiceNameStatsSortTree(loginName);
		}
		return treeforms;
	}


	@Override
	public void initOrgUser() {
		serviceSortDao.initOrgUser();
	}

}
