/*
 * Manages the links between projects and layers, stored as AgSupProjectLayer rows, inside a Spring
 * service whose public methods are transactional. Linking a layer to a project either clones the
 * link that the project id in VectorLayerConstant already holds for that layer, and then copies
 * its styles, GIS fields, field enums, URLs and MIS rows to the new link id, or builds a default
 * link from the layer record. Unlinking deletes those dependent rows and then the link row. Other
 * methods split an administrator's layers into linked and unlinked sets and build Ext check-tree
 * nodes by virtual directory or by organization and dataset.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.convert.AgSupProjectLayerConvertor;
import com.ixderio.agsupport.base.dao.AgSupDatasetDao;
import com.ixderio.agsupport.base.dao.AgSupDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerStyleDao;
import com.ixderio.agsupport.base.dao.AgSupProjectLayerDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupFieldEnumService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupLayerMisService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupLayerStyleService;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.utils.VectorLayerConstant;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.form.AgSupDirTypeForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;
import com.ixderio.agsupport.common.extmodel.ExtCheckTreeNode;
import com.ixderio.agsupport.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 与项目关联的图层的存取服务类
 */
@Service
@Transactional
public class AgSupProjectLayerServiceImpl implements IAgSupProjectLayerService {
	@Autowired
	private IAgSupOrgLayerService agSupOrgLayerService;

	@Autowired
	private IAgSupFieldEnumService agSupFieldEnumService;
	
	/**
	 * DAO for the project-layer link table; most methods here read or write through it, and
	 * helpers in this class call back into each other within the transaction the public entry
	 * method opened.
	 */
	@Autowired
	private AgSupProjectLayerDao agSupProjectLayerDao;
	
	@Autowired
	private AgSupLayerStyleDao agSupLayerStyleDao; 
	
	@Autowired
	private IAgSupLayerFiledService agSupLayerFieldService; 
	
	@Autowired
	private IAgSupLayerStyleService agSupLayerStyleService; 
	
	@Autowired
	private IAgSupLayerUrlService urlAssociationService; 
	
	@Autowired
	private IAgSupLayerMisService agSupLayerMisService; 
	
	@Autowired 
	private IAgSupLayerService agSupLayerService; 
	
	@Autowired
	private AgSupDirTypeDao agSupDirTypeDao;
	
	@Autowired
	private AgSupLayerDirTypeDao agSupLayerDirTypeDao;

	@Autowired
	private AgSupLayerDao agSupLayerDao;
	
	@Autowired
	private IAgSupDatasetService agSupDatasetService;
	
	@Autowired
	private IOmOrgService omOrgService;
	@Autowired
	private IPowerFilter powerFilter;
	@Autowired
	private IAgSupDirTypeService agSupDirTypeService;
	@Autowired
	private AgSupDatasetDao agSupDatasetDao;
	

	/**
	 * Loads the link row by id and converts it to a form in a read-only transaction.
	 */
	@Override
	@Transactional(readOnly = true)
	public AgSupProjectLayerForm get(Long id) {

		AgSupProjectLayer entity = agSupProjectLayerDao.get(id);
		return AgSupProjectLayerConvertor.convertVoToForm(entity);

	}

	/**
	 * Removes only the link rows themselves; deleteProjectLayer is the path that also clears the
	 * rows keyed by the link id.
	 */
	@Override
	public void delete(Long... ids) {
		agSupProjectLayerDao.delete(ids);
	}

	/**
	 * A null array is ignored; each form is saved in turn, and each gets its generated id written
	 * back.
	 */
	@Override
	public void save(AgSupProjectLayerForm... forms) {
		if (forms != null) {
			for (AgSupProjectLayerForm form : forms) {
				save(form);
			}
		}
		return;
	}



	/**
	 * Inserts or updates one link; a null form does nothing.
	 */
	public void save(AgSupProjectLayerForm form) {
		if (form != null) {
			AgSupProjectLayer entity = null;
			// A present id means update of the stored row, an absent id means a new entity.
			if (form != null && form.getId() != null) {
				entity = agSupProjectLayerDao.get(form.getId());
			} else {
				entity = new AgSupProjectLayer();
			}
			
			// Copies the form's values onto the loaded or new entity before it is persisted.
			AgSupProjectLayerConvertor.convertFormToVo(form, entity);

			agSupProjectLayerDao.save(entity);
			// Writing the id back is what lets copyProjectLayer read the id of the row it just
			// inserted.
			form.setId(entity.getId());

		}
	}

