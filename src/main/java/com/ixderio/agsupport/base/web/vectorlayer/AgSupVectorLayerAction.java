/*
 * Serves the Ext JS screens that configure vector layers, mostly as Struts2 action methods that
 * write JSON straight to the response and return null. Many methods follow one path: read request
 * parameters, resolve layer to dataset to datasource through the services, open a JDBC connection
 * built from the datasource record, branch on dbType ORACLE or POSTGRESQL (often also on geoDbType
 * ARCSDE or POSTGIS), render combo or grid JSON, and close the connection in finally. A second
 * group stores filter expressions (IN lists, BETWEEN ranges, LIKE patterns and free SQL) as
 * AgSupLayerFieldValue rows keyed by relationId and setType. Other methods read those rows back by
 * splitting the saved text. The injected queryFieldNote bean needs its set*Util setters called
 * with the current connection before each query call.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.agserver.onlineservice.utils.UrlPrivaryUtil;
import com.ixderio.agsupport.base.convert.AgSupLayerFieldValueConvertor;
import com.ixderio.agsupport.base.convert.AgSupLayerFiledConvertor;
import com.ixderio.agsupport.base.convert.GdbFieldInfoConverter;
import com.ixderio.agsupport.base.entity.AgSupLayerFieldValue;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.AsmSubSysService;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupGridLayerService;
import com.ixderio.agsupport.base.service.IAgSupLayerFieldValueService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupLayerMisService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.IAgSupStyleService;
import com.ixderio.agsupport.base.service.IAgSupUserLayerService;
import com.ixderio.agsupport.base.service.IPowerFilter;
import com.ixderio.agsupport.base.service.readsde.IQueryFieldNote;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.QueryPostgisUtil;
import com.ixderio.agsupport.base.utils.ReadUrlUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.UserLayer.form.AgSupUserLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerFieldValueForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerMisForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerStyleForm;
import com.ixderio.agsupport.base.web.form.AgSupProjectLayerForm;
import com.ixderio.agsupport.base.web.mapstyle.form.AgSupStyleForm;
import com.ixderio.agsupport.common.utils.StringUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Maps result names to views. Among the methods shown, only delete returns a named result
 * ("reload", a redirect back to this action); the others write their own response and return null.
 */
@Results({ @Result(name = "reload", location = "ag-sup-vector-layer.action", type = "redirect"),
	@Result(name = "success", location = "/agsupport/agcom/agsupport/DataManage/VectorLayer/AgSupVectorLayer.jsp"),
	@Result(name = "input", location = "/agsupport/agcom/agsupport/DataManage/VectorLayer/AgSupVectorLayer-input.jsp"), })
public class AgSupVectorLayerAction extends Ext3CrudActionSupport<AgSupLayerForm> {

	// Resolves a layer by id; the layer supplies the datasetId, layerTable, tileUrl and
	// gdbObjclsId that most lookups below need.
	@Autowired
	private IAgSupLayerService agSupLayerService;

	// Gives access to project-layer rows, which link a layer to a project and hold its alias,
	// theme field and group fields.
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;

	// Supplies the connection record (dbType, geoDbType, ip, port, sid, user, encrypted password,
	// sysUser, sdeVersion) used to open each per-request JDBC connection.
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;

	// The dataset is the hop between a layer and its datasource: layer.getDatasetId() leads to the
	// dataset, whose getDatasourceId() leads to the connection record.
	@Autowired
	private IAgSupDatasetService agSupDatasetService;

	@Autowired
	private IAgSupStyleService agSupStyleService;

	// Runs HQL over the field configuration stored for project layers, and finds stored GIS fields
	// by project-layer id.
	@Autowired
	private IAgSupLayerFiledService agSupLayerFiledService;

	// Reads and writes the user-to-layer permission rows that modifyUserRightByLayerId adds and
	// removes.
	@Autowired
	private IAgSupUserLayerService agSupUserLayerService;

	// Performs the permission-filtered layer search behind haveRightVisitLayerList.
	@Autowired
	private IAgSupGridLayerService agSupGridLayerService;

	@Autowired
	private AsmSubSysService asmSubSysService;

	// Checks the login user's role and power level before the permission-based lists are built;
	// when the role check fails those methods write nothing.
	@Autowired
	private IPowerFilter powerFilter;

	// Used for Oracle sources; callers first hand it the current connection through
	// setLayerFieldUtil, setStringUtil, setJdbcUtil or setClobUtil and only then call the matching
	// query method, so that setter must precede the query.
	@Autowired
	private IQueryFieldNote queryFieldNote; // oracle数据库获取查询字段字典注解

	// Stores and queries the saved filter expressions; rows are matched on relationId, field, type
	// ("1" IN, "2" BETWEEN, "3" LIKE), tabType and setType.
	@Autowired
	private IAgSupLayerFieldValueService agSupLayerFieldValueService;

	// Loads a manually added business-table layer, which names a datasource and a misTable
	// directly instead of going through a dataset.
	@Autowired
	private IAgSupLayerMisService agSupLayerMisService;

	// Model object exposed through getModel; prepareModel fills it either from the service or as a
	// new empty form.
	private AgSupLayerForm form;
	// Bound from request parameters for save, and filled by input before being rendered as form
	// JSON.
	private AgSupProjectLayerForm projectLayerForm;
	// Bound from the request; drives prepareModel (null or -1 means a new form), input and delete.
	private Long id;
	private String ids;
	private Long[] checkedIds;
	// Paging state shared by list and haveRightVisitLayerList: first filled from the Ext grid's
	// paging parameters, then populated by the search and rendered.
	private Page<AgSupLayerForm> page = new Page<AgSupLayerForm>();
	private Long orgId;
	public static final Logger dbLogger = LoggerFactory.getLogger(AgSupVectorLayerAction.class);

	/**
	 * 列表
	 */
	@Override
	public String list() throws Exception {
		// Copies the grid's paging and sorting parameters into page before the search, so the
		// search returns only the requested slice.
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agSupLayerService.search(page, form);
		// The grid JSON is written here, so returning null stops Struts from rendering a view as
		// well.
		Ext3CrudActionSupport.extRenderGridJson(page);
		return null;
	}

	// Returns null without writing anything, giving the caller an empty response body.
	public String nullList() throws Exception {

		return null;

	}

	/**
	 * 查询有权限访问的图层列表
	 * 
	 * @return
	 */
	public String haveRightVisitLayerList() {
		// Only users passing the role check get a list; otherwise nothing is written and the
		// client receives an empty body.
		boolean flag = powerFilter.checkUserRole();
		if (flag) {
			// The power level string and the user's positions and default org are passed together
			// to the search, which applies the permission filter.
			String powerCode = powerFilter.checkPowerLevel();
			ExtUtils.initPageFromExtGridParam(getRequest(), page);
			// Fixed layer type code passed through to the grid layer search.
			String layerType = "3";
			// 获取用户所有岗位id
			Long[] posIds = AdsOrgContext.getLoginUser(getSession()).getPosIds();
			// The user's default org id from the login context; this local hides the orgId field
			// of the same name.
			Long orgId = AdsOrgContext.getLoginUser(getSession()).getDefaultOrgId();

			// 权限列表
			agSupGridLayerService.search(page, form, super.getLoginUserId(), powerCode, layerType, orgId, posIds);

			extRenderGridJson(page);
		}
		return null;
	}

	/**
	 * 查询统计字段的数据
	 * 
	 * @return
	 */
	public String comboBoxFiledGroupList() {
		// Builds a combo of stored field names for a layer, read from the field configuration
		// whose project-layer row has projectId 0, not from the source database.
		String layId = getRequest().getParameter("layerId");
		String type = getRequest().getParameter("type");
		// Both layerId and type are required; a missing one returns with no response.
		if (layId == null || "".equals(layId) || type == null || "".equals(type)) {
			return null;
		}
		Long layerId = Long.parseLong(layId);
		String hql = "select a from AgSupLayerFiled a, AgSupProjectLayer b where a.projectLayerId = b.id and b.projectId = 0 and b.layerId = ?";
		List<AgSupLayerFiled> filedList = agSupLayerFiledService.findByProperties(hql, layerId);
		List<BasicCombo> comboList = new ArrayList<BasicCombo>();
		if (filedList != null && filedList.size() > 0) {
			// A blank item goes first, but only when fields exist; with no stored fields the
			// rendered list is empty.
			comboList.add(BasicCombo.getBlankItem());
			for (AgSupLayerFiled filed : filedList) {
				// Types "1", "3" and any other value all add every field; only "2" filters.
				// Example with fields NAME (VARCHAR2) and AREA (NUMBER): type "2" gives blank,
				// AREA; type "1" gives blank, NAME, AREA.
				if ("1".equals(type)) { // 所有字段都加到字段分组
					BasicCombo combo = new BasicCombo();
					combo.setLabel(filed.getFieldNameCn());
					combo.setValue(filed.getFieldName());
					comboList.add(combo);
				} else if ("2".equals(type)) { // 只选取NUMBER,INTEGER,REAL类型的字段进行统计
					// The type is upper-cased before comparing, so "number", "Integer" or "REAL"
					// all count as numeric.
					if ("NUMBER".equals(filed.getFieldType().toUpperCase())
							|| "INTEGER".equals(filed.getFieldType().toUpperCase())
							|| "REAL".equals(filed.getFieldType().toUpperCase())) {
						BasicCombo combo = new BasicCombo();
						combo.setLabel(filed.getFieldNameCn());
						combo.setValue(filed.getFieldName());
						comboList.add(combo);
					}
				} else if ("3".equals(type)) {
					BasicCombo combo = new BasicCombo();
					combo.setLabel(filed.getFieldNameCn());
					combo.setValue(filed.getFieldName());
					comboList.add(combo);
				} else {
					BasicCombo combo = new BasicCombo();
					combo.setLabel(filed.getFieldNameCn());
					combo.setValue(filed.getFieldName());
					comboList.add(combo);
				}
			}
		}
		// Combo items use the stored Chinese name as label and the column name as value.
		extRenderListJson(comboList, true);
		return null;
	}

