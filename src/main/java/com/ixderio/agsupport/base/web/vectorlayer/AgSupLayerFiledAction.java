/*
 * Manages the field settings stored for vector layers in a project, for two kinds of field: GIS
 * fields, read from the layer table in the spatial database, and MIS fields, read from a business
 * table. When no rows are saved yet, the read endpoints open a JDBC connection through
 * SpringJdbcUtil to the datasource the services describe and build default rows from the column
 * metadata. The reconcile endpoints compare rows sent by the client with the live columns. Save
 * endpoints persist the JSON rows with owner "GIS" or "MIS", and check endpoints report whether
 * rows exist. The AJAX endpoints write straight to the response and return null, so no result page
 * renders.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.agsupport.base.convert.AgSupLayerFiledConvertor;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.entity.AgSupProjectLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupLayerMisService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupProjectLayerService;
import com.ixderio.agsupport.base.service.readsde.IQueryFieldNote;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.QueryPostgisUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.utils.VectorLayerConstant;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerMisForm;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * "reload" redirects to the list action after save or delete, and "success" and "input" map to the
 * list and edit JSPs.
 */
@Results({
		@Result(name = "reload", location = "ag-sup-layer-filed.action", type = "redirect"),
		@Result(name = "success", location = "/agsupport/AgSupLayerFiled/AgSupLayerFiled.jsp"),
		@Result(name = "input", location = "/agsupport/AgSupLayerFiled/AgSupLayerFiled-input.jsp") })