	/**
	 * The query is the fixed "where 1=1" base plus only the ORDER BY that HqlUtils builds from the
	 * page's sort settings, so values stays empty.
	 */
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupProjectLayerForm> search(Page<AgSupProjectLayerForm> page, AgSupProjectLayerForm form) {
		Page<AgSupProjectLayer> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = new StringBuffer("from AgSupProjectLayer ps where 1=1");
		List<Object> values = new ArrayList<Object>();
		
		
		hql.append(HqlUtils.buildOrderBy(page, "ps"));

		pg = agSupProjectLayerDao.findPage(pg, hql.toString(), values);

		List<AgSupProjectLayerForm> list = AgSupProjectLayerConvertor.convertVoListToFormList(pg.getResult());

		// Transfers the paging totals and the converted list into the caller's page object, which
		// is then returned.
		PageUtils.copy(pg, list, page);

		return page;
	}

	/**
	 * Same paging flow, but the conditions come from the property filters handed to the DAO.
	 */
	@Transactional(readOnly = true)
	public Page<AgSupProjectLayerForm> search(Page<AgSupProjectLayerForm> page, List<PropertyFilter> filters) {

		Page<AgSupProjectLayer> pg = PageUtils.newPageInstance(page);

		pg = agSupProjectLayerDao.findPage(pg, filters);

		List<AgSupProjectLayerForm> list = AgSupProjectLayerConvertor.convertVoListToFormList(pg.getResult());

		PageUtils.copy(pg, list, page);
		return page;
	}
	
	@Override
	public List<GdbFieldInfo> getGroupList(Long layerId) {
		return agSupProjectLayerDao.getFieldItems(layerId);
	}

	@Override
	public List<AgSupProjectLayer> findByProperties(String sql, Object... values) {
		return agSupProjectLayerDao.find(sql, values);
	}

	/**
	 * Removes style rows through the style DAO, keyed by the given id; the link row itself is left
	 * in place.
	 */
	@Override
	public void deleteByProjectLayerId(Long projectLayerId) {
		agSupLayerStyleDao.deleteByLayerId(projectLayerId); 
	}

	@Override
	public List<AgSupProjectLayer> findByLayerId(Long layerId) {
		return agSupProjectLayerDao.findByLayerId(layerId);
	}

	@Override
	public List<AgSupProjectLayer> findByLayerIdAndProjectId(Long projectId, Long layerId) {
		return agSupProjectLayerDao.findByLayerIdAndProjectId(projectId, layerId);
	}

	/**
	 * 复制项目图层 ，并且复制一共多个表的数据
	 */	
	public String copyProjectLayer(Long projectId,Long layerId){
		// Looks for an existing link between the layer and the project id held in
		// VectorLayerConstant; when found, that link is the source that gets cloned.
		List<AgSupProjectLayer> projectLayers=agSupProjectLayerDao.findByLayerIdAndProjectId(VectorLayerConstant.projectId,layerId);
		// Both ids stay 0 when no source link exists, and saveProjectSetLayer reads a 0 as
		// "nothing to copy".
		Long newProjectLayerId=0l,oldProjectLayerId=0l;
		if(projectLayers.size()>0){
			AgSupProjectLayer projectLayer=projectLayers.get(0);
			oldProjectLayerId=projectLayer.getId();
			AgSupProjectLayerForm agSupProjectlayerFrom=AgSupProjectLayerConvertor.convertVoToForm(projectLayer);
			// Clearing the id makes save insert a new row instead of overwriting the source link,
			// and the project id is switched to the target project.
			agSupProjectlayerFrom.setId(null);
			agSupProjectlayerFrom.setProjectId(projectId);
			save(agSupProjectlayerFrom);
			newProjectLayerId=agSupProjectlayerFrom.getId();
		}else{
			//添加项目图层信息
			AgSupProjectLayerForm agSupProjectlayerFrom=new AgSupProjectLayerForm();
			// Without a source link the new link is built from the layer record; the alias falls
			// back to the layer table name when the layer name is null or empty.
			AgSupLayerForm agSupLayerForm=agSupLayerService.get(layerId);
			String layerName=null;
			if(agSupLayerForm.getLayerName()!=null && !"".equals(agSupLayerForm.getLayerName())){
				layerName=agSupLayerForm.getLayerName();
			}else{
				layerName=agSupLayerForm.getLayerTable();
			}
			agSupProjectlayerFrom.setProjectId(projectId);
			agSupProjectlayerFrom.setLayerId(layerId);
			agSupProjectlayerFrom.setAlias(layerName);
			agSupProjectlayerFrom.setMinScale(0l);//默认为0
			agSupProjectlayerFrom.setMaxScale(0l);//默认为0
			agSupProjectlayerFrom.setMinLabelScale(0l);//默认为0
			agSupProjectlayerFrom.setMaxLabelScale(0l);//默认为0
			agSupProjectlayerFrom.setSequence(1l);//默认设置为1
			agSupProjectlayerFrom.setThemeField("0");//标识是否专题图属性
			agSupProjectlayerFrom.setActiveInBs("1");
			agSupProjectlayerFrom.setShowLabel("1");//标识用于检测显示图层的条件
			agSupProjectlayerFrom.setOperation("0");//标识用于可编辑图层
			agSupProjectlayerFrom.setSelecteable("0");//标识了通过选择查询
			agSupProjectlayerFrom.setDefaultVisible("0");//标识是否默认显示这个图层
			agSupProjectlayerFrom.setAnnoFeatureShow("0");//标识是否显示要素
			Long defaultPointStyleId=VectorLayerConstant.defaultPointStyleId;
			Long defaultLineStyleId=VectorLayerConstant.defaultLineStyleId;
			Long defaultPolygonStyleId=VectorLayerConstant.defaultPolygonStyleId;
			Long defaultTaggingStyleId=VectorLayerConstant.defaultTaggingStyleId;
			agSupProjectlayerFrom.setTaggingStyleId(defaultTaggingStyleId);//默认标注样式
			//判断样式
			if("1".equals(agSupLayerForm.getFeatureType())){
				agSupProjectlayerFrom.setBasicStyleId(defaultPointStyleId);
			}
			if("3".equals(agSupLayerForm.getFeatureType())){
				agSupProjectlayerFrom.setBasicStyleId(defaultLineStyleId);
			}
			if("4".equals(agSupLayerForm.getFeatureType())){
				agSupProjectlayerFrom.setBasicStyleId(defaultPolygonStyleId);
			}
			//保存
			save(agSupProjectlayerFrom);
		}
		// Encodes both ids in one string, e.g. new id 57 and source id 12 give "57@12".
		return newProjectLayerId+"@"+oldProjectLayerId;
	}
	
