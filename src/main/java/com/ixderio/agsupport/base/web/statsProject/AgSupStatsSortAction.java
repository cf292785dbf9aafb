/*
 * Serves an Ext JS grid and form for the sort entries of one statistic, and builds JSON combo
 * lists of column names read live from a configured external database. The list, input, save,
 * delete and addStatsSort methods pass the bound form or the checked ids to the sort service and
 * write JSON straight to the response. The three field-list methods load a datasource record (and
 * for two of them a layer record) by id and open a JDBC connection with a decrypted password. They
 * read column metadata in the way that database type needs and close the connection in a finally
 * block. Every action method returns null, so no result page is used, and each one reads form,
 * which prepareModel must already have set.
 */
package com.ixderio.agsupport.base.web.statsProject;

import com.ixderio.ads.fw.common.extmodel.BasicCombo;
import com.ixderio.ads.fw.common.struts2.Ext3CrudActionSupport;
import com.ixderio.ads.fw.utils.ExtUtils;
import com.ixderio.agsupport.base.convert.GdbFieldInfoConverter;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.IAgSupStatsSortService;
import com.ixderio.agsupport.base.service.readsde.IQueryFieldNote;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.QueryPostgisUtil;
import com.ixderio.agsupport.base.utils.ReadUrlUtil;
import com.ixderio.agsupport.base.utils.SpringJdbcUtil;
import com.ixderio.agsupport.base.utils.SrcDbUtil;
import com.ixderio.agsupport.base.utils.sdeobj.GdbFieldInfo;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortForm;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.struts2.convention.annotation.Result;
import org.apache.struts2.convention.annotation.Results;
import org.springframework.beans.factory.annotation.Autowired;
import org.springside.modules.orm.Page;

@Results(
{
	@Result(name = "reload", location = "ag-sup-stats-sort.action", type = "redirect"),
	@Result(name = Ext3CrudActionSupport.SUCCESS, location = "/agsupport/agcom/agsupport/statsProject/AgSupStatsProject.jsp"),
	@Result(name = Ext3CrudActionSupport.INPUT, location = "/agsupport/agcom/agsupport/statsProject/AgSupStatsProject-input.jsp")
})
public class AgSupStatsSortAction extends Ext3CrudActionSupport<AgSupStatsSortForm>{
	@Autowired
    private IAgSupStatsSortService agSupStatsSortService;		

	@Autowired
    private IAgSupDatasourceService agSupDatasourceService;
	
	@Autowired
    private IAgSupLayerService agSupLayerService;
	
	@Autowired
    private IAgSupDatasetService agSupDatasetService;
	
	@Autowired
	private IQueryFieldNote queryFieldNote;

    // Holds the request model: prepareModel replaces it on each request, with either a stored sort
    // entry or a new empty one.
    private AgSupStatsSortForm form;        
    // Entity id from the request; null or -1 tells prepareModel to create a new form instead of
    // loading one.
    private Long id;
    // Ids chosen in the grid for delete; the array must be non-null, since delete reads its
    // length.
    private Long[] checkedIds;
    // Created up front so initPageFromExtGridParam always has an object to fill with the grid's
    // paging values.
    private Page<AgSupStatsSortForm> page = new Page<AgSupStatsSortForm>();      
    
    public String list() throws Exception { 
        // Paging comes from the grid's request parameters. statsId is required: a missing or
        // non-numeric value makes Long.parseLong throw before any search. The result page is
        // rendered as grid JSON.
        ExtUtils.initPageFromExtGridParam(getRequest(), page);    
        
        String stats = this.getRequest().getParameter("statsId");
        Long statsId = Long.parseLong(stats);
        
        form.setStatsId(statsId);
        agSupStatsSortService.search(this.page, form); 
        
        this.extRenderGridJson(this.page);
        return null;
    }
    
    public String input() throws Exception{
    	// Looks the sort up by the bound form's statsId rather than by id, so the form sent back
    	// belongs to that statistic.
    	AgSupStatsSortForm statsSortForm = agSupStatsSortService.getStatsSortByStatsId(form.getStatsId());
        this.extRenderFormJson(statsSortForm);
        return null;
    }
    
    public String save() throws Exception {    	
    	agSupStatsSortService.save(form);    	
        this.extRenderSuccess();
        return null;
    }
    
    public String delete() throws Exception {        
    	// Each checked id goes to the service in a separate delete call; success is rendered only
    	// after the whole loop finishes.
    	for(int i=0;i<checkedIds.length;i++){
    		Long sortId = checkedIds[i];    		
    		agSupStatsSortService.delete(sortId);    		
    	}
        this.extRenderSuccess();        
        return null;
    }
    
