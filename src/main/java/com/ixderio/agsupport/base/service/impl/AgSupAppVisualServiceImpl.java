/*
 * Keeps app display configurations: AgSupAppVisual rows are loaded, saved and deleted as forms
 * through AgSupAppVisualConvertor, searched page by page, and offered as a checkable module and
 * function tree. Spring wraps every public method in a transaction and marks the reads read-only.
 * The form-based search adds linked info fields, the project name and a view link built from one
 * sub-system's URL. createFuncTree serves one tree level per call, starting from "-1", and ticks
 * the functions listed in the linked info record.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.common.extmodel.base.LinkCheckTreeNode;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.common.dao.AcFuncDao;
import com.ixderio.ads.org.sc.common.dao.AcModlDao;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.ads.org.sc.common.entity.AcModule;
import com.ixderio.agsupport.base.convert.AgSupAppVisualConvertor;
import com.ixderio.agsupport.base.dao.AgSupAppVisualDao;
import com.ixderio.agsupport.base.dao.AgSupAppVisualInfoDao;
import com.ixderio.agsupport.base.dao.AgSupAppVisualTempDao;
import com.ixderio.agsupport.base.dao.AgSupProjectDao;
import com.ixderio.agsupport.base.dao.AsmSubSysDao;
import com.ixderio.agsupport.base.entity.AgSupAppVisual;
import com.ixderio.agsupport.base.entity.AgSupAppVisualInfo;
import com.ixderio.agsupport.base.entity.AgSupProject;
import com.ixderio.agsupport.base.entity.AsmSubSys;
import com.ixderio.agsupport.base.service.IAgSupAppVisualService;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 用于智慧平台展示的应用配置Manager接口实现类
 *
 */
@Service
@Transactional
public class AgSupAppVisualServiceImpl implements IAgSupAppVisualService {

	@Autowired
	private AgSupAppVisualDao agSupAppVisualDao;

	@Autowired
	private AgSupAppVisualInfoDao agSupAppVisualInfoDao;

	@Autowired
	private AgSupAppVisualTempDao agSupAppVisualTempDao;
	
	@Autowired
	private AcModlDao acModlDao;
	
	@Autowired
	private AcFuncDao acFuncDao;
	
	@Autowired
	private AgSupProjectDao agSupProjectDao;
	
	@Autowired
	private AsmSubSysDao asmSubSysDao;
	
	@Override
	@Transactional(readOnly = true)
	public AgSupAppVisualForm get(Long id) {

		AgSupAppVisual entity = agSupAppVisualDao.get(id);

		return AgSupAppVisualConvertor.convertVoToForm(entity);

	}

	@Override
	public void delete(Long... ids) {
		agSupAppVisualDao.delete(ids);

	}

	@Override
	public void save(AgSupAppVisualForm... forms) {
		// A null array does nothing; elements are saved one by one, and null ones are skipped.
		if (forms != null) {

			for (AgSupAppVisualForm form : forms) {
				save(form);
			}
		}
	}

