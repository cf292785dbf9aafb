/*
 * Manages layer base records: loading and saving single layers, and paged searches that build HQL
 * text with positional parameters, run it through the layer DAO and convert the entities to forms.
 * Most searches use the Ws convertor, which is handed the org, dataset, org-layer, map-layer and
 * map-param services to enrich each form. deleteLayerReference removes a layer from the bottom up:
 * first each project link with its fields, enum values, styles, business rows, grants, URLs and
 * field values, then the layer-level link rows, and last the layer row. copyVectorLayer either
 * clones a layer with its first project link and GIS fields and grants the clone to users, or
 * renames a layer and that link's alias. Because of the class-level @Transactional, public methods
 * without their own annotation run in a read-write transaction.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.convert.AgSupLayerFiledConvertor;
import com.ixderio.agsupport.base.convert.AgSupMapParamConvertor;
import com.ixderio.agsupport.base.convert.AgSupProjectLayerConvertor;
import com.ixderio.agsupport.base.dao.AgSupFieldEnumDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDirTypeDao;
import com.ixderio.agsupport.base.dao.AgSupLayerFieldValueDao;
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
import com.ixderio.agsupport.base.entity.AgSupLayerFieldValue;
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
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupLayerUrlService;
import com.ixderio.agsupport.base.service.IAgSupMapLayerService;
import com.ixderio.agsupport.base.service.IAgSupMapParamService;
import com.ixderio.agsupport.base.service.IAgSupOrgLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupUserLayerService;
import com.ixderio.agsupport.base.utils.VectorLayerConstant;
import com.ixderio.agsupport.base.web.MapParam.form.AgSupMapParamForm;
import com.ixderio.agsupport.base.web.UserLayer.form.AgSupUserLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;
import com.ixderio.agsupport.common.service.IAgOmOrgService;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 
 * @描述：图层基表 Service实现
 * 
 */
@Service
@Transactional
public class AgSupLayerServiceImpl implements IAgSupLayerService {

	/**
	 * Main DAO for layer rows; every search, save and the final row delete in deleteLayerReference
	 * goes through it.
	 */
	@Autowired
	private AgSupLayerDao agSupLayerDao;
	@Autowired
	private IAgSupDatasetDupService agSupDatasetDupService;
	/**
	 * Passed, with the dataset, org-layer, map-layer and map-param services, to the Ws convertor
	 * by each enriching search; the getter and setter pair exposes it under the name omOrgService.
	 */
	@Autowired
	private IAgOmOrgService agOmOrgService;
	@Autowired
	private IAgSupOrgLayerService agSupOrgLayerService; // 机构图层service
	@Autowired
	private IAgSupMapLayerService agSupMapLayerService; // 地图图层service
	@Autowired
	private IAgSupMapParamService agSupMapParamService; // 地图配置service
	@Autowired
	private AgSupMapParamDao agSupMapParamDao; // 地图配置dao
	@Autowired
	private AgSupProjectLayerDao agSupProjectLayerDao; // 工程图层dao
	@Autowired
	private AgSupFieldEnumDao agSupFieldEnumDao; // 图层字段枚举值dao
	@Autowired
	private AgSupLayerFiledDao agSupLayerFiledDao; // 图层字段dao
	@Autowired
	private AgSupLayerStyleDao agSupLayerStyleDao; // 图层样式dao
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
	@Autowired
	private AgSupLayerFieldValueDao agSupLayerFieldValueDao;

	@Autowired
	private IAgSupUserLayerService agSupUserLayerService;
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;
	@Autowired
	private IAgSupLayerFiledService agSupLayerFiledService;
	/**
	 * Not the same field as agOmOrgService; its manageable-org result for a user is spliced as
	 * text into the in (...) clause of the user-scoped search.
	 */
	@Autowired
	private IOmOrgService omOrgService;

	@Override
	@Transactional(readOnly = true)
	public AgSupLayerForm get(Long id) {
		AgSupLayer entity = this.agSupLayerDao.get(id);
		return AgSupLayerConvertor.convertVoToForm(entity);
	}

	@Override
	public void delete(Long... ids) {
		this.agSupLayerDao.delete(ids);
	}

	@Override
	public void save(AgSupLayerForm... forms) {
		if (forms != null) {
			for (AgSupLayerForm form : forms) {
				save(form);
			}
		}
	}