    public String addStatsSort(){
    	// Reads each value straight from the request and overwrites the matching form field. Blank
    	// datasourceId or statsId is skipped, so the form keeps whatever value it held before.
    	String sortName = this.getRequest().getParameter("sortName");
		String layerExtendField = this.getRequest().getParameter("layerExtendField");
		String sortFieldName = this.getRequest().getParameter("sortFieldName");
		String sortValueField = this.getRequest().getParameter("sortValueField");
		String color = this.getRequest().getParameter("color");
		String selectDsType = this.getRequest().getParameter("selectDsType");
		String datasourceId = this.getRequest().getParameter("datasourceId");
		String misTable = this.getRequest().getParameter("misTable");
		String misExtendField = this.getRequest().getParameter("misExtendField");
		String statsId = this.getRequest().getParameter("statsId");
		String data = this.getRequest().getParameter("data");		
		if(datasourceId!=null && !"".equals(datasourceId)){
			form.setDatasourceId(Long.parseLong(datasourceId));
		}
		if(statsId!=null && !"".equals(statsId)){
			form.setStatsId(Long.parseLong(statsId));
		}
		form.setSortName(sortName);		
		form.setSortFieldName(sortFieldName);
		form.setSortValueField(sortValueField);
		form.setLayerExtendField(layerExtendField);
		form.setMisTable(misTable);
		form.setMisExtendField(misExtendField);
		
		agSupStatsSortService.save(form);
		this.extRenderSuccess(); 
		
		return null;
    }
    
    public String queryLayerFieldComboList(){

		// tableName carries a layer id, not a table name, and is parsed as a Long. Blank
		// parameters fall back to id 0, which is then passed to the services' get.
		String datasource = Ext3CrudActionSupport.getRequest().getParameter("datasourceId");
		String tableName = Ext3CrudActionSupport.getRequest().getParameter("tableName");
		
		Long datasourceId = 0L;
		Long layerId = 0L;
		String layerType = "vector";
		
		if(datasource!=null && !"".equals(datasource)){
			datasourceId = Long.parseLong(datasource);
		}
		if(tableName!=null && !"".equals(tableName)){
			layerId = Long.parseLong(tableName);
		}
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);		
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		
		 if("vector".equals(layerType)){ //矢量图层字段查询
			
	         AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());
	         
	         SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();   
	         
	         String dbType = datasourceForm.getDbType();  // 数据库类型
	         String geoDbType = datasourceForm.getGeoDbType(); // 地理数据库类型
	         
