/*
 * Serves Ext JS grid, form and combo-box requests for records that tie a project's layer to a MIS
 * table, and looks up tables, columns and distinct field values in external databases described by
 * datasource records. Every action method writes JSON straight to the response and returns null.
 * The `form` and `page` fields hold per-request state: `prepareModel` sets `form`, and `list`,
 * `misList`, `input` and `save` then read or fill it. The three external-query methods all follow
 * the same steps: build a connection from a stored datasource and decrypt its password, check the
 * connection, branch on database type, then close the connection in `finally`.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.convert.GdbFieldInfoConverter;
import com.ixderio.agsupport.base.entity.AgSupDatasource;
import com.ixderio.agsupport.base.entity.AgSupLayerMis;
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
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerMisForm;
import com.ixderio.agsupport.base.web.form.SimpleGridForm;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * The methods below write their own JSON and return null, so none of them picks one of these
 * results by name.
 */
@Results({
        @Result(name = "reload", location = "ag-sup-layer-mis.action", type = "redirect"),
        @Result(name = "success", location = "/agsupport/AgSupLayerMis/AgSupLayerMis.jsp"),
        @Result(name = "input", location = "/agsupport/AgSupLayerMis/AgSupLayerMis-input.jsp") })
public class AgSupLayerMisAction extends Ext3CrudActionSupport<AgSupLayerMisForm> {
	// Stores and loads the MIS records handled here: search, save, delete and lookup by id or by
	// project layer.
	@Autowired
	private IAgSupLayerMisService agSupLayerMisService;
	
	@Autowired
	private IAgSupLayerService agSupLayerService;
	
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;
	
	@Autowired
	private IAgSupDatasetService agSupDatasetService;

	// Maps a (projectId, layerId) pair to the project-layer row whose id is the foreign key on MIS
	// records.
	@Autowired
	private IAgSupProjectLayerService agSupProjectLayerService;
	
	@Autowired
	private IAgSupLayerFiledService agSupLayerFiledService;
	
	// A single injected instance: each Oracle branch calls `setStringUtil` on it with the
	// request's own JDBC helper before querying.
	@Autowired
	private IQueryFieldNote queryFieldNote;
	
	// The model for this action: a loaded record when `id` is set, otherwise a new empty form (see
	// `prepareModel`).
	private AgSupLayerMisForm form;
	// When this is non-null, `prepareModel` loads the existing record instead of creating a new
	// one.
	private Long id;
    // The record ids that `delete` removes; a null value makes `delete` throw when it reads
    // `.length`.
    private Long[] checkedIds;
    // Created up front so `list` and `misList` can fill in paging from the grid parameters and the
    // search results straight away.
    private Page<AgSupLayerMisForm> page = new Page<AgSupLayerMisForm>();
	
	@Override
	public String list() throws Exception {
		// Paging and sorting come from the Ext grid request parameters and are written into `page`
		// before the search fills it.
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		
		// 设置查询条件
		Long layerId=Long.parseLong(getRequest().getParameter("layerId"));
		// A missing or non-numeric `layerId` or `projectId` throws `NumberFormatException` here,
		// so both parameters are required.
		Long projectId=Long.parseLong(getRequest().getParameter("projectId"));
		Long projectLayerId=null;
		// The call takes projectId first, then layerId. For example, layerId=5 and projectId=2
		// call it as (2, 5); only the first match is used.
		List<AgSupProjectLayer> projectLayers=agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
		if(projectLayers.size()>0){
			projectLayerId=projectLayers.get(0).getId();
		}
		// When no project layer matches, the filter stays null, and how the search treats a null
		// filter is up to the service.
		form.setProjectLayerId(projectLayerId);
		
		agSupLayerMisService.search(page, form);
		extRenderGridJson(page);
		return null;
	}
	
	public String misList() throws Exception {
		// Unlike `list`, this searches with `form` as it is and does not resolve a project layer
		// first.
		ExtUtils.initPageFromExtGridParam(getRequest(), page);
		agSupLayerMisService.searchMisList(page, form);
		extRenderGridJson(page);
		return null;
	}
	
