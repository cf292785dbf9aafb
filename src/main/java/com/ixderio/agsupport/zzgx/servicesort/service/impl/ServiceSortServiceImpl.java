/*
 * Builds the statistics sort tree by joining fixed root nodes with branches loaded from
 * ServiceSortDao. getAllStatsSortTree assembles the top level in memory, while the branch methods
 * hand off to the DAO. authorityUtil decides two things: whether the organization root appears,
 * and whether the service-name branch is requested for all users or only the logged-in user. The
 * root node ids come from ServiceDictionary TYPE_ID_0 and TYPE_ID_1, the same values the web
 * action compares against to choose which branch to load when a node expands.
 */
package com.ixderio.agsupport.zzgx.servicesort.service.impl;

import com.ixderio.agsupport.base.web.form.SimpleTreeForm;
import com.ixderio.agsupport.zzgx.serviceactmonitor.jdbcutil.ServiceDictionary;
import com.ixderio.agsupport.zzgx.serviceactmonitor.web.form.StatsSortTree;
import com.ixderio.agsupport.zzgx.servicesort.dao.ServiceSortDao;
import com.ixderio.agsupport.zzgx.servicesort.service.IServiceSortService;
import com.ixderio.agsupport.zzgx.util.AuthorityUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class ServiceSortServiceImpl implements IServiceSortService {
	@Autowired
	private ServiceSortDao serviceSortDao;
	@Autowired
	private AuthorityUtil authorityUtil;
	@Override
	public List<SimpleTreeForm<StatsSortTree>> getAllStatsSortTree() {
		List<SimpleTreeForm<StatsSortTree>> tree = new ArrayList<SimpleTreeForm<StatsSortTree>>();
		//判断一下是否是B域管理员，如果是，则加入机构的一个节点
		boolean bapp = authorityUtil.isBAppAdmin();
		// Only B-domain administrators get the organization root, and it is added first, so for
		// them it comes before the service-name node in the returned list; other users get the
		// service-name node alone.
		if(bapp){
			SimpleTreeForm<StatsSortTree> treeForm = new SimpleTreeForm<StatsSortTree>();
			treeForm.setLeaf(false);
			// id, realId and parentId all carry the TYPE_ID_0 value, and the action treats that id
			// as the request for the organization list when this node is expanded.
			treeForm.setId(ServiceDictionary.TYPE_ID_0.toString());
			treeForm.setTreeNo("treeOriginal");
			treeForm.setLevel("1");
			treeForm.setRealId(ServiceDictionary.TYPE_ID_0.toString());
			treeForm.setParentId(ServiceDictionary.TYPE_ID_0);
			treeForm.setText("机构");
			tree.add(treeForm);
		}
		//默认加入服务名的一个节点
		SimpleTreeForm<StatsSortTree> treeForm1 = new SimpleTreeForm<StatsSortTree>();
		treeForm1.setLeaf(false);
		// TYPE_ID_1 is the id the action matches to load the service-name branch, so these values
		// must stay in step with that check.
		treeForm1.setId(ServiceDictionary.TYPE_ID_1.toString());
		treeForm1.setTreeNo("treeOriginal");
		treeForm1.setLevel("1");
		treeForm1.setRealId(ServiceDictionary.TYPE_ID_1.toString());
		treeForm1.setParentId(ServiceDictionary.TYPE_ID_1);
		treeForm1.setText("服务名");
		tree.add(treeForm1);
		return tree;
	}

	@Override
	public List<SimpleTreeForm<StatsSortTree>> getAllUserTreeByOrgName(String orgName) {
		return serviceSortDao.getAllUserTreeByOrgName(orgName);
	}

	@Override
	public List<SimpleTreeForm<StatsSortTree>> getOrgNameStatsSortTree() {
		return serviceSortDao.getOrgNameStatsSortTree();
	}

	@Override
	public List<SimpleTreeForm<StatsSortTree>> getServiceNameStatsSortTree() {
		List<SimpleTreeForm<StatsSortTree>> treeforms = null;
		//判断一下是否是B域管理员
		boolean bapp = authorityUtil.isBAppAdmin();
		// Administrators pass null to the DAO, and everyone else passes their own login name, so
		// the DAO receives the user whose service list is asked for.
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
