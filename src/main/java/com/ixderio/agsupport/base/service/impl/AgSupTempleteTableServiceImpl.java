/*
 * Manages import templates that describe how an Excel (.xls) sheet maps onto an Oracle-style
 * table, and moves sheet data into that table. parseXlsHead turns the sheet's heading row into a
 * draft template: column letters become preFieldName and headings become field names.
 * createXlsTable turns a saved template into DDL. readXls, readSaveXls and saveXlsData read rows
 * by column letter and write them through SdeDBHelper. addLayerFormTemplete and inputRelationLayer
 * register the table as a relation layer and keep that layer's fields in step with the template.
 * The usual order is to parse the heading, save the template, create the table, import the data,
 * then register the layer.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.common.form.Attachment;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.agsupport.base.convert.AgSupTempleteFieldConvert;
import com.ixderio.agsupport.base.convert.AgSupTempleteTableConvert;
import com.ixderio.agsupport.base.dao.AgSupDatasourceDao;
import com.ixderio.agsupport.base.dao.AgSupTempleteTableDao;
import com.ixderio.agsupport.base.entity.AgSupDatasource;
import com.ixderio.agsupport.base.entity.AgSupTempleteTable;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupRelationFieldService;
import com.ixderio.agsupport.base.service.IAgSupRelationLayerService;
import com.ixderio.agsupport.base.service.IAgSupTempleteFieldService;
import com.ixderio.agsupport.base.service.IAgSupTempleteTableService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.util.RelationConstants;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteFieldForm;
import com.ixderio.agsupport.base.web.templete.form.AgSupTempleteTableForm;
import com.ixderio.agsupport.base.web.templete.util.RelationLock;
import com.ixderio.agsupport.base.web.templete.util.SdeDBHelper;
import com.ixderio.agsupport.search.DataSourceFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupTempleteTableServiceImpl implements IAgSupTempleteTableService {
	@Autowired
	private AgSupTempleteTableDao agSupTempleteTableDao;
	@Autowired
	private AgSupTempleteTableConvert agSupTempleteTableConvert;
	@Autowired
	private AgSupTempleteFieldConvert agSupTempleteFieldConvert;
	@Autowired
	private IAgSupTempleteFieldService agSupTempleteFieldService;
	@Autowired
	public DataSourceFactory dataSourceFactory;
	@Autowired
	private IAgSupRelationFieldService agSupRelationFieldService;
	@Autowired
	private IAgSupRelationLayerService agSupRelationLayerService;
	@Autowired
	public AgSupDatasourceDao agSupDatasourceDao;
	@Autowired
	public IAgSupDatasourceService agSupDatasourceService;
	
	/**
	 * Index 0 to 25 holds 'A' to 'Z'; convert2Letters reads it to build the column keys that are
	 * stored as preFieldName.
	 */
	private char[] letters = new char[]{'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
	private static final Log log = LogFactory.getLog(AgSupTempleteTableServiceImpl.class);
	/**
	 * Accepts a name that starts with a letter and continues with letters, digits, '_', '$' or
	 * '#', optionally followed by one dot and a second part of the same form. "SCHEMA.T_1"
	 * matches; "1T", "A B" and "A.B.C" do not.
	 */
	private static final java.util.regex.Pattern IDENTIFIER_PATTERN =
			java.util.regex.Pattern.compile("^[\\p{L}][\\p{L}\\p{N}_$#]*(\\.[\\p{L}][\\p{L}\\p{N}_$#]*)?$");

	/**
	 * Guards every table and column name before it is spliced into SQL text, because names in DDL
	 * cannot be bound as parameters. It throws IllegalArgumentException on null or non-matching
	 * input and otherwise returns the name unchanged, so it can wrap an expression inline.
	 */
	private static String checkIdentifier(String name) {
		if(name==null||!IDENTIFIER_PATTERN.matcher(name).matches()){
			throw new IllegalArgumentException("Invalid identifier: " + name);
		}
		return name;
	}
	/**
	 * Produces the column key that links a sheet column to a template field. num is 1-based and
	 * must be at least 1, since num 0 reads letters[-1]. Values 1 to 26 give a single letter: 1
	 * gives "A" and 26 gives "Z".
	 */
	@Override
	@Transactional(readOnly = true)
	public String convert2Letters(int num){
		String temp = null;
		// Above 26 the result is a letter picked by num/26 followed by the decimal remainder. 27
		// gives letters[1] plus 1, which is "B1". 52 gives letters[2] plus 0, which is "C0". The
		// same function both writes and reads the keys, so any change to it breaks matching for
		// templates already saved.
		if(num>26){
			int ten = num/26;
			int unit = num%26;
			temp = new StringBuilder(String.valueOf(letters[ten])).append(String.valueOf(unit)).toString();
		}else{
			temp = String.valueOf(letters[num-1]);
		}
		return temp;
	}
	/**
	 * Filters templates by name and table name with case-insensitive substring matching. The DAO
	 * fills a page of entities, which are converted to forms and copied back into the caller's
	 * page.
	 */
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupTempleteTableForm> search(Page<AgSupTempleteTableForm> page, final AgSupTempleteTableForm form){
		StringBuffer hql = new StringBuffer("from AgSupTempleteTable ps");
	    List<Object> values = null;
	    // With a null form no where clause is added and values stays null, so the query runs
	    // unfiltered.
	    if(form!=null){
	    	hql.append(" where 1=1");
	    	values = new ArrayList<Object>();
	    	if(!JSPUtil.isCheckNull(form.getTempleteName())){
	    		hql.append(" and upper(ps.templeteName) like upper(?)");
	    		// The input is trimmed and wrapped in '%', so "road" matches any templeteName
	    		// containing "ROAD" in any case.
	    		values.add(new StringBuilder("%").append(form.getTempleteName().trim()).append("%").toString());
	    	}
	    	if(!JSPUtil.isCheckNull(form.getTableName())){
	    		hql.append(" and upper(ps.tableName) like upper(?)");
	    		values.add(new StringBuilder("%").append(form.getTableName().trim()).append("%").toString());
	    	}
	    }
	    // The order-by clause is built against the alias "ps", which is why the HQL above names
	    // the root entity ps.
	    hql.append(HqlUtils.buildOrderBy(page, "ps"));
	    Page pg = agSupTempleteTableDao.findPage(page, hql.toString(), values);
	    List<AgSupTempleteTableForm> list = agSupTempleteTableConvert.convertToFormList(pg.getResult());
	    PageUtils.copy(pg, list, page);
	    return page;
	}

	/**
	 * Deletes templates together with their field rows.
	 */
	@Override
	public void delete(final Long... ids){
		// Field rows are removed before the parent table rows, one bulk HQL delete per id, so no
		// AgSupTempleteField is left pointing at a deleted template.
		for(Long id : ids){
			this.agSupTempleteTableDao.batchExecute("delete from AgSupTempleteField where templeteTableId=?", id);
		}
		this.agSupTempleteTableDao.delete(ids);
	}

	@Override
	@Transactional(readOnly = true)
	public AgSupTempleteTableForm get(final Long id){
		if(id==null)return null;
		AgSupTempleteTable entity = this.agSupTempleteTableDao.get(id);
		return this.agSupTempleteTableConvert.convertToForm(entity);
	}

	/**
	 * Inserts or updates each non-null form and then saves its nested field forms under the
	 * resulting id. A null array or a null element is skipped.
	 */
	@Override
	public void save(final AgSupTempleteTableForm... forms) {
		if(forms==null)return;
		for(AgSupTempleteTableForm form : forms){
			if(form!=null){
				AgSupTempleteTable entity = null;
				// An id below 1, such as 0 or -1 sent by a client for a new row, is cleared so
				// that the form is inserted as a new entity and no get is attempted.
				if(form.getId()!=null&&form.getId()<1)form.setId(null);
				if(form.getId()!=null){
					entity = this.agSupTempleteTableDao.get(form.getId());
				}else{
					entity = new AgSupTempleteTable();
				}
				this.agSupTempleteTableConvert.convertToEntity(form, entity);
				this.agSupTempleteTableDao.save(entity);
				// The id is written back into the caller's form. The field loop below and callers
				// such as saveEditGrid rely on it to learn the generated key.
				form.setId(entity.getId());
				if(form.getTempleteFields()!=null){
					for(AgSupTempleteFieldForm fieldForm : form.getTempleteFields()){
						fieldForm.setTempleteTableId(form.getId());
						this.agSupTempleteFieldService.save(fieldForm);
					}
				}
			}
		}
	}

	/**
	 * Fills each form in place through the single-form overload. A null or empty list is returned
	 * as is.
	 */
	@Override
	@Transactional(readOnly = true)
	public List<AgSupTempleteTableForm> mapping(List<AgSupTempleteTableForm> formList) {
		if(formList==null||formList.size()==0)return formList;
		for(AgSupTempleteTableForm form : formList){
			mapping(form);
		}
		return formList;
	}

	@Override
	@Transactional(readOnly = true)
	public AgSupTempleteTableForm mapping(AgSupTempleteTableForm form) {
		if(form==null)return form;
		// Fields are loaded by templeteTableId and sorted by seq. parseXlsHead, readXls and
		// createXlsTable all depend on this order, for column position and for index numbering.
		form.setTempleteFields(agSupTempleteFieldService.find("from AgSupTempleteField where templeteTableId=? order by seq", form.getId()));
		return form;
	}


	@Override
        @Transactional(readOnly = true)
	public List<AgSupTempleteTableForm> find(String hql, Object... values) {
		List<AgSupTempleteTable> entities = this.agSupTempleteTableDao.find(hql,values);
		return this.agSupTempleteTableConvert.convertToFormList(entities);
	}

	@SuppressWarnings("unchecked")
	@Override
        @Transactional(readOnly = true)
	public AgSupTempleteTableForm findUnique(String hql, Object... values) {
		AgSupTempleteTable entity = this.agSupTempleteTableDao.findUnique(hql, values);
		return this.agSupTempleteTableConvert.convertToForm(entity);
	}

	@Override
        @Transactional(readOnly = true)
	public List<AgSupTempleteTableForm> findBy(final String propertyName, final Object value){
		List<AgSupTempleteTable> entities = this.agSupTempleteTableDao.findBy(propertyName, value);
		return this.agSupTempleteTableConvert.convertToFormList(entities);
	}

	@SuppressWarnings("unchecked")
	@Override
        @Transactional(readOnly = true)
	public AgSupTempleteTableForm findUniqueBy(String propertyName, Object value) {
		AgSupTempleteTable entity = this.agSupTempleteTableDao.findUniqueBy(propertyName, value);
		return this.agSupTempleteTableConvert.convertToForm(entity);
	}

	/**
	 * The SQL rows are mapped straight into AgSupTempleteTableForm by the DAO, without going
	 * through the converter.
	 */
	@Override
        @Transactional(readOnly = true)
	public List<AgSupTempleteTableForm> query(String sql, Object... values) {
		return agSupTempleteTableDao.query(AgSupTempleteTableForm.class, sql, values);
	}

	@Override
        @Transactional(readOnly = true)
	public AgSupTempleteTableForm queryUnique(String sql, Object... values) {
		return agSupTempleteTableDao.queryUnique(AgSupTempleteTableForm.class, sql, values);
	}

	/**
	 * The caller's HQL must alias the root entity as "ps", because the order-by clause appended
	 * here refers to that alias. The value list is turned into positional parameters.
	 */
	@SuppressWarnings("rawtypes")
	@Override
        @Transactional(readOnly = true)
	public Page<AgSupTempleteTableForm> findPageBy(Page page, String hql,List values) {
		Object[] array = CollectionUtils.toObjectArray(values);
		hql = hql + HqlUtils.buildOrderBy(page,"ps");
		Page pg = agSupTempleteTableDao.findPage(page, hql, array);
		List<AgSupTempleteTableForm> list = agSupTempleteTableConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	@SuppressWarnings("rawtypes")
	@Override
        @Transactional(readOnly = true)
	public Page<AgSupTempleteTableForm> queryPageBy(Page page, String sql,List values) {
		Object[] array = CollectionUtils.toObjectArray(values);
		sql = sql + HqlUtils.buildOrderBy(page,"ps");
		Page pg = agSupTempleteTableDao.queryPage(page, sql, array);
		List<AgSupTempleteTableForm> list = agSupTempleteTableConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	/**
	 * Saves a template together with the fields edited in a grid. param.get("data") must hold a
	 * JSON array of field objects. The new or existing template id is put into param under "id"
	 * for the caller.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void saveEditGrid(Map<String, String> param, AgSupTempleteTableForm form) throws Exception {
		// When no Chinese table name is given, the template name is used as the table name.
		if(JSPUtil.isCheckNull(form.getTableNameCh())){
			form.setTableNameCh(form.getTempleteName());
		}
		this.save(form);
		param.put("id", form.getId().toString());
		String jsonData = param.get("data");
		JSONArray jsonArray = JSONArray.fromObject(jsonData);
		List<AgSupTempleteFieldForm> list = new ArrayList<AgSupTempleteFieldForm>();
		for (int i = 0; i < jsonArray.size(); i++) {
			JSONObject jsonObject = jsonArray.getJSONObject(i);
			AgSupTempleteFieldForm data = (AgSupTempleteFieldForm) JSONObject.toBean(jsonObject, AgSupTempleteFieldForm.class);
			data.setTempleteTableId(form.getId());
			// Each row is matched to an existing field of this template by fieldName. A match
			// reuses that id, so the save updates the field instead of adding a duplicate.
			AgSupTempleteFieldForm fieldForm = this.agSupTempleteFieldService.getField(form.getId(), data.getFieldName());
			if(fieldForm!=null){
				data.setId(fieldForm.getId());
			}
			list.add(data);
		}
		// All field forms are saved in one varargs call, after every row has been resolved.
		this.agSupTempleteFieldService.save(list.toArray(new AgSupTempleteFieldForm[list.size()]));
	}
	
	/**
	 * Builds a draft template from the first sheet of the first attachment. It does not save
	 * anything: the returned form carries the detected heading row, the start column and one field
	 * per heading cell. With a templeteId, the existing template's fields are reused and only new
	 * columns are appended.
	 */
	@SuppressWarnings("unchecked")
	@Override
	@Transactional(readOnly = true)
	public AgSupTempleteTableForm parseXlsHead(List<Attachment> attachmentList, Map<String, String> requestMap) throws Exception{
		String templeteId = requestMap.get("templeteId");
		String startRow_s = requestMap.get("startRow");
		String startColum_s = requestMap.get("startColum");
		
		int startRow_i = 0;
		int startColum_i = 0;
		// startRow and startColum arrive 1-based from the request and are converted to 0-based
		// indexes. Missing, zero or negative values all become 0.
		if(!JSPUtil.isCheckNull(startRow_s))startRow_i=Integer.parseInt(startRow_s)-1;
		if(!JSPUtil.isCheckNull(startColum_s))startColum_i=Integer.parseInt(startColum_s)-1;
		if(startRow_i<0)startRow_i=0;
		if(startColum_i<0)startColum_i=0;
		Workbook workbook = null;
		try{
			if(attachmentList!=null&&attachmentList.size()!=0){
				Attachment attachment = attachmentList.get(0);
				workbook = Workbook.getWorkbook(attachment.getFile());
				Sheet sheet = workbook.getSheet(0);
				int rows = sheet.getRows();
				
				List<String> metaList = new ArrayList<String>();//字段
				List<String> preMetaList = new ArrayList<String>();
				int startRow = 0;
				int startColum = 0;
				// Scans down for the heading row: the first row with at least two non-empty cells
				// at or after the start column.
				for(int i=startRow_i;i<rows;i++){
					Cell[] colum = sheet.getRow(i); 
					
					int availColum=0;
					for(int j=startColum_i;j<colum.length;j++){
						String contents = JSPUtil.checkNull(colum[j].getContents());
						if(contents.length()==0)continue;
						availColum++;
					}
					// A row with fewer than two filled cells, such as a title line, is passed
					// over.
					if(availColum<2)continue;
					availColum=0;
					for(int j=startColum_i;j<colum.length;j++){
						String contents = JSPUtil.checkNull(colum[j].getContents());
						if(contents.length()==0)continue;
						// The first filled cell fixes startColum. Each filled cell records its
						// heading text and the key of its column, so column index 2 with "Name"
						// adds "Name" and "C".
						if(availColum++==0)startColum=j;
						metaList.add(contents);
						preMetaList.add(this.convert2Letters(j+1));
					}
					// The scan stops at the first qualifying row. If none qualifies, startRow and
					// startColum stay 0 and the field lists stay empty.
					if(colum.length>0&&availColum>0){//读到了
						startRow = i;
						break;
					}
				}
				AgSupTempleteTableForm tableForm = null;
				List<AgSupTempleteFieldForm> templeteFields = null;
				Map<String,Long> unique = new ReflectMap();
				// For an existing template, unique maps each stored column key to its field id, so
				// the heading loop below can tell already-known columns from new ones.
				if(!JSPUtil.isCheckNull(templeteId)){
					tableForm = this.get(Long.valueOf(templeteId));
					tableForm = this.mapping(tableForm);
					templeteFields = tableForm.getTempleteFields();
					for(AgSupTempleteFieldForm field : templeteFields){
						unique.put(field.getPreFieldName(), field.getId());
					}
				}else{
					tableForm = new AgSupTempleteTableForm();
					templeteFields = new ArrayList<AgSupTempleteFieldForm>();
				}
				// A trailing ".xls" is stripped whatever its case, so "Roads.XLS" becomes the
				// template name "Roads".
				String fileFileName = attachment.getFileFileName().replaceAll("(?i)\\.xls$", "");
				tableForm.setTempleteName(fileFileName);
				// A sheet whose name starts with "Sheet" is taken to have a default name, and the
				// file name is used as the Chinese table name instead.
				if(sheet.getName().startsWith("Sheet")){
					tableForm.setTableNameCh(fileFileName);
				}else{
					tableForm.setTableNameCh(sheet.getName());
				}
				// Both positions are stored 1-based. A heading at 0-based row 2 is stored as
				// startRow 3, and readXls then uses 3 as a 0-based index, which starts reading on
				// the row below the heading.
				tableForm.setStartRow(Long.valueOf(startRow)+1);
				tableForm.setStartColum(Long.valueOf(startColum)+1);
				tableForm.setCreateTime(new Date());
				
				for(int i=0;i<metaList.size();i++){
					String columHead = metaList.get(i);
					String preColumHead = preMetaList.get(i);
					AgSupTempleteFieldForm fieldForm = new AgSupTempleteFieldForm();
					// A new column gets defaults: a String type of size 100, nullable and not
					// indexed, with its key as the field name and seq equal to its position in the
					// list.
					if(!unique.containsKey(preColumHead)){
						fieldForm.setFieldName(preColumHead);
						fieldForm.setPreFieldName(preColumHead);
						fieldForm.setPreColumHead(columHead);
						fieldForm.setFieldNameCh(columHead);
						fieldForm.setFieldType("String");
						fieldForm.setFieldScale(0L);
						fieldForm.setFieldSize(100L);
						fieldForm.setIsNull("1");
						fieldForm.setIsIndex("0");
						fieldForm.setSeq((long)templeteFields.size());
						// A heading that contains 身份 or 证件 marks the column as part of the logical
						// key, which saveXlsData uses to match existing rows.
						if(columHead!=null&&columHead.matches("^.*(身份|证件).*号?.*证?.*号?.*$")){
							fieldForm.setIsLogicPk("1");
						}
						// A heading of exactly "x" or "y", in either case, marks the column as a
						// point coordinate for saveXlsData.
						if("x".equalsIgnoreCase(columHead)){
							fieldForm.setCoordType("x");
						}else if("y".equalsIgnoreCase(columHead)){
							fieldForm.setCoordType("y");
						}
					}else{
						// For a column the template already has, only the Chinese name of the
						// matching field is refreshed from the heading; no new field is added.
						for(AgSupTempleteFieldForm field : templeteFields){
							if(field.getId()!=null&&field.getId().equals(unique.get(preColumHead))){
								field.setFieldNameCh(columHead);
							}
						}
						continue;
					}
					templeteFields.add(fieldForm);
				}
				tableForm.setTempleteFields(templeteFields);
				return tableForm;
			}else{
				throw new Exception("请选择上传文件！");
			}
		}catch (Exception e) {
			throw e;
		}finally{
			if(workbook!=null)workbook.close();
		}
	}
	
	
	
	
	/**
	 * Reads the data rows of the first sheet into maps keyed by the template's field names,
	 * without writing anything. The template id comes from requestMap "id" and is required.
	 */
	@Override
	@Transactional(readOnly = true)
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public List<Map<String, ?>> readXls(List<Attachment> attachmentList, Map<String, String> requestMap) throws Exception{
		String templeteId = requestMap.get("id");
		if(JSPUtil.isCheckNull(templeteId))throw new Exception("请选择模板！");
		
		Workbook workbook = null;
		try{
			if(attachmentList!=null&&attachmentList.size()!=0){
				Attachment attachment = attachmentList.get(0);
				workbook = Workbook.getWorkbook(attachment.getFile());
				Sheet sheet = workbook.getSheet(0);
				int rows = sheet.getRows();
				
				AgSupTempleteTableForm tableForm = this.get(Long.valueOf(templeteId));
				tableForm = this.mapping(tableForm);
				List<AgSupTempleteFieldForm> templeteFields = tableForm.getTempleteFields();
				// keyMap maps a column key such as "C" to the field name. Fields without a
				// preFieldName take no part in reading.
				Map<String,String> keyMap = new ReflectMap();
				for(AgSupTempleteFieldForm fieldForm : templeteFields){
					if(JSPUtil.isCheckNull(fieldForm.getPreFieldName()))continue;
					keyMap.put(fieldForm.getPreFieldName(), fieldForm.getFieldName());
				}
				
				// startColum is stored 1-based and converted here. startRow is used as it is,
				// which skips the heading row itself (see parseXlsHead).
				int startColum = tableForm.getStartColum().intValue()-1;
				int startRow = tableForm.getStartRow().intValue();
				if(startColum<0)startColum=0;
				if(startRow<0)startRow=0;
				
				// When endRow is set, it replaces the sheet's row count as the exclusive upper
				// bound of the loop.
				if(!JSPUtil.isCheckNull(tableForm.getEndRow())){
					rows=tableForm.getEndRow().intValue();
				}
				List<Map<String, ?>> dataList = new ArrayList<Map<String, ?>>();
				// A row is kept unless more than row.length - 3 of its mapped cells are empty. For
				// a 10-cell row, eight or more empty mapped cells drop the row. Cells whose column
				// has no field are neither stored nor counted.
				for(int i=startRow;i<rows;i++){
					Cell[] row = sheet.getRow(i);
					Map<String, String> rowMap = new ReflectMap();
					int nullNum = 0;
					for(int j=startColum;j<row.length;j++){
						String contents = JSPUtil.checkNull(row[j].getContents());
						String preColumKey = this.convert2Letters(j+1);
						String fieldName = keyMap.get(preColumKey);
						if(JSPUtil.isCheckNull(fieldName))continue;
						rowMap.put(keyMap.get(preColumKey), contents);
						if(JSPUtil.isCheckNull(contents))nullNum++;
					}
					
					//空字段过多的行跳过
					if(nullNum>row.length-3)continue;
					dataList.add(rowMap);
				}
				return dataList;
			}else{
				throw new Exception("请选择上传文件！");
			}
		}catch (Exception e) {
			throw e;
		}finally{
			if(workbook!=null)workbook.close();
		}
	}
	
	/**
	 * Writes one batch of row maps into the template's table through SdeDBHelper. The template,
	 * its fields and the datasource are looked up again on every call. An empty or null list
	 * returns at once.
	 */
	@Override
	public void saveXlsData(List<Map<String, ?>> dataList, Map<String, String> requestMap) throws Exception {
		if(dataList==null||dataList.size()==0)return;
		Long templeteId = Long.valueOf(requestMap.get("id"));
		AgSupTempleteTableForm tableForm = this.get(templeteId);
		List<AgSupTempleteFieldForm> templeteFields = this.mapping(tableForm).getTempleteFields();
		Long dsId = tableForm.getDataSourceId();
		String tableName = tableForm.getTableName().toUpperCase();
		List<String> logicPk = new ArrayList<String>();//使用多字段组合唯一标识
		String x = "";
		String y = "";
		// Every field flagged isLogicPk joins the composite key used for saveOrUpdate. For x and
		// y, the last field of each coordinate type wins.
		for(AgSupTempleteFieldForm fieldForm : templeteFields){
			if("1".equals(fieldForm.getIsLogicPk()))logicPk.add(fieldForm.getFieldName());
			if("x".equals(fieldForm.getCoordType()))x = fieldForm.getFieldName();
			if("y".equals(fieldForm.getCoordType()))y = fieldForm.getFieldName();
		}
		// Every row gets null "shape" and "objectId" entries before it is handed to the helper.
		for(Map data : dataList){
			data.put("shape", null);
			data.put("objectId", null);//没有的字段属性
		}
		
		
		//使用自定义的SdeDBHelper
		AgSupDatasource sdeDatasource = this.agSupDatasourceDao.get(dsId);
		String userName = sdeDatasource.getUserName().toUpperCase();//必须大写
		// The anonymous subclass returns table names unchanged. Each time the helper calls
		// exchangeTbName, it increments the static RelationLock.CURRENT, which readSaveXls pairs
		// with RelationLock.TOTAL.
		SdeDBHelper db = new SdeDBHelper(dataSourceFactory.getDataSource(dsId),userName){
			
			@Override
			public String exchangeTbName(String tbName) throws Exception {
				RelationLock.CURRENT++;
				return tbName;
			}
			
		};
		
		try{
			
			// The coordinate columns and auto-length are set before saveOrUpdate, and the
			// logical-key names are passed as the match columns.
			db.pointX = x;
			db.pointY = y;
			db.setAutoLength(true);
			db.saveOrUpdate(tableName, dataList, logicPk.toArray(new String[logicPk.size()]));
		}catch (Exception e) {
			throw e;
		}finally{
			// The helper is closed in finally, so its resources are released even when saving
			// throws.
			db.close();
		}
	}

	
	/**
	 * Prepares the physical table for a template on the template's datasource. It can leave an
	 * existing table as is, drop and recreate it, or empty it, according to reBuildTable and
	 * isClsData from the request.
	 */
	@Override
	public void createXlsTable(Map<String, String> requestMap) throws Exception {
		String templeteId = requestMap.get("id");
		String reBuildTable = requestMap.get("reBuildTable");
		String isClsData = requestMap.get("isClsData");
		AgSupTempleteTableForm tableForm = this.get(Long.valueOf(templeteId));
		List<AgSupTempleteFieldForm> templeteFields = this.mapping(tableForm).getTempleteFields();
		// The table name and every field name are validated before any SQL is built, so an invalid
		// name throws before the database is touched.
		String tableName = checkIdentifier(tableForm.getTableName());
		for(AgSupTempleteFieldForm templeteField : templeteFields){
			checkIdentifier(templeteField.getFieldName());
		}
		
		JdbcTemplate jdbc = this.dataSourceFactory.createJdbcTemplate(tableForm.getDataSourceId());
		List<String> sqlList = new ArrayList<String>();
		//判断表是否存在
		boolean isTableExist = true;
		// Existence is probed with a select. Any exception, whatever its cause, is taken to mean
		// that the table is absent.
		try{
			jdbc.queryForRowSet(new StringBuilder("select 1 from ").append(tableName).toString());
		}catch (Exception e) {
			isTableExist = false;
		}
		
		//删除表，重新建
		if(isTableExist&&"1".equals(reBuildTable)){
			// reBuildTable "1" drops the table with its dependent constraints and clears the flag,
			// so the creation branch below runs. When reBuildTable is "1", isClsData is ignored.
			jdbc.execute(new StringBuilder("DROP TABLE ").append(tableName).append(" CASCADE CONSTRAINTS").toString());
			isTableExist = false;
		//清空数据
		}else if(isTableExist&&"1".equals(isClsData)){
			jdbc.execute(new StringBuilder("truncate table ").append(tableName).toString());
		}
		// DDL is only generated when no table exists, so a table that is kept or only truncated
		// keeps its old structure.
		if(!isTableExist){
			//创建表
			StringBuffer sb = new StringBuffer();
			sb.append(new StringBuilder("CREATE TABLE ").append(tableName).append(" (\r\n").toString());
			for(int i=0;i<templeteFields.size();i++){
				AgSupTempleteFieldForm field = templeteFields.get(i);
				String fieldName = field.getFieldName();
				String fieldType = field.getFieldType();
				Long fieldScale = field.getFieldScale();
				Long fieldSize = field.getFieldSize();
				String isNull = field.getIsNull();
				// isNull "0" adds NOT NULL; any other value leaves the column nullable.
				String not_null = "0".equals(isNull)?" NOT NULL":"";
				
				// String, and any unknown type, becomes VARCHAR2(size). Number becomes
				// NUMBER(size,scale), so size 10 with scale 2 gives NUMBER(10,2). Date becomes
				// Date. The type name is compared without regard to case.
				if("String".equalsIgnoreCase(fieldType)){
					sb.append(new StringBuilder("  ").append(fieldName).append(" VARCHAR2(").append(fieldSize).append(")")
							.append(not_null).append(",\r\n").toString());
				}else if("Number".equalsIgnoreCase(fieldType)){
					sb.append(new StringBuilder("  ").append(fieldName).append(" NUMBER(").append(fieldSize).append(",")
							.append(fieldScale).append(")").append(not_null).append(",\r\n").toString());
				}else if("Date".equalsIgnoreCase(fieldType)){
					sb.append(new StringBuilder("  ").append(fieldName).append(" Date")
							.append(not_null).append(",\r\n").toString());
				}else{
					sb.append(new StringBuilder("  ").append(fieldName).append(" VARCHAR2(").append(fieldSize).append(")")
							.append(not_null).append(",\r\n").toString());
				}
				
			}
			//去掉最后的,
			sb = sb.delete(sb.length()-3, sb.length());
			// The delete just above removes the last column's trailing ",\r\n", three characters,
			// before the closing parenthesis is appended.
			sb.append("\r\n)");
			
			sqlList.add(sb.toString());
			
			String primaryKey = "";
			// Only the first field flagged isPk goes into the key, because the loop breaks after
			// the first match. The constraint is named <table>_ID.
			for(AgSupTempleteFieldForm fieldForm : templeteFields){
				if(!"1".equals(fieldForm.getIsPk()))continue;
				if(primaryKey.length()==0){
					primaryKey=new StringBuilder(String.valueOf(primaryKey)).append(fieldForm.getFieldName()).toString();
				}else{
					primaryKey =new StringBuilder(", ").append(fieldForm.getFieldName()).toString();
				}
				break;
			}
			
			//设置主键
			sb = new StringBuffer();
			if(!JSPUtil.isCheckNull(primaryKey)){
				sb.append(new StringBuilder("ALTER TABLE ").append(tableName).append(" ADD CONSTRAINT ")
							.append(tableName).append("_ID")
							.append(" PRIMARY KEY (").append(primaryKey).append(")\r\n").toString());
				sqlList.add(sb.toString());
			}
			
			
			
			//创建索引
			for(int i=0;i<templeteFields.size();i++){
				AgSupTempleteFieldForm fieldForm = templeteFields.get(i);
				// Fields flagged isIndex or isLogicPk get an index, unless they are the primary
				// key. Names use the field's list position, so the field at position 4 of table T
				// gets IDX_T_4.
				if(!("1".equals(fieldForm.getIsIndex())||"1".equals(fieldForm.getIsLogicPk()))||"1".equals(fieldForm.getIsPk()))continue;
				String indexColum = fieldForm.getFieldName();
				sqlList.add(new StringBuilder("CREATE INDEX IDX_").append(tableName)
						.append("_").append(i).append(" ON ")
						.append(tableName).append(" (").append(indexColum).append(")\r\n").toString());
			}
			
			//注释
			for(int i=0;i<templeteFields.size();i++){
				AgSupTempleteFieldForm fieldForm = templeteFields.get(i);
				if(JSPUtil.isCheckNull(fieldForm.getFieldNameCh()))continue;//跳过空注释
				String fieldName = fieldForm.getFieldName();
				String fieldNameCh = fieldForm.getFieldNameCh();
				// Single quotes in the Chinese name are doubled, so O'Neil becomes 'O''Neil' in
				// the COMMENT statement.
				sqlList.add(new StringBuilder("COMMENT ON COLUMN ").append(tableName).append(".").append(fieldName)
						.append(" IS '").append(fieldNameCh.replace("'", "''")).append("'\r\n").toString());
			}
			// CREATE, ALTER, index and comment statements run in one batch, in the order they were
			// added.
			jdbc.batchUpdate(sqlList.toArray(new String[sqlList.size()]));
		}
	}

	
	/**
	 * Registers the template's table as a relation layer, creating the layer if it is missing, and
	 * makes that layer's field list match the template's fields. It returns the layer id.
	 */
	@Override
	public Long addLayerFormTemplete(Map<String, String> requestMap)
			throws Exception {
		String templeteId = requestMap.get("id");
		AgSupTempleteTableForm tableForm = this.get(Long.valueOf(templeteId));
		
		String reBuildTable = requestMap.get("reBuildTable");
		Long sdeLayerId = null;
		// Only when the table was not rebuilt is an existing SDE layer looked up by the request's
		// dataSourceId and tableName, to link it to a layer created here.
		if("0".equals(reBuildTable)){
			String dataSourceId = requestMap.get("dataSourceId");
			String tableName = requestMap.get("tableName");
			if(!JSPUtil.isCheckNull(dataSourceId)&&!JSPUtil.isCheckNull(tableName)){
				AgSupLayerForm layerForm = this.agSupRelationLayerService.queryLayerBy(Long.valueOf(dataSourceId), tableName);
				sdeLayerId = layerForm.getId();
			}
		}
		
		//图层
		Object[] values = {tableForm.getDataSourceId(),tableForm.getTableName()};
		// The layer is matched by datasource and a case-insensitive table name. When several rows
		// match, the first one is used.
		List<AgSupRelationLayerForm> list = this.agSupRelationLayerService.find("from AgSupRelationLayer where dataSourceId=? and upper(tableName)=upper(?)",values);
		List<AgSupTempleteFieldForm> templeteFields = this.mapping(tableForm).getTempleteFields();
		
		AgSupRelationLayerForm form = null;
		if(list.size()==0){
			// A new layer points at the template's own table, with state RELATION_STATE_LOADED and
			// shapeType "1".
			form = new AgSupRelationLayerForm();
			form.setDataSourceId(tableForm.getDataSourceId());
			form.setTableName(tableForm.getTableName());
			form.setTableNameCh(tableForm.getTableNameCh());
			if(sdeLayerId!=null)form.setSdeLayerId(sdeLayerId);
			form.setSdeTableName(tableForm.getTableName());
			form.setState(RelationConstants.RELATION_STATE_LOADED);
			form.setShapeType("1");
			this.agSupRelationLayerService.save(form);
		}else{
			form = list.get(0);
		}
		//图层字段
		Map srcUnique = new ReflectMap();
		// srcUnique and destUnique are used only as key sets of field names; their values stay
		// null.
		for(int i=0;i<templeteFields.size();i++){
			AgSupTempleteFieldForm fieldForm = templeteFields.get(i);
			srcUnique.put(fieldForm.getFieldName(), null);
		}
		List<AgSupRelationFieldForm> relationFields = this.agSupRelationLayerService.mapping(form).getRelationFields();
		Map destUnique = new ReflectMap();
		// Layer fields whose names are no longer in the template are deleted, and the rest are
		// remembered as already present.
		for(int i=0;relationFields!=null&&i<relationFields.size();i++){
			AgSupRelationFieldForm fieldForm = relationFields.get(i);
			if(!srcUnique.containsKey(fieldForm.getFieldName())){
				this.agSupRelationFieldService.delete(fieldForm.getId());
			}else{
				destUnique.put(fieldForm.getFieldName(), null);
			}
		}
		// Each template field not yet on the layer is converted, attached to the layer and marked
		// used. Running this again adds nothing new.
		for(int i=0;i<templeteFields.size();i++){
			AgSupTempleteFieldForm field = templeteFields.get(i);
			if(!destUnique.containsKey(field.getFieldName())){
				AgSupRelationFieldForm fieldForm = this.agSupTempleteFieldConvert.convert2RelationField(field);
				fieldForm.setRelationLayerId(form.getId());
				fieldForm.setIsUsed("1");
				this.agSupRelationFieldService.save(fieldForm);
			}
		}
		return form.getId();
	}

	/**
	 * Attaches an SDE layer, an index layer or both to the relation layer found by dataSourceId
	 * and tableName, then saves that layer. Each link is only set when its datasource id is
	 * present in the request.
	 */
	@Override
	public void inputRelationLayer(Map<String, String> request) {
		String dataSourceId = request.get("dataSourceId");
		String tableName = request.get("tableName");
		String idxDatasourceId = request.get("idxDatasourceId");
		String idxTableName = request.get("idxTableName");
		
		Object[] values = {Long.valueOf(dataSourceId),tableName};
		AgSupRelationLayerForm relationLayerForm = this.agSupRelationLayerService.findUnique("from AgSupRelationLayer where dataSourceId=? and upper(tableName)=upper(?)",values);
		if(!JSPUtil.isCheckNull(dataSourceId)){
			AgSupLayerForm layerForm = this.agSupRelationLayerService.queryLayerBy(Long.valueOf(dataSourceId), tableName);
			relationLayerForm.setSdeLayerId(layerForm.getId());
			relationLayerForm.setSdeTableName(tableName);
		}
		if(!JSPUtil.isCheckNull(idxDatasourceId)){
			AgSupLayerForm idxLayerForm = this.agSupRelationLayerService.queryLayerBy(Long.valueOf(idxDatasourceId),idxTableName);
			relationLayerForm.setIdxLayerId(idxLayerForm.getId());
			relationLayerForm.setIdxTableName(idxTableName);
		}
		
		this.agSupRelationLayerService.save(relationLayerForm);
	}
	
	/**
	 * Streams the sheet into the table in batches of pageSize rows, so the whole sheet is never
	 * held in memory. Rows are filtered exactly as in readXls, and each batch goes through
	 * saveXlsData.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void readSaveXls(List<Attachment> attachmentList, Map<String, String> requestMap,int pageSize) throws Exception{
		String templeteId = requestMap.get("id");
		String isClsData = requestMap.get("isClsData");
		if(JSPUtil.isCheckNull(templeteId))throw new Exception("请选择模板！");
		
		//在读取excel之前先清空数据
		AgSupTempleteTableForm tableForm = this.get(Long.valueOf(templeteId));
		
		// isClsData "1" truncates the table before any row is read, so a failure later on leaves
		// the table empty.
		if("1".equals(isClsData)){
			JdbcTemplate jdbc = this.dataSourceFactory.createJdbcTemplate(tableForm.getDataSourceId());
			jdbc.execute(new StringBuilder("truncate table ").append(checkIdentifier(tableForm.getTableName())).toString());
		}
		
		Workbook workbook = null;
		try{
			if(attachmentList!=null&&attachmentList.size()!=0){
				Attachment attachment = attachmentList.get(0);
				workbook = Workbook.getWorkbook(attachment.getFile());
				Sheet sheet = workbook.getSheet(0);
				int rows = sheet.getRows();
				
				tableForm = this.mapping(tableForm);
				List<AgSupTempleteFieldForm> templeteFields = tableForm.getTempleteFields();
				Map<String,String> keyMap = new ReflectMap();
				for(AgSupTempleteFieldForm fieldForm : templeteFields){
					if(JSPUtil.isCheckNull(fieldForm.getPreFieldName()))continue;
					keyMap.put(fieldForm.getPreFieldName(), fieldForm.getFieldName());
				}
				
				// startColum is 1-based and converted; startRow is used as it is, which skips the
				// heading row. endRow, when set, caps the rows read, as in readXls.
				int startColum = tableForm.getStartColum().intValue()-1;
				int startRow = tableForm.getStartRow().intValue();
				if(startColum<0)startColum=0;
				if(startRow<0)startRow=0;
				
				if(!JSPUtil.isCheckNull(tableForm.getEndRow())){
					rows=tableForm.getEndRow().intValue();
				}
				// TOTAL is a static field, so it is shared by every import that runs in this JVM.
				RelationLock.TOTAL = rows;
				
				List<Map<String, ?>> dataList = new ArrayList<Map<String, ?>>();
				for(int i=startRow;i<rows;i++){
					Cell[] row = sheet.getRow(i);
					Map<String, String> rowMap = new ReflectMap();
					int nullNum = 0;
					for(int j=startColum;j<row.length;j++){
						String contents = JSPUtil.checkNull(row[j].getContents());
						String preColumKey = this.convert2Letters(j+1);
						String fieldName = keyMap.get(preColumKey);
						if(JSPUtil.isCheckNull(fieldName))continue;
						rowMap.put(keyMap.get(preColumKey), contents);
						if(JSPUtil.isCheckNull(contents))nullNum++;
					}
					//空字段过多的行跳过
					if(nullNum>row.length-3)continue;
					dataList.add(rowMap);
					// A flush happens when the sheet row index is a multiple of pageSize. It
					// follows row positions, not the number of kept rows, so skipped rows make a
					// batch smaller. With pageSize 500, flushes happen at rows 500, 1000 and so
					// on.
					if(i>0&&i%pageSize==0){//每pageSize条数据保存一次
						saveXlsData(dataList, requestMap);
						dataList.clear();
						log.info(new StringBuilder("第").append(i).append("条").toString());
					}
				}
				// The final call writes the rows left after the last flush; saveXlsData returns at
				// once if none remain.
				saveXlsData(dataList, requestMap);
				return;
			}else{
				throw new Exception("请选择上传文件！");
			}
		}catch (Exception e) {
			throw e;
		}finally{
			if(workbook!=null)workbook.close();
		}
	}

	@Override
	public AgSupTempleteTableForm getTempleteBySdeLayerId(Long sdeLayerId){
		String hql = "from AgSupTempleteTable where sdeLayerId = ?";
		// The lookup is by the sdeLayerId property through findUniqueBy; the hql string above
		// takes no part in it.
		AgSupTempleteTable entity = this.agSupTempleteTableDao.findUniqueBy("sdeLayerId", sdeLayerId);
		return this.agSupTempleteTableConvert.convertToForm(entity);
	}
	
	/**
	 * 对模板表的id进行检验。
	 * 如果在requestMap中存在id及对应的值，且不为空，那么就不修改。否则查找数据库中是否有requestMap中sdeDataSourceId和tableName
	 * 一样的模板表，是则把该模板表的id设置到requestMap和form中。
	 * @param requestMap
	 * @param form
	 */
	@Override
	public void checkTempleteTable(Map<String, String> requestMap, AgSupTempleteTableForm form) {
		// A non-empty id in the request is kept as is. Without one, a template is looked up by
		// datasource and exact table name, and when found its id is copied into both the request
		// map and the form, so a later save updates that template.
		if(!JSPUtil.isCheckNull(requestMap.get("id"))){
			return;
		}
		String sdeDataSourceId = requestMap.get("sdeDataSourceId");
		String tableName = requestMap.get("tableName");
		if(sdeDataSourceId == null || tableName == null){
			return;
		}
		String hql = "from AgSupTempleteTable where dataSourceId = ? and tableName = ?";
		AgSupTempleteTable entity = this.agSupTempleteTableDao.findUnique(hql, Long.valueOf(sdeDataSourceId), tableName);
		if(entity != null){
			requestMap.put("id", entity.getId().toString());
			form.setId(entity.getId());
		}
	
	}
	/**
	 * Returns the template form for an exact datasource and table name match, or null when there
	 * is none.
	 */
	@Override
	public AgSupTempleteTableForm checkTempleteTable(Long sdeDataSourceId, String tableName) {
		String hql = "from AgSupTempleteTable where dataSourceId = ? and tableName = ?";
		AgSupTempleteTable entity = this.agSupTempleteTableDao.findUnique(hql,  sdeDataSourceId, tableName);
		if(entity != null){
			return this.agSupTempleteTableConvert.convertToForm(entity);
		}
		return null;
	}
}