	/**
	 * Removes only the first link found for the project and layer pair. Rows keyed by the link id
	 * (URLs, MIS rows, field enums, GIS fields, styles) are deleted first, and the link row itself
	 * last.
	 */
	@Override
	public void deleteProjectLayer(Long projectId,Long layerId){
		//获取项目中图层
		List<AgSupProjectLayer> projectLayers=agSupProjectLayerDao.findByLayerIdAndProjectId(projectId,layerId);
		if(projectLayers.size()>0){
			AgSupProjectLayer projectLayer=projectLayers.get(0);
			// Every dependent delete below uses this link id.
			Long projectLayerId=projectLayer.getId();
			//删除关联的URL
			urlAssociationService.deleteUrlByProjectLayerId(projectLayerId);
			
			//删除关联的FL_AG_SUP_LAYER_MIS表
			agSupLayerMisService.deleteMisByProjectLayerId(projectLayerId);
			
			//删除关联的字段枚举信息
			agSupFieldEnumService.deleteFieldEnumByFieldId(projectLayerId);

			//删除GIS字段
			agSupLayerFieldService.deleteLayerFields(projectLayerId, "GIS");
			
			//删除关联的样式   
			agSupLayerStyleService.deleteLayerStyles(projectLayerId);
			
			//删除项目图层   FL_AG_SUP_PROJECT_LAYER
			delete(projectLayerId);
		}
		
	}
	
	
	
	/**
	 * Creates the link, then, only when a source link was cloned, copies its dependent data onto
	 * the new link id.
	 */
	@Override
	public void saveProjectSetLayer(Long projectId, Long layerId) {
		//复制项目图层 ，并且复制一共多个表的数据 
		String result=copyProjectLayer(projectId,layerId);
		String [] results=result.split("@");
		// Splits the "new@old" string from copyProjectLayer, e.g. "57@12" gives new 57 and old 12.
		Long newProjectLayerId=Long.parseLong(results[0]),oldProjectLayerId=Long.parseLong(results[1]);
		// Either id being 0 means the link was built from defaults, so there are no source rows to
		// copy; otherwise styles, GIS fields, field enums, URLs and MIS rows are copied in that
		// order.
		if(newProjectLayerId==0||oldProjectLayerId==0){
			return; 
		}
		
		//复制样式数据    FL_AG_SUP_LAYER_STYLE   表数据 
		agSupLayerStyleService.copyLayerStyles(newProjectLayerId, oldProjectLayerId);

		//复制字段数据   FL_AG_SUP_LAYER_FIELD
		agSupLayerFieldService.copyLayerFields(newProjectLayerId, oldProjectLayerId,"GIS");
		
		//复制字段枚举信息   FL_AG_SUP_FIELD_ENUM  表 
		agSupFieldEnumService.copyFieldEnums(newProjectLayerId, oldProjectLayerId);
		
		//复制URL关联数据  FL_AG_SUP_LAYER_URL  表数据 
		urlAssociationService.copyUrls(newProjectLayerId, oldProjectLayerId);
		
		//复制FL_AG_SUP_LAYER_MIS表数据 
		agSupLayerMisService.copyMisInfo(newProjectLayerId, oldProjectLayerId);
		
	}