	public String getMisByTypeId(){
		try {
			// A missing or blank `typeId` skips the query, so nothing is written to the response.
			if(getRequest().getParameter("typeId") != null && getRequest().getParameter("typeId").trim().length()>0){
                Long dirTypeId = Long.valueOf(getRequest().getParameter("typeId"));//业务类型id
                // HQL join: the first `?` binds the directory type id and the second binds the
                // resource type string "2"; results are sorted by MIS table name.
                String sql ="select a from AgSupLayerMis a,AgSupLayerDirType b where a.id=b.layerId and b.dirTypeId=? and b.resType=? order by a.misTable ";
                List<AgSupLayerMis> listMis = agSupLayerMisService.findByProperties(sql, dirTypeId,"2");
                SimpleGridForm<AgSupLayerMis> gridForm = new SimpleGridForm<AgSupLayerMis>();
                gridForm.setResult(listMis);
                gridForm.setSuccess(true);
                JSONObject jsonObject = JSONObject.fromObject(gridForm);
                // The JSON is sent as `text/html` rather than `application/json`.
                getResponse().setContentType("text/html;charset=UTF-8");
                getResponse().getWriter().write(jsonObject.toString());
            }

		} catch (Exception e) {
			// Any exception, including a bad `typeId` number, is turned into a failure JSON reply.
			extRenderFailture();
			e.printStackTrace();
		}
		
		return null;
	}
	
    public String projectLayerMisComboBox() {
    	Long projectId=Long.parseLong(getRequest().getParameter("projectId"));
    	Long layerId=Long.parseLong(getRequest().getParameter("layerId"));
    	Long projectLayerId=null;
    	// Same project-layer lookup as in `list`; if nothing matches, `queryByProjectLayerId`
    	// receives null.
    	List<AgSupProjectLayer> projectLayers=agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
    	if(projectLayers.size()>0){
    		projectLayerId=projectLayers.get(0).getId();
    	}
        List<AgSupLayerMis> entities = agSupLayerMisService.queryByProjectLayerId(projectLayerId);
        List<BasicCombo> comboList = new ArrayList<BasicCombo>();
        // The blank item always comes first, so the combo has at least one entry even when there
        // are no records.
        comboList.add(BasicCombo.getBlankItem());
        if(entities!=null && entities.size()>0){
        	for(int i = 0; i < entities.size(); i++){
                BasicCombo combo = new BasicCombo();
                AgSupLayerMis agSupLayerMis=entities.get(i);
                combo.setLabel(agSupLayerMis.getMisTable());
                // Each option shows the MIS table name and submits the record id as a string.
                combo.setValue(agSupLayerMis.getId().toString());
                comboList.add(combo);
            }
        }
        extRenderListJson(comboList, true);
        return null;
    }
    