	/**
	 * 查询统计字段的数据：涉及oracle和postgis 字段
	 * 
	 * @return
	 */
	public String misComboBoxFiledGroupList() {
		// Same combo as comboBoxFiledGroupList, but reads live column metadata from a business
		// table named by misTable in the given datasource; a missing or non-numeric datasourceId
		// makes parseLong throw before any connection work.
		Long datasourceId = Long.parseLong(getRequest().getParameter("datasourceId"));
		String misTable = getRequest().getParameter("misTable");
		String type = getRequest().getParameter("type");

		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);
		/*
		 * 连接数据库
		 */
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			// When the connection cannot be obtained, nothing is rendered and the method returns
			// null; the finally block still closes.
			if (!jdbcUtil.isConnectionUnavailable()) {
				List<BasicCombo> comboList = new ArrayList<BasicCombo>();
				// dbType is compared upper-cased, so "oracle" and "Oracle" also take this branch;
				// a dbType matching neither branch renders nothing.
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					/*
					 * 查询字段
					 */
					queryFieldNote.setLayerFieldUtil(jdbcUtil);
					List<AgSupLayerFiled> columnList = queryFieldNote.queryFieldMsg(new Object[] { misTable });
					if (columnList != null && columnList.size() > 0) {
						for (AgSupLayerFiled field : columnList) {
							// Unlike the stored-field version, labels here are the raw column
							// names and no blank item is added.
							if ("1".equals(type)) { // 所有字段都加到字段分组
								BasicCombo combo = new BasicCombo();
								combo.setLabel(field.getFieldName());
								combo.setValue(field.getFieldName());
								comboList.add(combo);
							} else if ("2".equals(type)) { // 只选取NUMBER,
															// INTEGER类型的字段
															// 进行统计
								if ("NUMBER".equals(field.getFieldType().toUpperCase())
										|| "INTEGER".equals(field.getFieldType().toUpperCase())
										|| "REAL".equals(field.getFieldType().toUpperCase())) {
									BasicCombo combo = new BasicCombo();
									combo.setLabel(field.getFieldName());
									combo.setValue(field.getFieldName());
									comboList.add(combo);
								}
							} else if ("3".equals(type)) {
								BasicCombo combo = new BasicCombo();
								combo.setLabel(field.getFieldName());
								combo.setValue(field.getFieldName());
								comboList.add(combo);
							} else {
								BasicCombo combo = new BasicCombo();
								combo.setLabel(field.getFieldName());
								combo.setValue(field.getFieldName());
								comboList.add(combo);
							}
						}
					}
					extRenderListJson(comboList, true);
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					QueryPostgisUtil stringUtil = new QueryPostgisUtil();
					stringUtil.setLayerFieldUtil(jdbcUtil);
					List<AgSupLayerFiledForm> columnList = stringUtil.queryFieldMsg(misTable);
					if (columnList != null && columnList.size() > 0) {
						for (AgSupLayerFiledForm filedForm : columnList) {
							if ("1".equals(type)) { // 所有字段都加到字段分组
								BasicCombo combo = new BasicCombo();
								combo.setLabel(filedForm.getFieldName());
								combo.setValue(filedForm.getFieldName());
								comboList.add(combo);
							} else if ("2".equals(type)) { // 只选取NUMBER,
															// INTEGER类型的字段
															// 进行统计
								if ("NUMBER".equals(filedForm.getFieldType().toUpperCase())
										|| "INTEGER".equals(filedForm.getFieldType().toUpperCase())
										|| "REAL".equals(filedForm.getFieldType().toUpperCase())) {
									BasicCombo combo = new BasicCombo();
									combo.setLabel(filedForm.getFieldName());
									combo.setValue(filedForm.getFieldName());
									comboList.add(combo);
								}
							} else if ("3".equals(type)) {
								BasicCombo combo = new BasicCombo();
								combo.setLabel(filedForm.getFieldName());
								combo.setValue(filedForm.getFieldName());
								comboList.add(combo);
							} else {
								BasicCombo combo = new BasicCombo();
								combo.setLabel(filedForm.getFieldName());
								combo.setValue(filedForm.getFieldName());
								comboList.add(combo);
							}
						}
					}
					extRenderListJson(comboList, true);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	/***
	 * 属性查询表达式设置 查询图层字段
	 * 
	 * @return
	 */
	public String expertFieldNameGrid() {
		// Returns the stored field rows themselves as grid JSON, using the same projectId 0 lookup
		// as comboBoxFiledGroupList.
		String layId = getRequest().getParameter("layerId");
		if (layId == null || "".equals(layId)) {
			return null;
		}
		Long layerId = Long.parseLong(layId);
		String hql = "select a from AgSupLayerFiled a, AgSupProjectLayer b where a.projectLayerId = b.id and b.projectId = 0 and b.layerId = ?";
		List<AgSupLayerFiled> filedList = agSupLayerFiledService.findByProperties(hql, layerId);
		extRenderGridJson(filedList);
		return null;
	}

	/***
	 * 属性查询表达式设置 查询业务库字段
	 * 
	 * @return
	 */
	public String expertMisFieldNameGrid() {
		// Lists a business table's columns; the Oracle branch renders through extRenderListJson
		// and the PostgreSQL branch through extRenderGridJson, so the two responses are wrapped
		// differently.
		Long datasourceId = Long.parseLong(getRequest().getParameter("datasourceId"));
		String misTable = getRequest().getParameter("misTable");
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);
		/*
		 * 查询字段 连接数据库
		 */
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				List<BasicCombo> comboList = new ArrayList<BasicCombo>();
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					queryFieldNote.setLayerFieldUtil(jdbcUtil);
					List<AgSupLayerFiled> columnList = queryFieldNote.queryFieldMsg(new Object[] { misTable });
					extRenderListJson(columnList, true);
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					QueryPostgisUtil stringUtil = new QueryPostgisUtil();
					stringUtil.setLayerFieldUtil(jdbcUtil);
					List<AgSupLayerFiledForm> columnList = stringUtil.queryFieldMsg(misTable);
					extRenderGridJson(columnList);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	/**
	 * 属性查询表达式设置 获取数据字段值
	 * 
	 * @return
	 */
	public String expertFieldValueGrid() {
		// Lists the values of one field in a layer's table, resolved layer to dataset to
		// datasource, for picking in the expression editor.
		String layId = getRequest().getParameter("layerId");
		String field = getRequest().getParameter("field");
		if (layId == null || "".equals(layId) || field == null || "".equals(field)) {
			return null;
		}
		Long layerId = Long.parseLong(layId);
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
		/*
		 * 连接数据库
		 */
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String geoDbType = datasourceForm.getGeoDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					// Upper-cased to match Oracle's upper-case storage of unquoted identifiers.
					String layerTable = layerForm.getLayerTable().trim().toUpperCase();
					// An Oracle source is only queried when its geoDbType is ARCSDE; other
					// combinations fall through and render nothing.
					if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段
						 */
						queryFieldNote.setStringUtil(jdbcUtil);
						// Each returned value becomes a combo item whose label and value are the
						// same string.
						List<String> columnList = queryFieldNote.queryFieldGroup(null, layerTable, field);
						List<BasicCombo> comboList = new ArrayList<BasicCombo>();
						for (String value : columnList) {
							BasicCombo combo = new BasicCombo();
							combo.setLabel(value);
							combo.setValue(value);
							comboList.add(combo);
						}
						extRenderListJson(comboList, true);
						// Returning inside the try still runs the finally block, so the connection
						// is closed on this path too.
						return null;
					}
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					// PostgreSQL table names are kept in their stored case, unlike the Oracle
					// branch.
					String layerTable = layerForm.getLayerTable().trim();
					if (geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段
						 */
						QueryPostgisUtil stringUtil = new QueryPostgisUtil();
						stringUtil.setStringUtil(jdbcUtil);
						List<String> columnList = stringUtil.queryFieldGroup(layerTable, field);
						List<BasicCombo> comboList = new ArrayList<BasicCombo>();
						for (String value : columnList) {
							BasicCombo combo = new BasicCombo();
							combo.setLabel(value);
							combo.setValue(value);
							comboList.add(combo);
						}
						// The PostgreSQL branch renders grid JSON while the Oracle branch above
						// renders list JSON.
						extRenderGridJson(comboList);
						return null;
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	/**
	 * 属性查询表达式设置 获取业务库字段值
	 */
	public String expertMisFieldValueGrid() {
		// Business-table variant of expertFieldValueGrid: it branches on dbType only, with no
		// geoDbType condition.
		Long datasourceId = Long.parseLong(getRequest().getParameter("datasourceId"));
		String misTable = getRequest().getParameter("misTable");
		String field = getRequest().getParameter("field");
		if (field == null || "".equals(field)) {
			return null;
		}
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);

		/*
		 * 连接数据库
		 */
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String geoDbType = datasourceForm.getGeoDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					/*
					 * 查询字段
					 */
					queryFieldNote.setStringUtil(jdbcUtil);
					List<String> columnList = queryFieldNote.queryFieldGroup(null, misTable, field);
					List<BasicCombo> comboList = new ArrayList<BasicCombo>();
					for (String value : columnList) {
						BasicCombo combo = new BasicCombo();
						combo.setLabel(value);
						combo.setValue(value);
						comboList.add(combo);
					}
					extRenderListJson(comboList, true);
					return null;
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					// 如果业务库类型是postgresql
					/*
					 * 查询字段
					 */
					QueryPostgisUtil stringUtil = new QueryPostgisUtil();
					stringUtil.setStringUtil(jdbcUtil);
					// queryFieldGroup on QueryPostgisUtil takes the table and field without the
					// leading null argument used by the Oracle helper.
					List<String> columnList = stringUtil.queryFieldGroup(misTable, field);
					List<BasicCombo> comboList = new ArrayList<BasicCombo>();
					for (String value : columnList) {
						BasicCombo combo = new BasicCombo();
						combo.setLabel(value);
						combo.setValue(value);
						comboList.add(combo);
					}
					extRenderGridJson(comboList);
					return null;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}

		return null;
	}