	/**
	 * Loads the stored entity when the form has an id, otherwise starts a new one, so fields the
	 * convertor does not set keep their stored values on update.
	 */
	public void save(AgSupLayerForm form) {
		if (form != null) {
			AgSupLayer entity = null;
			if (form != null && form.getId() != null) {
				entity = this.agSupLayerDao.get(form.getId());
			} else {
				entity = new AgSupLayer();
			}

			AgSupLayerConvertor.convertFormToVo(form, entity);
			// A blank layer name defaults to the table name, e.g. a form with layerTable "roads"
			// and an empty name is saved with name "roads".
			if (StringUtils.isEmpty(entity.getLayerName())) {
				entity.setLayerName(entity.getLayerTable());
			}
			this.agSupLayerDao.save(entity);

			// The generated id is written back to the form; copyVectorLayer relies on this to link
			// the cloned layer.
			form.setId(entity.getId());
		}
	}

	/**
	 * 查询图层服务配置Form列表
	 */
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page, AgSupLayerForm form) {

		// An entity page is created from the caller's page settings, filled by the DAO, then
		// PageUtils.copy moves the paging data and the converted list back into the caller's page,
		// which is returned.
		Page<AgSupLayer> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = null;
		// 对于查询参数进行查询条件设置
		List<Object> values = new ArrayList<Object>();
		if (form != null) {

			// 如果地图配置参数id不为空，则先从地图图层配置表中读取已有的地图纯图层
			if (form.getMapParamId() != null && form.getMapParamId().intValue() != 0) {
				// A mapParamId of 0 is treated like null; otherwise only layers joined to that map
				// through AgSupMapLayer match. Each value is added in the same order as its ?
				// placeholder, so the clauses and the values list must stay in step.
				hql = new StringBuffer("select ps from AgSupLayer ps,AgSupMapLayer b where ps.id=b.layerId and b.mapId=? ");
				values.add(form.getMapParamId());
			} else {
				hql = new StringBuffer("from AgSupLayer ps where 1=1");
			}
			// 服务名称
			if (form.getServerName() != null && form.getServerName().trim().length() > 0) {
				hql.append(" and ps.serverName like ?");
				// Text filters are trimmed and wrapped for a contains match, e.g. " road " binds
				// "%road%".
				values.add(new StringBuilder("%").append(form.getServerName().trim()).append("%").toString());
			}
			// 地图服务Url
			if (form.getTileUrl() != null && form.getTileUrl().trim().length() > 0) {
				hql.append(" and ps.tileUrl like ?");
				values.add(new StringBuilder("%").append(form.getTileUrl().trim()).append("%").toString());
			}
			// 图层表名
			if (form.getLayerTable() != null && form.getLayerTable().trim().length() > 0) {
				hql.append(" and ps.layerTable like ?");
				values.add(new StringBuilder("%").append(form.getLayerTable().trim()).append("%").toString());
			}
			// 发布名
			if (StringUtils.isNotBlank(form.getLayerName())) {
				hql.append(" and ps.layerName like ?");
				values.add(new StringBuilder("%").append(form.getLayerName().trim()).append("%").toString());
			}
			// 拥有单位
			if (form.getOwner() != null && form.getOwner().intValue() != 0) {
				hql.append(" and ps.owner=? ");
				values.add(form.getOwner());
			}
			// 数据源，只保留数字和逗号
			if (form.getStrDatasetIds() != null && form.getStrDatasetIds().trim().length() > 0) {
				hql.append(" and ps.datasetId in(");
				// Dataset ids are inlined into the HQL, not bound; every character other than a
				// digit or comma is removed first, e.g. "12, 7a" becomes "12,7".
				hql.append(form.getStrDatasetIds().replaceAll("[^0-9,]", ""));
				hql.append(")");
			}
			// 图层类型
			if (form.getLayerType() != null && form.getLayerType().trim().length() > 0 && !form.getLayerType().equals("ogc")) {
				hql.append(" and ps.layerType = ?");
				values.add(form.getLayerType());
			}
		} else {
			// With no form there are no filters, so every layer row is paged.
			hql = new StringBuffer("from AgSupLayer ps where 1=1");
		}

		pg = this.agSupLayerDao.findPage(pg, hql.toString(), values);

		// 转成Ws形式
		List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormListWs(pg.getResult(), agSupDatasetDupService, agOmOrgService, agSupOrgLayerService, agSupMapLayerService, agSupMapParamService);

		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page, AgSupLayerForm form, Long userId, String powerCode, Long orgId, Long[] posIds) {

		// The org string is used for every branch below, so results are always limited to layers
		// owned by the orgs this user manages.
		String orgs = omOrgService.getManageOrgsStr(userId);

		Page<AgSupLayer> pg = PageUtils.newPageInstance(page);
		StringBuffer hql = null;
		// 对于查询参数进行查询条件设置
		List values = new ArrayList();
		if (form != null) {

			// 如果地图配置参数id不为空，则先从地图图层配置表中读取已有的地图纯图层
			if (form.getMapParamId() != null && form.getMapParamId().intValue() != 0) {
				// The org list is concatenated into the query text, so it is not part of the
				// values list and does not shift the positional parameters.
				hql = new StringBuffer("select ps from AgSupLayer ps,AgSupMapLayer b where ps.id=b.layerId and b.mapId=? and ps.owner in (" + orgs + ")");
				values.add(form.getMapParamId());
			} else {
				hql = new StringBuffer("select ps from AgSupLayer ps where 1=1 and ps.owner in (" + orgs + ")");
			}
			// 图层表名
			if (form.getLayerTable() != null && form.getLayerTable().trim().length() > 0) {
				hql.append(" and ps.layerTable like ?");
				values.add(new StringBuilder("%").append(form.getLayerTable().trim()).append("%").toString());
			}
			// 发布名
			if (StringUtils.isNotBlank(form.getLayerName())) {
				hql.append(" and ps.layerName like ?");
				values.add(new StringBuilder("%").append(form.getLayerName().trim()).append("%").toString());
			}
			// 拥有单位
			if (form.getOwner() != null && form.getOwner().intValue() != 0) {
				hql.append(" and ps.owner=? ");
				values.add(form.getOwner());
			}
			// 数据源，只保留数字和逗号
			if (form.getStrDatasetIds() != null && form.getStrDatasetIds().trim().length() > 0) {
				hql.append(" and ps.datasetId in(");
				hql.append(form.getStrDatasetIds().replaceAll("[^0-9,]", ""));
				hql.append(")");
			}

			// 按featureId是否为空过滤
			if (StringUtils.isNotBlank(form.getFeatureId()) && form.getFeatureId().equals("true")) {
				hql.append(" and ps.featureId is not null");
			} else if (StringUtils.isNotBlank(form.getFeatureId()) && form.getFeatureId().equals("false")) {
				hql.append(" and ps.featureId is null");
			}

			// 图层类型
			if (StringUtils.isNotBlank(form.getLayerType())) {
				hql.append(" and ps.layerType in(");
				// Each comma-separated type gets its own placeholder with surrounding quotes
				// removed, e.g. "'wms',\"wfs\"" yields in(?,?) bound to wms and wfs.
				String[] layerTypes = form.getLayerType().split(",");
				for (int i = 0; i < layerTypes.length; i++) {
					hql.append(i == 0 ? "?" : ",?");
					values.add(stripQuotes(layerTypes[i]));
				}
				hql.append(")");
			}

		} else {
			hql = new StringBuffer("select ps from AgSupLayer ps where 1=1 and ps.owner in (" + orgs + ")");
		}

		pg = this.agSupLayerDao.findPage(pg, hql.toString(), values);

		// 转成Ws形式
		List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormListWs(pg.getResult(), agSupDatasetDupService, agOmOrgService, agSupOrgLayerService, agSupMapLayerService, agSupMapParamService);
		// Each converted form is enriched from its project links: for a link with projectId 0 it
		// gets that link's id and, if one exists, the first relation-type "1" field value as
		// filterCondition. If several links have projectId 0, the last one scanned wins.
		if (list != null && list.size() > 0) {
			for (AgSupLayerForm agSupLayerForm : list) {
				List<AgSupProjectLayer> proLayList = agSupProjectLayerDao.findByLayerId(agSupLayerForm.getId());
				if (proLayList != null && proLayList.size() > 0) {
					for (AgSupProjectLayer projectLayer : proLayList) {
						if (projectLayer.getProjectId() == 0) {
							agSupLayerForm.setProjectLayerId(projectLayer.getId());
							List<AgSupLayerFieldValue> layerFieldList = agSupLayerFieldValueDao.findByRelationId(projectLayer.getId(), "1");
							if (layerFieldList != null && layerFieldList.size() > 0) {
								AgSupLayerFieldValue layerField = layerFieldList.get(0);
								agSupLayerForm.setFilterCondition(layerField.getValue());
							}
						}
					}
				}
			}
		}

		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * Trims, then removes one pair of quotes only when both ends carry the same quote and the
	 * length is at least 2: " 'wms' " gives wms, while 'wms" and a lone ' are returned trimmed but
	 * unchanged.
	 */
	private static String stripQuotes(String value) {
		String s = value.trim();
		if (s.length() >= 2 && ((s.startsWith("'") && s.endsWith("'")) || (s.startsWith("\"") && s.endsWith("\"")))) {
			s = s.substring(1, s.length() - 1);
		}
		return s;
	}

	@Override
	public List<AgSupLayer> searchNoPage(Long userId, String powerCode, Long orgId, Long[] posIds) {

		StringBuffer hql = null;
		// 对于查询参数进行查询条件设置
		List values = new ArrayList();
		// In ORG mode a layer matches if it is owned by an org whose orgCode contains powerCode,
		// is assigned to such an org through AgSupOrgLayer, or is assigned straight to userId;
		// otherwise every layer is returned. The three values are bound in that order.
		if ("ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)) {// 对于已有权限进行过滤图层
			hql = new StringBuffer("select ps from AgSupLayer ps where 1=1 and  (ps.owner in (select orgId from OmOrg where orgCode like ? ) ");
			hql.append(" or ps.id in (select a.layerId from AgSupOrgLayer a,OmOrg b where a.orgId=b.orgId and b.orgCode like ? ) ");
			hql.append(" or ps.id in (select a.layerId from AgSupUserLayer a,AgSupLayer b where a.userId=? and a.layerId=b.id )");
			hql.append(")");
			values.add("%" + powerCode + "%");
			values.add("%" + powerCode + "%");
			values.add(userId);
		} else {
			hql = new StringBuffer("select ps from AgSupLayer ps where 1=1");
		}

		return this.agSupLayerDao.find(hql.toString(), values);
	}

	@Transactional(readOnly = true)
	@SuppressWarnings("unchecked")
	public Page<AgSupLayerForm> search(Page<AgSupLayerForm> page, List<PropertyFilter> filters) {
		Page<AgSupLayer> pg = PageUtils.newPageInstance(page);
		pg = this.agSupLayerDao.findPage(pg, filters);
		List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public List<AgSupLayer> findByProperties(String hql, Object... values) {
		return agSupLayerDao.find(hql, values);
	}

	/**
	 * Despite its name this accessor pair reads and writes agOmOrgService, not the omOrgService
	 * field.
	 */
	public IAgOmOrgService getOmOrgService() {
		return agOmOrgService;
	}

	public void setOmOrgService(IAgOmOrgService omOrgService) {
		this.agOmOrgService = omOrgService;
	}

	public IAgSupOrgLayerService getAgSupOrgLayerService() {
		return agSupOrgLayerService;
	}

	public void setAgSupOrgLayerService(IAgSupOrgLayerService agSupOrgLayerService) {
		this.agSupOrgLayerService = agSupOrgLayerService;
	}

	@Override
	public Page<AgSupLayerForm> findPageByWhere(Page<AgSupLayerForm> page, String hql, Object... values) {
		Page<AgSupLayer> pg = PageUtils.newPageInstance(page);
		pg = this.agSupLayerDao.findPage(pg, hql, values);

		List<AgSupLayerForm> list = AgSupLayerConvertor.convertVoListToFormListWs(pg.getResult(), agSupDatasetDupService, agOmOrgService, agSupOrgLayerService, agSupMapLayerService, agSupMapParamService);

		PageUtils.copy(pg, list, page);
		return page;
	}

	@Override
	public Page<AgSupMapParamForm> getMapParamListByTileType(Page<AgSupMapParamForm> page, String tileType) {
		// Returns map parameters of one tile type ordered by id, with tileType as the single bound
		// value.
		String hql = "select a from AgSupMapParam a where a.tileType=? order by a.id ";
		Page pg = PageUtils.newPageInstance(page);
		pg = this.agSupMapParamDao.findPage(pg, hql, tileType);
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

	//查询所有图层
	@Override
	public List<AgSupLayerForm> getAll() {
		// Loads every layer row at once with no paging and converts them with the plain convertor.
		return AgSupLayerConvertor.convertVoListToFormList(this.agSupLayerDao.getAll());
	}

	public AgSupMapParamDao getAgSupMapParamDao() {
		return agSupMapParamDao;
	}

	public void setAgSupMapParamDao(AgSupMapParamDao agSupMapParamDao) {
		this.agSupMapParamDao = agSupMapParamDao;
	}

	/**
	 * Returns true only when a non-empty id array was fully processed; a null or empty array
	 * returns false and deletes nothing. On any exception the stack trace is printed, the current
	 * transaction is marked rollback-only and false is returned, so the caller sees no exception
	 * but none of this transaction's deletions commit.
	 */
	@Override
	public boolean deleteLayerReference(Long... layerIds) {

		try {
			if (layerIds != null && layerIds.length > 0) {
				for (Long layerId : layerIds) {

					// Covers the layer's links in every project, not only the vector-layer
					// project.
					List<AgSupProjectLayer> listProLayer = findProLayerByLayerId(layerId);// 查询工程图层表
					if (listProLayer != null && listProLayer.size() > 0) {
						for (AgSupProjectLayer proLayer : listProLayer) {

							// Only fields of type GIS are fetched; each field's enum values are
							// deleted before the field row they belong to.
							List<AgSupLayerFiled> listLayerField = findLayerFieldByProLayerId(proLayer.getId());// 查询图层字段表的字段
							if (listLayerField != null && listLayerField.size() > 0) {
								for (AgSupLayerFiled layerField : listLayerField) {
									this.agSupFieldEnumDao.deleteByFieldId(layerField.getId());// 先删除图层字段枚举值对应表

									this.agSupLayerFiledDao.delete(layerField.getId());// 删除图层字段表
								}
							}
							agSupLayerStyleDao.deleteByLayerId(proLayer.getId());// 根据图层Id删除图层样式表
							deleteLayerMisByProjectLayerId(proLayer.getId()); // 删除业务表
							deleteUserOrgProjectLayerByProLayerId(proLayer.getId());// 删除用户权限分配表
							agSupLayerUrlService.deleteUrlByProjectLayerId(proLayer.getId());// 删除该图层下的url
							this.agSupProjectLayerDao.delete(proLayer.getId());// 删除工程图层对应表
							// Relation type "1" field values are keyed by the project-link id, the
							// same rows the user-scoped search reads as filterCondition.
							agSupLayerFieldValueDao.deleteByRelationId(proLayer.getId(), "1");
						}
					}

					// These layer-level link rows are removed before the layer row itself, which
					// is deleted last.
					deleteLayerDirTypeByLayerId(layerId);// 根据图层id删除图层类别对应关系
					deleteMapLayerByLayerId(layerId);// 根据图层id删除地图图层
					deleteMatadataByLayerId(layerId);// 元数据这里没有实现
					deleteOrgLayerByLayerId(layerId);
					deleteUserLayerByLayerId(layerId);
					deleteLayerImportByLayerId(layerId);
					deleteLayerVisitLogByLayerId(layerId);

					this.agSupLayerDao.delete(layerId);// 删除图层表

				}
				return true;
			} else {
				return false;
			}

		} catch (Exception e) {
			e.printStackTrace();
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}

	}


	@Transactional(readOnly = true)
	private List<AgSupProjectLayer> findProLayerByLayerId(Long layerId) {
		String hql = " select obj from AgSupProjectLayer obj where layerId=? ";
		return agSupProjectLayerDao.find(hql, layerId);
	}

	@Transactional(readOnly = true)
	private List<AgSupLayerFiled> findLayerFieldByProLayerId(Long proLayerId) {
		return agSupLayerFiledDao.findLayerFieldByProjectId(proLayerId, "GIS");
	}

	@Transactional(readOnly = true)
	private void deleteLayerMisByProjectLayerId(Long proLayeId) {
		List<AgSupLayerMis> list = agSupLayerMisDao.findBy("projectLayerId", proLayeId);
		if (list != null && list.size() > 0) {
			for (AgSupLayerMis layerMis : list) {
				this.agSupLayerFieldValueDao.deleteByRelationId(proLayeId, "2");
				agSupLayerMisDao.delete(layerMis.getId());
			}
		}
	}

	@Transactional(readOnly = true)
	private void deleteUserOrgProjectLayerByProLayerId(Long proLayerId) {
		List<AgSupUserOrgProjectLayer> list = agSupUserOrgProjectLayerDao.findBy("projectLayerId", proLayerId);
		if (list != null && list.size() > 0) {
			for (AgSupUserOrgProjectLayer obj : list) {
				agSupUserOrgProjectLayerDao.delete(obj.getId());
			}
		}
	}

	@Transactional(readOnly = true)
	private void deleteLayerDirTypeByLayerId(Long layerId) {
		List<AgSupLayerDirType> list = agSupLayerDirTypeDao.findBy("layerId", layerId);
		if (list != null && list.size() > 0) {
			for (AgSupLayerDirType layerDirType : list) {
				agSupLayerDirTypeDao.delete(layerDirType.getId());
			}
		}
	}

	@Transactional(readOnly = true)
	private void deleteMapLayerByLayerId(Long layerId) {

		List<AgSupMapLayer> list = agSupMapLayerDao.findBy("layerId", layerId);
		if (list != null && list.size() > 0) {
			for (AgSupMapLayer mapLayer : list) {
				agSupMapLayerDao.delete(mapLayer.getId());
			}
		}

	}

	@Transactional(readOnly = true)
	private void deleteMatadataByLayerId(Long layerId) {

	}

	@Transactional(readOnly = true)
	private void deleteOrgLayerByLayerId(Long layerId) {

		List<AgSupOrgLayer> list = agSupOrgLayerDao.findBy("layerId", layerId);
		if (list != null && list.size() > 0) {
			for (AgSupOrgLayer orgLayer : list) {
				agSupOrgLayerDao.delete(orgLayer.getId());
			}
		}

	}

	@Transactional(readOnly = true)
	private void deleteUserLayerByLayerId(Long layerId) {

		List<AgSupUserLayer> list = agSupUserLayerDao.findBy("layerId", layerId);
		if (list != null && list.size() > 0) {
			for (AgSupUserLayer userLayer : list) {
				agSupUserLayerDao.delete(userLayer.getId());
			}
		}

	}

	@Transactional(readOnly = true)
	private void deleteLayerImportByLayerId(Long layerId) {

		List<LayerImport> list = layerImportDao.findBy("layerId", layerId);
		if (list != null && list.size() > 0) {
			for (LayerImport listImport : list) {
				layerImportDao.delete(listImport.getId());
			}
		}

	}

	@Transactional(readOnly = true)
	private void deleteLayerVisitLogByLayerId(Long layerId) {

		List<LayerVisitLog> list = layerVisitLogDao.findBy("layerId", layerId);
		if (list != null && list.size() > 0) {
			for (LayerVisitLog obj : list) {
				layerVisitLogDao.delete(obj.getId());
			}
		}

	}

	@Override
	public void deleteByLayerTable(String layerTable) {
		agSupLayerDao.deleteByLayerTable(layerTable);

	}

	@Override
	public List<AgSupLayer> queryLayerByOrgId(Long orgId) {
		return agSupLayerDao.queryLayerByOwner(orgId);

	}

	@Override
	public void deleteAllLayer() {
		agSupLayerDao.deleteAllLayer();

	}

	@Override
	public List<AgSupLayer> queryLayersByDatasetId(Long datasetId) {
		return agSupLayerDao.queryLayersByDatasetId(datasetId);
	}

	@Override
	public List<AgSupLayer> queryLayerLayerTable(String layerTable) {
		return agSupLayerDao.queryLayerLayerTable(layerTable);
	}

	@Override
	public AgSupProjectLayerForm copyVectorLayer(String layerId, String layerName, String flag) {
		if (flag != null && !"".equals(flag)) {
			if ("add".equals(flag)) {
				AgSupLayer entity = this.agSupLayerDao.get(Long.valueOf(layerId));
				AgSupLayerForm layerForm = AgSupLayerConvertor.convertVoToForm(entity);
				// Clearing the id makes save insert a new row, whose new id is written back into
				// layerForm.
				layerForm.setId(null);
				layerForm.setLayerName(layerName);
				save(layerForm);
				// Looks up the source layer's links under the vector-layer project id; if there
				// are none the clone stays saved but null is returned.
				List<AgSupProjectLayer> projectLayerList = this.agSupProjectLayerDao.getRaletionByProjectIdAndLayerId(VectorLayerConstant.projectId, Long.valueOf(layerId));
				if (projectLayerList != null && projectLayerList.size() > 0) {
					AgSupProjectLayer projectLayer = projectLayerList.get(0);
					AgSupProjectLayerForm projectLayerForm = AgSupProjectLayerConvertor.convertVoToForm(projectLayer);
					// A null id makes a new link pointing at the clone, with the new name as
					// alias; its id is read back from projectLayerForm after saving.
					projectLayerForm.setId(null);
					projectLayerForm.setLayerId(layerForm.getId());
					projectLayerForm.setAlias(layerName);
					agSupProjectLayerService.save(projectLayerForm);

					// The source link's GIS fields are copied onto the new link, each saved as a
					// new row.
					List<AgSupLayerFiled> layerFieldList = this.agSupLayerFiledDao.findByProjectLayerId(projectLayer.getId(), "GIS");
					for (AgSupLayerFiled agSupLayerFiled : layerFieldList) {
						AgSupLayerFiledForm layerFieldForm = AgSupLayerFiledConvertor.convertVoToForm(agSupLayerFiled);
						layerFieldForm.setId(null);
						layerFieldForm.setProjectLayerId(projectLayerForm.getId());
						agSupLayerFiledService.save(layerFieldForm);
					}

					// Every user id returned by the user-layer service gets a direct grant on the
					// clone.
					List<Long> userIds = agSupUserLayerService.getAllUserId();
					if (userIds != null && userIds.size() > 0) {
						for (Long userId : userIds) {
							AgSupUserLayerForm agSupUserLayerForm = new AgSupUserLayerForm();
							agSupUserLayerForm.setUserId(userId);
							agSupUserLayerForm.setLayerId(layerForm.getId());
							agSupUserLayerService.save(agSupUserLayerForm);
						}

					}

					return projectLayerForm;
				}

			} else {
				// The rename is saved on the entity directly, bypassing save(form), so a blank
				// name is not replaced by the table name here.
				AgSupLayer entity = this.agSupLayerDao.get(Long.valueOf(layerId));
				entity.setLayerName(layerName);
				agSupLayerDao.save(entity);
				// Only the first link under the vector-layer project gets the new alias; if there
				// is none, only the layer row is renamed.
				List<AgSupProjectLayer> projectLayerList = this.agSupProjectLayerDao.getRaletionByProjectIdAndLayerId(VectorLayerConstant.projectId, entity.getId());
				if (projectLayerList != null && projectLayerList.size() > 0) {
					AgSupProjectLayer projectLayer = projectLayerList.get(0);
					AgSupProjectLayerForm projectLayerForm = AgSupProjectLayerConvertor.convertVoToForm(projectLayer);
					projectLayerForm.setAlias(layerName);
					agSupProjectLayerService.save(projectLayerForm);
				}
			}
		}
		return null;
	}

	@Override
	public boolean isExistLayerName(String layerId, String layerName, String flag) {
		boolean isExist = false;
		AgSupLayer entity = this.agSupLayerDao.get(Long.valueOf(layerId));
		List<AgSupLayer> layerList = agSupLayerDao.queryLayersByDatasetId(entity.getDatasetId());
		for (AgSupLayer agSupLayer : layerList) {
			if ("add".equals(flag)) {
				if (agSupLayer.getLayerName().equals(layerName)) {
					isExist = true;
					break;
				}
			} else {
				if (!String.valueOf(agSupLayer.getId()).equals(layerId)) {
					if (agSupLayer.getLayerName().equals(layerName)) {
						isExist = true;
						break;
					}
				}
			}

		}
		return isExist;
	}

}