    public String queryGroupFieldComboBox() {
		String id = getRequest().getParameter("layerId");
		String fieldName = getRequest().getParameter("fieldName");
		Long layerId=Long.parseLong(id);
		// Follows layer → dataset → datasource to reach the connection settings; a missing record
		// at any step throws a NullPointerException.
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasetForm.getDatasourceId());
				SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String geoDbType = datasourceForm.getGeoDbType();
		String dbType = datasourceForm.getDbType();
		// The driver class and JDBC URL are derived from the datasource's `dbType`, using its
		// trimmed ip, port and sid.
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType,
				datasourceForm.getIp().trim(), datasourceForm.getPort()
						.trim(), datasourceForm.getSid().trim());
		// The stored password is decrypted with `DESedeUtil`; a null password is passed to it as
		// null.
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm
				.getUserName().trim(), DESedeUtil
				.desDecrypt(datasourceForm.getPassword() == null ? null
						: datasourceForm.getPassword().trim()));
		try {
			// When the connection is unavailable, the method returns without writing a response,
			// but `finally` still closes the connection.
			if (jdbcUtil.isConnectionUnavailable())
				return null;
			if(dbType!=null&&!"".equals(dbType)&&"ORACLE".equals(dbType.toUpperCase())){
				// Upper-cased for the Oracle/ArcSDE lookup, whereas the PostgreSQL branch keeps
				// the table name's original case.
				String layerTable=layerForm.getLayerTable().trim().toUpperCase();
				if(geoDbType!=null&&!"".equals(geoDbType)&&"ARCSDE".equals(geoDbType.toUpperCase())){
					queryFieldNote.setStringUtil(jdbcUtil);
					List<String> columnList = queryFieldNote.queryFieldGroup(null,layerTable,fieldName);
					List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
					Iterator iter = columnList.iterator();

					while (iter.hasNext()) {
						String fieldValue = (String) iter.next();
						// This tests the requested `fieldName`, not each value. When `fieldName`
						// is OBJECTID or SHAPE, every value is skipped and an empty list reaches
						// the converter.
						if(!"OBJECTID".equals(fieldName)&&!"SHAPE".equals(fieldName)){
							if(fieldValue!=null&&!"".equals(fieldValue)){
								GdbFieldInfo gfi = new GdbFieldInfo();
								gfi.setFieldName(fieldValue);
								gfi.setAliasName(fieldValue);
								resultList.add(gfi);
							}
						}
					}
					// Each distinct value becomes both the name and the alias, so the option label
					// and value are identical.
					List<BasicCombo> comboList = GdbFieldInfoConverter
							.convertToBasicCombo(resultList, true);
					extRenderListJson(comboList, true);
				}
			}else if(dbType!=null&&!"".equals(dbType)&&"POSTGRESQL".equals(dbType.toUpperCase())){
				String layerTable=layerForm.getLayerTable().trim();
				if(geoDbType!=null&&!"".equals(geoDbType)&&"POSTGIS".equals(geoDbType.toUpperCase())){
					QueryPostgisUtil stringUtil = new QueryPostgisUtil();
					stringUtil.setStringUtil(jdbcUtil);
					List<String> columnList = stringUtil.queryFieldGroup(layerTable,fieldName);
					List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
					Iterator iter = columnList.iterator();
					while (iter.hasNext()) {
						String fieldValue = (String) iter.next();
						// Besides null and empty strings, values that are exactly one space are
						// also dropped here.
						if(fieldValue!=null&&!"".equals(fieldValue)&&!" ".equals(fieldValue)){
							GdbFieldInfo gfi = new GdbFieldInfo();
							gfi.setFieldName(fieldValue);
							gfi.setAliasName(fieldValue);
							resultList.add(gfi);
						}
					}
					List<BasicCombo> comboList = GdbFieldInfoConverter
							.convertToBasicCombo(resultList, true);
					extRenderListJson(comboList, true);
				}
			}
		} catch (SQLException e) {
			// Only `SQLException` is caught; other runtime errors propagate after `finally` closes
			// the connection.
			extRenderFailture();
			e.printStackTrace();
		} finally {
			jdbcUtil.closeConn();
		}

		return null;
	}
    // Lists the tables of a datasource chosen by the `datasourceId` parameter; a missing parameter
    // throws `NumberFormatException`.
    public String queryMisTableList() {
    	String id = getRequest().getParameter("datasourceId");
		Long datasourceId=Long.parseLong(id);
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType,
				datasourceForm.getIp().trim(), datasourceForm.getPort()
						.trim(), datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm
				.getUserName().trim(), DESedeUtil
				.desDecrypt(datasourceForm.getPassword() == null ? null
						: datasourceForm.getPassword().trim()));
		try {
			if (jdbcUtil.isConnectionUnavailable())
				return null;
			if(dbType!=null&&!"".equals(dbType)&&"ORACLE".equals(dbType.toUpperCase())){
				queryFieldNote.setStringUtil(jdbcUtil);
				// Each table name is used as both name and alias; null and empty names are
				// skipped.
				List<String> columnList = queryFieldNote.queryMisTableList();
				List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
				Iterator iter = columnList.iterator();
				while (iter.hasNext()) {
					String tableName = (String) iter.next();
					if(tableName!=null&&!"".equals(tableName)){
						GdbFieldInfo gfi = new GdbFieldInfo();
						gfi.setFieldName(tableName);
						gfi.setAliasName(tableName);
						resultList.add(gfi);
					}
				}
				List<BasicCombo> comboList = GdbFieldInfoConverter
						.convertToBasicCombo(resultList, true);
				extRenderListJson(comboList, true);
			}else if(dbType!=null&&!"".equals(dbType)&&"POSTGRESQL".equals(dbType.toUpperCase())){
				
			}
		} catch (SQLException e) {
			extRenderFailture();
			e.printStackTrace();
		} finally {
			jdbcUtil.closeConn();
		}
		
		return null;
    }
    
    
    public String queryMisTableColumn() {
    	// Either `layerMisId` alone, or both `tableName` and `datasourceId`, must be supplied.
    	String tableName = getRequest().getParameter("tableName");
    	String id = getRequest().getParameter("datasourceId");
    	String layerMis=getRequest().getParameter("layerMisId");
    	Long datasourceId=0l;
    	// A stored MIS record takes precedence: its datasource and table replace any `tableName`
    	// or `datasourceId` sent in the request.
    	if(layerMis!=null&&!"".equals(layerMis)){
    		Long layerMisId=Long.parseLong(layerMis);
    		AgSupLayerMisForm agSupLayerMisForm = agSupLayerMisService.get(layerMisId);
    		datasourceId = agSupLayerMisForm.getDatasourceId();
    		tableName = agSupLayerMisForm.getMisTable();
    	}else{
    		datasourceId=Long.parseLong(id);
    	}
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType,
				datasourceForm.getIp().trim(), datasourceForm.getPort()
						.trim(), datasourceForm.getSid().trim());
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm
				.getUserName().trim(), DESedeUtil
				.desDecrypt(datasourceForm.getPassword() == null ? null
						: datasourceForm.getPassword().trim()));
		try {
			if (jdbcUtil.isConnectionUnavailable())
				return null;
			if(dbType!=null&&!"".equals(dbType)&&"ORACLE".equals(dbType.toUpperCase())){
				queryFieldNote.setStringUtil(jdbcUtil);
				// The table name is trimmed and upper-cased before the column lookup; a null
				// `tableName` throws here.
				List<String> columnList = queryFieldNote.queryColumnName(new Object[]{tableName.trim().toUpperCase()});
				List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
				Iterator iter = columnList.iterator();
				while (iter.hasNext()) {
					String columnName = (String) iter.next();
					if(columnName!=null&&!"".equals(columnName)){
						GdbFieldInfo gfi = new GdbFieldInfo();
						gfi.setFieldName(columnName);
						gfi.setAliasName(columnName);
						resultList.add(gfi);
					}
				}
				List<BasicCombo> comboList = GdbFieldInfoConverter
						.convertToBasicCombo(resultList, true);
				extRenderListJson(comboList, true);
			}else if(dbType!=null&&!"".equals(dbType)&&"POSTGRESQL".equals(dbType.toUpperCase())){
				
			}
		} catch (SQLException e) {
			extRenderFailture();
			e.printStackTrace();
		} finally {
			jdbcUtil.closeConn();
		}
		
		return null;
    }
    
    
    /**
	 * 描述：查询数据库,组合字段
	 * 
	 * @return String
	 */
	public String queryMisDatasourceComboBox() {
		// Options use the datasource id as their value and the datasource name as their alias; a
		// null or empty list writes no response.
		List<AgSupDatasource> datasourceList = this.agSupDatasourceService.queryMisDatasource();
		if (datasourceList != null && datasourceList.size() > 0) {
			List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
			for (int i = 0; i < datasourceList.size(); i++) {
				AgSupDatasource agSupDatasource = datasourceList.get(i);
				GdbFieldInfo gfi = new GdbFieldInfo();
				gfi.setFieldName(agSupDatasource.getId().toString());
				gfi.setAliasName(agSupDatasource.getName());
				resultList.add(gfi);
			}
			List<BasicCombo> comboList = GdbFieldInfoConverter
					.convertToBasicCombo(resultList, true);
			extRenderListJson(comboList, true);
		}
		return null;
	}
	/**
	 * 描述：查询数据库,组合字段
	 * 
	 * @return String
	 */
	public String queryGisDatasourceComboBox() {
		// Works the same way as the MIS datasource combo, but reads the GIS datasource list from
		// the service.
		List<AgSupDatasource> datasourceList = this.agSupDatasourceService.queryGisDatasource();
		if (datasourceList != null && datasourceList.size() > 0) {
			List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
			for (int i = 0; i < datasourceList.size(); i++) {
				AgSupDatasource agSupDatasource = datasourceList.get(i);
				GdbFieldInfo gfi = new GdbFieldInfo();
				gfi.setFieldName(agSupDatasource.getId().toString());
				gfi.setAliasName(agSupDatasource.getName());
				resultList.add(gfi);
			}
			List<BasicCombo> comboList = GdbFieldInfoConverter
					.convertToBasicCombo(resultList, true);
			extRenderListJson(comboList, true);
		}
		return null;
	}
	/**
	 * 描述：查询数据库,组合字段
	 * 
	 * @return String
	 */
	public String querySdeDatasourceComboBox() {
		// Works the same way as the MIS datasource combo, but reads the SDE datasource list from
		// the service.
		List<AgSupDatasource> datasourceList = this.agSupDatasourceService.querySdeDatasource();
		if (datasourceList != null && datasourceList.size() > 0) {
			List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
			for (int i = 0; i < datasourceList.size(); i++) {
				AgSupDatasource agSupDatasource = datasourceList.get(i);
				GdbFieldInfo gfi = new GdbFieldInfo();
				gfi.setFieldName(agSupDatasource.getId().toString());
				gfi.setAliasName(agSupDatasource.getName());
				resultList.add(gfi);
			}
			List<BasicCombo> comboList = GdbFieldInfoConverter
					.convertToBasicCombo(resultList, true);
			extRenderListJson(comboList, true);
		}
		return null;
	}
	
	public String input() throws Exception {
		// The form was already set by `prepareModel`, so a request with `id` returns the stored
		// record and one without returns empty fields.
		extRenderFormJson(form);
		return null;
	}
	
	public String save() throws Exception {
		String layerIdStr=getRequest().getParameter("layerId");
		Long layerId=Long.parseLong(layerIdStr);
		
		String projectIdStr=getRequest().getParameter("projectId");
		Long projectId=Long.parseLong(projectIdStr);
		// When no project layer matches, `form` keeps whatever `projectLayerId` it already had
		// before being saved.
		List<AgSupProjectLayer> projectLayer=agSupProjectLayerService.findByLayerIdAndProjectId(projectId, layerId);
		if(projectLayer.size()>0){
			form.setProjectLayerId(projectLayer.get(0).getId());
		}
		agSupLayerMisService.save(form);
		
		extRenderSuccess();
		return null;
	}
	
	public String delete() throws Exception {
		// For each id, the MIS record is deleted first and then the layer fields that point to it.
		// A failure part-way leaves the earlier ids already deleted.
		for (int i=0;i<checkedIds.length;i++) {
			agSupLayerMisService.delete(checkedIds[i]);
			agSupLayerFiledService.deleteLayerFieldByMisId(checkedIds[i]);
		}
		extRenderSuccess();
		return null;
	}

	@Override
	protected void prepareModel() throws Exception {
		// Runs before the action method, so `form` is never null when `list`, `save` or `input`
		// use it.
		if (id != null) {
			form = agSupLayerMisService.get(id);
		} else {
			form = new AgSupLayerMisForm();
		}
	}

	@Override
	public AgSupLayerMisForm getModel() {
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

	public Page<AgSupLayerMisForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupLayerMisForm> page) {
		this.page = page;
	}

}
