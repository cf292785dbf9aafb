/*
 * Keeps display templates: AgSupAppVisualTemp rows are read, saved and deleted as forms through
 * AgSupAppVisualTempConvertor, searched page by page with optional name and code filters, and
 * offered as a checkable module and function tree. Class-level @Transactional gives writes a
 * read-write transaction, while reads are read-only. The form-based search fills each template
 * with fields from its linked info record. createFuncTree answers one tree level per call and
 * marks the functions whose ids appear in that info record's comma-separated function list.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.common.extmodel.base.LinkCheckTreeNode;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.common.dao.AcFuncDao;
import com.ixderio.ads.org.sc.common.dao.AcModlDao;
import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.ads.org.sc.common.entity.AcModule;
import com.ixderio.agsupport.base.convert.AgSupAppVisualTempConvertor;
import com.ixderio.agsupport.base.dao.AgSupAppVisualInfoDao;
import com.ixderio.agsupport.base.dao.AgSupAppVisualTempDao;
import com.ixderio.agsupport.base.entity.AgSupAppVisualInfo;
import com.ixderio.agsupport.base.entity.AgSupAppVisualTemp;
import com.ixderio.agsupport.base.service.IAgSupAppVisualTempService;
import com.ixderio.agsupport.base.web.appvisual.form.AgSupAppVisualTempForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 用于智慧平台展示的应用模板Manager接口实现类
 *
 */
@Service
@Transactional
public class AgSupAppVisualTempServiceImpl implements IAgSupAppVisualTempService {

	@Autowired
	private AgSupAppVisualTempDao agSupAppVisualTempDao;

	@Autowired
	private AgSupAppVisualInfoDao agSupAppVisualInfoDao;
	
	@Autowired
	private AcModlDao acModlDao;
	
	@Autowired
	private AcFuncDao acFuncDao;
	
	@Override
	@Transactional(readOnly = true)
	public AgSupAppVisualTempForm get(Long id) {

		AgSupAppVisualTemp entity = agSupAppVisualTempDao.get(id);

		return AgSupAppVisualTempConvertor.convertVoToForm(entity);

	}

	@Override
	public void delete(Long... ids) {
		agSupAppVisualTempDao.delete(ids);

	}

	@Override
	public void save(AgSupAppVisualTempForm... forms) {
		// A null array is ignored; each element goes through the single-form save in order.
		if (forms != null) {

			for (AgSupAppVisualTempForm form : forms) {
				save(form);
			}
		}
	}

	/**
	 * An id on the form means update the stored row and no id means insert; afterwards the form
	 * receives the entity's id, which for an insert is the newly assigned key.
	 */
	public void save(AgSupAppVisualTempForm form) {
		if (form != null) {
			AgSupAppVisualTemp entity = null;

			if (form != null && form.getId() != null) {

				// Loading first keeps any stored value that the convertor leaves untouched.
				entity = agSupAppVisualTempDao.get(form.getId());

			} else {
				entity = new AgSupAppVisualTemp();
			}

			AgSupAppVisualTempConvertor.convertFormToVo(form, entity);

			agSupAppVisualTempDao.save(entity);

			form.setId(entity.getId()); // 回显id

		}
	}

	@Override
	@Transactional(readOnly = true)
	public Page<AgSupAppVisualTempForm> search(Page<AgSupAppVisualTempForm> page, AgSupAppVisualTempForm form) {

		Page<AgSupAppVisualTemp> pg = PageUtils.newPageInstance(page);
		
		// Starting with 1=1 lets the name and code conditions each be appended with "and", in any
		// combination.
		StringBuffer hql = new StringBuffer("from AgSupAppVisualTemp ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		
		if (form != null) {
			if (form.getName() != null && !"".equals(form.getName())) {
				hql.append(" and ps.name like ?");
				// Parameters are pushed in the same order as their ? placeholders; the code "A1"
				// binds as "%A1%", a substring match.
				values.add("%" + form.getName() + "%");
			}
			if(form.getCode() != null && !"".equals(form.getCode())){
				hql.append(" and ps.code like ?");
				values.add("%" + form.getCode() + "%");
			}
		}
		// The order-by clause must follow every where condition.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));

		pg = agSupAppVisualTempDao.findPage(pg, hql.toString(), values);

		List<AgSupAppVisualTempForm> list = AgSupAppVisualTempConvertor.convertVoListToFormList(pg.getResult());
		
		// Unlike the configuration search, info enrichment here needs no sub-system lookup and
		// runs for every row that has an infoId.
		if(list != null && list.size() > 0){
			for(AgSupAppVisualTempForm tempForm:list){
				AgSupAppVisualInfo info=null;
				if(tempForm.getInfoId()!=null){
					// This costs one extra query per row with an infoId, so the cost grows with
					// page size.
					info=agSupAppVisualInfoDao.get(tempForm.getInfoId());
					AgSupAppVisualTempConvertor.convertInfoVoToTempForm(tempForm, info);
				}
			}
		}
			
		PageUtils.copy(pg, list, page);

		return page;

	}

	@Transactional(readOnly = true)
	public Page<AgSupAppVisualTempForm> search(Page<AgSupAppVisualTempForm> page, List<PropertyFilter> filters) {

		Page<AgSupAppVisualTemp> pg = PageUtils.newPageInstance(page);

		pg = agSupAppVisualTempDao.findPage(pg, filters);

		List<AgSupAppVisualTempForm> list = AgSupAppVisualTempConvertor.convertVoListToFormList(pg.getResult());

		PageUtils.copy(pg, list, page);

		return page;

	}

	@Override
	public List<LinkCheckTreeNode> createFuncTree(String pid, String tempId) {

		List<LinkCheckTreeNode> treeNodeList = null;
		AgSupAppVisualTempForm tempForm=get(Long.valueOf(tempId));
		String appFunc="";
		if(tempForm!=null && tempForm.getInfoId()!=null){
			AgSupAppVisualInfo entity= agSupAppVisualInfoDao.get(tempForm.getInfoId());
			// The info record's appFunc is the comma-separated id list used to tick function
			// nodes.
			appFunc=entity.getAppFunc();
		}
		if (pid != null && !"".equals(pid)) {
			// At the root level, modules whose name matches the fixed like pattern are listed,
			// each a leaf only when its descendant lookup returns null.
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
						// A child module is drawn as a leaf only when both the child-module and
						// function lookups return null.
						node.setLeaf(chindModList == null && chindFunList ==null);
						treeNodeList.add(node);
					}
					return treeNodeList;
				}else{
					// This is reached only when the module has no child modules, so functions
					// never sit beside sibling modules in one level.
					List<AcFunction> chindFunList = acFuncDao.getFuncEntitiesByModlId(Long.valueOf(pid));
					if (chindFunList != null && chindFunList.size() > 0) {
						treeNodeList = new ArrayList<LinkCheckTreeNode>();
						for (AcFunction acFunction : chindFunList) {
							LinkCheckTreeNode node = new LinkCheckTreeNode();
							// Prefixed ids keep function nodes distinct from module nodes; funcId
							// 9 becomes "AcFunction#9".
							node.setId("AcFunction#" + acFunction.getFuncId().toString());
							node.setText(acFunction.getFuncName());
							node.setIconCls("file");
							node.setLeaf(true);
							if(appFunc!=null && !"".equals(appFunc)){
								String[] func = appFunc.split(",");
								for(String str:func){
									// Each entry is an exact string match, so appFunc "3,9" checks
									// function 9 but not function 39.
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