	/**
	 * Keeps only those of the user's administrable layers that are already linked to the project,
	 * converting each one to a form.
	 */
	@Override
	public List<AgSupLayerForm> getAuthLayersList(Long loginUserId,Long projectId) 
	{
		List<AgSupLayer> totalList=agSupOrgLayerService.getAdminManageLayersList(loginUserId);
		List<AgSupLayerForm> resultList = new ArrayList<AgSupLayerForm>();	
		if(totalList!=null && totalList.size()>0)
		{
			for(AgSupLayer entity:totalList)
			{
				// Issues one relation query per layer, so the cost grows with the size of the
				// administrable list.
				List<AgSupProjectLayer> list=agSupProjectLayerDao.getRaletionByProjectIdAndLayerId(projectId, entity.getId());
				if(list !=null && list.size()>0)
				{
					AgSupLayerForm agSupLayerForm = AgSupLayerConvertor.convertVoToForm(entity);
					// When several links match, sequence and link id are taken from the first.
					agSupLayerForm.setSequence(list.get(0).getSequence());
					agSupLayerForm.setProjectLayerId(list.get(0).getId());
					// The dataset's Chinese name is preferred, with its plain name as fallback
					// when the Chinese name is null or empty.
					AgSupDataset dataset=agSupDatasetDao.get(entity.getDatasetId());
					if(dataset !=null)
					{
						if(dataset.getDatasetNameCn() !=null && !"".equals(dataset.getDatasetNameCn()))
						{
							agSupLayerForm.setDatasetName(dataset.getDatasetNameCn());
						}
						else
						{
							agSupLayerForm.setDatasetName(dataset.getDatasetName());
						}
					}
					resultList.add(agSupLayerForm);
				}
			}
		return resultList;
		}
		return resultList;
	}
	/**
	 * Same filtering as above, but over a caller-supplied list instead of the user's administrable
	 * layers.
	 */
	@Override
	public List<AgSupLayerForm> getAuthLayersList(List<AgSupLayer> totalList,Long projectId) 
	{
		List<AgSupLayerForm> resultList = new ArrayList<AgSupLayerForm>();	
		if(totalList!=null && totalList.size()>0)
		{
			for(AgSupLayer entity:totalList)
			{
				List<AgSupProjectLayer> list=agSupProjectLayerDao.getRaletionByProjectIdAndLayerId(projectId, entity.getId());
				if(list !=null && list.size()>0)
				{
					AgSupLayerForm agSupLayerForm = AgSupLayerConvertor.convertVoToForm(entity);
					agSupLayerForm.setSequence(list.get(0).getSequence());
					agSupLayerForm.setProjectLayerId(list.get(0).getId());
					AgSupDataset dataset=agSupDatasetDao.get(entity.getDatasetId());
					if(dataset !=null)
					{
						if(dataset.getDatasetNameCn() !=null && !"".equals(dataset.getDatasetNameCn()))
						{
							agSupLayerForm.setDatasetName(dataset.getDatasetNameCn());
						}
						else
						{
							agSupLayerForm.setDatasetName(dataset.getDatasetName());
						}
					}
					resultList.add(agSupLayerForm);
				}
			}
		return resultList;
		}
		return resultList;
	}

