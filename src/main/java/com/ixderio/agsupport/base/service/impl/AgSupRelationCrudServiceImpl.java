/*
 * Serves a configurable grid editor over "relation layers", where a layer's bound-field list
 * decides which columns are selected, filtered, shown, exported and written. The layer's isEditSde
 * flag picks the target: "1" means its SDE table on the SDE layer's data source, anything else
 * means its own relation table and data source. The query methods build SQL from the field list
 * and run it paged. mappingInfo and xlsHeadColumInfo turn the same list into comma-joined header
 * and column-name strings for the grid and the Excel export. The write methods check client-sent
 * mappingInfo JSON against a recomputed mappingInfo before handing rows to DBHelper or
 * SdeDBHelper, and copydata streams every relation-table row into the SDE table.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.agsupport.base.service.IAgSupBindFieldService;
import com.ixderio.agsupport.base.service.IAgSupRelationCrudService;
import com.ixderio.agsupport.base.service.IAgSupRelationLayerService;
import com.ixderio.agsupport.base.service.IAgSupTempleteTableService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.web.MapCorrect.EachResultSetExtractor;
import com.ixderio.agsupport.base.web.MapCorrect.MapRowMapper;
import com.ixderio.agsupport.base.web.MapCorrect.PageJdbcTemplate;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupBindFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationCrudForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.form.ExcelDataForm;
import com.ixderio.agsupport.base.web.relationlayer.form.LayerComboBoxForm;
import com.ixderio.agsupport.base.web.templete.util.DBHelper;
import com.ixderio.agsupport.base.web.templete.util.SdeDBHelper;
import com.ixderio.agsupport.search.DataSourceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupRelationCrudServiceImpl implements IAgSupRelationCrudService{
	/**
	 * Supplies a JdbcTemplate or DataSource for a data-source id, so one service can reach
	 * whichever database a layer points at.
	 */
	@Autowired
	private DataSourceFactory dataSourceFactory;
	@Autowired
	private IAgSupRelationLayerService agSupRelationLayerService;
	@Autowired
	private IAgSupBindFieldService agSupBindFieldService;
	@Autowired
	private IAgSupTempleteTableService agSupTempleteTableService;
	@Transactional(readOnly = true)
	public Page<AgSupRelationCrudForm> search(Page<AgSupRelationCrudForm> page,
			AgSupRelationCrudForm form) {
		return null;
	}

	public void delete(Long... ids) {
	 
	}

	@Transactional(readOnly = true)
	public AgSupRelationCrudForm get(Long id) {
		 
		return null;
	}

	public void save(AgSupRelationCrudForm... forms) {
			 
		
	}
	
	/**
	 * 查询数据列表
	 * @param page
	 * @param requestMap
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Page query(Page page, Map<String, String> requestMap) throws Exception {
		// Long.valueOf throws NumberFormatException when relationLayerId is missing or not
		// numeric, before any lookup runs.
		Long relationLayerId = Long.valueOf(requestMap.get("relationLayerId"));
		AgSupRelationLayerForm relationLayer = agSupRelationLayerService.get(relationLayerId);
		List<AgSupBindFieldForm> fieldList = agSupBindFieldService.findBy("relationLayerId", relationLayerId);
		// mapping is called on the bound fields before any field name or flag is read from them;
		// the other methods here keep the same order.
		agSupBindFieldService.mapping(fieldList);
		//需要查询的属性
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		//过滤条件
		String where = " where 1=1 ";
		// Stays null until the first filter is added, so a request with no filters passes whatever
		// toObjectArray gives for null as the parameter array.
		List<Object> values = null;
		//数据源
		Long dataSourceId;
		//属性列名
		String fieldName;
		//是否编辑SDE图层
		boolean isSde = "1".equals(relationLayer.getIsEditSde());
		//主键
		String isPk;
		String isLogicPk;
		// One pass over the bound fields builds both the select list and the where clause, so
		// selected columns keep the configured field order.
		for(int i=0;i<fieldList.size();i++){
			AgSupBindFieldForm fieldForm = fieldList.get(i);
			// The SDE column name is used when isSde holds, otherwise the relation column name;
			// the same name is also the request-map key for this field's filter.
			fieldName = fieldForm.getSdeLayerFieldName();
			if(!isSde){
				fieldName = fieldForm.getRelationFieldName();
			}
			isPk = fieldForm.getIsPK();
			isLogicPk = fieldForm.getIsLogicPk();
			// Primary-key and logical-key columns are always selected; other columns are selected
			// only when their edit flag is not empty.
			if("1".equals(isPk)){
				// "select " is 7 characters, so a length of 7 means nothing has been appended yet
				// and the first column goes in without a leading comma, e.g. "select ID, NAME".
				if(sb.length()==7){
					sb.append(fieldName);
				}else{
					sb.append(", ").append(fieldName);
				}
			}else if("1".equals(isLogicPk)){
				if(sb.length()==7){
					sb.append(fieldName);
				}else{
					sb.append(", ").append(fieldName);
				}
			}else{
				if(!JSPUtil.isCheckNull(fieldForm.getIsEditColum())){
					if(sb.length()==7){
						sb.append(fieldName);
					}else{
						sb.append(", ").append(fieldName);
					}
				}
			}
			if(!JSPUtil.isCheckNull(fieldForm.getIsConditionColum())){
				String condition = requestMap.get(fieldName);
				// A filter is added only when the field is marked as a condition column and the
				// request holds a non-empty value under its column name; e.g. NAME=ab adds "and
				// upper(NAME) like upper(?)" bound to "%ab%", a case-insensitive contains match.
				if(!JSPUtil.isCheckNull(condition)){
					if(values == null){
						values = new ArrayList<Object>();
					}
					where += "and upper(" + fieldName + ") like upper(?) ";
					values.add("%" + condition + "%");
				}
			}
		}
		// The table name and the data source follow the same isSde choice; the SDE case finds its
		// data source through the SDE layer's combo entry.
		if(isSde){
			sb.append(" from ").append(relationLayer.getSdeTableName()).append(where);
			LayerComboBoxForm layerComboBoxForm = agSupRelationLayerService.queryComboByLayerId(relationLayer.getSdeLayerId());
			dataSourceId = layerComboBoxForm.getDatasourceId();
		}else{
			sb.append(" from ").append(relationLayer.getTableName()).append(where);
			dataSourceId = relationLayer.getDataSourceId();	
		}
		//数据库实例
		PageJdbcTemplate jdbc = dataSourceFactory.createJdbcTemplate(dataSourceId);
		// The " where 1=1 " prefix lets every filter start with "and" whether or not it is the
		// first one.
		String sql = sb.toString();
		// The ordering clause built from the page goes after the where clause, so it is applied
		// before paging.
		sql += HqlUtils.buildOrderBy(page);
		Object[] array = CollectionUtils.toObjectArray(values);
		// queryPage runs the SQL with the collected values as positional parameters, in the order
		// the placeholders were appended.
		Page<Map> pg = jdbc.queryPage(page,sql , array);
		List<Map> list = pg.getResult();
		// agRowIndex is the 0-based position of the row within the current page, not within the
		// whole result, so it restarts at 0 on each page.
		for(int i=0;i<list.size();i++){
			Map map = list.get(i);
			map.put("agRowIndex", i);
		}
		// The caller's page object is filled from the query result and returned, so the page
		// passed in is the one the caller receives.
		PageUtils.copy(pg, list, page);
		return page;
	}
	/**
	 * 定制查询：支持册号多选条件及年龄区间（numbera、numberb）过滤
	 * @param page
	 * @param requestMap
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Transactional(readOnly = true)
	public Page msgQuery(Page page, Map<String, String> requestMap)	throws Exception {
		// Builds its SQL the same way as query, with two extra filter forms: a multi-value exact
		// match on one column and a year-range filter; it adds no agRowIndex to the rows.
		Long relationLayerId = Long.valueOf(requestMap.get("relationLayerId"));
		AgSupRelationLayerForm relationLayer = agSupRelationLayerService.get(relationLayerId);
		List<AgSupBindFieldForm> fieldList = agSupBindFieldService.findBy("relationLayerId", relationLayerId);
		agSupBindFieldService.mapping(fieldList);
		//需要查询的属性
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		//过滤条件
		String where = " where 1=1 ";
		List<Object> values = null;
		//数据源
		Long dataSourceId;
		//属性列名
		String fieldName;
		//是否编辑SDE图层
		boolean isSde = "1".equals(relationLayer.getIsEditSde());
		//主键
		String isPk;
		String isLogicPk;
		for(int i=0;i<fieldList.size();i++){
			AgSupBindFieldForm fieldForm = fieldList.get(i);
			fieldName = fieldForm.getSdeLayerFieldName();
			if(!isSde){
				fieldName = fieldForm.getRelationFieldName();
			}
			isPk = fieldForm.getIsPK();
			isLogicPk = fieldForm.getIsLogicPk();
			if("1".equals(isPk)){
				if(sb.length()==7){
					sb.append(fieldName);
				}else{
					sb.append(", ").append(fieldName);
				}
			}else if("1".equals(isLogicPk)){
				if(sb.length()==7){
					sb.append(fieldName);
				}else{
					sb.append(", ").append(fieldName);
				}
			}else{
				if(!JSPUtil.isCheckNull(fieldForm.getIsEditColum())){
					if(sb.length()==7){
						sb.append(fieldName);
					}else{
						sb.append(", ").append(fieldName);
					}
				}
			}
			if(!JSPUtil.isCheckNull(fieldForm.getIsConditionColum())){
				String condition = requestMap.get(fieldName);
				if(!JSPUtil.isCheckNull(condition)){
					if(values == null){
						values = new ArrayList<Object>();
					}
					//字段B（册号）可多选，逗号分隔的各值按“或”关系精确匹配
					if(fieldName.toUpperCase().equals("B")&&fieldForm.getRelationFieldNameCh().equals("册号")){
						// A value of "x,y" adds "and ( upper(B) = upper(?) or upper(B) = upper(?)
						// )" bound to x and y; the brackets keep the or-chain from mixing with the
						// other and-filters.
						String[] items=condition.split(",");
						where += "and ( upper(" + fieldName + ") = upper(?) ";
						values.add(items[0]);
						for(int j =1;j<items.length;j++){
							where += " or upper(" + fieldName + ") = upper(?) ";
							values.add(items[j]);
						}
						where+=")";
					}else{
						where += "and upper(" + fieldName + ") like upper(?) ";
						values.add("%" + condition + "%");
					}
				}
			}
		}
		// These two request entries are separate from the bound fields, so they apply whatever
		// fields the layer has.
		String numbera = requestMap.get("numbera");
		String numberb = requestMap.get("numberb");
		// The range filter is added only when both bounds are non-empty; a single bound is
		// ignored.
		if(!JSPUtil.isCheckNull(numbera)&&!JSPUtil.isCheckNull(numberb)){
			if(values == null){
				values = new ArrayList<Object>();
			}
			where += "and floor(months_between(sysdate, to_date(substr(l, 7, 8), 'yyyy-mm-dd')) / 12)" +
					" between ? and ? ";
			// The bounds are bound as the raw request strings, after any values from the field
			// filters, matching the placeholder order.
			values.add(numbera);
			values.add(numberb);
		}
		if(isSde){
			sb.append(" from ").append(relationLayer.getSdeTableName()).append(where);
			LayerComboBoxForm layerComboBoxForm = agSupRelationLayerService.queryComboByLayerId(relationLayer.getSdeLayerId());
			dataSourceId = layerComboBoxForm.getDatasourceId();
		}else{
			sb.append(" from ").append(relationLayer.getTableName()).append(where);
			dataSourceId = relationLayer.getDataSourceId();	
		}
		//数据库实例
		PageJdbcTemplate jdbc = dataSourceFactory.createJdbcTemplate(dataSourceId);
		String sql = sb.toString();
		sql += HqlUtils.buildOrderBy(page);
		Object[] array = CollectionUtils.toObjectArray(values);
		Page<Map> pg = jdbc.queryPage(page,sql , array);
		List<Map> list = pg.getResult();
		PageUtils.copy(pg, list, page);
		return page;
	}
	/**关联字段信息**/
	@Transactional(readOnly = true)
	public AgSupRelationCrudForm mappingInfo(Map<String, String> requestMap) {
		// Here relationLayerId stays a String and is parsed at each use below.
		String relationLayerId = requestMap.get("relationLayerId");
		//属性列表
		List<AgSupBindFieldForm> fieldList = agSupBindFieldService.findBy("relationLayerId", Long.valueOf(relationLayerId));
		agSupBindFieldService.mapping(fieldList);
		//查询条件
		StringBuffer conditionHeads = new StringBuffer();
		StringBuffer conditionNames = new StringBuffer();
		//可编辑的列名
		StringBuffer columHeads = new StringBuffer();
		StringBuffer columNames = new StringBuffer();
		//id
		StringBuffer pkNames = new StringBuffer();
		StringBuffer logicPkNames = new StringBuffer();
		//对外封装
		AgSupRelationCrudForm mappingInfo = new AgSupRelationCrudForm();
		//是否编辑SDE图层
		AgSupRelationLayerForm relationLayer = agSupRelationLayerService.get(Long.valueOf(relationLayerId));
		boolean isSde = "1".equals(relationLayer.getIsEditSde());
		String fieldName;
		//字段中文名
		String fieldNameCh;
		// The two branches differ only in which id is checked and which column name is used;
		// fields without a column on the active side are skipped.
		if(isSde){
			for(int i=0;i<fieldList.size();i++){
				AgSupBindFieldForm fieldForm = fieldList.get(i);
				//sde表属性列名
				if(JSPUtil.isCheckNull(fieldForm.getSdeLayerFieldId())){
					continue;
				}
				// Column names are lowercased, so the names sent to the client are lowercase
				// whatever case the configuration holds.
				fieldName = fieldForm.getSdeLayerFieldName().toLowerCase();
				fieldNameCh = fieldForm.getRelationFieldNameCh();
				// The header label falls back from the relation Chinese name to the SDE Chinese
				// name to the column name itself, so every listed column gets a header.
				if(JSPUtil.isCheckNull(fieldNameCh)){
					fieldNameCh = fieldForm.getSdeLayerFieldNameCh();
				}
				if(JSPUtil.isCheckNull(fieldNameCh)){
					fieldNameCh = fieldName;
				}
				// Key columns join the grid columns even when not marked editable; e.g. a key ID
				// plus editable NAME yield columNames "id,name".
				if("1".equals(fieldForm.getIsEditColum())||"1".equals(fieldForm.getIsPK())){
					columHeads.append(",").append(fieldNameCh);
					columNames.append(",").append(fieldName);
				}
				if("1".equals(fieldForm.getIsConditionColum())){
					conditionHeads.append(",").append(fieldNameCh);
					conditionNames.append(",").append(fieldName);
				}
				// A field can land in several lists at once; a key that is also a condition column
				// appears in the column, condition and key lists.
				if("1".equals(fieldForm.getIsPK())){
					pkNames.append(",").append(fieldName);
				}
				if("1".equals(fieldForm.getIsLogicPk())){
					logicPkNames.append(",").append(fieldName);
				}
			}
		}else{
			for(int i=0;i<fieldList.size();i++){
				AgSupBindFieldForm fieldForm = fieldList.get(i);
				//relation表属性列名
				if(JSPUtil.isCheckNull(fieldForm.getRelationFieldId())){
					continue;
				}
				fieldName = fieldForm.getRelationFieldName().toLowerCase();
				fieldNameCh = fieldForm.getRelationFieldNameCh();
				if(JSPUtil.isCheckNull(fieldNameCh)){
					fieldNameCh = fieldForm.getRelationFieldNameCh();
				}
				if(JSPUtil.isCheckNull(fieldNameCh)){
					fieldNameCh = fieldName;
				}
				if("1".equals(fieldForm.getIsEditColum())||"1".equals(fieldForm.getIsPK())){
					columHeads.append(",").append(fieldNameCh);
					columNames.append(",").append(fieldName);
				}
				if("1".equals(fieldForm.getIsConditionColum())){
					conditionHeads.append(",").append(fieldNameCh);
					conditionNames.append(",").append(fieldName);
				}
				if("1".equals(fieldForm.getIsPK())){
					pkNames.append(",").append(fieldName);
				}
				if("1".equals(fieldForm.getIsLogicPk())){
					logicPkNames.append(",").append(fieldName);
				}
			}
		}
		// Each list was built with a leading comma, so substring(1) drops it: ",id,name" becomes
		// "id,name"; an empty list leaves its property unset instead of setting an empty string.
		if(conditionHeads.length()>0){
			mappingInfo.setConditionHeads(conditionHeads.substring(1));
		}
		if(conditionNames.length()>0){
			mappingInfo.setConditionNames(conditionNames.substring(1));
		}
		if(columHeads.length()>0){
			mappingInfo.setColumHeads(columHeads.substring(1));
		}
		if(columNames.length()>0){
			mappingInfo.setColumNames(columNames.substring(1));
		}
		if(pkNames.length()>0){
			mappingInfo.setPkNames(pkNames.substring(1));
		}
		if(logicPkNames.length()>0){
			mappingInfo.setLogicPkNames(logicPkNames.substring(1));
		}
		return mappingInfo;
	}
	/**拷贝数据**/
	@Override
	public void copydata(Map<String, String> requestMap) throws Exception{
		// Copies in one direction only, from the relation table to the SDE table, whatever the
		// layer's isEditSde flag says.
		Long relationLayerId = Long.valueOf(requestMap.get("relationLayerId"));
		AgSupRelationLayerForm relationLayer = agSupRelationLayerService.get(relationLayerId);
		agSupRelationLayerService.mapping(relationLayer);
		// The destination data source is looked up by the SDE layer id; its system user is passed
		// to SdeDBHelper below.
		AgSupDatasourceForm destDs = agSupRelationLayerService.getDsByLayerId(relationLayer.getSdeLayerId());
		List<AgSupBindFieldForm> fieldList = agSupBindFieldService.findBy("relationLayerId", relationLayerId.longValue());
		agSupBindFieldService.mapping(fieldList);
		//关联表字段名 -> sde字段名
		final Map fieldNameMap = new ReflectMap();
		for (AgSupBindFieldForm field : fieldList) {
			if(field.getSdeLayerFieldId()==null){
				continue;
			}
			String relationFieldName = field.getRelationFieldName();
			String sdeFieldName = field.getSdeLayerFieldName();
			fieldNameMap.put(relationFieldName, sdeFieldName);
		}
		String srcTable = relationLayer.getTableName();
		String destTable = relationLayer.getSdeTableName();
		//主键
		List<String> pkFieldList = new ArrayList<String>();
		List<String> logicPkList = new ArrayList<String>();
		// The key columns come from the layer's relation fields and are named by their SDE
		// columns through the map above.
		List<AgSupRelationFieldForm> relationFields = relationLayer.getRelationFields();
		// Key columns come from the layer's relation fields and are translated to SDE names
		// through the map, since the rows are written to the SDE table.
		for (AgSupRelationFieldForm field : relationFields) {
			String fieldName = (String) fieldNameMap.get(field.getFieldName());
			if("1".equals(field.getIsPk())){
				pkFieldList.add(fieldName);
			}
			if("1".equals(field.getIsLogicPk())){
				logicPkList.add(fieldName);
			}
		}
		final String[] pkFields = pkFieldList.toArray(new String[pkFieldList.size()]);
		final String[] logicPks = logicPkList.toArray(new String[logicPkList.size()]); 
		// The source is read with a plain JdbcTemplate, while the destination is written through
		// SdeDBHelper on a separate DataSource.
		JdbcTemplate srcDB = dataSourceFactory.createJdbcTemplate(relationLayer.getDataSourceId());
		SdeDBHelper destDB = new SdeDBHelper(dataSourceFactory.getDataSource(destDs.getId()), destDs.getSysUser());
		try {
			// clearMetaData runs on the destination table before any row is read from the source.
			destDB.clearMetaData(destTable);
			
			// The extractor hands rows to each() one at a time, so the whole source table is never
			// held in one list.
			srcDB.query("select * from "+srcTable, new EachResultSetExtractor(new MapRowMapper() {
				public void each(Map row,int rowNum) throws SQLException {
					Map dataMap = new ReflectMap();
					try {
						for (Iterator it = row.entrySet().iterator();it.hasNext();) {
							Entry entry = (Entry) it.next();
							String key = (String) entry.getKey();
							// Source columns with no SDE counterpart are dropped from the row
							// written to the destination.
							String realKey = (String) fieldNameMap.get(key);
							if(realKey==null){
								continue;
							}
							dataMap.put(realKey, entry.getValue());
						}
						// Each row is written on its own call, keyed by both the physical and the
						// logical key columns.
						destDB.saveOrUpdate(destTable , dataMap,  pkFields, logicPks);
					} catch (Exception e) {
						e.printStackTrace();
						// Wrapping in SQLException lets the failure leave the row callback and
						// stop the query; the rows already written are not undone here.
						throw new SQLException(e);
					}
				}
			}));
		} finally{
			// The destination helper is closed on both success and failure; the source template
			// needs no close here.
			destDB.close();
		}
	}
	/**生成excel的列信息（列头,列名)**/
	@SuppressWarnings("unused")
	@Transactional(readOnly = true)
	public AgSupRelationCrudForm xlsHeadColumInfo(Map<String, String> requestMap) {
		// Mirrors mappingInfo, but lists every mapped non-key column regardless of edit flag and
		// leaves out physical key columns.
		String relationLayerId = requestMap.get("relationLayerId");
		//属性列表
		List<AgSupBindFieldForm> fieldList = agSupBindFieldService.findBy("relationLayerId", Long.valueOf(relationLayerId));
		agSupBindFieldService.mapping(fieldList);
		//导出的列名（不含主键）
		StringBuffer columHeads = new StringBuffer();
		StringBuffer columNames = new StringBuffer();
		//对外封装
		AgSupRelationCrudForm mappingInfo = new AgSupRelationCrudForm();
		//是否编辑SDE图层
		AgSupRelationLayerForm relationLayer = agSupRelationLayerService.get(Long.valueOf(relationLayerId));
		boolean isSde = "1".equals(relationLayer.getIsEditSde());
		String fieldName;
		//字段中文名
		String fieldNameCh;
		if(isSde){
			for(int i=0;i<fieldList.size();i++){
				AgSupBindFieldForm fieldForm = fieldList.get(i);
				//sde表属性列名
				if(JSPUtil.isCheckNull(fieldForm.getSdeLayerFieldId())){
					continue;
				}
				fieldName = fieldForm.getSdeLayerFieldName().toLowerCase();
				fieldNameCh = fieldForm.getRelationFieldNameCh();
				// The key check runs before the label fallback, so key columns are dropped before
				// any header is worked out.
				if("1".equals(fieldForm.getIsPK())){
					continue;
				}
				if(JSPUtil.isCheckNull(fieldNameCh)){
					fieldNameCh = fieldForm.getSdeLayerFieldNameCh();
				}
				if(JSPUtil.isCheckNull(fieldNameCh)){
					fieldNameCh = fieldName;
				}
				// Columns and headers are appended together, so position i in one list matches
				// position i in the other.
				columHeads.append(",").append(fieldNameCh);
				columNames.append(",").append(fieldName);

			}
		}else{
			for(int i=0;i<fieldList.size();i++){
				AgSupBindFieldForm fieldForm = fieldList.get(i);
				//relation表属性列名
				if(JSPUtil.isCheckNull(fieldForm.getRelationFieldId())){
					continue;
				}
				fieldName = fieldForm.getRelationFieldName().toLowerCase();
				fieldNameCh = fieldForm.getRelationFieldNameCh();
				if("1".equals(fieldForm.getIsPK())){
					continue;
				}
				if(JSPUtil.isCheckNull(fieldNameCh)){
					fieldNameCh = fieldForm.getRelationFieldNameCh();
				}
				if(JSPUtil.isCheckNull(fieldNameCh)){
					fieldNameCh = fieldName;
				}
				columHeads.append(",").append(fieldNameCh);
				columNames.append(",").append(fieldName);
			}
		}
		// As in mappingInfo, substring(1) drops the leading comma and an empty list leaves the
		// property unset.
		if(columHeads.length()>0){
			mappingInfo.setColumHeads(columHeads.substring(1));
		}
		if(columNames.length()>0){
			mappingInfo.setColumNames(columNames.substring(1));
		}
		return mappingInfo;
	}
	@Override
	@Transactional(readOnly = true)
	@SuppressWarnings("unchecked")
	public ExcelDataForm getExcelData(Map<String, String> requestMap) {
		Long relationLayerId = Long.valueOf(requestMap.get("relationLayerId"));
		AgSupRelationLayerForm relationLayer = agSupRelationLayerService.get(relationLayerId);
		ExcelDataForm data = new ExcelDataForm();
		// The sheet is named after the layer's Chinese table name.
		data.setSheetName(relationLayer.getTableNameCh());
		AgSupRelationCrudForm info = xlsHeadColumInfo(requestMap);
		Map xlsColumMap = new ReflectMap();
		Map<String,String> head = new ReflectMap();
		// A null name list (no exportable column) becomes an empty array, giving a sheet with no
		// head and empty body rows.
		String[] columNames = info.getColumNames() == null ? new String[0] : info.getColumNames().split(",");
		String[] columHeads = info.getColumHeads() == null ? new String[0] : info.getColumHeads().split(",");
		for (int i = 0; i < columNames.length; i++) {
			// Position i+1 is turned into a letter code by convert2Letters; that code keys both
			// the head map and every body row, linking each cell to its header.
			String chr = agSupTempleteTableService.convert2Letters(i+1);
			xlsColumMap.put(columNames[i], chr);
			head.put(chr, columHeads[i]);
		}
		data.setHead(head);
		StringBuffer sb = new StringBuffer();
		//数据源
		Long dataSourceId;		//是否编辑SDE图层
		boolean isSde = "1".equals(relationLayer.getIsEditSde());
		// Reads the whole table with no filter or paging, from the same table and data source
		// choice as query.
		if(isSde){
			sb.append("select * from ").append(relationLayer.getSdeTableName());
			LayerComboBoxForm layerComboBoxForm = agSupRelationLayerService.queryComboByLayerId(relationLayer.getSdeLayerId());
			dataSourceId = layerComboBoxForm.getDatasourceId();
		} else {
			sb.append("select * from ").append(relationLayer.getTableName());
			dataSourceId = relationLayer.getDataSourceId();	
		}
		//数据库实例
		JdbcTemplate jdbc = dataSourceFactory.createJdbcTemplate(dataSourceId);
		List dataList = jdbc.queryForList(sb.toString());
		List<Map<String,Object>> body = new ArrayList<Map<String,Object>>();
		String key;
		for (Iterator it = dataList.iterator(); it.hasNext();) {
			Map dataMap = (Map) it.next();
			Map dataMap_ = new ReflectMap();
			for (Iterator it2 = dataMap.entrySet().iterator(); it2.hasNext();) {
				Entry entry = (Entry) it2.next();
				//表中列名
				key = (String) entry.getKey();
				// Only columns listed for export reach the sheet, stored under their letter code
				// instead of their column name.
				if(xlsColumMap.containsKey(key)){//过滤掉不需要信息
					dataMap_.put(xlsColumMap.get(key), entry.getValue());
				}
			}
			body.add(dataMap_);
			// Each source row is removed once copied, so the raw list shrinks as the sheet body
			// grows.
			it.remove();
		}
		data.setBody(body);
		return data;
	}
	@Override
	public void saveEditGrid(Map<String, String> requestMap) {
		Long relationLayerId = Long.valueOf(requestMap.get("relationLayerId"));
		String jsonData = requestMap.get("data");
		String mappingInfoJson = requestMap.get("mappingInfo");
		// The client-sent mappingInfo decides which columns and keys are used, but only after
		// being checked against the server-side configuration.
		AgSupRelationCrudForm mappingInfo = (AgSupRelationCrudForm) JSONObject.toBean(JSONObject.fromObject(mappingInfoJson), AgSupRelationCrudForm.class);
		// mappingInfo is recomputed from the stored configuration and serves as the allow-list for
		// checkFieldNames.
		AgSupRelationCrudForm fieldInfo = mappingInfo(requestMap);
		// Throws IllegalArgumentException before any database work if the client names a column or
		// logical key the layer does not list.
		String[] columNames = checkFieldNames(mappingInfo.getColumNames(), fieldInfo.getColumNames());
		String[] logicPks = checkFieldNames(mappingInfo.getLogicPkNames(), fieldInfo.getLogicPkNames());
		JSONArray jsonArray = JSONArray.fromObject(jsonData);
		List<Map> dataList = new ArrayList<Map>();
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			Map dataMap = new ReflectMap();
			// Each saved row holds exactly the checked columns; other keys in the JSON row are
			// ignored.
			for (int j = 0; j < columNames.length; j++) {
				String columName = columNames[j];
				Object value = jsonObject.get(columName);
				dataMap.put(columName, value);
			}
			dataList.add(dataMap);
		}
		AgSupRelationLayerForm relationLayer = agSupRelationLayerService.get(relationLayerId);
		boolean isSde = "1".equals(relationLayer.getIsEditSde());
		DBHelper db;
		// SDE tables are written through SdeDBHelper with the data source's user name; relation
		// tables use a plain DBHelper.
		if(isSde){
			LayerComboBoxForm layerComboBoxForm = agSupRelationLayerService.queryComboByLayerId(relationLayer.getSdeLayerId());
			Long dataSourceId = layerComboBoxForm.getDatasourceId();
			String userName = layerComboBoxForm.getUserName();
			db = new SdeDBHelper(dataSourceFactory.getDataSource(dataSourceId), userName);
		} else {
			Long dataSourceId = relationLayer.getDataSourceId();
			db = new DBHelper(dataSourceFactory.getDataSource(dataSourceId));
		}
		try {
			// Turns on the helper's update-SQL printing before saving.
			db.isPrintUpdateSQL = true;
			String tableName = relationLayer.getSdeTableName();
			if(!isSde){
				tableName = relationLayer.getTableName();
			}
			// The whole grid is saved in one call, matching existing rows by the logical key
			// columns.
			db.saveOrUpdate(tableName, dataList, logicPks);
		} catch (Exception e) {
			e.printStackTrace();
			// Checked exceptions are rethrown unchecked so the method needs no throws clause; the
			// helper is still closed in finally.
			throw new RuntimeException(e);
		}finally{
			db.close();
		}
	}
	@Override
	public void deleteEditRow(Map<String, String> requestMap) {
		Long relationLayerId = Long.valueOf(requestMap.get("relationLayerId"));
		String mappingInfoJson = requestMap.get("mappingInfo");
		String ids = requestMap.get("ids");
		AgSupRelationCrudForm mappingInfo = (AgSupRelationCrudForm) JSONObject.toBean(JSONObject.fromObject(mappingInfoJson), AgSupRelationCrudForm.class);
		// Only logical key names are used, checked against the recomputed configuration as in
		// saveEditGrid.
		String[] pkNames = checkFieldNames(mappingInfo.getLogicPkNames(), mappingInfo(requestMap).getLogicPkNames());
		AgSupRelationLayerForm relationLayer = agSupRelationLayerService.get(relationLayerId);
		boolean isSde = "1".equals(relationLayer.getIsEditSde());
		DBHelper db;
		Long dataSourceId;
		if(isSde){
			LayerComboBoxForm layerComboBoxForm = agSupRelationLayerService.queryComboByLayerId(relationLayer.getSdeLayerId());
			dataSourceId = layerComboBoxForm.getDatasourceId();
		} else {
			dataSourceId = relationLayer.getDataSourceId();
		}
		db = new DBHelper(dataSourceFactory.getDataSource(dataSourceId));
		try {
			String tableName = relationLayer.getSdeTableName();
			if(!isSde){
				tableName = relationLayer.getTableName();
			}
			Map dataMap = new ReflectMap();
			// ids are matched to key names by position: "7,A1" with keys ["id","code"] gives
			// {id=7, code=A1}; extra ids are ignored, and too few throw inside the try and come
			// back as a RuntimeException.
			String[] ids_split = ids.split(",");
			for(int i=0;i<pkNames.length;i++){
				dataMap.put(pkNames[i], ids_split[i]);
			}
			// One row is deleted per call, selected by the logical key values.
			db.delete(tableName, dataMap, pkNames);
		}catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}finally{
			db.close();
		}
	}
	/**校验字段名属于关联图层配置的字段**/
	private static String[] checkFieldNames(String names, String configuredNames) {
		// The returned array keeps the client's order, so callers use the client's column order.
		String[] items = names.split(",");
		List<String> allowed = new ArrayList<String>();
		// With no configured names the allow-list is empty and every requested name is rejected.
		if(configuredNames != null){
			for (String name : configuredNames.split(",")) {
				allowed.add(name);
			}
		}
		// The first name not in the configured list stops the call with IllegalArgumentException;
		// duplicates of an allowed name pass.
		for (String item : items) {
			if(!allowed.contains(item)){
				throw new IllegalArgumentException("Unknown field: " + item);
			}
		}
		return items;
	}

}
