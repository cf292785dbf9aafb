/*
 * Spring-managed transactional service for layer records. It converts between AgSupLayerForm and
 * the AgSupLayer entity, runs filtered and permission-scoped paged HQL queries, deletes a layer
 * together with the rows that depend on it, and bulk-updates service state. Each query builds an
 * HQL string alongside a values list whose order must match the ? placeholders. Results are read
 * into an entity page, converted, and copied into the caller's form page through PageUtils. Most
 * listing methods pass the entities to AgSupLayerConvertor together with the dataset, org,
 * org-layer, map-layer and map-param services held as fields.
 */
package com.ixderio.agserver.onlineservice.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.agserver.onlineservice.dao.AgOgcServiceDao;
import com.ixderio.agserver.onlineservice.service.IAgSupOgcLayerService;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.convert.AgSupMapParamConvertor;
import com.ixderio.agsupport.base.dao.AgSupFieldEnumDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerFiledDao;
import com.ixderio.agsupport.base.dao.AgSupLayerMisDao;
import com.ixderio.agsupport.base.dao.AgSupLayerStyleDao;
import com.ixderio.agsupport.base.dao.AgSupMapLayerDao;
import com.ixderio.agsupport.base.dao.AgSupMapParamDao;
import com.ixderio.agsupport.base.dao.AgSupOrgLayerDao;
import com.ixderio.agsupport.base.dao.AgSupProjectLayerDao;
import com.ixderio.agsupport.base.dao.AgSupUserLayerDao;
import com.ixderio.agsupport.base.dao.AgSupUserOrgProjectLayerDao;
import com.ixderio.agsupport.base.dao.LayerImportDao;
import com.ixderio.agsupport.base.dao.LayerVisitLogDao;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerDirType;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.entity.AgSupLayerMis;
import com.ixderio.agsupport.base.entity.AgSupMapLayer;
import com.ixderio.agsupport.base.entity.AgSupOrgLayer;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.entity.AgSupUserLayer;
import com.ixderio.agsupport.base.entity.AgSupUserOrgProjectLayer;
import com.ixderio.agsupport.base.entity.LayerImport;
import com.ixderio.agsupport.base.entity.LayerVisitLog;
import com.ixderio.agsupport.base.service.IAgSupDatasetDupService;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlService;
import com.ixderio.agsupport.base.service.IAgSupMapLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupOgcLayerServiceImpl implements IAgSupOgcLayerService {
	/**
	 * Main DAO for AgSupLayer rows; every query, save and delete of layers in this class goes
	 * through it except the batch state update.
	 */
	@Autowired
	private AgSupLayerDao agSupLayerDao;
	/**
	 * Used only by alterServiceState to run the batch HQL update.
	 */
	@Autowired
	private AgOgcServiceDao agOgcServiceDao;
	//数据集服务表关联接口
	@Autowired
	private IAgSupDatasetDupService agSupDatasetDupService;
	//域管理接口
	@Autowired
	private IOmOrgService omOrgService;
	//图层组织关联服务接口
	@Autowired
	private IAgSupOrgLayerService agSupOrgLayerService;
	//地图图层关联服务接口
	@Autowired
    private IAgSupMapLayerService agSupMapLayerService;
	//地图参数服务接口
	@Autowired
    private IAgSupMapParamService agSupMapParamService;
	//底图配置dao
	@Autowired
	private AgSupMapParamDao agSupMapParamDao;
	@Autowired
	private AgSupProjectLayerDao agSupProjectLayerDao;
	@Autowired
	private AgSupFieldEnumDao agSupFieldEnumDao;
	@Autowired
	private AgSupLayerFiledDao agSupLayerFiledDao;
	@Autowired
	private AgSupLayerStyleDao agSupLayerStyleDao;
	@Autowired
	private AgSupLayerDirTypeDao agSupLayerDirTypeDao;
	@Autowired
	private AgSupMapLayerDao agSupMapLayerDao;
	@Autowired
	private AgSupUserLayerDao agSupUserLayerDao;
	@Autowired
	private LayerImportDao layerImportDao;
	@Autowired
	private AgSupLayerMisDao agSupLayerMisDao;
	@Autowired
	private AgSupUserOrgProjectLayerDao agSupUserOrgProjectLayerDao;
	@Autowired
	private AgSupOrgLayerDao agSupOrgLayerDao;
	@Autowired
	private LayerVisitLogDao layerVisitLogDao;
	@Autowired
	private IAgSupLayerUrlService agSupLayerUrlService;


	@Override
	@Transactional(readOnly = true)
	public AgSupLayerForm get(Long id) {
		// The entity is loaded by primary key and converted to a form for the caller.
		AgSupLayer entity = agSupLayerDao.get(id);
		return AgSupLayerConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		// Removes only the layer rows; deleteLayerReference is the method that also clears the
		// tables that refer to a layer.
		agSupLayerDao.delete(ids);
	}

	@Override
	public void save(AgSupLayerForm... forms) {
		// A null array is ignored; each form is saved in turn, so each one gets its id filled in.
		if (forms != null) {
			for (AgSupLayerForm form : forms) {
				this.save(form);
			}
		}
	}

	public void save(AgSupLayerForm form) {
		if (form != null) {
			AgSupLayer entity = null;
			// With an id the existing entity is loaded and overwritten field by field from the
			// form; without one a fresh entity is created, so the same call serves insert and
			// update.
			if (form != null && form.getId() != null) {
				entity = agSupLayerDao.get(form.getId());
			} else {
				entity = new AgSupLayer();
			}
			AgSupLayerConvertor.convertFormToVo(form, entity);
			// 在进行持久化。
			agSupLayerDao.save(entity);
			// The id is copied back from the entity so a caller that sent a new form (id null)
			// learns the key the entity holds after saving.
			form.setId(entity.getId());
		}
	}

	//拼接进hql的列表只允许字母数字、空白、逗号和单引号
	private static boolean isSafeHqlList(String value) {
		// Null passes, but an empty string fails because the pattern needs at least one character;
		// \w also admits underscores. Example: "1, 2,3" passes, "1);" fails.
		return value == null || value.matches("[\\w\\s,']+");
	}
	
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page, AgSupLayerForm form) {
		// The DAO works on an entity page; the form page given by the caller is only filled at the
		// end.
		Page<AgSupLayer> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = null;
		List<Object> values = new ArrayList<Object>();
		if(form != null) {
			// A non-zero map id switches to a join with AgSupMapLayer, so only layers linked to
			// that map are listed; null or 0 means no map filter and mapId becomes the first bound
			// value.
			if(form.getMapParamId() != null && form.getMapParamId().intValue() != 0) {
				hql = new StringBuffer("select ps from AgSupLayer ps,AgSupMapLayer b where ps.id=b.layerId and b.mapId=? ");
				values.add(form.getMapParamId());
			}else {
				hql = new StringBuffer("from AgSupLayer ps where 1=1");
			}
			// Text filters are trimmed and wrapped in % for a substring match, e.g. "road" becomes
			// "%road%".
			if(form.getLayerTable() != null && form.getLayerTable().trim().length()>0) {
				hql.append(" and ps.layerTable like ?");
				values.add("%" + form.getLayerTable().trim() + "%");
			}
			if(StringUtils.isNotBlank(form.getLayerName())) {
				hql.append(" and ps.layerName like ?");
				values.add("%" + form.getLayerName().trim() + "%");		
			}
			if(form.getOwner() != null && form.getOwner().intValue() != 0) {
				hql.append(" and ps.owner=? ");
				values.add(form.getOwner());
			}
			if(StringUtils.isNotBlank(form.getStatus())) {
				hql.append(" and ps.status=? ");
				values.add(form.getStatus().trim());
			}
			if(StringUtils.isNotBlank(form.getServerName())) {
				hql.append(" and ps.serverName like ? ");
				values.add("%"+ form.getServerName() +"%");
			}
			if(StringUtils.isNotBlank(form.getTileUrl())) {
				hql.append(" and ps.tileUrl like ? ");
				values.add("%"+ form.getTileUrl() +"%");
			}
			// "ogc" in any case is a group value: it expands to layer types 4, 5 and 6 in the next
			// block, while any other value is matched exactly, e.g. "OGC" gives in (4,5,6) and "3"
			// gives = '3'.
			if(StringUtils.isNotBlank(form.getLayerType()) && !form.getLayerType().equalsIgnoreCase("ogc")) {
				hql.append(" and ps.layerType = ? ");
				values.add(form.getLayerType());
			}
			if(form.getLayerType() != null && form.getLayerType().equalsIgnoreCase("ogc")) {
				hql.append(" and ps.layerType in (4,5,6) ");
			}
			//数据集过滤条件
			if(form.getStrDatasetIds() != null && form.getStrDatasetIds().trim().length() > 0
					&& isSafeHqlList(form.getStrDatasetIds())){
				// Dataset ids are appended as literal HQL text, not bound, and only when they pass
				// isSafeHqlList; a list that fails the check is dropped and the query runs with no
				// dataset filter.
				hql.append(" and ps.datasetId in(");
				hql.append(form.getStrDatasetIds());
				hql.append(")");
			}
		}else {
			// With no form every layer is listed, still paged and ordered.
			hql = new StringBuffer("from AgSupLayer ps where 1=1");
		}
		// Ordering is added last, after every where clause, so it stays at the end of the
		// statement.
		hql.append(HqlUtils.buildOrderBy(page,"ps"));
		pg = this.agSupLayerDao.findPage(pg,hql.toString(),values);
		System.out.println("hql.toString():"+hql.toString());
		// The five services are handed to the convertor along with the found entities.
		List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormList(pg.getResult(),
				agSupDatasetDupService,
				omOrgService,
				agSupOrgLayerService,
				agSupMapLayerService,
				agSupMapParamService);
		// Copies the converted list and the paging data from the entity page into the caller's
		// page, which is then returned.
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	/**
	 * 按用户及权限编码分页查询图层
	 * @param page
	 * @param form
	 * @param userId
	 * @param powerCode
	 * @return
	 */
	@Override
	public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page, AgSupLayerForm form,Long userId,String powerCode) {
		Page<AgSupLayer> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = null;
		List<Object> values = new ArrayList<Object>();
		if(form != null) {
			if(form.getMapParamId() != null && form.getMapParamId().intValue() != 0) {
				// A layer is visible when its powerCode contains the given code, when
				// AgSupUserLayer links it to the user, or when an AgSupOrgLayer row whose
				// powerCode contains the code links it. Bound values go in order mapId, code,
				// userId, code.
				hql = new StringBuffer("select ps from AgSupLayer ps,AgSupMapLayer b where ps.id=b.layerId and b.mapId=? " +
						"and  (ps.powerCode like ? or ps.id in (select layerId from AgSupUserLayer where userId=?) " +
						"or ps.id in (select layerId from AgSupOrgLayer where powerCode like ?))");
				values.add(form.getMapParamId());
				values.add("%"+powerCode+"%");
				values.add(userId);
				values.add("%"+powerCode+"%");
			}else {
				hql = new StringBuffer("select ps from AgSupLayer ps where 1=1 " +
						"and  (ps.powerCode like ? or ps.id in (select layerId from AgSupUserLayer where userId=?) " +
						"or ps.id in (select layerId from AgSupOrgLayer where powerCode like ?))");
				// Same permission clause without the map join, so the values are code, userId,
				// code.
				values.add("%"+powerCode+"%");
				values.add(userId);
				values.add("%"+powerCode+"%");
			}
			if(form.getLayerTable() != null && form.getLayerTable().trim().length()>0) {
				hql.append(" and ps.layerTable like ?");
				values.add("%" + form.getLayerTable().trim() + "%");
			}
			if(StringUtils.isNotBlank(form.getLayerName())) {
				hql.append(" and ps.layerName like ?");
				values.add("%" + form.getLayerName().trim() + "%");		
			}
			if(form.getOwner() != null && form.getOwner().intValue() != 0) {
				hql.append(" and ps.owner=? ");
				values.add(form.getOwner());
			}
			//数据集过滤条件
			if(form.getStrDatasetIds() != null && form.getStrDatasetIds().trim().length() > 0
					&& isSafeHqlList(form.getStrDatasetIds())){
				hql.append(" and ps.datasetId in(");
				hql.append(form.getStrDatasetIds());
				hql.append(")");
			}
			// featureId works as a three-way switch: "true" keeps layers that have a feature id,
			// "false" keeps those without one, and any other value adds no filter.
			if(StringUtils.isNotBlank(form.getFeatureId()) && form.getFeatureId().equals("true")) {
				hql.append(" and ps.featureId is not null");
			}else if(StringUtils.isNotBlank(form.getFeatureId()) && form.getFeatureId().equals("false")){
				hql.append(" and ps.featureId is null");
			}
			// Here layerType is a list inlined into in(...), e.g. "4,5" gives in(4,5); a value
			// that fails isSafeHqlList adds no type filter.
			if(StringUtils.isNotBlank(form.getLayerType()) && isSafeHqlList(form.getLayerType())) {
				hql.append(" and ps.layerType in("+form.getLayerType()+")");
			}

		}else {
			// Without a form only the permission clause applies, with the values code, userId,
			// code.
			hql = new StringBuffer("select ps from AgSupLayer ps where 1=1 " +
					"and  (ps.powerCode like ? or ps.id in (select layerId from AgSupUserLayer where userId=?) " +
					"or ps.id in (select layerId from AgSupOrgLayer where powerCode like ?))");
			values.add("%"+powerCode+"%");
			values.add(userId);
			values.add("%"+powerCode+"%");
		}
		hql.append(HqlUtils.buildOrderBy(page,"ps"));
		System.out.println("HQL:"+hql.toString());
		// The return value is not kept; the rows are read from pg afterward.
		this.agSupLayerDao.findPage(pg,hql.toString(),values);
		List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormList(pg.getResult(),
				agSupDatasetDupService,
				omOrgService,
				agSupOrgLayerService,
				agSupMapLayerService,
				agSupMapParamService);
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	@Override
	public List<AgSupLayerForm> searchNoPage(Long userId,String powerCode) {
		StringBuffer hql = null;
		List<Object> values = new ArrayList<Object>();
		// Same permission rule as the paged search, with no paging and with layers whose layerType
		// is '6' left out.
		hql = new StringBuffer("select ps from AgSupLayer ps where 1=1 and layerType!='6' " +
				"and  (ps.powerCode like ? or ps.id in (select layerId from AgSupUserLayer where userId=?) " +
				"or ps.id in (select layerId from AgSupOrgLayer where powerCode like ?))");
		values.add("%"+powerCode+"%");
		values.add(userId);
		values.add("%"+powerCode+"%");

		List<AgSupLayer> agSupLayerList= agSupLayerDao.find(hql.toString(),values);
		// Every matching layer is converted in one list.
		List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormList(agSupLayerList,
				agSupDatasetDupService,
				omOrgService,
				agSupOrgLayerService,
				agSupMapLayerService,
				agSupMapParamService);
		return list;
	}

	/**
	 * This search uses PropertyFilter criteria and the one-argument convertor, so unlike the HQL
	 * searches it does not pass the five services.
	 */
	@Transactional(readOnly = true)
	public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page, List<PropertyFilter> filters) {
		Page<AgSupLayer> pg = PageUtils.newPageInstance(page);
		agSupLayerDao.findPage(pg, filters);
		List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * 通过hql获取图层
	 * 
	 * @param sql
	 * @param objects
	 * @return
	 */
	@Override
	public List<AgSupLayer> findByProperties(String sql, Object... objects) {
		// The caller supplies the HQL and its positional values, and they are passed to the DAO
		// unchanged.
		return agSupLayerDao.find(sql, objects);
	}

	//属性的get/set方法
	public IOmOrgService getOmOrgService() {
		return omOrgService;
	}

	public void setOmOrgService(IOmOrgService omOrgService) {
		this.omOrgService = omOrgService;
	}

	public IAgSupOrgLayerService getAgSupOrgLayerService() {
		return agSupOrgLayerService;
	}

	public void setAgSupOrgLayerService(
			IAgSupOrgLayerService agSupOrgLayerService) {
		this.agSupOrgLayerService = agSupOrgLayerService;
	}

	@Override
	public Page<AgSupLayerForm> findPageByWhere(Page<AgSupLayerForm> page, String sql, Object... objects) {
		Page<AgSupLayer> pg = PageUtils.newPageInstance(page);
		this.agSupLayerDao.findPage(pg, sql, objects);
		List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormList(pg.getResult(),
				agSupDatasetDupService,
				omOrgService,
				agSupOrgLayerService,
				agSupMapLayerService,
				agSupMapParamService);
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * @see IAgSupOgcLayerService#getMapParamListByTileType(Page, String)
	 * 根据底图配置类型获取底图配置信息表中的记录
	 */
	@Override
	public Page<AgSupMapParamForm> getMapParamListByTileType(Page<AgSupMapParamForm> page, String tileType) {
		// Ordering by id gives a stable order from page to page; tileType is the single bound
		// value.
		String sql = "select a from AgSupMapParam a where a.tileType=? order by a.id ";
		Page pg = PageUtils.newPageInstance(page);
		this.agSupMapParamDao.findPage(pg, sql, tileType);
		List<AgSupMapParamForm> list = AgSupMapParamConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	public IAgSupMapLayerService getAgSupMapLayerService() {
		return agSupMapLayerService;
	}

	public void setAgSupMapLayerService(IAgSupMapLayerService agSupMapLayerService) {
		this.agSupMapLayerService = agSupMapLayerService;
	}

	public IAgSupMapParamService getAgSupMapParamService() {
		return agSupMapParamService;
	}

	public void setAgSupMapParamService(IAgSupMapParamService agSupMapParamService) {
		this.agSupMapParamService = agSupMapParamService;
	}

	@Override
	public List<AgSupLayerForm> getAll() {
		// Loads every layer row without paging and converts it with the one-argument convertor.
		return AgSupLayerConvertor.convertVoListToFormList(agSupLayerDao.getAll());
	}

	public AgSupMapParamDao getAgSupMapParamDao() {
		return agSupMapParamDao;
	}

	public void setAgSupMapParamDao(AgSupMapParamDao agSupMapParamDao) {
		this.agSupMapParamDao = agSupMapParamDao;
	}

	/**
	 * @see IAgSupOgcLayerService#deleteLayerReference(Long...)
	 */
	@Override
	public boolean deleteLayerReference(Long... layerIds) {
		try{		
			// A null or empty id array returns false without touching any table.
			if(layerIds!=null&&layerIds.length>0){
				// For each layer, rows that point to it are removed before the layer row itself,
				// and rows that point to a project layer are removed before that project layer.
				for(Long layerId:layerIds){
					//删除图层有关的属性字段
					List<AgSupProjectLayer> listProLayer=findProLayerByLayerId(layerId);
					if(listProLayer!=null&&listProLayer.size()>0){
						// For each project layer, the enum links of each field are removed before
						// the field, then the styles, MIS rows, user-org links and URLs, and only
						// then the project layer.
						for(AgSupProjectLayer proLayer:listProLayer){
							//删除专题图关联字段
							List<AgSupLayerFiled> listLayerField=findLayerFieldByProLayerId(proLayer.getId());
							if(listLayerField!=null&&listLayerField.size()>0){
								for(AgSupLayerFiled layerField:listLayerField){
									//4.枚举关联表,字段枚举关联表同步删除
									agSupFieldEnumDao.deleteByFieldId(layerField.getId());
									//3.图层字段表
									agSupLayerFiledDao.delete(layerField.getId());    
								}
							}
							//2.样式表
							agSupLayerStyleDao.deleteByLayerId(proLayer.getId());
							//6.apr表数据
							deleteLayerMisByProjectLayerId(proLayer.getId());
							//8.用户专题图与机构表
							deleteUserOrgProjectLayerByProLayerId(proLayer.getId());
							//12.删除地图服务关联数据
							agSupLayerUrlService.deleteUrlByProjectLayerId(proLayer.getId());
							//3.专题图
							agSupProjectLayerDao.delete(proLayer.getId());
						}					
					}
					//4.目录类型图层关联表
					deleteLayerDirTypeByLayerId(layerId);
					//7.地图图层关联表
					deleteMapLayerByLayerId(layerId);
					//5.元数据表
					deleteMatadataByLayerId(layerId);
					//9.图层机构关联表  
					deleteOrgLayerByLayerId(layerId);
					//10.图层用户关联表
					deleteUserLayerByLayerId(layerId);
					//11.图层导入表
					deleteLayerImportByLayerId(layerId);
					//13.图层访问日志表
					deleteLayerVisitLogByLayerId(layerId);
					//1.图层表
					agSupLayerDao.delete(layerId);
				}
				// True is returned only after every id has gone through the whole chain.
				return true;
			}else{
				return false;
			}
		}catch(Exception e){
			e.printStackTrace();
			// Marking the transaction rollback-only undoes every deletion already made in this
			// call when the transaction ends, even though the exception is swallowed and the
			// method returns false instead of throwing.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}
	@Transactional(readOnly = true)
	private List<AgSupProjectLayer> findProLayerByLayerId(Long layerId) {
		// Project layers are selected by their layerId column, bound to the layer id.
		String sql = " select obj from AgSupProjectLayer obj where layerId=? ";
		return this.agSupProjectLayerDao.find(sql, layerId);
	}
	@Transactional(readOnly = true)
	private  List<AgSupLayerFiled> findLayerFieldByProLayerId(Long proLayerId) {
		// The fields of a project layer are fetched through the DAO with the fixed "GIS" argument.
		return this.agSupLayerFiledDao.findLayerFieldByProjectId(proLayerId, "GIS");
	}
	@Transactional(readOnly = true)
	private void deleteLayerMisByProjectLayerId(Long proLayeId){
		// Each MIS row with that projectLayerId is loaded and deleted by its own id; if there are
		// none, nothing happens.
		List<AgSupLayerMis> list=agSupLayerMisDao.findBy("projectLayerId", proLayeId);
		if(list!=null&&list.size()>0){
			for(AgSupLayerMis layerMis:list){
				agSupLayerMisDao.delete(layerMis.getId());
			}
		}
	}
	@Transactional(readOnly = true)
	private void deleteUserOrgProjectLayerByProLayerId(Long proLayerId){
		// User-org-project-layer rows are removed one by one through the same find-then-delete
		// pattern.
		List<AgSupUserOrgProjectLayer> list=agSupUserOrgProjectLayerDao.findBy("projectLayerId", proLayerId);
		if(list!=null&&list.size()>0){
			for(AgSupUserOrgProjectLayer obj:list){
				agSupUserOrgProjectLayerDao.delete(obj.getId());
			}
		}
	}
	@Transactional(readOnly = true)
	private void deleteLayerDirTypeByLayerId(Long layerId){
		// Directory type links are found by layerId and deleted one by one.
		List<AgSupLayerDirType> list=agSupLayerDirTypeDao.findBy("layerId", layerId);
		if(list!=null&&list.size()>0){
			for(AgSupLayerDirType layerDirType:list){
				agSupLayerDirTypeDao.delete(layerDirType.getId());
			}
		}
	}
	@Transactional(readOnly = true)
	private void deleteMapLayerByLayerId(Long layerId){
		// Map-layer links for the layer are removed, so the layer no longer appears in the
		// map-filtered search.
		List<AgSupMapLayer> list=agSupMapLayerDao.findBy("layerId", layerId);
		if(list!=null&&list.size()>0){
			for(AgSupMapLayer mapLayer:list){
				agSupMapLayerDao.delete(mapLayer.getId());
			}
		}
	}
	@Transactional(readOnly = true)
	private void deleteMatadataByLayerId(Long layerId){
	
	}
	@Transactional(readOnly = true)
	private void deleteOrgLayerByLayerId(Long layerId){
		// Org-layer links are removed; these rows feed the org part of the permission clause.
		List<AgSupOrgLayer> list=agSupOrgLayerDao.findBy("layerId", layerId);
		if(list!=null&&list.size()>0){
			for(AgSupOrgLayer orgLayer:list){
				agSupOrgLayerDao.delete(orgLayer.getId());
			}
		}
	}
	@Transactional(readOnly = true)
	private void deleteUserLayerByLayerId(Long layerId){
		// User-layer links are removed; these rows feed the user part of the permission clause.
		List<AgSupUserLayer> list=agSupUserLayerDao.findBy("layerId", layerId);
		if(list!=null&&list.size()>0){
			for(AgSupUserLayer userLayer:list){
				agSupUserLayerDao.delete(userLayer.getId());
			}
		}
	}
	@Transactional(readOnly = true)
	private void deleteLayerImportByLayerId(Long layerId){
		// Import records that refer to the layer are deleted one by one.
		List<LayerImport> list=layerImportDao.findBy("layerId", layerId);
		if(list!=null&&list.size()>0){
			for(LayerImport listImport:list){
				 layerImportDao.delete(listImport.getId());
			}
		}
	}
	@Transactional(readOnly = true)
	private void deleteLayerVisitLogByLayerId(Long layerId){
		// Visit log rows for the layer are deleted one by one.
		List<LayerVisitLog> list=layerVisitLogDao.findBy("layerId", layerId);
		if(list!=null&&list.size()>0){
			for(LayerVisitLog obj:list){
				 layerVisitLogDao.delete(obj.getId());
			}
		}
	}

	@Override
	public void deleteByLayerTable(String layerTable) {
		// Deletes by the layerTable value through the DAO, without the cascade in
		// deleteLayerReference.
		agSupLayerDao.deleteByLayerTable(layerTable);
	}

	@Override
	public List<AgSupLayer> queryLayerByOrgId(Long orgId) {
		// The org id is passed to the DAO as the layer owner to match.
		return agSupLayerDao.queryLayerByOwner(orgId);
	}

	@Override
	public void deleteAllLayer() {
		// Passes straight to the DAO, which is asked to delete all layers.
		agSupLayerDao.deleteAllLayer();
	}

	@Override
	public List<AgSupLayer> queryLayersByDatasetId(Long datasetId) {
		// Layers are looked up by their dataset id.
		return agSupLayerDao.queryLayersByDatasetId(datasetId);
	}

	@Override
	public List<AgSupLayer> queryLayerLayerTable(String layerTable) {
		// Layers are looked up by their layerTable value.
		return agSupLayerDao.queryLayerLayerTable(layerTable);
	}

	/**
	 * 根据主键批量更新图层服务状态
	 * @param ids  [主键数组]
	 * @param server_state  [图层服务:发布或停止]
	 */
	@Override
	public void alterServiceState(Long[] ids,String server_state) {
		// The state value is inlined into the HQL, so a value that fails the check makes the
		// method return without updating anything.
		if(!isSafeHqlList(server_state)){
			return;
		}

		//批量更新地图服务状态
		StringBuffer hqlSB = new StringBuffer();
		// Only the ids are bound; the state is plain text in the statement.
		hqlSB.append("update AgSupLayer ps set ps.serverState = " + server_state+" where ");
		// One "ps.id = ?" is added per id, joined with "or", e.g. ids {7,9} with state "1" give
		// "update AgSupLayer ps set ps.serverState = 1 where ps.id = ? or ps.id = ? ".
		for(int i=0; i< ids.length; i++){
			if(i == ids.length -1){
				hqlSB.append("ps.id = ? ");
			}else{
				hqlSB.append("ps.id = ? or ");
			}
		}

		System.out.println("服务状态更新sql语句："+hqlSB.toString());
		// The id array supplies the positional values in the same order as the placeholders built
		// above.
		agOgcServiceDao.batchExecute(hqlSB.toString(), ids);
	}
}