	        // 连接数据库，读库中图层字段
	        String strDriver = SrcDbUtil.getDriverClassStr(dbType);
	        // Builds the driver class and JDBC URL from the database type and the trimmed host,
	        // port and SID. The stored password goes through DESede decryption, and a null
	        // password is passed on as null. Host, port, SID and user name must be non-null, or
	        // trim throws.
	        String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort()
	                    .trim(), datasourceForm.getSid().trim());
	        jdbcUtil.setDataSource(strDriver, strConn.trim(),
	                    datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));		     
 
		    try{
		        // When no connection can be made, nothing is rendered; the finally block still
		        // closes the helper.
		        if (!jdbcUtil.isConnectionUnavailable()) {
		 
		                	if(dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())){		                		
		                		// Uppercased because Oracle stores unquoted table names in upper
		                		// case, and the column query below looks the table up by this
		                		// name.
		                		String layerTable = layerForm.getLayerTable().trim().toUpperCase();
		                		if(geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())){
		                			String sys_user = datasourceForm.getSysUser().trim();
				                	
		                			queryFieldNote.setJdbcUtil(jdbcUtil);
		                			queryFieldNote.setClobUtil(jdbcUtil);
		                			// Fetches the alias notes for the layer's object class id. The
		                			// map then links each field name to its alias, and a repeated
		                			// field name keeps the alias seen last.
		                			List<GdbFieldInfo> list = queryFieldNote.queryFieldNote(new Object[]{layerForm.getGdbObjclsId()},sys_user,datasourceForm.getSdeVersion(),layerForm.getLayerTable());
				                	Map<String,String> map = new HashMap<String, String>();
				                	Iterator<GdbFieldInfo> iter = list.iterator();		         
				                    while(iter.hasNext()){ 
				                    	GdbFieldInfo gfi = iter.next();
				                    	map.put(gfi.getFieldName(), gfi.getAliasName());
				                    }
				                    
				                    queryFieldNote.setStringUtil(jdbcUtil);
				                    // Lists the table's actual columns, so the combo shows only
				                    // columns that exist, even where alias notes are missing.
				                    List<String> columnList = queryFieldNote.queryColumnName(new Object[]{layerTable});
				                    List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();	                    
				                    Iterator columnIter = columnList.iterator();		                    
				                    while(columnIter.hasNext()){
				                    	String fieldName = (String)columnIter.next();
				                    	GdbFieldInfo gfi = new GdbFieldInfo();
				                    	gfi.setFieldName(fieldName);
				        		   		
				        		   		// The label falls back to the column name when there is no
				        		   		// note or the note is empty. Example: ROAD_NAME with alias
				        		   		// "Road name" gets the label "Road name", and WIDTH with
				        		   		// no entry gets the label WIDTH.
				        		   		if(map.containsKey(fieldName)){
				        		   			String aliasName = map.get(fieldName);
				        		   			if(aliasName!=null && !"".equals(aliasName)){
				        		   				gfi.setAliasName(aliasName);
				        		   			}else{
				        		   				gfi.setAliasName(fieldName);
				        		   			}
				        		   		}else{
				        		   			gfi.setAliasName(fieldName);
				        		   		}
				        		   		
				        		   		// Drops the OBJECTID and SHAPE columns. The match is exact
				        		   		// and case-sensitive.
				        		   		if(!"OBJECTID".equals(fieldName) && !"SHAPE".equals(fieldName)){
				        		   			resultList.add(gfi);
				        		   		}
				        		   		
				                    } 
				                    
				                    List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList,true);
				            		extRenderListJson(comboList,true);
				            		// Returning here still runs the finally block, so the
				            		// connection is closed.
				            		return null;
		                		} 
		                	}else if(dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())){
		                		// Not uppercased, because PostgreSQL folds unquoted names to lower
		                		// case and the table name is passed on as stored.
		                		String layerTable = layerForm.getLayerTable().trim();
		                		if(geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())){
		                			QueryPostgisUtil layerFieldUtil = new QueryPostgisUtil();
			            	    	layerFieldUtil.setLayerFieldUtil(jdbcUtil);
			            	    	List<AgSupLayerFiledForm> layerfieldList = layerFieldUtil.queryFieldMsg(layerTable);
			                		List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
			               			// A null or empty field list still renders an empty combo
			               			// list.
			               			if(layerfieldList!=null && layerfieldList.size()>0){
			                    		for(AgSupLayerFiledForm agSupLayerFiledForm : layerfieldList){
					               			GdbFieldInfo gfi = new GdbFieldInfo();
					               			String fieldName = agSupLayerFiledForm.getFieldName();
					               			gfi.setFieldName(fieldName);
				        		   			gfi.setAliasName(agSupLayerFiledForm.getFieldNameCn());
				        		   			
				        		   			// Drops every field whose name contains "geom" as a
				        		   			// lowercase substring. For example, the_geom and
				        		   			// geom_area are both removed, but GEOM is kept.
				        		   			if(fieldName.indexOf("geom") == -1){
					               				resultList.add(gfi);
				        		   			}
					               		}
			               			}
			               			
			               			// Other database or geodatabase types render nothing, and the
			               			// method falls through to its final return null.
			               			List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList,true);
			            			extRenderListJson(comboList,true);
		                		} 
		                	} 
		         }        		       
		       
		    } catch (SQLException e) {
		         // SQL errors are printed and passed on, so the client gets an error reply.
		         e.printStackTrace();
		         throw new RuntimeException(e);
		    } finally {      				                	
		        jdbcUtil.closeConn();
		    }  
		    
		}else if("wfs".equals(layerType)){ //wfs图层字段查询
			// Builds a WFS DescribeFeatureType request, version 1.0.0, from the layer's tile URL,
			// using the layer table as the type name. Each returned key becomes both the value and
			// the label, in the key order of the returned map.
			StringBuilder readUrl = new StringBuilder();
			readUrl.append(layerForm.getTileUrl());
			readUrl.append("?request=DescribeFeatureType&version=1.0.0&typename=");
			readUrl.append(layerForm.getLayerTable());
			
			Map<String,String> map = ReadUrlUtil.queryWfsField(readUrl.toString());			
			List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
			Set keySet = map.keySet();
			Iterator it = keySet.iterator();
			while(it.hasNext()){
				String key = (String)it.next();
				GdbFieldInfo gfi = new GdbFieldInfo();
				gfi.setFieldName(key);
				gfi.setAliasName(key);
				resultList.add(gfi);
			}
			
			List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList,true);
    		extRenderListJson(comboList,true);
			return null;
		}
		
	    return null;
    }
    
	// Same connection setup as queryLayerFieldComboList, but it keeps only numeric columns, with
	// types INTEGER, NUMBER or LONG compared after uppercasing, so the combo offers just fields
	// that can hold statistic values.
	public String getLayerFieldFromSde(){
	
		String datasource = Ext3CrudActionSupport.getRequest().getParameter("datasourceId");
		String tableName = this.getRequest().getParameter("tableName");
		
		Long datasourceId = 0L;
		Long layerId = 0L;
		String layerType = "vector";
		
		if(datasource!=null && !"".equals(datasource)){
			datasourceId = Long.parseLong(datasource);
		}
		if(tableName!=null && !"".equals(tableName)){
			layerId = Long.parseLong(tableName);
		}
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);		
		AgSupLayerForm layerForm = agSupLayerService.get(layerId);
		
		AgSupDatasetForm datasetForm = agSupDatasetService.get(layerForm.getDatasetId());	    
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		
		String geoDbType = datasourceForm.getGeoDbType(); // 地理数据库类型
		String dbType = datasourceForm.getDbType();  // 数据库类型
		 
		// 连接数据库，读库中图层字段
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
		String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort()
		            .trim(), datasourceForm.getSid().trim());
		
		jdbcUtil.setDataSource(strDriver, strConn.trim(),
		            datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
		
		List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
		
		try{
			if (!jdbcUtil.isConnectionUnavailable()) {
				
				if(dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())){
					
					String layerTable = layerForm.getLayerTable().trim().toUpperCase();
					if(geoDbType != null && !"".equals(geoDbType) && "ARCSDE".equals(geoDbType.toUpperCase())){
                		String sys_user = datasourceForm.getSysUser().trim();
		                	
                		queryFieldNote.setJdbcUtil(jdbcUtil);
                		queryFieldNote.setClobUtil(jdbcUtil);
                		List<GdbFieldInfo> list = queryFieldNote.queryFieldNote(new Object[]{layerForm.getGdbObjclsId()},sys_user,datasourceForm.getSdeVersion(),layerForm.getLayerTable());
                		Map<String,String> map = new HashMap<String, String>();
                		
                		Iterator<GdbFieldInfo> iter = list.iterator();         
						while(iter.hasNext()){ 
							GdbFieldInfo gfi = iter.next();
							map.put(gfi.getFieldName(), gfi.getAliasName());
						}
						// queryFieldMsg returns each column with its type. The type must be
						// non-null, since it is uppercased before the check.
						queryFieldNote.setLayerFieldUtil(jdbcUtil);
		                List<AgSupLayerFiled> layerfieldList = queryFieldNote.queryFieldMsg(new Object[]{layerTable});
		           
		                   		
						Iterator fieldIter = layerfieldList.iterator();
				                		
						while(fieldIter.hasNext()){
							AgSupLayerFiled slf = (AgSupLayerFiled)fieldIter.next();
							String fieldType = slf.getFieldType().toUpperCase();
							if("INTEGER".equals(fieldType) || "NUMBER".equals(fieldType) || "LONG".equals(fieldType)){
								GdbFieldInfo gfi = new GdbFieldInfo();
								String fieldName = slf.getFieldName();
								gfi.setFieldName(fieldName);
								// The label starts as the column name and is replaced only by a
								// non-empty alias. Example: POP_COUNT with alias "Population"
								// becomes "Population".
								String fieldNameCn = fieldName;
								if(map.containsKey(fieldName)){
									String aliasName = map.get(fieldName);
									if(aliasName!=null && !"".equals(aliasName)){
										fieldNameCn = aliasName;
									}
								}
								gfi.setAliasName(fieldNameCn);
								resultList.add(gfi);
							}
				        }
						List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList,true);
	    				extRenderListJson(comboList,true);
	    				return null;
                	
				   } 
				}else if(dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())){
					String layerTable = layerForm.getLayerTable().trim();
					// Takes the label from fieldNameCn as returned, without falling back to the
					// field name.
					if(geoDbType != null && !"".equals(geoDbType) && "POSTGIS".equals(geoDbType.toUpperCase())){
						QueryPostgisUtil layerFieldUtil = new QueryPostgisUtil();
						layerFieldUtil.setLayerFieldUtil(jdbcUtil);
						List<AgSupLayerFiledForm> layerfieldList = layerFieldUtil.queryFieldMsg(layerTable);
						Iterator iter = layerfieldList.iterator();
						while(iter.hasNext()){
							AgSupLayerFiledForm agSupLayerFiledForm = (AgSupLayerFiledForm)iter.next();
							GdbFieldInfo gfi = new GdbFieldInfo();
							String fieldType = agSupLayerFiledForm.getFieldType().toUpperCase();
							String fieldName = agSupLayerFiledForm.getFieldName();
							String fieldNameCn = agSupLayerFiledForm.getFieldNameCn();
							
							if("INTEGER".equals(fieldType) || "NUMBER".equals(fieldType) || "LONG".equals(fieldType)){
								gfi.setAliasName(fieldNameCn);
								gfi.setFieldName(fieldName);
								resultList.add(gfi);
							}
						}
					} 
					// Rendered for any PostgreSQL datasource: if the geodatabase type is not
					// POSTGIS, resultList stays empty and an empty list is sent.
					List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList,true);
    				extRenderListJson(comboList,true);
				}        		
			}
		}catch(SQLException e){    		
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{    		
			jdbcUtil.closeConn();
		}   
		return null;	
	}
	
	// Here tableName is a plain table name. It is passed as given, without trimming or
	// uppercasing. Only Oracle datasources produce a list: numeric columns, each labelled with its
	// own name. Other types render nothing.
	public String getMisFieldFromDatasource(){
		String datasource = Ext3CrudActionSupport.getRequest().getParameter("datasourceId");
		String misTable = this.getRequest().getParameter("tableName");
		
		Long datasourceId = 0L;
		
		if(datasource!=null && !"".equals(datasource)){
			datasourceId = Long.parseLong(datasource);
		}
		
		AgSupDatasourceForm datasourceForm = agSupDatasourceService.get(datasourceId);		
		SpringJdbcUtil jdbcUtil = new SpringJdbcUtil();
		
		String dbType = datasourceForm.getDbType();  // 数据库类型
		String strDriver = SrcDbUtil.getDriverClassStr(dbType);
	    String strConn = SrcDbUtil.getDbUrlStr(dbType, datasourceForm.getIp().trim(), datasourceForm.getPort()
	            .trim(), datasourceForm.getSid().trim());
	    jdbcUtil.setDataSource(strDriver, strConn.trim(),
	            datasourceForm.getUserName().trim(), DESedeUtil.desDecrypt(datasourceForm.getPassword() == null ? null : datasourceForm.getPassword().trim()));
	    
	    try{
	        if (!jdbcUtil.isConnectionUnavailable()) {
		 
            	if(dbType != null && !"".equals(dbType) && "ORACLE".equals(dbType.toUpperCase())){		                		
            		
            		queryFieldNote.setLayerFieldUtil(jdbcUtil);
            		List<AgSupLayerFiled> layerfieldList = queryFieldNote.queryFieldMsg(new Object[]{misTable});
                	List<GdbFieldInfo> resultList = new ArrayList<GdbFieldInfo>();
                	Iterator iter = layerfieldList.iterator();
                	while(iter.hasNext()){
                		AgSupLayerFiled slf = (AgSupLayerFiled)iter.next();
                		String fieldType = slf.getFieldType().toUpperCase();
                		String fieldName = slf.getFieldName();
                		if("INTEGER".equals(fieldType) || "NUMBER".equals(fieldType) || "LONG".equals(fieldType)){
                			GdbFieldInfo gfi = new GdbFieldInfo();
                			gfi.setFieldName(fieldName);
                			gfi.setAliasName(fieldName);
                			resultList.add(gfi);
                		}
                	}    
                		        
                	List<BasicCombo> comboList = GdbFieldInfoConverter.convertToBasicCombo(resultList,true);
            		extRenderListJson(comboList,true);
            		return null;		
            	}else if(dbType != null && !"".equals(dbType) && "POSTGRESQL".equals(dbType.toUpperCase())){
                	
            	}
	        }
	    }catch(SQLException e){    		
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{    		
			jdbcUtil.closeConn();
		}   
		    
		return null;	
	}
    
    protected void prepareModel() throws Exception {
        // id null or -1 means a new record; any other id loads the stored sort entry.
        if (id != null && id != -1) {            
            form = agSupStatsSortService.get(id);
        }
        else {
            form = new AgSupStatsSortForm();
        }
    }

    @Override
    public AgSupStatsSortForm getModel() {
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
    public Page<AgSupStatsSortForm> getPage() {
        return page;
    }

    public void setPage(Page<AgSupStatsSortForm> page) {
        this.page = page;
    }

	
}