	/**
	 * 测试过滤表达式,图层
	 */
	public String testFiledValueExpert() {
		// Runs the user's SQL text against the layer's own database to check that it executes; a
		// true result renders a success message and false a failure message.
		Long layerId = Long.parseLong(getRequest().getParameter("layerId"));
		String sqlText = getRequest().getParameter("sqlText");
		if (sqlText == null || "".equals(sqlText)) {
			return null;
		}
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());

		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());

		/*
		 * 连接数据库
		 */
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String geoDbType = datasourceForm.getGeoDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim().toUpperCase();
					if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段
						 */
						queryFieldNote.setStringUtil(jdbcUtil);
						// testSqlQuery reports whether the statement ran; the outcome is relayed
						// to the client as success or failure text.
						boolean flag = queryFieldNote.testSqlQuery(sqlText);
						if (flag) {
							extRenderSuccess("测试成功！");
						} else {
							extRenderFailture("测试失败，请检查sql语句！");
						}
						return null;

					}
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim();
					if (geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段
						 */
						QueryPostgisUtil stringUtil = new QueryPostgisUtil();
						stringUtil.setStringUtil(jdbcUtil);
						boolean flag = stringUtil.testSqlQuery(sqlText);
						if (flag) {
							extRenderSuccess("测试成功！");
						} else {
							extRenderFailture("测试失败，请检查sql语句！");
						}
						return null;
					}
				}
			}
		} catch (Exception e) {
			extRenderFailture("测试失败，请检查sql语句！");
			e.printStackTrace();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	/**
	 * 测试过滤表达式,业务库
	 */
	public String testMisFiledValueExpert() {
		// Same SQL test as testFiledValueExpert but against a datasource chosen directly,
		// branching on dbType only.
		Long datasourceId = Long.parseLong(getRequest().getParameter("datasourceId"));
		String sqlText = getRequest().getParameter("sqlText");
		if (sqlText == null || "".equals(sqlText)) {
			return null;
		}
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);

		/*
		 * 连接数据库
		 */
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String geoDbType = datasourceForm.getGeoDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					/*
					 * 查询字段
					 */
					queryFieldNote.setStringUtil(jdbcUtil);
					boolean flag = queryFieldNote.testSqlQuery(sqlText);
					if (flag) {
						extRenderSuccess("测试成功！");
					} else {
						extRenderFailture("测试失败，请检查sql语句！");
					}
					return null;

				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					/*
					 * 查询字段
					 */
					QueryPostgisUtil stringUtil = new QueryPostgisUtil();
					stringUtil.setStringUtil(jdbcUtil);
					boolean flag = stringUtil.testSqlQuery(sqlText);
					if (flag) {
						extRenderSuccess("测试成功！");
					} else {
						extRenderFailture("测试失败，请检查sql语句！");
					}
					return null;
				}
			}
		} catch (Exception e) {
			extRenderFailture("测试失败，请检查sql语句！");
			e.printStackTrace();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	/**
	 * 获取字段，数字介于之间值
	 * 
	 * @return
	 */
	public String getFieldBetweenValue() {
		// Reads back a saved BETWEEN range (type "2") for the given relation, field and setType.
		Long relationId = Long.parseLong(getRequest().getParameter("relationId"));
		String field = getRequest().getParameter("field");
		String setType = getRequest().getParameter("setType");
		if (field == null || "".equals(field)) {
			return null;
		}
		try {
			String hql = "select a from AgSupLayerFieldValue a where a.relationId = ? and a.field= ? and a.type= ? and a.setType= ?";

			List<AgSupLayerFieldValue> filedGroupList = agSupLayerFieldValueService.findByProperties(hql, relationId, field, "2", setType);

			// Exactly one matching row is needed; zero or several rows render an empty success.
			if (filedGroupList != null && filedGroupList.size() == 1) { // 自定义分组已添加
				AgSupLayerFieldValue filedGroup = filedGroupList.get(0);
				// Reverses saveFieldBetween's format. Example: "AREA BETWEEN 10 AND 50" splits
				// into "AREA " and " 10 AND 50", and "10 AND 50" is rendered. If the split yields
				// other than two parts, nothing is rendered.
				String[] value = filedGroup.getValue().split("BETWEEN");
				if (value.length == 2) {
					extRenderSuccess(value[1].trim());
				}
			} else {
				extRenderSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取字段，文本框包含值
	 * 
	 * @return
	 */
	public String getFieldContainValue() {
		// Reads back a saved LIKE pattern (type "3") for the given relation, field and setType.
		Long relationId = Long.parseLong(getRequest().getParameter("relationId"));
		String field = getRequest().getParameter("field");
		String setType = getRequest().getParameter("setType");
		if (field == null || "".equals(field)) {
			return null;
		}
		try {
			String hql = "select a from AgSupLayerFieldValue a where a.relationId = ? and a.field= ? and a.type= ? and a.setType= ?";

			List<AgSupLayerFieldValue> filedGroupList = agSupLayerFieldValueService.findByProperties(hql, relationId, field, "3", setType);
			if (filedGroupList != null && filedGroupList.size() == 1) { // 自定义分组已添加
				AgSupLayerFieldValue filedGroup = filedGroupList.get(0);
				// Example: "NAME LIKE '%park%'" splits into "NAME " and " '%park%'", so the client
				// receives '%park%' with its quotes and percent signs. split takes a regex, so a
				// field name containing LIKE yields more than two parts and nothing is rendered.
				String[] value = filedGroup.getValue().split("LIKE");
				if (value.length == 2) {
					extRenderSuccess(value[1].trim());
				}
			} else {
				extRenderSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取字段 值表达式
	 * 
	 * @return
	 */
	public String getFieldExpertValue() {
		// Reads back the free SQL expression saved by saveFieldExpert, matched by tabType "2"
		// rather than by field.
		String rlaId = getRequest().getParameter("relationId");
		String setType = getRequest().getParameter("setType");
		if (rlaId == null || "".equals(rlaId)) {
			return null;
		}
		Long relationId = Long.parseLong(rlaId);
		try {
			String hql = "select a from AgSupLayerFieldValue a where a.relationId = ? and a.tabType= ? and a.setType= ?";

			List<AgSupLayerFieldValue> filedGroupList = agSupLayerFieldValueService.findByProperties(hql, relationId, "2", setType);
			if (filedGroupList != null && filedGroupList.size() == 1) { // 自定义分组已添加
				AgSupLayerFieldValue filedGroup = filedGroupList.get(0);
				String value = filedGroup.getValue();
				// A stored row with an empty value returns without writing any response.
				if (value == null || "".equals(value)) {
					return null;
				}
				extRenderSuccess(value);
			} else {
				extRenderSuccess();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取字段值，数字，介于之间
	 * 
	 * @return
	 * @throws IOException
	 */
	public String comboBoxFiledBetweenList() throws IOException {
		// Field-value combo for the BETWEEN editor; same lookup as expertFieldValueGrid, except
		// that both database branches render list JSON.
		String layId = getRequest().getParameter("layerId");
		String field = getRequest().getParameter("field");
		if (layId == null || "".equals(layId) || field == null || "".equals(field)) {
			return null;
		}
		Long layerId = Long.parseLong(layId);
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
		/*
		 * 连接数据库
		 */
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String geoDbType = datasourceForm.getGeoDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim().toUpperCase();
					if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段
						 */
						queryFieldNote.setStringUtil(jdbcUtil);
						List<String> columnList = queryFieldNote.queryFieldGroup(null, layerTable, field);
						List<BasicCombo> comboList = new ArrayList<BasicCombo>();
						for (String value : columnList) {
							BasicCombo combo = new BasicCombo();
							combo.setLabel(value);
							combo.setValue(value);
							comboList.add(combo);
						}
						extRenderListJson(comboList, true);
						return null;
					}
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim();
					if (geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段
						 */
						QueryPostgisUtil stringUtil = new QueryPostgisUtil();
						stringUtil.setStringUtil(jdbcUtil);
						List<String> columnList = stringUtil.queryFieldGroup(layerTable, field);
						List<BasicCombo> comboList = new ArrayList<BasicCombo>();
						for (String value : columnList) {
							BasicCombo combo = new BasicCombo();
							combo.setLabel(value);
							combo.setValue(value);
							comboList.add(combo);
						}
						extRenderListJson(comboList, true);
						return null;
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	// Business-table variant of comboBoxFiledBetweenList: values of one field in misTable,
	// rendered as list JSON for both Oracle and PostgreSQL.
	public String misComboBoxFiledBetweenList() throws IOException {
		Long datasourceId = Long.parseLong(getRequest().getParameter("datasourceId"));
		String misTable = getRequest().getParameter("misTable");
		String field = getRequest().getParameter("field");
		if (field == null || "".equals(field)) {
			return null;
		}
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);

		/*
		 * 连接数据库
		 */
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String geoDbType = datasourceForm.getGeoDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					/*
					 * 查询字段
					 */
					queryFieldNote.setStringUtil(jdbcUtil);
					List<String> columnList = queryFieldNote.queryFieldGroup(null, misTable, field);
					List<BasicCombo> comboList = new ArrayList<BasicCombo>();
					for (String value : columnList) {
						BasicCombo combo = new BasicCombo();
						combo.setLabel(value);
						combo.setValue(value);
						comboList.add(combo);
					}
					extRenderListJson(comboList, true);
					return null;
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					/*
					 * 查询字段
					 */
					QueryPostgisUtil stringUtil = new QueryPostgisUtil();
					stringUtil.setStringUtil(jdbcUtil);
					List<String> columnList = stringUtil.queryFieldGroup(misTable, field);
					List<BasicCombo> comboList = new ArrayList<BasicCombo>();
					for (String value : columnList) {
						BasicCombo combo = new BasicCombo();
						combo.setLabel(value);
						combo.setValue(value);
						comboList.add(combo);
					}
					extRenderListJson(comboList, true);
					return null;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	/**
	 * 获取与数据表关联的ID
	 */
	public String queryDefaultSelect() throws IOException {
		// Tells the client which saved expression already exists for a relation and setType, so it
		// can preselect the matching editor tab.
		String rid = getRequest().getParameter("relationId");
		String setType = getRequest().getParameter("setType");
		if (rid == null || "".equals(rid) || setType == null || "".equals(setType)) {
			return null;
		}
		Long relationId = Long.parseLong(rid);
		String hql = "select a from AgSupLayerFieldValue a where a.relationId = ? and a.setType =?";
		List<AgSupLayerFieldValue> filedValueList = agSupLayerFieldValueService.findByProperties(hql, relationId, setType);
		if (filedValueList != null && filedValueList.size() > 0) {
			AgSupLayerFieldValue agSupLayerFieldValue = filedValueList.get(0);
			String layerName = "";
			// Only for setType "1" is relationId treated as a project-layer id and the layer alias
			// looked up; for other setTypes the name part stays empty.
			if ("1".equals(setType)) {
				AgSupProjectLayer projectLayer = agSupProjectLayerService.getById(relationId);
				if (projectLayer != null) {
					layerName = projectLayer.getAlias();
				}
			}
			// Only the first matching row is used. Example output: "15,1,1,NAME,Roads" for id 15,
			// tabType "1", type "1", field NAME and alias Roads; null parts print as "null"
			// through string concatenation.
			extRenderSuccess(agSupLayerFieldValue.getId() + "," + agSupLayerFieldValue.getTabType() + "," + agSupLayerFieldValue.getType() + ","
					+ agSupLayerFieldValue.getField() + "," + layerName);
		} else {
			extRenderSuccess();
		}
		return null;
	}

	/**
	 * 样式分组：请求sde，获取字段
	 */
	public String comboBoxGroupList() {
		// Builds a field combo for style grouping, from the source database for layerType "vector"
		// or from a WFS DescribeFeatureType response for "wfs"; any other layerType, or an empty
		// layerId, writes nothing.
		String id = getRequest().getParameter("layerId");
		String layerType = getRequest().getParameter("layerType");
		if (StringUtils.isNotEmpty(id)) {
			Long layerId = Long.parseLong(id);
			String haveObjectId = getRequest().getParameter("haveObjectId");
			// 根据图层id获取要操作的图层表
			AgSupLayerForm layerForm = agSupLayerService.get(layerId);

			if ("vector".equals(layerType)) {
				/**
				 * 请求sde，获取字段 根据数据集连接信息获取链接
				 */
				AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());
				AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
				SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
				String dbType = datasourceForm.getDbType();
				String geoDbType = datasourceForm.getGeoDbType();

				String strDriver = SrcDbUtil.getDriverClassStr(dbType);
				String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
						datasourceForm.getSid().trim());
				jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
						DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
				try {
					if (!jdbcUtil.isConnectionUnavailable()) {
						if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
							String layerTable = layerForm.getLayerTable().trim().toUpperCase();
							if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {
								// The geodatabase system user is passed to queryFieldNote,
								// together with the layer's object class id and the SDE version,
								// to read field aliases.
								String sys_user = datasourceForm.getSysUser().trim();
								/*
								 * 查询字段别名
								 */
								queryFieldNote.setJdbcUtil(jdbcUtil);
								queryFieldNote.setClobUtil(jdbcUtil);
								List<GdbFieldInfo> list = queryFieldNote.queryFieldNote(new Object[] { layerForm.getGdbObjclsId() }, sys_user,
										datasourceForm.getSdeVersion(), layerForm.getLayerTable());
								// Maps each column name to its alias so the column list read next
								// can be labelled.
								Map<String, String> map = new HashMap<String, String>();
								for (Iterator<GdbFieldInfo> iter = list.iterator(); iter.hasNext();) {
									GdbFieldInfo gfi = iter.next();
									map.put(gfi.getFieldName(), gfi.getAliasName());
								}

								/*
								 * 查询字段
								 */
								queryFieldNote.setStringUtil(jdbcUtil);
								List<String> columnList = queryFieldNote.queryColumnName(new Object[] { layerTable });
								List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
								for (Iterator iter1 = columnList.iterator(); iter1.hasNext();) {
									String fieldName = (String) iter1.next();
									GdbFieldInfo gfi = new GdbFieldInfo();
									gfi.setFieldName(fieldName);
									// Falls back to the column name when there is no alias or it
									// is empty. Example: AREA with alias "面积" is labelled 面积; a
									// column missing from the map is labelled AREA.
									if (map.containsKey(fieldName)) {
										String aliasName = map.get(fieldName);
										if (aliasName != null && !"".equals(aliasName)) {
											gfi.setAliasName(aliasName);
										} else {
											gfi.setAliasName(fieldName);
										}
									} else {
										gfi.setAliasName(fieldName);
									}
									// OBJECTID and SHAPE are left out; OBJECTID is added back only
									// when haveObjectId is "yes". The two conditions exclude each
									// other, so OBJECTID is never added twice.
									if (!"OBJECTID".equals(fieldName) && !"SHAPE".equals(fieldName)) {
										resultList.add(gfi);
									}
									if ("OBJECTID".equals(fieldName) && "yes".equals(haveObjectId)) {
										resultList.add(gfi);
									}
								}
								List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
								extRenderListJson(comboList, true);
								return null;
							}
						} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
							String layerTable = layerForm.getLayerTable().trim();
							if (geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())) {
								/*
								 * 查询字段
								 */
								QueryPostgisUtil layerFieldUtil = new QueryPostgisUtil();

								layerFieldUtil.setLayerFieldUtil(jdbcUtil);
								List<AgSupLayerFiledForm> layerfieldList = layerFieldUtil.queryFieldMsg(layerTable);
								List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
								if (layerfieldList != null && layerfieldList.size() > 0) {
									for (AgSupLayerFiledForm agSupLayerFiledForm : layerfieldList) {
										GdbFieldInfo gfi = new GdbFieldInfo();

										String fieldName = agSupLayerFiledForm.getFieldName();
										gfi.setFieldName(fieldName);
										gfi.setAliasName(agSupLayerFiledForm.getFieldNameCn());
										// Excludes any column whose name contains the lower-case
										// substring "geom"; the match is case-sensitive.
										if (fieldName.indexOf("geom") == -1) {
											resultList.add(gfi);
										}
									}
								}
								List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
								// Unlike the Oracle branch this path does not return early, but it
								// reaches the same return null after the finally block closes the
								// connection.
								extRenderListJson(comboList, true);
							}
						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
					extRenderFailture();
				} finally {
					jdbcUtil.closeConn();
				}

			} else if ("wfs".equals(layerType)) {
				/*
				 * 请求wfs服务所发布各个图层，获取各个图层字段
				 */
				// 获取发布的服务地址，拼接请求参数
				StringBuilder readUrl = new StringBuilder();
				// The request URL is the layer's tileUrl followed by a DescribeFeatureType query
				// naming layerTable; this path uses tileUrl as stored, without the proxy decoding
				// done in getWfsFieldInfo.
				readUrl.append(layerForm.getTileUrl());
				readUrl.append("?request=DescribeFeatureType&version=1.0.0&typename=");
				readUrl.append(layerForm.getLayerTable());
				// 发送请求，同时获取返回值
				Map<String, String> map = ReadUrlUtil.queryWfsField(readUrl.toString());
				// 对数据进行封装
				List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
				// 获取返回值中所有字段key的集合
				Set keySet = map.keySet();
				// The WFS field names become both label and value, in the iteration order of the
				// map returned by queryWfsField.
				Iterator it = keySet.iterator();
				while (it.hasNext()) {
					String key = (String) it.next();
					GdbFieldInfo gfi = new GdbFieldInfo();
					gfi.setFieldName(key);
					gfi.setAliasName(key);
					resultList.add(gfi);
				}
				// 进行类型转换:GdbFieldInfo->BasicCombo
				List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList, true);
				extRenderListJson(comboList, true);

			}
		}
		return null;
	}

	/**
	 * 分类分级树即分类字段显示
	 */
	public String queryGroupField() {
		// Lists the distinct category values of a field for the classification tree; "mis" layers
		// read the business table, all others read the layer table and decorate each value with
		// the chosen style.
		String id = getRequest().getParameter("layerId");
		if (StringUtils.isNotEmpty(id)) {
			String fieldName = getRequest().getParameter("fieldName");
			String styleId = getRequest().getParameter("styleId");
			String ownerType = getRequest().getParameter("type");
			// 图层所属的类型，业务库图层直接查询业务表
			if ("mis".equals(ownerType)) {
				// 获取到图层手动添加图层对象
				AgSupLayerMisForm agSupLayerMisForm = agSupLayerMisService.get(Long.parseLong(id));
				// 获取到连接信息
				AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(agSupLayerMisForm.getDatasourceId());
				/*
				 * 连接数据库
				 */
				SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
				String dbType = datasourceForm.getDbType();
				String strDriver = SrcDbUtil.getDriverClassStr(dbType);
				String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
						datasourceForm.getSid().trim());
				jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
						DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
				// 获取到下拉中分类分级需要显示的字段值
				Map<String, String> fieldsMap = new HashMap<String, String>();
				List<String> layerfieldList = new ArrayList<String>();
				try {
					if (!jdbcUtil.isConnectionUnavailable()) {
						if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
							/*
							 * 查询字段分组
							 */

							layerfieldList = queryFieldNote.queryFieldValues(
									new Object[] { fieldName, agSupLayerMisForm.getMisTable(), jdbcUtil });
							// 将查询到的字段集合，转换显示分类分级字段字段值
							List<AgSupLayerStyleForm> resultList = new ArrayList<AgSupLayerStyleForm>();
							// A null list, or one of 20 or more values, renders a page with a null
							// result instead. Example: 19 values are shown, 20 are not; the count
							// includes blank values that the loop then drops.
							if (layerfieldList != null && layerfieldList.size() < 20) {
								for (String s : layerfieldList) {
									AgSupLayerStyleForm eNumForm = new AgSupLayerStyleForm();
									// Empty strings and a single space are skipped, so the
									// rendered grid may have fewer rows than the query returned.
									if (s != null && !"".equals(s) && !" ".equals(s)) {
										eNumForm.setFieldValue(s);
										resultList.add(eNumForm);
									}
								}
								// 查询分类分级的值并展示
								extRenderGridJson(resultList);
								return null;
							} else { // 如果分组结果集，大于20条的话，就不给显示
								page.setResult(null);
								extRenderGridJson(page);
							}
						} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) { // 如果业务库类型是postgresql

						}
					}
				} catch (SQLException e) {
					e.printStackTrace();
					extRenderFailture();
				} finally {
					jdbcUtil.closeConn();
				}

			} else {
				String styleName = null;
				String type = null;
				String symbolType = null;
				String outlineColor = null;
				// Style details are read once, before the loop, and copied onto every value row
				// only when a styleId was given.
				if (styleId != null && !"".equals(styleId)) {
					AgSupStyleForm agSupStyleForm = agSupStyleService.get(Long.parseLong(styleId));
					styleName = agSupStyleForm.getName();
					type = agSupStyleForm.getType();
					// The symbol image path is formed by prefixing the style's symbol_type with
					// the upload folder for styles.
					symbolType = new StringBuilder("/agsupport/upload/style/").append(agSupStyleForm.getSymbol_type()).toString();
					outlineColor = agSupStyleForm.getOutline_color();
				}
				Long layerId = Long.parseLong(id);
				// 根据图层id获取要操作的图层表
				AgSupLayerForm layerForm = agSupLayerService.get(layerId);
				/**
				 * 请求sde，获取字段 根据数据集连接信息获取链接
				 */
				AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());
				AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
				SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
				String geoDbType = datasourceForm.getGeoDbType();
				String dbType = datasourceForm.getDbType();
				String strDriver = SrcDbUtil.getDriverClassStr(dbType);
				String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
						datasourceForm.getSid().trim());
				jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
						DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
				try {
					if (!jdbcUtil.isConnectionUnavailable()) {
						if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
							String layerTable = layerForm.getLayerTable().trim().toUpperCase();
							if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {
								/*
								 * 查询字段分组
								 */
								queryFieldNote.setStringUtil(jdbcUtil);

								List<String> columnList = queryFieldNote.queryFieldGroup(null, layerTable, fieldName);
								List<AgSupLayerStyleForm> resultList = new ArrayList<AgSupLayerStyleForm>();
								for (Iterator iter = columnList.iterator(); iter.hasNext();) {
									AgSupLayerStyleForm lsf = new AgSupLayerStyleForm();
									String fieldValue = (String) iter.next();
									if (styleId != null && !"".equals(styleId)) {
										lsf.setStyleId(Long.parseLong(styleId));
										lsf.setStyleName(styleName);
										lsf.setType(type);
										// Style type "1" carries the symbol image path in
										// symbolType; any other type carries the outline color in
										// that same property.
										if (!"1".equals(type)) {
											lsf.setSymbolType(outlineColor);
										} else {
											lsf.setSymbolType(symbolType);
										}
									}

									if (fieldValue != null && !"".equals(fieldValue) && !" ".equals(fieldValue)) {
										lsf.setFieldValue(fieldValue);
										resultList.add(lsf);
									}

								}
								extRenderGridJson(resultList);
								return null;
							}
						} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
							String layerTable = layerForm.getLayerTable().trim();
							if (geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())) {
								/*
								 * 查询字段分组
								 */
								QueryPostgisUtil stringUtil = new QueryPostgisUtil();
								stringUtil.setStringUtil(jdbcUtil);
								List<String> columnList = stringUtil.queryFieldGroup(layerTable, fieldName);
								List<AgSupLayerStyleForm> ResultList = new ArrayList<AgSupLayerStyleForm>();
								for (Iterator iter = columnList.iterator(); iter.hasNext();) {
									AgSupLayerStyleForm lsf = new AgSupLayerStyleForm();
									String fieldValue = (String) iter.next();
									if (styleId != null && !"".equals(styleId)) {
										lsf.setStyleId(Long.parseLong(styleId));
										lsf.setStyleName(styleName);
										lsf.setType(type);
										if (!"1".equals(type)) {
											lsf.setSymbolType(outlineColor);
										} else {
											lsf.setSymbolType(symbolType);
										}
									}
									if (fieldValue != null && !"".equals(fieldValue) && !" ".equals(fieldValue)) {
										lsf.setFieldValue(fieldValue);
										ResultList.add(lsf);
									}
								}
								extRenderGridJson(ResultList);
								return null;
							}
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					extRenderFailture();
				} finally {
					jdbcUtil.closeConn();
				}

			}
			return null;
		}
		return null;
	}

	/***
	 * 请求sde数据库，把查询后的字段值放入grid中
	 */
	public String queryFieldGroupGrid() {
		// Lists a field's values as grid rows with a checked flag set when the value appears in
		// the saved IN list (type "1") for the relation and setType; all four parameters are
		// required.
		String layId = getRequest().getParameter("layerId");
		String rlaId = getRequest().getParameter("relationId");
		String fieldName = getRequest().getParameter("fieldName");
		String setType = getRequest().getParameter("setType");
		if (layId == null || "".equals(layId) || rlaId == null || "".equals(rlaId) || fieldName == null || "".equals(fieldName) || setType == null
				|| "".equals(setType)) {
			return null;
		}
		Long layerId = Long.parseLong(layId);
		Long relationId = Long.parseLong(rlaId);
		// 根据图层id获取要操作的图层表
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		/**
		 * 请求sde，获取字段 根据数据集连接信息获取链接
		 */
		AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String geoDbType = datasourceForm.getGeoDbType();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim().toUpperCase();
					if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段分组
						 */
						queryFieldNote.setStringUtil(jdbcUtil);
						List<String> columnList = queryFieldNote.queryFieldGroup(null, layerTable, fieldName);
						List<AgSupLayerFieldValueForm> ResultList = new ArrayList<AgSupLayerFieldValueForm>();
						for (Iterator iter = columnList.iterator(); iter.hasNext();) {
							AgSupLayerFieldValueForm lsf = new AgSupLayerFieldValueForm();
							String fieldValue = (String) iter.next();
							if (fieldValue != null && !"".equals(fieldValue) && !" ".equals(fieldValue)) {
								lsf.setValue(fieldValue);
								lsf.setField(fieldName);
								lsf.setChecked(false);
								// 查询数据记录中的逗号后的分组，处理回显数据

								String hql = "select a from AgSupLayerFieldValue a where a.relationId = ? and a.field= ? and a.type= ? and a.setType= ?";

								// The saved IN row is looked up once for each field value inside
								// the loop, and only a single matching row is used.
								List<AgSupLayerFieldValue> filedGroupList = agSupLayerFieldValueService.findByProperties(hql, relationId, fieldName,
										"1", setType);

								if (filedGroupList != null && filedGroupList.size() == 1) { // 自定义分组已添加
									AgSupLayerFieldValue filedGroup = filedGroupList.get(0);
									// Reverses saveFieldGroup's format. Example: "NAME IN
									// ('A','B')" splits into "NAME" and "('A','B')"; splitting on
									// "','" gives "('A" and "B')"; stripping two leading
									// characters from the first and two trailing from the last
									// gives A and B.
									String[] strIn = filedGroup.getValue().split(" IN ", 2);
									if (strIn.length == 2) {
										String[] str = strIn[1].trim().split("','");
										for (int i = 0; i < str.length; i++) {
											// A single-value list "('A')" is both first and last,
											// so both strips apply in turn: "('A')" becomes "A')"
											// and then "A".
											if (i == 0) {
												str[i] = str[i].substring(2);
											}
											if (i == str.length - 1) {
												str[i] = str[i].substring(0, str[i].length() - 2);
											}

											if (str[i].equals(fieldValue)) {
												lsf.setChecked(true);
											}
										}
									}
								}

								ResultList.add(lsf);
							}
						}
						extRenderGridJson(ResultList);
						return null;
					}
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim();
					if (geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段分组
						 */
						QueryPostgisUtil stringUtil = new QueryPostgisUtil();
						stringUtil.setStringUtil(jdbcUtil);
						List<String> columnList = stringUtil.queryFieldGroup(layerTable, fieldName);
						List<AgSupLayerFieldValueForm> ResultList = new ArrayList<AgSupLayerFieldValueForm>();
						for (Iterator iter = columnList.iterator(); iter.hasNext();) {
							AgSupLayerFieldValueForm lsf = new AgSupLayerFieldValueForm();
							String fieldValue = (String) iter.next();
							if (fieldValue != null && !"".equals(fieldValue) && !" ".equals(fieldValue)) {
								lsf.setValue(fieldValue);
								lsf.setField(fieldName);
								lsf.setChecked(false);
								// 查询数据记录中的逗号后的分组，处理回显数据

								String hql = "select a from AgSupLayerFieldValue a where a.relationId = ? and a.field= ? and a.type= ? and a.setType= ?";

								List<AgSupLayerFieldValue> filedGroupList = agSupLayerFieldValueService.findByProperties(hql, relationId, fieldName,
										"1", setType);

								if (filedGroupList != null && filedGroupList.size() == 1) { // 自定义分组已添加
									AgSupLayerFieldValue filedGroup = filedGroupList.get(0);
									String[] strIn = filedGroup.getValue().split(" IN ", 2);
									if (strIn.length == 2) {
										String[] str = strIn[1].trim().split("','");
										for (int i = 0; i < str.length; i++) {
											if (i == 0) {
												str[i] = str[i].substring(2);
											}
											if (i == str.length - 1) {
												str[i] = str[i].substring(0, str[i].length() - 2);
											}

											if (str[i].equals(fieldValue)) {
												lsf.setChecked(true);
											}
										}
									}
								}

								ResultList.add(lsf);
							}
						}
						extRenderGridJson(ResultList);
						return null;
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	/***
	 * 请求业务库，把查询后的字段值放入grid中
	 */
	public String queryMisFieldGroupGrid() {
		// Business-table variant of queryFieldGroupGrid; misTable is read but not among the
		// required parameters checked below.
		String dsId = getRequest().getParameter("datasourceId");
		String rlaId = getRequest().getParameter("relationId");
		String fieldName = getRequest().getParameter("fieldName");
		String misTable = getRequest().getParameter("misTable");
		String setType = getRequest().getParameter("setType");

		if (dsId == null || "".equals(dsId) || rlaId == null || "".equals(rlaId) || fieldName == null || "".equals(fieldName) || setType == null
				|| "".equals(setType)) {
			return null;
		}
		Long datasourceId = Long.parseLong(dsId);
		Long relationId = Long.parseLong(rlaId);
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String geoDbType = datasourceForm.getGeoDbType();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					/*
					 * 查询字段分组
					 */
					queryFieldNote.setStringUtil(jdbcUtil);
					List<String> columnList = queryFieldNote.queryFieldGroup(null, misTable, fieldName);
					List<AgSupLayerFieldValueForm> ResultList = new ArrayList<AgSupLayerFieldValueForm>();
					for (Iterator iter = columnList.iterator(); iter.hasNext();) {
						AgSupLayerFieldValueForm lsf = new AgSupLayerFieldValueForm();
						String fieldValue = (String) iter.next();
						if (fieldValue != null && !"".equals(fieldValue) && !" ".equals(fieldValue)) {
							lsf.setValue(fieldValue);
							lsf.setField(fieldName);
							lsf.setChecked(false);
							// 查询数据记录中的逗号后的分组，处理回显数据

							String hql = "select a from AgSupLayerFieldValue a where a.relationId = ? and a.field= ? and a.type= ? and a.setType= ?";

							List<AgSupLayerFieldValue> filedGroupList = agSupLayerFieldValueService.findByProperties(hql, relationId, fieldName, "1",
									setType);

							if (filedGroupList != null && filedGroupList.size() == 1) { // 自定义分组已添加
								AgSupLayerFieldValue filedGroup = filedGroupList.get(0);
								String[] strIn = filedGroup.getValue().split(" IN ", 2);
								if (strIn.length == 2) {
									String[] str = strIn[1].trim().split("','");
									for (int i = 0; i < str.length; i++) {
										if (i == 0) {
											str[i] = str[i].substring(2);
										}
										if (i == str.length - 1) {
											str[i] = str[i].substring(0, str[i].length() - 2);
										}

										if (str[i].equals(fieldValue)) {
											lsf.setChecked(true);
										}
									}
								}
							}

							ResultList.add(lsf);
						}
					}
					extRenderGridJson(ResultList);
					return null;
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					/*
					 * 查询字段分组
					 */
					QueryPostgisUtil stringUtil = new QueryPostgisUtil();
					stringUtil.setStringUtil(jdbcUtil);
					List<String> columnList = stringUtil.queryFieldGroup(misTable, fieldName);
					List<AgSupLayerFieldValueForm> ResultList = new ArrayList<AgSupLayerFieldValueForm>();
					for (Iterator iter = columnList.iterator(); iter.hasNext();) {
						AgSupLayerFieldValueForm lsf = new AgSupLayerFieldValueForm();
						String fieldValue = (String) iter.next();
						if (fieldValue != null && !"".equals(fieldValue) && !" ".equals(fieldValue)) {
							lsf.setValue(fieldValue);
							lsf.setField(fieldName);
							lsf.setChecked(false);
							// 查询数据记录中的逗号后的分组，处理回显数据

							String hql = "select a from AgSupLayerFieldValue a where a.relationId = ? and a.field= ? and a.type= ? and a.setType= ?";

							List<AgSupLayerFieldValue> filedGroupList = agSupLayerFieldValueService.findByProperties(hql, relationId, fieldName, "1",
									setType);

							if (filedGroupList != null && filedGroupList.size() == 1) { // 自定义分组已添加
								AgSupLayerFieldValue filedGroup = filedGroupList.get(0);
								String[] strIn = filedGroup.getValue().split(" IN ", 2);
								if (strIn.length == 2) {
									String[] str = strIn[1].trim().split("','");
									for (int i = 0; i < str.length; i++) {
										if (i == 0) {
											str[i] = str[i].substring(2);
										}
										if (i == str.length - 1) {
											str[i] = str[i].substring(0, str[i].length() - 2);
										}

										if (str[i].equals(fieldValue)) {
											lsf.setChecked(true);
										}
									}
								}
							}

							ResultList.add(lsf);
						}
					}
					extRenderGridJson(ResultList);
					return null;
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	/***
	 * 字段分类分级添加默认选择
	 */
	public String queryFieldValue() {
		// Returns the stored field values for a project layer with setType "1"; a missing
		// projectLayerId makes parseLong throw.
		String porLayId = getRequest().getParameter("projectLayerId");
		Long projectLayerId = Long.parseLong(porLayId);

		List<AgSupLayerFieldValueForm> fieldValueList = agSupLayerFieldValueService.getByRelationIdAndSetType(projectLayerId, "1");
		extRenderGridJson(fieldValueList);
		return null;
	}

	/**
	 * 根据所选的统计字段进行分组并进行统计
	 */
	public String queryCountByGroupField() throws IOException {
		// Checks whether grouping by a field gives a usable number of groups: more than 150 or
		// zero values produce a warning message, anything in between "success". Example: 150
		// values pass, 151 do not.
		Long layerId = Long.parseLong(getRequest().getParameter("layerId"));
		String field = getRequest().getParameter("field");
		// 根据图层id获取要操作的图层表
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String geoDbType = datasourceForm.getGeoDbType();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim().toUpperCase();
					if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段分组
						 */
						queryFieldNote.setStringUtil(jdbcUtil);
						List<String> columnList = queryFieldNote.queryFieldGroup(null, layerTable, field);
						if (columnList.size() > 150) {
							// All three replies carry success:true and are written as a JavaScript
							// object literal, so the client tells them apart by resultMsg only.
							getResponse().setContentType("text/javascript;charset=UTF-8");
							getResponse().getWriter().write("{success:true,resultMsg:'您选择的字段分组太多,请重新选择!'}");
						} else if (columnList.size() == 0) {
							getResponse().setContentType("text/javascript;charset=UTF-8");
							getResponse().getWriter().write("{success:true,resultMsg:'您选择的字段没有分组,请重新选择!'}");
						} else {
							getResponse().setContentType("text/javascript;charset=UTF-8");
							getResponse().getWriter().write("{success:true,resultMsg:'success'}");
						}
					}
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim();
					if (geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段分组
						 */
						QueryPostgisUtil stringUtil = new QueryPostgisUtil();
						stringUtil.setStringUtil(jdbcUtil);
						List<String> columnList = stringUtil.queryFieldGroup(layerTable, field);
						if (columnList.size() > 150) {
							getResponse().setContentType("text/javascript;charset=UTF-8");
							getResponse().getWriter().write("{success:true,resultMsg:'您选择的字段分组太多,请重新选择!'}");
						} else if (columnList.size() == 0) {
							getResponse().setContentType("text/javascript;charset=UTF-8");
							getResponse().getWriter().write("{success:true,resultMsg:'您选择的字段没有分组,请重新选择!'}");
						} else {
							getResponse().setContentType("text/javascript;charset=UTF-8");
							getResponse().getWriter().write("{success:true,resultMsg:'success'}");
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	/**
	 * 根据所选的统计字段进行分组并进行统计
	 */
	public String queryMisCountByGroupField() throws IOException {
		// Business-table variant of queryCountByGroupField with the same 150 and zero limits,
		// branching on dbType only.
		Long datasourceId = Long.parseLong(getRequest().getParameter("datasourceId"));
		String misTable = getRequest().getParameter("misTable");
		String field = getRequest().getParameter("field");
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String geoDbType = datasourceForm.getGeoDbType();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {

					/*
					 * 查询字段分组
					 */
					queryFieldNote.setStringUtil(jdbcUtil);
					List<String> columnList = queryFieldNote.queryFieldGroup(null, misTable, field);

					if (columnList.size() > 150) {
						getResponse().setContentType("text/javascript;charset=UTF-8");
						getResponse().getWriter().write("{success:true,resultMsg:'您选择的字段分组太多,请重新选择!'}");
					} else if (columnList.size() == 0) {
						getResponse().setContentType("text/javascript;charset=UTF-8");
						getResponse().getWriter().write("{success:true,resultMsg:'您选择的字段没有分组,请重新选择!'}");
					} else {
						getResponse().setContentType("text/javascript;charset=UTF-8");
						getResponse().getWriter().write("{success:true,resultMsg:'success'}");
					}
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					/*
					 * 查询字段分组
					 */
					QueryPostgisUtil stringUtil = new QueryPostgisUtil();
					stringUtil.setStringUtil(jdbcUtil);
					List<String> columnList = stringUtil.queryFieldGroup(misTable, field);
					if (columnList.size() > 150) {
						getResponse().setContentType("text/javascript;charset=UTF-8");
						getResponse().getWriter().write("{success:true,resultMsg:'您选择的字段分组太多,请重新选择!'}");
					} else if (columnList.size() == 0) {
						getResponse().setContentType("text/javascript;charset=UTF-8");
						getResponse().getWriter().write("{success:true,resultMsg:'您选择的字段没有分组,请重新选择!'}");
					} else {
						getResponse().setContentType("text/javascript;charset=UTF-8");
						getResponse().getWriter().write("{success:true,resultMsg:'success'}");
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}
		return null;
	}

	/**
	 * 获取字段like之间值
	 */
	public String queryContainLikeField() {
		// Finds the single project layer for the project and layer, then renders its saved LIKE
		// setting (type "3") for the field as form JSON, only when exactly one such row exists.
		String layId = getRequest().getParameter("layerId");
		String proId = getRequest().getParameter("projectId");
		String field = getRequest().getParameter("field");
		Long layerId = Long.parseLong(layId);
		Long projectId = Long.parseLong(proId);
		Long projectLayerId = null;
		try {
			List<AgSupProjectLayer> list = agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
			// Zero or several project-layer rows for the pair mean no response is written.
			if (list != null && list.size() == 1) { // 找到了图层在项目中的一一对应
				projectLayerId = list.get(0).getId();
				List<AgSupLayerFieldValue> fieldValueList = agSupLayerFieldValueService.queryLayerFiledValueByField(projectLayerId, field, "3");
				if (fieldValueList != null && fieldValueList.size() == 1) {
					AgSupLayerFieldValue entity = fieldValueList.get(0);
					AgSupLayerFieldValueForm form = AgSupLayerFieldValueConvertor.convertVoToForm(entity);
					extRenderFormJson(form);
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 根据projectId以及layerId找到工程图层对象，如果已经存在字段集，则直接返回，否则请求sde获取
	 */
	public String fieldSetList() {
		// Renders a project layer's field set: stored GIS fields when they exist, otherwise fields
		// freshly read from the source for layerType "vector", "wfs" or "rest". When no project
		// layer matches, nothing is written.
		String layerType = getRequest().getParameter("layerType");
		String id = getRequest().getParameter("layerId");
		Long layerId = Long.parseLong(id);
		String tmpProjectId = getRequest().getParameter("projectId");
		Long projectId = Long.valueOf(tmpProjectId);

		List<AgSupProjectLayer> projectLayers = agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
		if (projectLayers.size() > 0) {
			AgSupProjectLayer projectLayer = projectLayers.get(0);
			Long projectLayerId = projectLayer.getId();

			List<AgSupLayerFiled> layerFields = agSupLayerFiledService.findLayerFieldByProjectId(projectLayerId, "GIS");
			// Stored fields take precedence; the source is only queried when none are stored for
			// this project layer.
			if (layerFields.size() > 0) {
				List<AgSupLayerFiledForm> layerFieldForms = AgSupLayerFiledConvertor.convertVoListToFormList(layerFields);
				extRenderGridJson(layerFieldForms);

			} else {
				/*
				 * 请求sde，获取字段 根据图层获取数据集编码->根据数据集获得图层信息
				 */
				if ("vector".equals(layerType)) {
					/*
					 * 获取分类分级字段名，需要将其默认字段分组值更新为1
					 */
					String groupValue = null;
					// themeField "1" or "2" selects which group field becomes the default group
					// passed down; any other value passes null so no field is marked.
					if ("1".equals(projectLayer.getThemeField())) { // 默认分类 一
						groupValue = projectLayer.getGroupField1();
					} else if ("2".equals(projectLayer.getThemeField())) { // 默认分类
																			// 二
						groupValue = projectLayer.getGroupField2();
					}
					getFieldInfoFromSde(layerId, groupValue);
				}else if("wfs".equals(layerType)){
					getWfsFieldInfo(layerId);
				}else if("rest".equals(layerType)){  //rest
					getRestFieldInfo(layerId);
				}
			}
		}
		return null;
	}

	/**
	 * 请求wfs服务来获取图层的字段列表
	 */
	public String getWfsFieldInfo(Long layerId) {
		// 获取发布的服务地址，拼接请求参数
		StringBuilder readUrl = new StringBuilder();
		// Asks the WFS service for a layer's fields and renders them as unsaved field-set rows
		// numbered from 1.
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		String urlString = layerForm.getTileUrl();
		// 如果路径是代理过的路径，需要解密
		if (urlString.indexOf("proxy") != -1) {
			urlString = UrlPrivaryUtil.getUpu().getDePrivaryUrl(urlString);
		}
		readUrl.append(urlString);
		readUrl.append("?request=DescribeFeatureType&version=1.0.0&typename=");
		readUrl.append(layerForm.getLayerTable());
		// 发送请求，同时获取返回值
		Map<String, String> map = ReadUrlUtil.queryWfsField(readUrl.toString());
		// 对数据进行封装
		List<AgSupLayerFiledForm> resultList = new ArrayList<AgSupLayerFiledForm>();
		// 记录排序值
		int sequence = 1;
		// 获取返回值中所有字段key的集合
		Set keySet = map.keySet();
		Iterator it = keySet.iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			AgSupLayerFiledForm lff = new AgSupLayerFiledForm();
			// 字段名
			lff.setFieldName(key);
			// 字段中文名
			lff.setFieldNameCn(key);
			// 未处理的字段类型
			String value = map.get(key);
			// Keeps only the text after the first colon of a type name. Example: "xsd:string"
			// becomes "string"; a type with no colon is kept as is.
			if (value.indexOf(":") != -1) {
				String[] strs = value.split(":");
				value = strs[1];
			}
			// 字段类型
			lff.setFieldType(value);
			// New rows start with every display and edit flag at "0", leaving the choices to the
			// user.
			lff.setViewInResult("0");
			lff.setViewInTitle("0");
			lff.setEditable("0");
			lff.setIsGroupField("0");
			lff.setViewInBlurquery("0");
			lff.setUploadField("0");

			lff.setPictureField("0");
			// 排序
			lff.setSequence(new Long(sequence));
			resultList.add(lff);
			// 排序值+1
			sequence++;

		}
		Ext3CrudActionSupport.extRenderGridJson(resultList);
		return null;
	}

	/**
	 * 请求rest服务来获取图层的字段列表
	 * 
	 */
	public String getRestFieldInfo(Long layerId) {
		// 获取访问rest字段信息的路径，拼接请求参数
		StringBuilder readUrl = new StringBuilder();
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		String urlString = layerForm.getTileUrl();
		// 如果路径是代理过的路径，需要解密
		if (urlString.indexOf("proxy") != -1) {
			urlString = UrlPrivaryUtil.getUpu().getDePrivaryUrl(urlString);
		}
		// Example: tileUrl "base" and layerTable "3" give "base/3?f=pjson".
		readUrl.append(urlString + "/");
		readUrl.append(layerForm.getLayerTable() + "?f=pjson");
		// 发送请求，同时获取返回值
		List<AgSupLayerFiledForm> resultList = ReadUrlUtil.queryRestField(readUrl.toString());
		// 记录排序值
		int sequence = 1;
		// The returned forms are updated in place with "0" flags and increasing sequence numbers
		// starting at 1.
		for (AgSupLayerFiledForm filedForm : resultList) {
			/*
			 * 封装属性名分别到各个参数中
			 */
			// 结果显示
			filedForm.setViewInResult("0");
			// 标题显示
			filedForm.setViewInTitle("0");
			// 是否可编辑
			filedForm.setEditable("0");
			// 是否分级分类
			filedForm.setIsGroupField("0");
			// 模糊查询
			filedForm.setViewInBlurquery("0");
			// 上传字段
			filedForm.setUploadField("0");
			// 图片字段
			filedForm.setPictureField("0");
			// 排序
			filedForm.setSequence(new Long(sequence));
			// 排序值+1
			sequence++;

		}
		Ext3CrudActionSupport.extRenderGridJson(resultList);
		return null;
	}

	/**
	 * 从sde读取字段添加到字段集
	 * 
	 * @param layerId
	 *            图层ID
	 */
	public String getFieldInfoFromSde(Long layerId, String groupValue) {
		// 根据图层id获取要操作的图层表
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		/**
		 * 请求sde，获取字段 根据数据集连接信息获取链接
		 */
		AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String geoDbType = datasourceForm.getGeoDbType();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort().trim(),
				datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(),
				DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		try {
			if (!jdbcUtil.isConnectionUnavailable()) {
				if (dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim().toUpperCase();
					if (geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())) {
						String sys_user = datasourceForm.getSysUser().trim();
						/*
						 * 查询字段别名
						 */
						queryFieldNote.setJdbcUtil(jdbcUtil);
						queryFieldNote.setClobUtil(jdbcUtil);

						// Aliases come from the geodatabase metadata; the column list with types,
						// sizes and nullability is read next through setLayerFieldUtil.
						List<GdbFieldInfo> list = queryFieldNote.queryFieldNote(new Object[] { layerForm.getGdbObjclsId() }, sys_user,
								datasourceForm.getSdeVersion(), layerForm.getLayerTable());
						Map<String, String> map = new HashMap<String, String>();
						for (Iterator<GdbFieldInfo> iter = list.iterator(); iter.hasNext();) {
							GdbFieldInfo gfi = iter.next();
							map.put(gfi.getFieldName(), gfi.getAliasName());
						}

						/*
						 * 查询字段
						 */
						queryFieldNote.setLayerFieldUtil(jdbcUtil);
						List<AgSupLayerFiled> layerfieldList = queryFieldNote.queryFieldMsg(new Object[] { layerTable });
						List<AgSupLayerFiledForm> resultList = new ArrayList<AgSupLayerFiledForm>();
						int sequence = 1;
						for (Iterator iter1 = layerfieldList.iterator(); iter1.hasNext();) {
							AgSupLayerFiled slf = (AgSupLayerFiled) iter1.next();
							String fieldName = slf.getFieldName();
							String nullAble = slf.getNullable();
							AgSupLayerFiledForm lff = new AgSupLayerFiledForm();
							lff.setViewInResult("0");
							lff.setViewInTitle("0");
							lff.setEditable("0");
							lff.setIsGroupField("0");
							lff.setViewInBlurquery("0");
							lff.setUploadField("0");
							lff.setPictureField("0");
							// OBJECTID always gets sequence 0 and is put at the front; other
							// columns are numbered from 1 in query order. Example: NAME, OBJECTID,
							// AREA become OBJECTID(0), NAME(1), AREA(2).
							if ("OBJECTID".equals(fieldName)) {
								lff.setSequence(0L);
							} else {
								lff.setSequence(new Long(sequence));
							}

							// 是否能否为空
							if ("N".equals(nullAble)) {
								lff.setNullable("1");
							} else {
								lff.setNullable("0");
							}
							lff.setFieldType(slf.getFieldType());
							lff.setFieldSize(slf.getFieldSize());
							lff.setFieldName(fieldName);
							if (map.containsKey(fieldName)) {
								String aliasName = map.get(fieldName);
								if (aliasName != null && !"".equals(aliasName)) {
									lff.setFieldNameCn(aliasName);
								} else {
									lff.setFieldNameCn(fieldName);
								}
							} else {
								lff.setFieldNameCn(fieldName);
							}
							if ("OBJECTID".equals(fieldName)) {
								resultList.add(0, lff);
							} else {
								resultList.add(lff);
							}

							/*
							 * 字段集中包含了设置的默认分类分级字段，标记为1
							 */
							if (groupValue != null && groupValue.equals(fieldName)) {
								lff.setDefaultGroup("1");
							}
							if (!"OBJECTID".equals(fieldName)) {
								sequence++;
							}

						}
						Ext3CrudActionSupport.extRenderGridJson(resultList);
						return null;
					}
				} else if (dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim();
					if (geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())) {
						/*
						 * 查询字段
						 */
						QueryPostgisUtil layerFieldUtil = new QueryPostgisUtil();
						layerFieldUtil.setLayerFieldUtil(jdbcUtil);
						List<AgSupLayerFiledForm> resultList = new ArrayList<AgSupLayerFiledForm>();
						List<AgSupLayerFiledForm> layerfieldList = layerFieldUtil.queryFieldMsg(layerTable);
						if (layerfieldList != null && layerfieldList.size() > 0) {
							int index = 1;
							for (AgSupLayerFiledForm agSupLayerFiledForm : layerfieldList) {
								String fieldName = agSupLayerFiledForm.getFieldName();
								// Geometry columns, found by the substring "geom", are hidden from
								// results; every other column is shown.
								if (fieldName.indexOf("geom") != -1) {
									agSupLayerFiledForm.setViewInResult("0");
								} else {
									agSupLayerFiledForm.setViewInResult("1");
								}
								// 设置为可多条件查询条件设置
								if (fieldName.indexOf("geom") != -1
										|| (agSupLayerFiledForm.getFieldType().toUpperCase().indexOf("CHAR") == -1 && agSupLayerFiledForm
												.getFieldType().toUpperCase().indexOf("STRING") == -1)) {
									agSupLayerFiledForm.setViewInBlurquery("0");
								} else {
									agSupLayerFiledForm.setViewInBlurquery("1");
								}

								agSupLayerFiledForm.setViewInTitle("0");
								agSupLayerFiledForm.setEditable("0");
								agSupLayerFiledForm.setIsGroupField("0");
								agSupLayerFiledForm.setUploadField("0");
								agSupLayerFiledForm.setPictureField("0");

								if (groupValue != null && groupValue.equals(fieldName)) {
									agSupLayerFiledForm.setDefaultGroup("1");
								}
								// Geometry columns get sequence 0 and are inserted at index 0, so
								// with several of them the last one read ends up first; the
								// remaining columns are numbered from 1.
								if (fieldName.indexOf("geom") != -1) {
									agSupLayerFiledForm.setSequence(0L);
									resultList.add(0, agSupLayerFiledForm);
								} else {
									agSupLayerFiledForm.setSequence(new Long(index));
									resultList.add(agSupLayerFiledForm);
								}

								if (fieldName.indexOf("geom") == -1) {
									index++;
								}
							}
						}

						Ext3CrudActionSupport.extRenderGridJson(resultList);
						return null;
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			extRenderFailture();
		} finally {
			jdbcUtil.closeConn();
		}

		return null;
	}

	@Override
	public String input() throws Exception {
		// The check only gates on the presence of an id parameter; Long.valueOf throws for a
		// non-numeric value, and the lookup itself uses the bound id field.
		if (getRequest().getParameter("id") != null) {
			Long.valueOf(getRequest().getParameter("id"));
			try {
				projectLayerForm = agSupProjectLayerService.get(id);
				Ext3CrudActionSupport.extRenderFormJson(projectLayerForm);
			} catch (Exception e) {
				Ext3CrudActionSupport.extRenderFailture();
				e.printStackTrace();
			}
		}
		return null;
	}

	// When the role check passes, renders an empty list; userLayerId must then be numeric or
	// parseLong throws.
	public String getUserRightCheckTreeByLayerId() {
		boolean flag = powerFilter.checkUserRole();
		String layerId = getRequest().getParameter("id");
		String checked = getRequest().getParameter("checked");
		if (flag) {
			String userLayerId = getRequest().getParameter("userLayerId");
			Long id = Long.parseLong(userLayerId);
			extRenderListJson(null, false);
		}
		return null;
	}

	// Brings the user-layer rows for a layer in line with the comma-separated newUserIds by adding
	// and deleting only the difference.
	public String modifyUserRightByLayerId() {
		String userLayerId = getRequest().getParameter("userLayerId");
		Long layerId = Long.parseLong(userLayerId);
		String newUserIds = getRequest().getParameter("newUserIds"); // 获取前台新级联的用户
		List<Long> needAddUsers = new ArrayList<Long>();
		List<Long> needDeleteUsers = new ArrayList<Long>();
		Long[] newIds = StringUtils.splitStringToArray(newUserIds, ",");
		List<Long> oldIdList = agSupUserLayerService.getLayerUserId(layerId);// 根据图层id
																				// 在用户图层关系表获取老的用户id

		if ((oldIdList == null || oldIdList.size() == 0) && newIds != null && newIds.length > 0) {
			// 都转到新增数组
			for (int i = 0; i < newIds.length; i++) {
				needAddUsers.add(newIds[i]);
			}
		}

		// With no new ids but existing users, every existing user is removed.
		if (newIds == null && oldIdList != null && oldIdList.size() > 0) {
			// 都转到需要删除数组
			needDeleteUsers = oldIdList;
		}

		// With both present the sets are diffed. Example: old [3,5,7] and new [5,8] give adds [8]
		// and deletes [3,7].
		if (newIds != null && newIds.length > 0 && oldIdList != null && oldIdList.size() > 0) {
			// 两边排序
			Long[] oldIds = new Long[oldIdList.size()];
			for (int i = 0; i < oldIdList.size(); i++) {
				oldIds[i] = oldIdList.get(i);
			}
			// binarySearch needs a sorted array, so oldIds is sorted before the new ids are
			// checked against it.
			Arrays.sort(oldIds);
			for (Long newId : newIds) {
				// 如果新用户不在老用户里就是需要增加的用户
				if (Arrays.binarySearch(oldIds, newId) < 0) {
					needAddUsers.add(newId);
				}
			}

			// newIds is sorted only after the add loop, so additions keep the order sent by the
			// client.
			Arrays.sort(newIds);
			for (Long oldId : oldIds) {
				// 如果老用户不在新用户里面就是需要删除的用户
				if (Arrays.binarySearch(newIds, oldId) < 0) {
					needDeleteUsers.add(oldId);
				}
			}

		}

		// 保存需要赋权的用户
		if (needAddUsers != null && needAddUsers.size() > 0) {

			for (int i = 0; i < needAddUsers.size(); i++) {
				AgSupUserLayerForm agSupUserLayerForm = new AgSupUserLayerForm();
				agSupUserLayerForm.setLayerId(layerId);
				agSupUserLayerForm.setUserId(needAddUsers.get(i));
				// One row is saved per added user, each pairing that user with this layer.
				agSupUserLayerService.save(agSupUserLayerForm);
			}
		}

		// 删除需要去除权限的用户
		if (needDeleteUsers != null && needDeleteUsers.size() > 0) {
			for (Long userId : needDeleteUsers) {
				agSupUserLayerService.deleteByUserIdAndLayerId(userId, layerId);
			}
		}

		// Success is reported once at the end, including when nothing needed to change.
		Ext3CrudActionSupport.extRenderSuccess();
		return null;
	}

	@Override
	public String save() throws Exception {
		// projectLayerForm is bound from the request parameters before this runs.
		agSupProjectLayerService.save(projectLayerForm);
		Ext3CrudActionSupport.extRenderSuccess();
		return null;
	}

	/*
	 * 保存表达式和页面回显数据
	 */
	public String saveFieldGroup() throws Exception {
		// Saves a checked-value list as an IN expression, replacing any saved row for the relation
		// and setType. Example: field NAME with data [{"value":"A"},{"value":"B"}] gives "NAME IN
		// ('A','B')", the format queryFieldGroupGrid parses.
		Long relationId = Long.parseLong(getRequest().getParameter("relationId"));
		String setType = getRequest().getParameter("setType");
		String jsonData = getRequest().getParameter("data");
		String field = getRequest().getParameter("field");
		JSONArray jsonArray = JSONArray.fromObject(jsonData);
		// The old row is deleted whenever a field is given; if the array is then empty, nothing is
		// saved and no response is written.
		if (field != null && !"".equals(field)) {
			agSupLayerFieldValueService.deleteLayerFiledValue(relationId, setType);
		}
		if (jsonArray != null && jsonArray.size() > 0) {
			// Values are joined with "','" and the last one closes with "')", so one value gives
			// "NAME IN ('A')".
			String value = field + " IN ('";
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				if (i != jsonArray.size() - 1) {
					value += jsonObject.getString("value") + "','";
				} else {
					value += jsonObject.getString("value") + "')";
				}
			}
			AgSupLayerFieldValueForm form = new AgSupLayerFieldValueForm();
			form.setRelationId(relationId);
			form.setField(field);
			form.setValue(value);
			form.setType("1");
			form.setTabType("1");
			form.setSetType(setType);
			agSupLayerFieldValueService.save(form);
			extRenderSuccess();
		}
		return null;
	}

	/*
	 * 保存介于关系
	 */
	public String saveFieldBetween() throws Exception {
		// Saves a range as "field BETWEEN small AND big" with type "2". Example: AREA, 10, 50
		// gives "AREA BETWEEN 10 AND 50", which getFieldBetweenValue reads back.
		Long relationId = Long.parseLong(getRequest().getParameter("relationId"));
		String setType = getRequest().getParameter("setType");
		String smallValueId = getRequest().getParameter("smallValue");
		String bigValueId = getRequest().getParameter("bigValue");
		String field = getRequest().getParameter("field");
		if (field != null && !"".equals(field)) {
			agSupLayerFieldValueService.deleteLayerFiledValue(relationId, setType);
		}
		// Both bounds are required; otherwise the previous row may already be deleted but nothing
		// new is saved.
		if (smallValueId != null && !"".equals(smallValueId) && bigValueId != null && !"".equals(bigValueId)) {
			String value = field + " BETWEEN " + smallValueId + " AND " + bigValueId;
			AgSupLayerFieldValueForm form = new AgSupLayerFieldValueForm();
			form.setRelationId(relationId);
			form.setField(field);
			form.setValue(value);
			form.setType("2");
			form.setTabType("1");
			form.setSetType(setType);
			agSupLayerFieldValueService.save(form);
			extRenderSuccess();
		}
		return null;
	}

	/*
	 * 保存包含
	 */
	public String saveFieldContain() throws Exception {
		// Saves a contains filter as "field LIKE '%value%'" with type "3". Example: NAME and park
		// give "NAME LIKE '%park%'".
		Long relationId = Long.parseLong(getRequest().getParameter("relationId"));
		String setType = getRequest().getParameter("setType");
		String likeValue = getRequest().getParameter("likeValue");
		String field = getRequest().getParameter("field");
		if (field != null && !"".equals(field)) {
			agSupLayerFieldValueService.deleteLayerFiledValue(relationId, setType);
		}
		if (likeValue != null && !"".equals(likeValue)) {
			String value = field + " LIKE '%" + likeValue + "%'";
			AgSupLayerFieldValueForm form = new AgSupLayerFieldValueForm();
			form.setRelationId(relationId);
			form.setField(field);
			form.setValue(value);
			form.setType("3");
			form.setTabType("1");
			form.setSetType(setType);
			agSupLayerFieldValueService.save(form);
			extRenderSuccess();
		}
		return null;
	}

	/*
	 * 保存表达式
	 */
	public String saveFieldExpert() throws Exception {
		// Saves free SQL with tabType "2" and no field or type; the delete is keyed on setType
		// being present rather than on a field.
		Long relationId = Long.parseLong(getRequest().getParameter("relationId"));
		String setType = getRequest().getParameter("setType");
		String sqlValue = getRequest().getParameter("sqlValue");
		if (setType != null && !"".equals(setType)) {
			agSupLayerFieldValueService.deleteLayerFiledValue(relationId, setType);
		}
		if (sqlValue != null && !"".equals(sqlValue)) {
			AgSupLayerFieldValueForm form = new AgSupLayerFieldValueForm();
			form.setRelationId(relationId);
			form.setValue(sqlValue);
			form.setTabType("2");
			form.setSetType(setType);
			agSupLayerFieldValueService.save(form);
			extRenderSuccess();
		}
		return null;
	}

	/*
	 * 删除页面字段表达式设置
	 */
	public String deleteFieldValue() throws Exception {
		// Removes the saved expression rows for a relation and setType; both parameters are
		// required.
		String rlaId = getRequest().getParameter("relationId");
		String setType = getRequest().getParameter("setType");
		if (rlaId == null || "".equals(rlaId) || setType == null || "".equals(setType)) {
			return null;
		}
		Long relationId = Long.parseLong(rlaId);
		try {

			agSupLayerFieldValueService.deleteLayerFiledValue(relationId, setType);
			extRenderSuccess();
		} catch (Exception e) {
			e.printStackTrace();
			extRenderFailture();
		}
		return null;
	}

	@Override
	public String delete() throws Exception {
		// Deletes the layer by the bound id and redirects through the "reload" result.
		agSupLayerService.delete(id);
		return "reload";
	}

	@Override
	protected void prepareModel() throws Exception {
		// A null id or -1 means a new, empty form; any other id loads the existing layer.
		if (id != null && id != -1) {
			form = agSupLayerService.get(id);
		} else {
			form = new AgSupLayerForm();
		}
	}

	@Override
	public AgSupLayerForm getModel() {
		// Returns the form prepared by prepareModel, which Struts uses as the target for binding
		// request parameters.
		return form;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long[] getCheckedIds() {
		return checkedIds;
	}

	public void setCheckedIds(Long[] checkedIds) {
		this.checkedIds = checkedIds;
	}

	// Exposes the shared paging object used by list and haveRightVisitLayerList.
	public Page<AgSupLayerForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupLayerForm> page) {
		this.page = page;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	// Accessors that let Struts bind request parameters into projectLayerForm before save runs.
	public AgSupProjectLayerForm getProjectLayerForm() {
		return projectLayerForm;
	}

	public void setProjectLayerForm(AgSupProjectLayerForm projectLayerForm) {
		this.projectLayerForm = projectLayerForm;
	}

}