	/**
	 * Complement of getAuthLayersList: keeps administrable layers that have no link to the project
	 * and returns them as entities.
	 */
	@Override
	public List<AgSupLayer> getDisAuthLayersList(Long loginUserId,Long projectId) 
	{
		List<AgSupLayer> totalList=agSupOrgLayerService.getAdminManageLayersList(loginUserId);
		List<AgSupLayer> resultList = new ArrayList<AgSupLayer>();
		if(totalList!=null && totalList.size()>0)
		{
			for(AgSupLayer form:totalList)
			{
				List<AgSupProjectLayer> list=agSupProjectLayerDao.getRaletionByProjectIdAndLayerId(projectId, form.getId());
				// A null or empty relation list both count as "not linked".
				if(list ==null ||(list!=null && list.size()==0))
				{
					resultList.add(form);
				}
			}
		   return resultList;
		}
		return resultList;
	}
	/**
	 * Same complement, over a caller-supplied list.
	 */
	@Override
	public List<AgSupLayer> getDisAuthLayersList(List<AgSupLayer> totalList,Long projectId)
	{
		List<AgSupLayer> resultList = new ArrayList<AgSupLayer>();
		if(totalList!=null && totalList.size()>0)
		{
			for(AgSupLayer form:totalList)
			{
				List<AgSupProjectLayer> list=agSupProjectLayerDao.getRaletionByProjectIdAndLayerId(projectId, form.getId());
				if(list ==null ||(list!=null && list.size()==0))
				{
					resultList.add(form);
				}
			}
		   return resultList;
		}
		return resultList;
	}
	/**
	 * 获取尚未分配到项目的目录图层信息
	 */
	@Override
	public List<AgSupLayerDirType> getDisAuthDirTypeLayersList(List<AgSupLayerDirType> totalList,Long projectId)
	{
		// Keeps the directory-layer entries whose layerId has no link to the project; a null or
		// empty input gives an empty list.
		List<AgSupLayerDirType> resultList = new ArrayList<AgSupLayerDirType>();
		if(totalList!=null && totalList.size()>0)
		{
			for(AgSupLayerDirType layerDirType:totalList)
			{
				List<AgSupProjectLayer> list=agSupProjectLayerDao.getRaletionByProjectIdAndLayerId(projectId, layerDirType.getLayerId());
				if(list ==null ||(list!=null && list.size()==0))
				{
					resultList.add(layerDirType);
				}
			}
		   return resultList;
		}
		return resultList;
	}
	
	/**
	 * Links layers chosen either through tree nodes (newOrgDirIds) or by explicit id
	 * (newLayerIds); a null project id returns before anything is saved.
	 */
	@Override
	public void associateLayersToProject(String newOrgDirIds,String newLayerIds,Long projectId,String layerType,Long loginUserId){
		// Managed organizations of the user, used to restrict the layers found under virtual
		// directories.
		String orgs=omOrgService.getManageOrgsStr(loginUserId);
		if(projectId == null){
			return;
		}
		if(newOrgDirIds !=null && !"".equals(newOrgDirIds))
		{
			// Each comma-separated entry is split on ":" and its first part on "#", e.g.
			// "ORG#1:35" gives odId ["ORG","1"] and parts[1] "35", so layers of dataset 35 are
			// linked.
			String[] orgDirIds=newOrgDirIds.split(",");
			for(String orgDirId:orgDirIds)
			{
				String[] parts  = orgDirId.split(":");
				String[] odId=parts[0].split("#");
				//组织机构
				if("ORG".equals(odId[0]) &&  Long.valueOf(odId[1])==1l)
				{
					// ORG entries whose second token is 1 link every authorized layer of the
					// dataset id given after the colon.
					List<AgSupLayer> layerList=agSupLayerDao.getAuthLayersByDatasetId(Long.valueOf(parts[1]), projectId, layerType);
					if(layerList !=null && layerList.size()>0)
					{
						for(AgSupLayer layer:layerList)
						{
							associateLayerToProject(layer.getId(),projectId);
						}
					}
				}
				//虚拟目录
				if("DIR".equals(odId[0]) &&  Long.valueOf(odId[1])==1l)
				{
					// DIR entries whose second token is 1 link the layers under that virtual
					// directory that fall within the user's managed organizations.
					List<AgSupLayerDirType> layerDirTypeList=agSupLayerDirTypeDao.getAuthLayersByDirTypeId(Long.valueOf(parts[1]), projectId, layerType,orgs);
					if(layerDirTypeList !=null && layerDirTypeList.size()>0)
					{
						for(AgSupLayerDirType layerDirType:layerDirTypeList)
						{
							associateLayerToProject(layerDirType.getLayerId(),projectId);
						}
					}
				}
			}
		}
		if(newLayerIds !=null && !"".equals(newLayerIds))
		{
			// Explicit ids are comma-separated layer ids.
			for (Long layerId : StringUtils.splitStringToArray(newLayerIds, ",")) {
				associateLayerToProject(layerId,projectId);
			}
		}
	}
	/**
	 * Skips pairs that are already linked, so a layer reached both through a directory and by
	 * explicit id gets only one link; null arguments do nothing.
	 */
	private void associateLayerToProject(Long layerId,Long projectId){
		if(projectId  !=null && layerId!=null){
			List<AgSupProjectLayer> list=agSupProjectLayerDao.getRaletionByProjectIdAndLayerId(projectId, layerId);
			if(list ==null ||(list !=null && list.size()==0)){
				saveProjectSetLayer(projectId,layerId);
			}
		}
		return;
	}
	
	
	/**
	 * A null project, a null array or an empty array does nothing; otherwise each layer id is
	 * unlinked in turn.
	 */
	@Override
	public void disAssociateLayersFromProject(Long[] ids,Long projectId)
	{
		if(projectId !=null && ids !=null && ids.length>0)
		{
			for (Long id : ids) {
				disAssociateLayerToProject(id,projectId);
			}
		}
	}
	
