/*
 * Manages the enumeration values attached to a layer field. It lists stored enum records, fetches
 * distinct values live from a source database, and saves edits made in an editable grid. dataList
 * picks a source by the type parameter and calls getMisFieldValuesFromMis or
 * getFieldValuesFromSde. Both resolve a datasource, open a SpringJdbcUtil connection, pass
 * {fieldName, table, jdbcUtil} to queryFieldNote.queryFieldValues, and close the connection.
 * saveEnumListMsg replaces all values for a field, create and update persist changed grid rows,
 * and delete removes rows by id. Grid handlers write their JSON response directly and return null,
 * so no Struts result is rendered for them.
 */
package com.ixderio.agsupport.base.web.vectorlayer;

import com.ixderio.ads.fw.common.extmodel.Ext3EditorGridResult;
import com.ixderio.ads.fw.common.struts2.Ext3EditorGridSupport;
import com.ixderio.ads.fw.utils.lang.StringUtils;
import com.ixderio.agsupport.base.convert.AgSupFieldEnumConvertor;
import com.ixderio.agsupport.base.entity.AgSupFieldEnum;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupFieldEnumService;
import com.ixderio.agsupport.base.service.IAgSupLayerMisService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.readsde.IQueryFieldNote;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.QueryPostgisUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupFieldEnumForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerMisForm;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

/**
 * Only list returns a named result (SUCCESS, mapped to the JSP below); the other handlers return
 * null.
 */
@Results({
	@Result(name = "reload", location = "ag-sup-field-enum.action", type = "redirect"),
	@Result(name = "success", location = "/asupport/AgSupFieldEnum/AgSupFieldEnum.jsp"),
	@Result(name = "input", location = "/asupport/AgSupFieldEnum/AgSupFieldEnum-input.jsp")
})
public class AgSupFieldEnumAction extends Ext3EditorGridSupport<AgSupFieldEnumForm>{
	
	@Autowired
	private IAgSupLayerMisService agSupLayerMisService;

	@Autowired
	private IAgSupFieldEnumService agSupFieldEnumService;
	
	@Autowired
	private IAgSupDatasourceService agSupDatasourceService;
	
	@Autowired
	private IQueryFieldNote queryFieldNote;
	
	// Search criteria that list() hands to the service together with page.
	private AgSupFieldEnumForm form;
	
	// list() fills this page; dataList clears its result and renders it as an empty grid when
	// there are too many distinct values.
	private Page<AgSupFieldEnumForm> page = new Page<AgSupFieldEnumForm>();
	
	@Autowired
	private IAgSupLayerService agSupLayerService;
	
	@Autowired
	private IAgSupDatasetService agSupDatasetService;
	
	public String list() throws Exception {
		
		agSupFieldEnumService.search(page, form);
		
		return SUCCESS;
	}
	
	/**
	 * 根据图层，字段，获取 该字段的唯一值
	 * @param layerId
	 * @param fieldName
	 * @return
	 */
	public List<String> getFieldValuesFromSde(Long layerId,String fieldName){
		//取得图层，数据集，数据源
		AgSupLayerForm layerForm=agSupLayerService.get(layerId);
		// layerId must resolve to a layer whose dataset and datasource exist, because each lookup
		// dereferences the previous result without a null check.
		AgSupDatasetForm datasetForm=agSupDatasetService.get(layerForm.getDatasetId());
		AgSupDatasourceForm datasourceForm=agSupDatasourceService.get(datasetForm.getDatasourceId());
		
		SpringJdbcUtil jdbcUtil=new SpringJdbcUtil();
		String geoDbType = datasourceForm.getGeoDbType();
		String dbType = datasourceForm.getDbType();
		
		String strDriver= SrcDbUtil.getDriverClassStr(dbType);    			
		String strConn =SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(),datasourceForm.getPort().trim(),datasourceForm.getSid().trim());
		