	/**
	 * Loads the row when the form has an id and inserts a new entity otherwise, then copies the
	 * key back into the form so the caller can see a newly inserted row's id.
	 */
	public void save(AgSupAppVisualForm form) {
		if (form != null) {
			AgSupAppVisual entity = null;

			if (form != null && form.getId() != null) {

				entity = agSupAppVisualDao.get(form.getId());

			} else {
				entity = new AgSupAppVisual();
			}

			AgSupAppVisualConvertor.convertFormToVo(form, entity);

			agSupAppVisualDao.save(entity);

			form.setId(entity.getId()); // 回显id

		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupAppVisualForm> search(Page<AgSupAppVisualForm> page, AgSupAppVisualForm form) {

		Page<AgSupAppVisual> pg = PageUtils.newPageInstance(page);
		
		// The constant 1=1 lets every optional filter start with "and".
		StringBuffer hql = new StringBuffer("from AgSupAppVisual ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		
		if (form != null) {
			if (form.getName() != null && !"".equals(form.getName())) {
				hql.append(" and ps.name like ?");
				// Each value is added as its placeholder is appended, so values stays in
				// placeholder order; the name "road" binds as "%road%".
				values.add("%" + form.getName() + "%");
			}
			if(form.getCode() != null && !"".equals(form.getCode())){
				hql.append(" and ps.code like ?");
				values.add("%" + form.getCode() + "%");
			}
		}
		hql.append(HqlUtils.buildOrderBy(page, "ps"));

		pg = agSupAppVisualDao.findPage(pg, hql.toString(), values);

		List<AgSupAppVisualForm> list = AgSupAppVisualConvertor.convertVoListToFormList(pg.getResult());
		
		// Only the first sub-system with this fixed name supplies the base URL.
		List<AsmSubSys> asmList=asmSubSysDao.find("from AsmSubSys a where a.subSysName = ?", "AGCOM-应用展示系统");
		String url="";
		// Info fields, project name and view link are filled only when the page has rows and that
		// sub-system exists; otherwise the forms keep only their own fields.
		if(list != null && list.size() > 0 && asmList!=null && asmList.size()>0){
			
			AsmSubSys asm=asmList.get(0);
			url =asm.getSubSysUrl();
			if(list!=null && list.size() > 0){
				for(AgSupAppVisualForm visualForm :list ){
					AgSupAppVisualInfo info=null;
					if(visualForm.getInfoId()!=null){
						// Lookups run per row, so a 20-row page can add 20 info queries and 20
						// project queries.
						info=agSupAppVisualInfoDao.get(visualForm.getInfoId());
						AgSupAppVisualConvertor.convertInfoVoToVisualForm(visualForm, info);
					}
					if(visualForm.getProjectId()!=null){
						AgSupProject pro=agSupProjectDao.get(visualForm.getProjectId());
						visualForm.setProjectName(pro.getProjectName());
					}
					if(visualForm.getId() != null){
						// With base URL u and id 7, the link is u + "/mapIndex.jsp?id=7".
						visualForm.setViewUrl(url+"/mapIndex.jsp?id="+visualForm.getId());
					}
				}
			}
			
		}
		
		PageUtils.copy(pg, list, page);

		return page;

	}

	/**
	 * This search takes property filters and converts rows to forms without the info, project or
	 * link enrichment.
	 */
	@Transactional(readOnly = true)
	public Page<AgSupAppVisualForm> search(Page<AgSupAppVisualForm> page, List<PropertyFilter> filters) {

		Page<AgSupAppVisual> pg = PageUtils.newPageInstance(page);

		pg = agSupAppVisualDao.findPage(pg, filters);

		List<AgSupAppVisualForm> list = AgSupAppVisualConvertor.convertVoListToFormList(pg.getResult());

		PageUtils.copy(pg, list, page);

		return page;

	}

	@Override
	public List<LinkCheckTreeNode> createFuncTree(String pid, String visualId) {

		List<LinkCheckTreeNode> treeNodeList = null;
		AgSupAppVisualForm visualForm=get(Long.valueOf(visualId));
		String appFunc="";
		if(visualForm!=null && visualForm.getInfoId()!=null){
			AgSupAppVisualInfo entity= agSupAppVisualInfoDao.get(visualForm.getInfoId());
			// appFunc stays empty when no info is linked, so no function node gets checked.
			appFunc=entity.getAppFunc();
		}
		if (pid != null && !"".equals(pid)) {
			if ("-1".equals(pid)) {
				// 获取应用展示下以及子模块的功能
				String hql = "from AcModule a where a.moduleName like ?";
				List<AcModule> moduleList = acModlDao.find(hql, "%展示平台%");
				if (moduleList != null && moduleList.size() > 0 ){
					treeNodeList = new ArrayList<LinkCheckTreeNode>();
					for (AcModule acModule : moduleList) {
						LinkCheckTreeNode node = new LinkCheckTreeNode();
						node.setId(acModule.getModuleId().toString());
						node.setText(acModule.getModuleName());
						node.setIconCls("icon-module");
						List<AcModule> chindList = acModlDao.getAllChildModlEntities(acModule.getModuleId());
						node.setLeaf(chindList == null);
						treeNodeList.add(node);
					}
					return treeNodeList;
				}

			} else {
				// Any other pid is read as a module id: its child modules are listed, and its
				// functions are listed only when it has no child modules.
				List<AcModule> moduleList = acModlDao.getChildModlEntities(Long.valueOf(pid));
				if (moduleList != null && moduleList.size() > 0 ){
					treeNodeList = new ArrayList<LinkCheckTreeNode>();
					for (AcModule acModule : moduleList) {
						LinkCheckTreeNode node = new LinkCheckTreeNode();
						node.setId(acModule.getModuleId().toString());
						node.setText(acModule.getModuleName());
						node.setIconCls("icon-module");
						List<AcModule> chindModList = acModlDao.getChildModlEntities(acModule.getModuleId());
						List<AcFunction> chindFunList = acFuncDao.getFuncEntitiesByModlId(acModule.getModuleId());
						// A module is a leaf only when both lookups return null.
						node.setLeaf(chindModList == null && chindFunList ==null);
						treeNodeList.add(node);
					}
					return treeNodeList;
				}else{
					List<AcFunction> chindFunList = acFuncDao.getFuncEntitiesByModlId(Long.valueOf(pid));
					if (chindFunList != null && chindFunList.size() > 0) {
						treeNodeList = new ArrayList<LinkCheckTreeNode>();
						for (AcFunction acFunction : chindFunList) {
							LinkCheckTreeNode node = new LinkCheckTreeNode();
							// The "AcFunction#" prefix separates function node ids from module
							// ids, which are bare numbers.
							node.setId("AcFunction#" + acFunction.getFuncId().toString());
							node.setText(acFunction.getFuncName());
							node.setIconCls("file");
							node.setLeaf(true);
							// A node is checked when its id exactly equals one comma-separated
							// entry: with appFunc "12,15", function 15 is checked, but "12, 15"
							// yields " 15", which would not match.
							if(appFunc!=null && !"".equals(appFunc)){
								String[] func = appFunc.split(",");
								for(String str:func){
									if(String.valueOf(acFunction.getFuncId()).equals(str)){
										node.setChecked(true);
									}
								}
							}
							treeNodeList.add(node);
						}
						return treeNodeList;
					}
				}
			}
		}
		return treeNodeList;
	}

}