	/**
	 * 取消项目关联图层
	 */
	private void disAssociateLayerToProject(Long layerId,Long projectId){
		if(projectId  !=null && layerId!=null){
			// For each matching link id, deleteProjectLayer is called with the same pair, and each
			// call removes the first link still found for it.
			List<Long> list=agSupProjectLayerDao.getIDsByProjectIdAndLayerId(projectId, layerId);
			if(list !=null && list.size()>0){
				for (Long id:CollectionUtils.toLongArray(list)) {
					//清除项目图层表相关信息
					deleteProjectLayer(projectId,layerId);
				}
			}
		}
		return;
	}
	
	/**
	 * Unlinks every layer of the project, removing each link's dependent rows as well.
	 */
	@Override
	public void deleteProject(Long projectId) {
		if(projectId != null){
			List<AgSupProjectLayer> list=agSupProjectLayerDao.findBy("projectId", projectId);
			if(list !=null && list.size()>0)
			{
				for(AgSupProjectLayer agSupProjectLayer:list)
				{
					deleteProjectLayer(projectId,agSupProjectLayer.getLayerId());
				}
			}
		}
	}

	/**
	 * True when the layer has at least one link to the project id held in VectorLayerConstant.
	 */
	@Override
	public boolean checkLayerToProject(Long layerId) {
		boolean flag=false;
		List<AgSupProjectLayer> projectLayers=agSupProjectLayerDao.checkLayerToProject(VectorLayerConstant.projectId,layerId);
		if(projectLayers != null && projectLayers.size()>0){
			flag=true;
		}
		return flag;
	}

	@Override
	public List<AgSupProjectLayer> findByProjectId(Long projectId){
		return agSupProjectLayerDao.findByProjectId(projectId);
	}
	
	@Override
	public List<AgSupProjectLayer> findByBasicStyleId(Long basicStyleId){
		return agSupProjectLayerDao.findByBasicStyleId(basicStyleId);
	}
	
	@Override
	public List<AgSupProjectLayer> findByTaggingStyleId(Long taggingStyleId){
		return agSupProjectLayerDao.findByTaggingStyleId(taggingStyleId);
	}

	/**
	 * Bulk delete through the DAO; it does not pass through deleteProjectLayer.
	 */
	@Override
	public void deleteAllProjectLayer(){
		agSupProjectLayerDao.deleteAllProjectLayer();
	}

	@Override
	public AgSupProjectLayer getById(Long relationId) {
		return agSupProjectLayerDao.find(relationId);
	}
	/**
	 * Collects the directory-layer entries of every directory with no organization and item type
	 * 1, in dirOrder, and within each directory by entry id.
	 */
	@Override
	public List<AgSupLayerDirType> getAllDirTypeLayersList() {

		String dirHql = " from AgSupDirType tb where tb.orgId is null and tb.itemType=1 order by tb.dirOrder asc";
		List<AgSupDirType> dirTypeList = agSupDirTypeDao.find(dirHql);
		
		List<AgSupLayerDirType> totalLayerList = new ArrayList<AgSupLayerDirType>();
		if(dirTypeList !=null && dirTypeList.size()>0){
			for(AgSupDirType agSupDirType : dirTypeList){
				String layeHhql = " from AgSupLayerDirType tb where tb.dirTypeId = ? order by tb.id asc";
				List<Object> values = new ArrayList<Object>();
				values.add(agSupDirType.getId());
				
				List<AgSupLayerDirType> layerDirTypeList = agSupLayerDirTypeDao.find(layeHhql, values);
				if(layerDirTypeList !=null && layerDirTypeList.size()>0){
					for(AgSupLayerDirType agSupLayerDirType : layerDirTypeList){
						totalLayerList.add(agSupLayerDirType);
					}
				}
			}
			return totalLayerList;
		}
		return totalLayerList;
	}
	@Override
	public List<AgSupDirTypeForm> getAllParentDirByDataSetId(Long id){
		//a.id !=? 自身不查询
		String sql = "select * from ag_sup_dir_type a where a.id !=? start with a.id=? connect by prior a.depend_id=a.id";
		List<AgSupDirTypeForm> returnList = new ArrayList<AgSupDirTypeForm>();
		// The same id is bound twice, once for the exclusion and once for the start row.
		List<Object[]> list = agSupProjectLayerDao.createSQLQuery(sql, id,id).list();
		if(list !=null && list.size()>0){
			for(Object[] objects : list){
				AgSupDirTypeForm form = new AgSupDirTypeForm();
				// Columns are read by position from "select *", so this mapping depends on the
				// column order of ag_sup_dir_type (0 id, 1 name, 2 item type, 4 parent id).
				form.setId(objects[0]==null?null:Long.valueOf(objects[0].toString()));
				form.setItemName(objects[1]==null?null:objects[1].toString());
				form.setItemType(objects[2]==null?null:Long.valueOf(objects[2].toString()));
				form.setDependId(objects[4]==null?null:Long.valueOf(objects[4].toString()));
				returnList.add(form);
			}
			return returnList;
		}
		return returnList;
	}
	