public class AgSupLayerFiledAction extends
		Ext3CrudActionSupport<AgSupLayerFiledForm> {

	@Autowired
	private IAgSupLayerMisService agSupLayerMisService;
	@Autowired
	private IAgSupLayerFiledService agSupLayerFiledService;
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;
	// One injected bean shared by all methods; each caller sets its util objects on it just before
	// querying, so those setters must run before queryFieldMsg or queryFieldNote.
	@Autowired
	private IQueryFieldNote queryFieldNote;

	// -- 页面属性 --//
	private AgSupLayerFiledForm form;
	// Bound from the request; prepareModel uses it to choose between loading an existing row and
	// creating a blank form.
	private Long id;
	private Long[] checkedIds;
	// Filled in place by list() through the service search, then read by the list JSP.
	private Page<AgSupLayerFiledForm> page = new Page<AgSupLayerFiledForm>();

	// The service fills the page with the rows that match the filter values bound into form.
	public String list() throws Exception {
		agSupLayerFiledService.search(page, form);
		return SUCCESS;
	}

	public String input() throws Exception {
		return INPUT;
	}

	// The service API takes arrays, so the single bound form is wrapped in a one-element array.
	public String save() throws Exception {
		agSupLayerFiledService.save(new AgSupLayerFiledForm[] { form });

		return "reload";
	}

	public String delete() throws Exception {
		// Deletes only the row named by the bound id, not checkedIds.
		agSupLayerFiledService.delete(new Long[] { id });

		return "reload";
	}

	// All four request parameters are required: Long.parseLong and Long.valueOf throw
	// NumberFormatException when one is missing or not numeric.
	public String misFieldSetList() {
		String projectLayer = getRequest().getParameter("projectLayerId");
		Long projectLayerId = Long.parseLong(projectLayer);

		String datasource = getRequest().getParameter("datasourceId");
		Long datasourceId = Long.valueOf(datasource);

		String misTable = getRequest().getParameter("misTable");

		String layerMis = getRequest().getParameter("layerMisId");
		Long layerMisId = Long.parseLong(layerMis);

		List<AgSupLayerFiled> layerFields = agSupLayerFiledService
				.findLayerFieldByMisId(projectLayerId, layerMisId, "MIS");
		// Saved MIS rows for this project layer and MIS link take priority; the live table is read
		// only when none exist yet.
		if (layerFields.size() > 0) {
			List<AgSupLayerFiledForm> layerFieldForms = AgSupLayerFiledConvertor
					.convertVoListToFormList(layerFields);
			extRenderGridJson(layerFieldForms);
		} else {
			getMisFieldFromDatasource(datasourceId, misTable);
		}
		// Null tells Struts not to render a result, because the grid JSON is already written to
		// the response.
		return null;
	}

	/**
	 * 从业务库中获取字段信息
	 */
	@SuppressWarnings({ "unchecked" })
	public String getMisFieldFromDatasource(Long datasourceId, String misTable) {
		// 获取数据源
		AgSupDatasourceForm datasourceForm = agSupDatasourceService
				.get(datasourceId);

		// The driver class and JDBC URL come from dbType plus the trimmed ip, port and sid. Those
		// three fields and the user name must be non-null because each is trimmed, while a null
		// password is passed through as null.
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp()
				.trim(), datasourceForm.getPort().trim(), datasourceForm
				.getSid().trim());

		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm
				.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm
				.getPassword() == null ? null : datasourceForm.getPassword()
				.trim()));

		try {

			// When the connection is unavailable nothing is rendered; the method still closes the
			// connection and returns null.
			if (!jdbcUtil.isConnectionUnavailable()) {

				// Only an Oracle datasource, matched case-insensitively, produces grid output; any
				// other dbType renders nothing.
				if (dbType != null && !"".equals(dbType)
						&& "ORACLE".equals(dbType.toUpperCase())) {
					
					queryFieldNote.setLayerFieldUtil(jdbcUtil);
					List<AgSupLayerFiled> layerfieldList = queryFieldNote
							.queryFieldMsg(new Object[] { misTable });
					List<AgSupLayerFiledForm> resultList = new ArrayList<AgSupLayerFiledForm>();

					// Sequence is 1-based in the order the query returns columns, so the third
					// column gets 3. Every display flag starts at "0", and the Chinese name
					// defaults to the raw column name.
					int sequence = 1;
					for (Iterator iter = layerfieldList.iterator(); iter
							.hasNext();) {
						AgSupLayerFiled slf = (AgSupLayerFiled) iter.next();
						String fieldName = slf.getFieldName();
						AgSupLayerFiledForm lff = new AgSupLayerFiledForm();
						lff.setViewInResult("0");
						lff.setViewInTitle("0");
						lff.setEditable("0");
						lff.setViewInBlurquery("0");
						lff.setUploadField("0");
						lff.setPictureField("0");
						lff.setFieldType(slf.getFieldType());
						lff.setFieldSize(slf.getFieldSize());
						lff.setFieldName(fieldName);
						lff.setFieldNameCn(fieldName);
						lff.setSequence(sequence + 0L);
						resultList.add(lff);
						sequence++;
					}
					extRenderGridJson(resultList);
				} else if (dbType != null && !"".equals(dbType)) {
					if ("POSTGRESQL".equals(dbType.toUpperCase())) {

					}
				}
			}
		} catch (SQLException e) {
			// On SQLException nothing is rendered; the finally block still closes the connection.
			e.printStackTrace();
			return null;
		} finally {
			jdbcUtil.closeConn();
		}
		return null;

	}

	/**
	 * 从目标mis表中获取字段信息
	 */
	@SuppressWarnings({ "unchecked" })
	public Map<String, AgSupLayerFiledForm> getMisFieldFromMis(
			Long datasourceId, String misTable) {
		// 获取数据源
		AgSupDatasourceForm datasourceForm = agSupDatasourceService
				.get(datasourceId);

		// Builds the same connection as getMisFieldFromDatasource, but returns the default rows
		// keyed by field name instead of rendering them. If two columns share a name, the later
		// one overwrites the earlier.
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp()
				.trim(), datasourceForm.getPort().trim(), datasourceForm
				.getSid().trim());

		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm
				.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm
				.getPassword() == null ? null : datasourceForm.getPassword()
				.trim()));

		// Null means failure: the connection was unavailable or a SQLException occurred. An empty
		// map means the dbType was not Oracle. Callers must tell these two cases apart.
		Map<String, AgSupLayerFiledForm> resultMap = new HashMap<String, AgSupLayerFiledForm>();
		try {

			if (!jdbcUtil.isConnectionUnavailable()) {

				if (dbType != null && !"".equals(dbType)
						&& "ORACLE".equals(dbType.toUpperCase())) {
					queryFieldNote.setLayerFieldUtil(jdbcUtil);
					List<AgSupLayerFiled> layerfieldList = queryFieldNote
							.queryFieldMsg(new Object[] { misTable });
					List<AgSupLayerFiledForm> resultList = new ArrayList<AgSupLayerFiledForm>();

					int sequence = 1;
					for (Iterator iter = layerfieldList.iterator(); iter
							.hasNext();) {
						AgSupLayerFiled slf = (AgSupLayerFiled) iter.next();
						String fieldName = slf.getFieldName();
						AgSupLayerFiledForm lff = new AgSupLayerFiledForm();
						lff.setViewInResult("0");
						lff.setViewInTitle("0");
						lff.setEditable("0");
						lff.setViewInBlurquery("0");
						lff.setUploadField("0");
						lff.setPictureField("0");
						lff.setFieldType(slf.getFieldType());
						lff.setFieldSize(slf.getFieldSize());
						lff.setFieldName(fieldName);
						lff.setFieldNameCn(fieldName);
						lff.setSequence(sequence + 0L);
						resultMap.put(fieldName, lff);
						sequence++;
					}
					return resultMap;
				} else if (dbType != null && !"".equals(dbType)) {
					if ("POSTGRESQL".equals(dbType.toUpperCase())) {

					}
				}
			} else {
				// checkAddMisLayerField treats this null as failure and stops before deleting
				// anything.
				return null;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			jdbcUtil.closeConn();
		}
		return resultMap;

	}

	/**
	 * 从空间数据库中获取图层字段信息
	 */
	@SuppressWarnings({ "unchecked" })
	public Map<String, AgSupLayerFiledForm> getFieldFromSde(Long layerId) {
		// Resolves the layer, then its dataset, then the dataset's datasource. A missing link in
		// that chain makes the next get call fail on null.
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		// 数据集合
		AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm
				.getDatasetId());
		// 数据源获取
		AgSupDatasourceForm datasourceForm = agSupDatasourceService
				.get(datasetForm.getDatasourceId());

		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		// The pair dbType and geoDbType picks the metadata path: Oracle with ArcSDE, or PostgreSQL
		// with PostGIS. Any other combination falls through to return an empty map.
		String geoDbType = datasourceForm.getGeoDbType();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp()
				.trim(), datasourceForm.getPort().trim(), datasourceForm
				.getSid().trim());

		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm
				.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm
				.getPassword() == null ? null : datasourceForm.getPassword()
				.trim()));

		Map<String, AgSupLayerFiledForm> resultMap = new HashMap<String, AgSupLayerFiledForm>();
		try {

			if (!jdbcUtil.isConnectionUnavailable()) {

				if (dbType != null && !"".equals(dbType)
						&& "ORACLE".equals(dbType.toUpperCase())) {

					// The Oracle path upper-cases the table name for the column query, while the
					// PostGIS path keeps its case as stored.
					String layerTable = layerForm.getLayerTable().trim()
							.toUpperCase();

					if (geoDbType != null && !"".equals(geoDbType)
							&& "ARCSDE".equals(geoDbType.toUpperCase())) {
						// The SDE system user, the SDE version and the layer's GDB object class id
						// drive the alias lookup. The resulting map goes from field name to alias
						// and is used only to choose the Chinese name below.
						String sys_user = datasourceForm.getSysUser().trim();
						queryFieldNote.setJdbcUtil(jdbcUtil);
						queryFieldNote.setClobUtil(jdbcUtil);
						List<GdbFieldInfo> list = queryFieldNote
								.queryFieldNote(new Object[] { layerForm.getGdbObjclsId() },
										sys_user, datasourceForm
												.getSdeVersion(), layerForm
												.getLayerTable());
						Map<String, String> map = new HashMap<String, String>();
						Iterator iter = list.iterator();
						while (iter.hasNext()) {
							GdbFieldInfo gfi = (GdbFieldInfo) iter.next();
							map.put(gfi.getFieldName(), gfi.getAliasName());
						}

						// 查询字段
						queryFieldNote.setLayerFieldUtil(jdbcUtil);
						List<AgSupLayerFiled> layerfieldList = queryFieldNote
								.queryFieldMsg(new Object[] { layerTable });

						for (Iterator iter1 = layerfieldList.iterator(); iter1
								.hasNext();) {
							AgSupLayerFiled slf = (AgSupLayerFiled) iter1
									.next();
							String fieldName = slf.getFieldName();
							String nullAble = slf.getNullable();
							AgSupLayerFiledForm lff = new AgSupLayerFiledForm();
							lff.setFieldType(slf.getFieldType());
							lff.setFieldSize(slf.getFieldSize());
							lff.setFieldName(fieldName);

							// Nullable is inverted into a required flag: a column reported as "N"
							// (not nullable) gets "1", and anything else, null included, gets "0".
							if ("N".equals(nullAble)) {
								lff.setNullable("1");
							} else {
								lff.setNullable("0");
							}
							// The alias is used only when it is present and non-empty; otherwise
							// the raw field name becomes the Chinese name.
							if (map.containsKey(fieldName)) {
								String aliasName = map.get(fieldName);
								if (aliasName == null || "".equals(aliasName)) {
									lff.setFieldNameCn(fieldName);
								} else {
									lff.setFieldNameCn(aliasName);
								}
							} else {
								lff.setFieldNameCn(fieldName);
							}
							resultMap.put(fieldName, lff);
						}
						return resultMap;
					}
				} else if (dbType != null && !"".equals(dbType)
						&& "POSTGRESQL".equals(dbType.toUpperCase())) {
					String layerTable = layerForm.getLayerTable().trim();
					if (geoDbType != null && !"".equals(geoDbType)
							&& "POSTGIS".equals(geoDbType.toUpperCase())) {
						// QueryPostgisUtil returns ready-built forms, so they are only keyed by
						// field name with no flag defaults or alias handling.
						QueryPostgisUtil layerFieldUtil = new QueryPostgisUtil();
						layerFieldUtil.setLayerFieldUtil(jdbcUtil);
						List<AgSupLayerFiledForm> layerfieldList = layerFieldUtil
								.queryFieldMsg(layerTable);
						for (Iterator iter = layerfieldList.iterator(); iter
								.hasNext();) {
							AgSupLayerFiledForm agSupLayerFiledForm = (AgSupLayerFiledForm) iter
									.next();
							resultMap
									.put(agSupLayerFiledForm.getFieldName(),
											agSupLayerFiledForm);
						}
						return resultMap;
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
			// Null signals query failure to checkAddLayerField, which then responds with failure.
			return null;
		} finally {
			jdbcUtil.closeConn();
		}
		// Reached when no dbType and geoDbType branch matched. The empty map makes
		// checkAddLayerField delete every submitted row that has an id and insert nothing.
		return resultMap;

	}

	/**
	 * 将重新设置的字段保存到数据库中。
	 */
	public String checkAddLayerField() {
		// layerId and projectId must be numeric; the first matching project-layer link is the one
		// whose field rows are reconciled.
		String id = getRequest().getParameter("layerId");
		String tmpProjectId = getRequest().getParameter("projectId");
		Long layerId = Long.parseLong(id);
		Long projectId = Long.parseLong(tmpProjectId);
		
		List<AgSupProjectLayer> projectLayer = agSupProjectLayerService
				.findByLayerIdAndProjectId(projectId, layerId);
		if (projectLayer.size() > 0) {

			Long projectLayerId = projectLayer.get(0).getId();
			String jsonData = getRequest().getParameter("data");
			// Each element of the "data" JSON array becomes an AgSupLayerFiledForm through
			// json-lib bean conversion, keeping any id the client sent.
			JSONArray jsonArray = JSONArray.fromObject(jsonData);

			Object[] obj = new Object[jsonArray.size()];
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				obj[i] = JSONObject.toBean(jsonObject,
						AgSupLayerFiledForm.class);
			}
			// 获得当前sde中的所有字段
			Map<String, AgSupLayerFiledForm> layerFieldMap = this
					.getFieldFromSde(layerId);
			// The failure response is sent before any deletion, so a connection or query error
			// leaves the saved rows unchanged.
			if (layerFieldMap == null) {
				extRenderFailture();
				return null;
			}
			// The delete pass runs over the full live map before the update pass removes entries
			// from it. With the passes merged, a second submitted row with the same name would
			// look vanished and be deleted. Rows without an id were never persisted, so they are
			// skipped.
			for (int i = 0; i < obj.length; i++) {
				AgSupLayerFiledForm agSupLayerFieldForm = (AgSupLayerFiledForm) obj[i];
				String fieldName = agSupLayerFieldForm.getFieldName();
				// 判断原先重新设置的字段是否在当前sde中，不在，则删除原有字段
				if (!layerFieldMap.containsKey(fieldName)) {
					Long layerFieldId = agSupLayerFieldForm.getId();
					if (layerFieldId != null)
						agSupLayerFiledService.delete(new Long[] { layerFieldId });
				}
			}
			for (int i = 0; i < obj.length; i++) {
				AgSupLayerFiledForm agSupLayerFieldForm = (AgSupLayerFiledForm) obj[i];
				String fieldName = agSupLayerFieldForm.getFieldName();
				// 字段仍在sde中存在时，更新该字段并从待新增的字段集合中移除
				if (layerFieldMap.get(fieldName) != null) {
					String fieldNameCn = (layerFieldMap.get(fieldName))
							.getFieldNameCn();
					// 如果处理表单中的中文字段与原英文字段相同时
					if (agSupLayerFieldForm.getFieldNameCn().equals(fieldName)
							&& !fieldName.equals(fieldNameCn)) {
						agSupLayerFieldForm.setFieldNameCn(fieldNameCn);
					}
					agSupLayerFieldForm.setProjectLayerId(projectLayerId);
					// 设置字段是否可为空
					agSupLayerFieldForm.setNullable(layerFieldMap
							.get(fieldName).getNullable());
					agSupLayerFiledService
							.save(new AgSupLayerFiledForm[] { agSupLayerFieldForm });
					layerFieldMap.remove(fieldName);
				}
			}

			// Entries left in the map are live columns with no submitted row; they are inserted
			// with defaults under this project layer.
			if (layerFieldMap.size() != 0) {
				Set keySet = layerFieldMap.keySet();
				Iterator it = keySet.iterator();
				while (it.hasNext()) {
					String key = (String) it.next();
					AgSupLayerFiledForm agSupLayerFieldForm = layerFieldMap
							.get(key);
					// OBJECTID, matched case-insensitively here, is the only new column shown in
					// results by default.
					if ("OBJECTID".equals(key.toUpperCase())) {
						agSupLayerFieldForm.setViewInResult("1");
					} else {
						agSupLayerFieldForm.setViewInResult("0");
					}
					agSupLayerFieldForm.setViewInTitle("0");
					agSupLayerFieldForm.setEditable("0");
					agSupLayerFieldForm.setIsGroupField("0");
					agSupLayerFieldForm.setViewInBlurquery("0");
					agSupLayerFieldForm.setSequence((long) (0));
					agSupLayerFieldForm.setUploadField("0");
					agSupLayerFieldForm.setPictureField("0");
					agSupLayerFieldForm.setSequence(0L);
					agSupLayerFieldForm.setProjectLayerId(projectLayerId);
					agSupLayerFieldForm.setOwner("GIS");
					agSupLayerFiledService
							.save(new AgSupLayerFiledForm[] { agSupLayerFieldForm });
				}
			}

			// Success is reported even when nothing changed.
			extRenderSuccess();
			return null;
		} else {
			extRenderFailture();
			return null;
		}
	}

	/**
	 * 将重新设置的字段保存到数据库中。
	 */
	public String checkAddMisLayerField() {
		// Unlike the GIS version, the project-layer link is not checked; the MIS link supplies the
		// datasource and table to compare against.
		String projectLayerIdStr = getRequest().getParameter("projectLayerId");
		Long projectLayerId = Long.parseLong(projectLayerIdStr);
		
		String layerMis = getRequest().getParameter("layerMisId");
		Long layerMisId = Long.parseLong(layerMis);
		// The MIS link must exist, because its datasource id and table name are read without a
		// null check.
		AgSupLayerMisForm agSupLayerMisForm = agSupLayerMisService
				.get(layerMisId);
		
		String jsonData = getRequest().getParameter("data");
		JSONArray jsonArray = JSONArray.fromObject(jsonData);

		Object[] obj = new Object[jsonArray.size()];
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			obj[i] = JSONObject.toBean(jsonObject, AgSupLayerFiledForm.class);
		}
		// 获得当前mis表中的所有字段
		Map<String, AgSupLayerFiledForm> LayerFieldMap = this
				.getMisFieldFromMis(agSupLayerMisForm.getDatasourceId(),
						agSupLayerMisForm.getMisTable());
		if (LayerFieldMap == null) {
			extRenderFailture();
			return null;
		}
		// Deletes saved rows whose column is gone from the table, checking against the full map
		// before the next pass removes entries.
		for (int i = 0; i < obj.length; i++) {
			AgSupLayerFiledForm agSupLayerFieldForm = (AgSupLayerFiledForm) obj[i];
			String fieldName = agSupLayerFieldForm.getFieldName();
			// 判断原先重新设置的字段是否在当前表中，不在，则删除原有字段
			if (!LayerFieldMap.containsKey(fieldName)) {
				Long layerFieldId = agSupLayerFieldForm.getId();
				if (layerFieldId != null)
					agSupLayerFiledService.delete(new Long[] { layerFieldId });
			}
		}
		// Surviving rows are not re-saved here; they are only removed from the map, so that only
		// new columns are inserted.
		for (int i = 0; i < obj.length; i++) {
			AgSupLayerFiledForm agSupLayerFieldForm = (AgSupLayerFiledForm) obj[i];
			String fieldName = agSupLayerFieldForm.getFieldName();
			// 已设置的字段从待新增的字段集合中移除
			if (LayerFieldMap.containsKey(fieldName)) {
				LayerFieldMap.remove(fieldName);
			}
		}

		// New columns keep the default flags and the 1-based sequence built in getMisFieldFromMis,
		// and are tied to both the project layer and the MIS link.
		if (LayerFieldMap.size() != 0) {
			Set keySet = LayerFieldMap.keySet();
			Iterator it = keySet.iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				AgSupLayerFiledForm agSupLayerFieldForm = LayerFieldMap
						.get(key);
				agSupLayerFieldForm.setProjectLayerId(projectLayerId);
				agSupLayerFieldForm.setLayerMisId(layerMisId);
				agSupLayerFieldForm.setOwner("MIS");
				agSupLayerFiledService
						.save(new AgSupLayerFiledForm[] { agSupLayerFieldForm });
			}
		}
		extRenderSuccess();
		return null;
	}

	/**
	 * 保存图层字段设置，并标识该图层已设置字段
	 */
	public String saveFieldSetMsg() {
		// Requires numeric layerId and projectId and an existing project-layer link; otherwise
		// failure is rendered and nothing is saved.
		String id = getRequest().getParameter("layerId");
		String tmpProjectId = getRequest().getParameter("projectId");
		Long layerId = Long.parseLong(id);
		Long projectId = Long.parseLong(tmpProjectId);
		List<AgSupProjectLayer> projectLayer = agSupProjectLayerService
				.findByLayerIdAndProjectId(projectId, layerId);
		if (projectLayer.size() > 0) {
			Long projectLayerId = projectLayer.get(0).getId();
			String jsonData = getRequest().getParameter("data");
			JSONArray jsonArray = JSONArray.fromObject(jsonData);

			Object[] obj = new Object[jsonArray.size()];
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				obj[i] = JSONObject.toBean(jsonObject,
						AgSupLayerFiledForm.class);
			}

			// 如果是项目无关图层需要先查出各关联图层数据，先同步到各项目中，再保存改图层所在默认项目字段信息
			List<AgSupLayerFiled> agSupLayerFields = new ArrayList<AgSupLayerFiled>();
			// Project id 0 marks a layer not tied to a project. Its GIS rows in every other
			// project are collected so the same settings can be pushed to them.
			if (0L == projectId) {
				List<AgSupProjectLayer> projectLayers = agSupProjectLayerService
						.findByLayerId(layerId);
				for (AgSupProjectLayer agSupProjectLayer : projectLayers) {
					// Both sides are Longs, so this comparison unboxes and throws if a link has a
					// null projectId.
					if (0L != agSupProjectLayer.getProjectId()) {
						List<AgSupLayerFiled> c = agSupLayerFiledService
								.findLayerFieldByProjectId(
										agSupProjectLayer.getId(), "GIS");
						agSupLayerFields.addAll(c);
					}
				}
			}

			for (int i = 0; i < obj.length; i++) {
				AgSupLayerFiledForm agSupLayerFieldForm = (AgSupLayerFiledForm) obj[i];
				String fieldName = agSupLayerFieldForm.getFieldName();
				String defaultGroup = agSupLayerFieldForm.getDefaultGroup();
				// OBJECTID is matched case-sensitively here, unlike in checkAddLayerField, and a
				// defaultGroup of "1" marks the row as a group field.
				if (fieldName != null && !"".equals(fieldName)) {
					if ("OBJECTID".equals(fieldName)) {
						agSupLayerFieldForm.setViewInResult("1");
					}
					if (defaultGroup != null && !"".equals(defaultGroup)) {
						if ("1".equals(defaultGroup)) {
							agSupLayerFieldForm.setIsGroupField("1");
						}
					}
				}
				agSupLayerFieldForm.setProjectLayerId(projectLayerId);
				agSupLayerFieldForm.setOwner("GIS");
				agSupLayerFiledService
						.save(new AgSupLayerFiledForm[] { agSupLayerFieldForm });

				// 把已经保存有的字段关联id过来,防止id重复，重复新增字段
				if (agSupLayerFields != null && agSupLayerFields.size() > 0) {
					for (AgSupLayerFiled agSupLayerFiled : agSupLayerFields) {
						if (agSupLayerFieldForm.getFieldName()
								.equalsIgnoreCase(
										agSupLayerFiled.getFieldName())) {
							agSupLayerFieldForm.setId(agSupLayerFiled.getId());
							agSupLayerFieldForm.setProjectLayerId(agSupLayerFiled.getProjectLayerId());
							agSupLayerFiledService
									.save(new AgSupLayerFiledForm[] { agSupLayerFieldForm });
						}
					}

				}
			}

			Long projectDefault = VectorLayerConstant.projectId;
			// When saving for a project other than the default one, the submitted rows are copied
			// to the default project's link, but only if that link has no GIS rows yet, so
			// existing default settings are never overwritten.
			if (!projectId.equals(projectDefault)) {
				// 查询默认项目是否有这个layer图层并获取图层id
				List<AgSupProjectLayer> projectLayer_default = agSupProjectLayerService
						.findByLayerIdAndProjectId(projectDefault, layerId);
				if (projectLayer_default != null
						&& projectLayer_default.size() > 0) {
					Long defaultProjectLayerId = projectLayer_default.get(0)
							.getId();
					// 查询字段表中该项目图层是否有字段数据
					List<AgSupLayerFiled> list = agSupLayerFiledService
							.findLayerFieldByProjectId(defaultProjectLayerId,
									"GIS");
					if (list == null || list.size() == 0) {
						// These forms were already changed by the save loop above, so the id and
						// project layer must be reset before copying.
						for (int i = 0; i < obj.length; i++) {
							AgSupLayerFiledForm agSupLayerFieldForm = (AgSupLayerFiledForm) obj[i];
							String fieldName = agSupLayerFieldForm
									.getFieldName();
							String defaultGroup = agSupLayerFieldForm
									.getDefaultGroup();
							if (fieldName != null && !"".equals(fieldName)) {
								if ("OBJECTID".equals(fieldName)) {
									agSupLayerFieldForm.setViewInResult("1");
								}
								if (defaultGroup != null
										&& !"".equals(defaultGroup)) {
									if ("1".equals(defaultGroup)) {
										agSupLayerFieldForm
												.setIsGroupField("1");
									}
								}
							}
							// agSupLayerFieldForm已经有id再保存会更新，而不是新增
							agSupLayerFieldForm.setId(null);
							agSupLayerFieldForm
									.setProjectLayerId(defaultProjectLayerId);
							agSupLayerFieldForm.setOwner("GIS");
							agSupLayerFiledService
									.save(new AgSupLayerFiledForm[] { agSupLayerFieldForm });
						}
					}
				}
			}

			// 标识这个图层的字段是存在的
			AgSupLayerForm agsupLayerform = agSupLayerService.get(layerId);
			agsupLayerform.setHaveSetField("1");
			agSupLayerService.save(new AgSupLayerForm[] { agsupLayerform });

			extRenderSuccess();
			return null;
		} else {
			extRenderFailture();
			return null;
		}

	}

	/**
	 * 保存mis表字段设置
	 */
	public String saveMisFieldSetMsg() {
		// Saves every submitted row as sent, without comparing with the live table, stamping the
		// project layer, the MIS link and owner "MIS".
		String projectLayer = getRequest().getParameter("projectLayerId");
		Long projectLayerId = Long.parseLong(projectLayer);

		String layerMis = getRequest().getParameter("layerMisId");
		Long layerMisId = Long.parseLong(layerMis);

		String jsonData = getRequest().getParameter("data");
		JSONArray jsonArray = JSONArray.fromObject(jsonData);

		Object[] obj = new Object[jsonArray.size()];
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			obj[i] = JSONObject.toBean(jsonObject, AgSupLayerFiledForm.class);
		}

		for (int i = 0; i < obj.length; i++) {
			AgSupLayerFiledForm agSupLayerFieldForm = (AgSupLayerFiledForm) obj[i];
			agSupLayerFieldForm.setProjectLayerId(projectLayerId);
			agSupLayerFieldForm.setLayerMisId(layerMisId);
			agSupLayerFieldForm.setOwner("MIS");
			agSupLayerFiledService
					.save(new AgSupLayerFiledForm[] { agSupLayerFieldForm });
		}
		extRenderSuccess();
		return null;
	}

	/**
	 * 判断该图层是否需要重新设置字段
	 * 
	 * @throws IOException
	 */
	public String isHaveSaveField() throws IOException {
		String id = getRequest().getParameter("layerId");
		Long layerId = Long.parseLong(id);
		String project = getRequest().getParameter("projectId");
		Long projectId = Long.parseLong(project);
		// The positional parameters are bound in order: layerId, projectId, then owner "GIS".
		String sql = "select obj2 from AgSupProjectLayer obj1,AgSupLayerFiled obj2 "
				+ "where obj2.projectLayerId=obj1.id and obj1.layerId=? and obj1.projectId=? and obj2.owner=?";
		List<AgSupLayerFiled> layerField = agSupLayerFiledService
				.findByProperties(sql, layerId, projectId, "GIS");
		// success is always true; clients must read resultMsg, which is 'success' when rows exist
		// and 'failture' when none do. The body is a JavaScript object literal with unquoted keys,
		// hence the text/javascript content type.
		if (layerField.size() > 0) {
			getResponse().setContentType("text/javascript;charset=UTF-8");
			getResponse().getWriter()
					.write("{success:true,resultMsg:'success'}");
		} else {
			getResponse().setContentType("text/javascript;charset=UTF-8");
			getResponse().getWriter().write(
					"{success:true,resultMsg:'failture'}");
		}
		return null;
	}

	/**
	 * 判断该图层是否需要重新设置字段
	 * 
	 * @throws IOException
	 */
	public String isHaveSaveMisField() throws IOException {
		Long layerMisId = Long.parseLong(getRequest()
				.getParameter("layerMisId"));
		Long projectLayerId = Long.parseLong(getRequest().getParameter(
				"projectLayerId"));
		// Filters the field table directly, without joining the link tables, in parameter order
		// projectLayerId, layerMisId, then owner "MIS".
		String sql = "select obj from AgSupLayerFiled obj where "
				+ "obj.projectLayerId=? and obj.layerMisId=? and obj.owner=?";
		List<AgSupLayerFiled> layerField = agSupLayerFiledService
				.findByProperties(sql, projectLayerId, layerMisId, "MIS");
		if (layerField.size() > 0) {
			getResponse().setContentType("text/javascript;charset=UTF-8");
			getResponse().getWriter()
					.write("{success:true,resultMsg:'success'}");
		} else {
			getResponse().setContentType("text/javascript;charset=UTF-8");
			getResponse().getWriter().write(
					"{success:true,resultMsg:'failture'}");
		}
		return null;
	}

	/**
	 * 判断该图层是否需要重新设置字段
	 * 
	 * @throws IOException
	 */
	public String isHaveMisSaveField() throws IOException {
		String projectLayer = getRequest().getParameter("projectLayerId");
		Long projectLayerId = Long.parseLong(projectLayer);

		String layerMis = getRequest().getParameter("layerMisId");
		Long layerMisId = Long.parseLong(layerMis);
		// Joins AgSupLayerMis so that rows count only when the MIS link belongs to the given
		// project layer. Parameter order is layerMisId, projectLayerId, then owner "MIS".
		String sql = "select obj2 from AgSupLayerMis obj1,AgSupLayerFiled obj2 "
				+ "where obj2.projectLayerId=obj1.projectLayerId and obj2.layerMisId=obj1.id and obj1.id=? "
				+ "and obj1.projectLayerId=? and obj2.owner=?";
		List<AgSupLayerFiled> layerField = agSupLayerFiledService
				.findByProperties(sql, layerMisId, projectLayerId, "MIS");
		if (layerField.size() > 0) {
			getResponse().setContentType("text/javascript;charset=UTF-8");
			getResponse().getWriter()
					.write("{success:true,resultMsg:'success'}");
		} else {
			getResponse().setContentType("text/javascript;charset=UTF-8");
			getResponse().getWriter().write(
					"{success:true,resultMsg:'failture'}");
		}
		return null;
	}

	// getModel returns the form set here: a loaded row when id is bound, otherwise a blank form
	// for new input.
	protected void prepareModel() throws Exception {
		if (id != null) {
			form = agSupLayerFiledService.get(id);
		} else {
			form = new AgSupLayerFiledForm();
		}
	}

	@Override
	public AgSupLayerFiledForm getModel() {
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

	public Page<AgSupLayerFiledForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupLayerFiledForm> page) {
		this.page = page;
	}

	// Used to walk from a layer to its dataset and datasource, and to flag the layer after its
	// fields are saved.
	@Autowired
	private IAgSupLayerService agSupLayerService;

	@Autowired
	private IAgSupDatasetService agSupDatasetService;

	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;

}