		// The stored password is decrypted with DESedeUtil before connecting; a null password is
		// passed through as null rather than trimmed.
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword()==null?null:datasourceForm.getPassword().trim()));//设置数据源
		
		List<String> layerfieldList=new ArrayList<String>();
		Map<String, String> dataMap=new HashMap<String, String>();
		
		try {
			// An unavailable connection yields an empty list, and the finally block still closes
			// the connection.
			if (jdbcUtil.isConnectionUnavailable()) {
    			return layerfieldList;
    		}
			///***********对Oracle或(Postgis) 数据库**********///
			if(dbType != null && !"".equals(dbType) 
					&&"ORACLE".equals(dbType.toUpperCase())){
				String layerTable=layerForm.getLayerTable().trim().toUpperCase(); 
				// On Oracle only the ARCSDE geo type is queried; any other geo type leaves the
				// list empty.
				if(geoDbType != null && !"".equals(geoDbType) 
						&&"ARCSDE".equals(geoDbType.toUpperCase())){
					String schema= datasourceForm.getSysUser().trim();
					//SDE中Oracle中的操作注意表名必须是大写的
					layerfieldList=queryFieldNote.queryFieldValues(new Object[]{fieldName,layerTable,jdbcUtil});
				}		
			}
			else if(dbType != null && !"".equals(dbType) 
					&&"POSTGRESQL".equals(dbType.toUpperCase())){
				// Unlike the Oracle branch, the PostgreSQL table name keeps its stored case.
				String layerTable=layerForm.getLayerTable().trim();
				//只有在SDE中采用postgis方式时，关联表才分schema，所以要设置jdbcUtil
				if(geoDbType != null && !"".equals(geoDbType) 
						&&"POSTGIS".equals(geoDbType.toUpperCase())){
					
					QueryPostgisUtil layerFieldUtil=new QueryPostgisUtil();
					layerFieldUtil.setLayerFieldUtil(jdbcUtil);
					//postgis中公制一个库，用schema来分开不同表				
					layerfieldList=queryFieldNote.queryFieldValues(new Object[]{fieldName,layerTable,jdbcUtil});
				}				
			}			
			
		}catch (SQLException e) {
			// After a SQL error the list gathered so far, normally empty, is returned once the
			// connection is closed.
			e.printStackTrace();
		}
		finally{
			jdbcUtil.closeConn();
		}		
		return layerfieldList;
	}
	/**
	 * 获取图层唯一枚举值列表
	 * @return
	 */
	public String enumList(){
		// Returns the enum records already stored for the field; with no layerFieldId nothing is
		// written to the response.
		String layerFieldId = getRequest().getParameter("layerFieldId");
		
		if(StringUtils.isNotEmpty(layerFieldId)){
			String layerId = getRequest().getParameter("layerId");			
			String fieldName = getRequest().getParameter("fieldName");			
			String type = getRequest().getParameter("type");
			List<AgSupFieldEnumForm> fieldEnumForms = new ArrayList<AgSupFieldEnumForm>();
			
			// A non-numeric layerFieldId throws NumberFormatException here.
			Long fieldId =Long.parseLong(layerFieldId);
			// HQL with one positional parameter bound to fieldId.
			String sql = "select obj from AgSupFieldEnum obj where fieldId=?";
			List<AgSupFieldEnum> fieldEnums = agSupFieldEnumService.findByProperties(sql,fieldId);
			fieldEnumForms = AgSupFieldEnumConvertor.convertVoListToFormList(fieldEnums);
			
			super.extRenderGridJson(fieldEnumForms);
			
			
		}
		
		
		return null;
	}
	
	/**
	 * 根据图层ID来唯一枚举值
	 * @return
	 */
	public String dataList(){
		// Offers candidate enum values read from the live data; nothing is rendered when
		// layerFieldId is absent.
		String layerFieldId = getRequest().getParameter("layerFieldId");
		
		if(StringUtils.isNotEmpty(layerFieldId)){
			/**
			 * 根据图层ID来唯一枚举值
			 */
			String layerId = getRequest().getParameter("layerId");			
			String fieldName = getRequest().getParameter("fieldName");			
			String type = getRequest().getParameter("type");
			List<AgSupFieldEnumForm> fieldEnumForms = new ArrayList<AgSupFieldEnumForm>();
			Long fieldId =Long.valueOf(Long.parseLong(layerFieldId));
			List<String> misValueList =null;
			// Only the exact value "mis" selects the attribute table; any other value, including
			// null, takes the layer path.
			if("mis".equals(type)){//属性库
				AgSupLayerMisForm agSupLayerMisForm = agSupLayerMisService.get(Long.parseLong(layerId));
				misValueList =getMisFieldValuesFromMis(agSupLayerMisForm.getDatasourceId(),agSupLayerMisForm.getMisTable(),fieldName);
				fieldEnumForms = new ArrayList<AgSupFieldEnumForm>();
				// Fewer than 20 distinct values become rows whose code, value and name are the
				// same string. For example, 19 values give 19 rows, while 20 or more values, or a
				// null list from a failed MIS query, give an empty page.
				if(misValueList !=null && misValueList.size() < 20){
					for(String s :misValueList){
						AgSupFieldEnumForm eNumForm = new AgSupFieldEnumForm();
						eNumForm.setEnumcode(s);
						eNumForm.setEnumvalue(s);
						eNumForm.setFieldName(s);
						fieldEnumForms.add(eNumForm);
					}
					super.extRenderGridJson(fieldEnumForms);
					return null;
				}
				// A null result renders the page wrapper with no rows.
				page.setResult(null);
				super.extRenderGridJson(page);
			}
			else {//图层				
				// This path never returns null, so an unavailable connection gives size 0 and an
				// empty row list is rendered.
				misValueList =getFieldValuesFromSde(Long.parseLong(layerId),fieldName);
				fieldEnumForms = new ArrayList<AgSupFieldEnumForm>();
				if(misValueList !=null && misValueList.size() < 20){
					for(String s :misValueList){
						AgSupFieldEnumForm eNumForm = new AgSupFieldEnumForm();
						eNumForm.setEnumcode(s);
						eNumForm.setEnumvalue(s);
						eNumForm.setFieldName(s);
						fieldEnumForms.add(eNumForm);
					}
					super.extRenderGridJson(fieldEnumForms);
					return null;
				}
				
				page.setResult(null);
				super.extRenderGridJson(page);
			}
			
		}
		return null;
	}

	
	/**
	 * 更新枚举值表
	 * @return
	 */
	public String saveEnumListMsg(){

		// Replaces all values for the field: the old rows are deleted first, then every submitted
		// row is inserted.
		String layerFieldId = getRequest().getParameter("layerFieldId");			
		Long fieldId =Long.parseLong(layerFieldId);
		String fieldName = getRequest().getParameter("fieldName");	
		/**
		 * 删除此字段原有的枚举值
		 * 保存编辑表格数据
		 */		
		agSupFieldEnumService.deleteByFieldId(fieldId);		
		
		 // grid数据，字段数据JSONArray		
        String jsonData = getRequest().getParameter("data");
        // data is a JSON array of row objects, and each one is mapped onto AgSupFieldEnumForm by
        // matching property names.
        JSONArray jsonArray = JSONArray.fromObject(jsonData);
       
        Object[] obj = new Object[jsonArray.size()];           
        for (int i = 0; i < jsonArray.size(); i++) {  
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            
            obj[i] = JSONObject.toBean(jsonObject, AgSupFieldEnumForm.class);// 将jsonObject转换成实体  
        } 
        for (int i = 0; i < obj.length; i++) {  
        	AgSupFieldEnumForm agSupFieldEnumForm = (AgSupFieldEnumForm)obj[i];
        	agSupFieldEnumForm.setFieldId(fieldId);
        	agSupFieldEnumForm.setFieldName(fieldName);
        	// The id is cleared so every row is saved as a new record, even if the client sent the
        	// id of an existing row.
        	agSupFieldEnumForm.setId(null);
        	agSupFieldEnumService.save(agSupFieldEnumForm);
        }        
        // The success response is written only after all rows have been saved.
        super.extRenderSuccess();
		return null;
		
	}
	/**
	 * 获取mis库中字段的唯一值
	 * @param datasourceId
	 * @param misTable
	 * @param fieldName
	 */
	public List<String> getMisFieldValuesFromMis(Long datasourceId,String misTable,String fieldName){
		
		// Same connection setup as getFieldValuesFromSde, but the table comes from the MIS record
		// and no geo type is checked.
		AgSupDatasourceForm datasourceForm=agSupDatasourceService.get(datasourceId);
		SpringJdbcUtil jdbcUtil=new SpringJdbcUtil();
		String dbType = datasourceForm.getDbType();
		
		String strDriver= SrcDbUtil.getDriverClassStr(dbType);    			
		String strConn =SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(),datasourceForm.getPort().trim(),datasourceForm.getSid().trim());
		
		jdbcUtil.setDataSource(strDriver, strConn.trim(), datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword()==null?null:datasourceForm.getPassword().trim()));//设置数据源
		
		Map<String, String> dataMap=new HashMap<String, String>();
		List<String> layerfieldList=new ArrayList<String>();
		try {
			if (jdbcUtil.isConnectionUnavailable()) {
    			// Returns null here, unlike the layer path, and dataList treats null like a list
    			// that is too long.
    			return null;
    		}
			///***********对Oracle或(Postgis) 数据库**********///
			if(dbType != null && !"".equals(dbType) 
					&&"ORACLE".equals(dbType.toUpperCase())){
				
				// The table name is used exactly as given, with no upper-casing.
				layerfieldList=queryFieldNote.queryFieldValues(new Object[]{fieldName,misTable,jdbcUtil});
						
			}
			else if(dbType != null && !"".equals(dbType) 
					&&"POSTGRESQL".equals(dbType.toUpperCase())){
				
			}			
			
		}catch (SQLException e) {
			e.printStackTrace();
			// A SQL error also returns null after the finally block has closed the connection.
			return null;
		}
		finally{
			jdbcUtil.closeConn();
		}		
		return layerfieldList;
	}
	// Exposes the page that list() fills, so the view can read it.
	public Page<AgSupFieldEnumForm> getPage() {
		return page;
	}

	public void setPage(Page<AgSupFieldEnumForm> page) {
		this.page = page;
	}
	
	// Takes the rows that the grid result marks as changed, stamps each one with the field id and
	// name, and saves them as one batch. saveEnum is called even when the list is null or empty.
	private List<AgSupFieldEnumForm> persistChangeForms(Long fieldId,String fieldName) throws Exception {
		List<AgSupFieldEnumForm> list = result.getChangedForms(AgSupFieldEnumForm.class);
		if(list != null && list.size() > 0){
			for(AgSupFieldEnumForm enumForm : list ){
				enumForm.setFieldId(fieldId);
				enumForm.setFieldName(fieldName);
			}
		}
		agSupFieldEnumService.saveEnum(list);
		return list;
	}
	
	// Field name comes from layerFieldName here, whereas saveEnumListMsg reads fieldName; the
	// response echoes the saved rows with a create message.
	public String create() throws Exception {
		Long fieldId =Long.parseLong(getRequest().getParameter("layerFieldId"));
		String fieldName =getRequest().getParameter("layerFieldName");
		List<AgSupFieldEnumForm> list = persistChangeForms(fieldId,fieldName);
		extRenderEditorGridResult(Ext3EditorGridResult.getEditorGridCreateMessage(list), list, false );
		return null;
	}
	
	// Deletes purely by the ids the grid reports, without checking which field the rows belong to.
	public String delete() throws Exception {
		Long[] ids = result.getDeletedIds();
		agSupFieldEnumService.delete(ids);
		extRenderEditorGridResult(true, Ext3EditorGridResult.getEditorGridDeleteMessage(ids));
		return null;
	}
	
	// Same as create except for the update message and the true flag passed to the renderer.
	public String update() throws Exception {
		Long fieldId =Long.parseLong(getRequest().getParameter("layerFieldId"));
		String fieldName =getRequest().getParameter("layerFieldName");
		List<AgSupFieldEnumForm> list = persistChangeForms(fieldId,fieldName);
		extRenderEditorGridResult(Ext3EditorGridResult.getEditorGridUpdateMessage(list), list, true );
		return null;
	}
	
}