	/**
	 * Builds one level of the virtual-directory tree for the node pid: directory nodes when pid is
	 * -1 or a folder (item type 0), and layer leaves when pid is a directory of item type other
	 * than 0.
	 */
	@Override
	public List<ExtCheckTreeNode> getDirTypeOrgLayerTree(Long loginUserId,Long projectId,Long pid,String layerType){
		List<ExtCheckTreeNode> dataFormList = new ArrayList<ExtCheckTreeNode>();
		//org ：组织机构    dir :虚拟目录
		String orgs=omOrgService.getManageOrgsStr(loginUserId);
		Map<Long,AgSupDirType> dirMap=new HashMap<Long,AgSupDirType>();
		List<AgSupDirType> dirTypeList=null;
		List<AgSupLayerDirType> layerDirTypeList=null;
		//获取当前项目下面的所有有数据的目录
		dirMap=agSupProjectLayerDao.getAllParentDirTypeByProjectId(projectId,layerType,orgs);
		
		if(pid==-1l)
		{
			//获取虚拟目录
	        dirTypeList=agSupDirTypeDao.getAllRootItem();
		}
		else
		{
			AgSupDirType dirType=agSupDirTypeDao.get(pid);
			// Item type 0 is a folder holding subdirectories; any other type holds layers.
			if(dirType.getItemType()==0l)
			{
				dirTypeList=agSupDirTypeDao.getChildDirByItemId(pid);
			}
			else
			{
				layerDirTypeList=agSupLayerDirTypeDao.getAuthLayersByDirTypeId(pid, projectId, layerType,orgs);
			}
		}
		if(dirTypeList !=null && dirTypeList.size()>0)
		{
			for(AgSupDirType agSupDirType:dirTypeList)
			{
				if(dirMap !=null && dirMap.size()>0 &&dirMap.get(agSupDirType.getId()) !=null)
				{
					ExtCheckTreeNode layerNode=new ExtCheckTreeNode();
					// A node id encodes kind, directory id and parent, e.g. directory 15 at the
					// root gives "DIR#15#-1".
					layerNode.setId("DIR#"+agSupDirType.getId()+"#"+pid);
					layerNode.setText(agSupDirType.getItemName());
					layerNode.setDirType(agSupDirType.getItemType().toString());
					// Folders open expanded; other directories stay collapsed until loaded.
					if(agSupDirType.getItemType()==0l)
					{
						layerNode.setExpanded(true);
					}
					layerNode.setLeaf(false);
					layerNode.setIconCls("folder");
					dataFormList.add(layerNode);
			   }
			}
		}
		if(layerDirTypeList !=null && layerDirTypeList.size()>0)
		{
			for(AgSupLayerDirType layerDirType:layerDirTypeList)
			{
				// One layer lookup per entry, used for the layer's id and name.
				AgSupLayerForm layerForm=agSupLayerService.get(layerDirType.getLayerId());
				ExtCheckTreeNode layerNode=new ExtCheckTreeNode();
				layerNode.setId("LAYER#"+layerForm.getId()+"#"+pid);
				layerNode.setText(layerForm.getLayerName());
				layerNode.setDirType("-1");
				layerNode.setLeaf(true);
				layerNode.setIconCls("file");
				dataFormList.add(layerNode);
			}
		}
		return dataFormList;
	}

	/**
	 * Builds one level of the organization tree: organization nodes at the root, datasets under an
	 * organization (dirType "0"), and layer leaves under a dataset.
	 */
	@Override
	public List<ExtCheckTreeNode> getDefaultOrgLayerTree(Long loginUserId,Long projectId,Long pid,String layerType,String dirType)
	{
		List<ExtCheckTreeNode> dataFormList = new ArrayList<ExtCheckTreeNode>();
		Map<Long,AgSupDataset> datasetMap=new HashMap<Long,AgSupDataset>();
		Map<Long,OmOrgForm> orgMap=new HashMap<Long,OmOrgForm>();
		// Datasets that hold layers for the project; they decide which organizations and datasets
		// appear.
		datasetMap=agSupProjectLayerDao.getAllDatasetByProjectId(projectId,layerType);
		for (Iterator iter = datasetMap.keySet().iterator(); iter.hasNext();)
		{
			Long key=(Long) iter.next();
			AgSupDataset dataset=datasetMap.get(key);
			// Owner organizations of those datasets, keyed by org id so that each organization
			// appears once.
			OmOrgForm omOrgForm=omOrgService.getOrg(dataset.getOwner());
			if(orgMap.get(omOrgForm.getOrgId())==null){
				orgMap.put(omOrgForm.getOrgId(), omOrgForm);
			}
		}
		// Root nodes are limited to organizations the user manages.
		Map<Long, OmOrgForm> adminOrgMap=omOrgService.getManageOrgs(loginUserId);
		if(pid==-1l)
		{
			//获取组织机构
			for (Iterator iter = orgMap.keySet().iterator(); iter.hasNext();)
			{
				Long key=(Long) iter.next();
				OmOrgForm omOrgForm=orgMap.get(key);
				if(adminOrgMap.get(key) !=null)
				{
					ExtCheckTreeNode layerNode=new ExtCheckTreeNode();
					layerNode.setId("ORG#"+omOrgForm.getOrgId()+"#"+pid);
					layerNode.setText(omOrgForm.getOrgName());
					layerNode.setDirType("0");
					layerNode.setExpanded(true);
					layerNode.setLeaf(false);
					layerNode.setIconCls("folder");
					dataFormList.add(layerNode);
				}
			}
		}
		else
		{
		   // With dirType "0", pid is taken as an organization id and its owned datasets are
		   // listed.
		   if(dirType !=null && "0".equals(dirType))
		   {
			   List<AgSupDataset> datasetList=agSupDatasetDao.queryDatasetByOwner(pid);
			   if(datasetList !=null && datasetList.size()>0)
			   {
				   for(AgSupDataset dataset:datasetList)
				   {
					   if(datasetMap !=null && datasetMap.size()>0 && datasetMap.get(dataset.getId())!=null) 
					   {
						   ExtCheckTreeNode layerNode=new ExtCheckTreeNode();
						   // Dataset nodes reuse the "ORG#" prefix with the dataset id, e.g.
						   // dataset 35 under org 7 gives "ORG#35#7", and carry dirType "1" so
						   // that their children are layers.
						   layerNode.setId("ORG#"+dataset.getId()+"#"+pid);
						   if(dataset.getDatasetNameCn() !=null && !"".equals(dataset.getDatasetNameCn()))
						   {
							   layerNode.setText(dataset.getDatasetNameCn());
						   }
						   else
						   {
							   layerNode.setText(dataset.getDatasetName());
						   }
						   layerNode.setDirType("1");
						   layerNode.setExpanded(false);
						   layerNode.setLeaf(false);
						   layerNode.setIconCls("folder");
						   dataFormList.add(layerNode);
					   }
				   }
			    }
		   }
		   else
		   {
			   // Otherwise pid is taken as a dataset id, and its layers that are authorized for
			   // the project and layer type become leaves.
			   List<AgSupLayer> layerList=agSupLayerDao.getAuthLayersByDatasetId(pid,projectId,layerType);
			   if(layerList !=null && layerList.size()>0)
			   {
				   for(AgSupLayer layer:layerList)
				   {
					    ExtCheckTreeNode layerNode=new ExtCheckTreeNode();
						layerNode.setId("LAYER#"+layer.getId()+"#"+pid);
						layerNode.setText(layer.getLayerName());
						layerNode.setDirType("-1");
						layerNode.setLeaf(true);
						layerNode.setIconCls("file");
						dataFormList.add(layerNode);
				   }
			   }
		   }
		}
		return dataFormList;
	}
}
