/*
 * Manages relation-layer records: a table registered from a source database, together with its
 * field descriptions, moved through the loaded, configured and constructed states. The service
 * reads column metadata to load tables, builds and extends spatial tables, and fills or hand-fixes
 * their geometries. Entities and forms are converted by the injected converters and persisted by
 * the DAOs. External databases are reached either through DBManger, built from a stored
 * datasource's decrypted credentials, or through templates and DataSources from DataSourceFactory.
 * Most methods compose the helpers mapping(get(id)), which loads a form with its relation fields,
 * and save, which writes it back. search also overlays the static in-progress markers held on
 * RelationIndexAction.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.agsupport.base.convert.AgSupDatasetConvertor;
import com.ixderio.agsupport.base.convert.AgSupDatasourceConvertor;
import com.ixderio.agsupport.base.convert.AgSupLayerConvertor;
import com.ixderio.agsupport.base.convert.AgSupRelationLayerConvert;
import com.ixderio.agsupport.base.dao.AgSupDatasourceDao;
import com.ixderio.agsupport.base.dao.AgSupLayerDao;
import com.ixderio.agsupport.base.dao.AgSupLayerFiledDao;
import com.ixderio.agsupport.base.dao.AgSupRelationFieldDao;
import com.ixderio.agsupport.base.dao.AgSupRelationLayerDao;
import com.ixderio.agsupport.base.entity.AgSupDataset;
import com.ixderio.agsupport.base.entity.AgSupDatasource;
import com.ixderio.agsupport.base.entity.AgSupLayer;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.entity.AgSupRelationLayer;
import com.ixderio.agsupport.base.service.IAgSupDatasourceService;
import com.ixderio.agsupport.base.service.IAgSupRelationFieldService;
import com.ixderio.agsupport.base.service.IAgSupRelationLayerService;
import com.ixderio.agsupport.base.utils.DESedeUtil;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.utils.ReflectBeans;
import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.web.MapCorrect.EachResultSetExtractor;
import com.ixderio.agsupport.base.web.MapCorrect.MapRowMapper;
import com.ixderio.agsupport.base.web.MapCorrect.PageJdbcTemplate;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;
import com.ixderio.agsupport.base.web.form.AgSupDatasourceForm;
import com.ixderio.agsupport.base.web.form.AgSupLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.convert.MapLayerConvertor;
import com.ixderio.agsupport.base.web.relationlayer.convert.MetaModelConvertor;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.form.ChartForm;
import com.ixderio.agsupport.base.web.relationlayer.form.LayerComboBoxForm;
import com.ixderio.agsupport.base.web.relationlayer.form.TableForm;
import com.ixderio.agsupport.base.web.relationlayer.model.MapLayer;
import com.ixderio.agsupport.base.web.relationlayer.model.MetaModel;
import com.ixderio.agsupport.base.web.relationlayer.util.RelationConstants;
import com.ixderio.agsupport.base.web.relationlayer.util.createLayer.CreateLayerManger;
import com.ixderio.agsupport.base.web.relationlayer.util.metadata.DBManger;
import com.ixderio.agsupport.base.web.relationlayer.util.metadata.MetaData;
import com.ixderio.agsupport.base.web.templete.util.DBHelper;
import com.ixderio.agsupport.base.web.templete.util.SdeDBHelper;
import com.ixderio.agsupport.locate.service.IRelationIndexService;
import com.ixderio.agsupport.locate.web.RelationIndexAction;
import com.ixderio.agsupport.search.DataSourceFactory;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * 关联图层服务实现
 * <p>该类提供具体对关联图层的Service</p>
 *
 */
@Service
@Transactional
public class AgSupRelationLayerServiceImpl implements IAgSupRelationLayerService{
	/**
	 * Used by matchLayer for its progress and per-row error messages.
	 */
	private static final Log log = LogFactory.getLog(AgSupRelationLayerServiceImpl.class);
	
	@Autowired
	public AgSupRelationLayerDao agSupRelationLayerDao;
	@Autowired
	public AgSupRelationLayerConvert agSupRelationLayerConvert;
	/**
	 * Loads a layer's relation fields in mapping, saves the fields read in addLayerDesc, and finds
	 * logical key fields in matchLayer.
	 */
	@Autowired
	private IAgSupRelationFieldService agSupRelationFieldService;
	@Autowired
	public AgSupDatasourceDao agSupDatasourceDao;
	@Autowired
	public AgSupRelationFieldDao agSupRelationFieldDao;
	@Autowired
	public AgSupLayerDao agSupLayerDao;
	/**
	 * Supplies JdbcTemplate, PageJdbcTemplate and DataSource objects keyed by datasource id, for
	 * the spatial and index databases outside this application's own DAO storage.
	 */
	@Autowired
	private DataSourceFactory dataSourceFactory;
	@Autowired
	private AgSupLayerFiledDao agSupLayerFiledDao;
	@Autowired
	public IAgSupDatasourceService agSupDatasourceService;
	/**
	 * Provides the business key columns for showDetail and the candidate matches for
	 * searchMatches.
	 */
	@Autowired
	public IRelationIndexService relationIndexService;
	
	/**
	 * 查询方法
	 * @param page 分页信息
	 * @param form 条件表达
	 */
	@Override
	@Transactional(readOnly=true)
	public Page<AgSupRelationLayerForm> search(Page<AgSupRelationLayerForm> page, AgSupRelationLayerForm form) {
		// The three filters are read before the query is built, and each is applied only when
		// JSPUtil.isCheckNull reports it non-empty.
		Long dataSourceId = form.getDataSourceId();
		String tableName = form.getTableName();
		String tableNameCh = form.getTableNameCh();

		StringBuffer hql = new  StringBuffer("from AgSupRelationLayer ps");
		List<Object> values = null;
		if (form != null) {
			// "where 1=1" lets every optional filter append a uniform " and ..." clause. values
			// collects the positional parameters in the same order as the ? markers.
			hql.append(" where 1=1");
			values = new ArrayList<Object>();
			if (!JSPUtil.isCheckNull(dataSourceId)) {
				hql.append(" and ps.dataSourceId=?");
				values.add(dataSourceId);
			}
			if (!JSPUtil.isCheckNull(tableName)) {
				// Name filters are case-insensitive substring matches. For example, tableName
				// "road" becomes the parameter "%road%", compared with upper(...) like upper(...).
				hql.append(" and upper(ps.tableName) like upper(?)");
				values.add("%"+tableName+"%");
			}
			if (!JSPUtil.isCheckNull(tableNameCh)) {
				hql.append(" and upper(ps.tableNameCh) like upper(?)");
				values.add("%"+tableNameCh+"%");
			}
		}
		// The order by comes from the page's sort settings and uses the alias ps, so it matches
		// the from clause.
		hql.append(HqlUtils.buildOrderBy(page, "ps"));
		Page pg = agSupRelationLayerDao.findPage(page, hql.toString(), values);
		
		// Only the current page's entities are converted. The page metadata (count and paging) is
		// carried over by PageUtils.copy below.
		List<AgSupRelationLayerForm> list = agSupRelationLayerConvert.convertToFormList(pg.getResult());
		
		//=======================================================
		//正在索引或匹配的关联图层，显示其进行中的状态
		if(RelationIndexAction.INDEX_OR_MATCH_RELAITON_ID !=null){
			// The static id and type on RelationIndexAction mark the relation layer that is
			// currently being indexed or matched. Its state is overridden only in the returned
			// forms and is never persisted. A type equal to RELATION_STATE_INDEXING shows
			// indexing, and any other type shows matching.
			for(AgSupRelationLayerForm f : list){
				if(f.getId().equals(RelationIndexAction.INDEX_OR_MATCH_RELAITON_ID)){
					if(RelationIndexAction.INDEX_OR_MATCH_RELAITON_TYPE.equals(RelationConstants.RELATION_STATE_INDEXING)){
						f.setState(RelationConstants.RELATION_STATE_INDEXING);
					}else{
						f.setState(RelationConstants.RELATION_STATE_MATCHING);
					}
					continue;
				}
			}
		}
		//=======================================================
		
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * 删除方法
	 * @param ids 删除ID
	 */
	@Override
	public void delete( Long... ids) {
		// For each id, the dependent AgSupBindField and AgSupRelationField rows are removed first.
		// The layer rows are then deleted in one call, so no field rows are left referencing a
		// deleted layer.
		for(Long id : ids){
			agSupRelationLayerDao.batchExecute("delete AgSupBindField where relationLayerId=?",id);
			agSupRelationLayerDao.batchExecute("delete AgSupRelationField where relationLayerId=?",id);
		}
		agSupRelationLayerDao.delete(ids);
	}

	/**
	 * 获取单个对象
	 * @param id 主键ID
	 */
	@Override
	@Transactional(readOnly=true)
	public AgSupRelationLayerForm get( Long id) {
		// A null id returns null without touching the DAO. Any other id passes the DAO result
		// straight to the converter.
		if (id == null) {
			return null;
		}
		AgSupRelationLayer entity = agSupRelationLayerDao.get(id);
		return agSupRelationLayerConvert.convertToForm(entity);
	}

	/**
	 * 保存单个表单信息
	 * @param forms 单个表单信息
	 */
	@Override
	public void save( AgSupRelationLayerForm... forms) {
		
		// A null array is ignored, and null elements inside it are skipped.
		if (forms == null) {
			return;
		}
		for (AgSupRelationLayerForm form : forms) {
			if (form != null) {
				AgSupRelationLayer entity = null;
				// Ids below 1, such as 0 or -1 from a new-record form, are treated as absent. The
				// form then creates a new entity instead of loading one.
				if(form.getId()!=null && form.getId()<1){
					form.setId(null);
				}
				if (form.getId()!=null) {
					entity = agSupRelationLayerDao.get(form.getId());
				}
				else {
					entity = new AgSupRelationLayer();
				}
				// The converter copies the form's values onto either the loaded entity or the new
				// one before the entity is saved.
				agSupRelationLayerConvert.convertToEntity(form,entity);
				agSupRelationLayerDao.save(entity);
				// The saved entity's id is written back into the form. addLayerDesc relies on it
				// to link the fields, and addSeLayer relies on it to return the id.
				form.setId(entity.getId());
			}
		}
	}


	/**
	 * 拼接方法
	 * @param formList 待合并列表对象信息
	 */
	@Override
	@Transactional(readOnly=true)
	public List<AgSupRelationLayerForm> mapping( List<AgSupRelationLayerForm> formList) {
		// A null or empty list is returned unchanged. Otherwise each element is enriched in place
		// and the same list is returned.
		if(formList==null || formList.size()==0){
			return formList;
		}
		for(AgSupRelationLayerForm form : formList){
			this.mapping(form);
		}
		return formList;
	}

	/**
	 * 拼接方法
	 * @param form 待合并对象信息
	 */
	@Override
	@Transactional(readOnly=true)
	public AgSupRelationLayerForm mapping( AgSupRelationLayerForm form) {
		if(form==null){
			return form;
		}
		
		// Relation fields are found by relationLayerId equal to the form's id. getEditForm,
		// addSeLayer, matchLayer-related callers and addFieldComment read them through
		// getRelationFields.
		form.setRelationFields(agSupRelationFieldService.findBy("relationLayerId", form.getId()));
		return form;
	}

	/**
	 * 查询方法
	 * @param hql hql条件
	 * @param values list
	 */
	@Override
	@Transactional(readOnly=true)
	public List<AgSupRelationLayerForm> find( String hql, Object... values) {
		// The HQL and parameters go straight to the DAO, and the resulting entities are converted
		// to forms.
		List<AgSupRelationLayer> entities = agSupRelationLayerDao.find(hql,values);
		return agSupRelationLayerConvert.convertToFormList(entities);
	}

	/**
	 * 返回单个数据
	 * @param hql hql条件
	 * @param values list
	 */
	@Override
	@Transactional(readOnly=true)
	public AgSupRelationLayerForm findUnique( String hql, Object... values) {
		AgSupRelationLayer entity = agSupRelationLayerDao.findUnique(hql,values);
		return agSupRelationLayerConvert.convertToForm(entity);
	}

	/**
	 * 根据条件查询
	 * @param propertyName 属性名字
	 * @param value 条件值
	 */
	@Override
	@Transactional(readOnly=true)
	public List<AgSupRelationLayerForm> findBy( String propertyName, Object value) {
		List<AgSupRelationLayer> entities = agSupRelationLayerDao.findBy(propertyName,value);
		return agSupRelationLayerConvert.convertToFormList(entities);
	}

	/**
	 * 查询单条数据
	 * @param propertyName 查询字段
	 * @param value 条件值
	 */
	@Override
	@Transactional(readOnly=true)
	public AgSupRelationLayerForm findUniqueBy( String propertyName, Object value) {
		AgSupRelationLayer entity = agSupRelationLayerDao.findUniqueBy(propertyName,value);
		return agSupRelationLayerConvert.convertToForm(entity);
	}

	/**
	 * 查询条件处理
	 * @param sql hql条件
	 * @param values list
	 */
	@Override
	@Transactional(readOnly=true)
	public List<AgSupRelationLayerForm> query( String sql, Object... values){
		// query and queryUnique map SQL rows directly onto AgSupRelationLayerForm through the DAO,
		// without using the entity converter.
		return agSupRelationLayerDao.query(AgSupRelationLayerForm.class,sql,values);
	}

	/**
	 * 查询单条数据
	 * @param sql
	 * @param values
	 * @return
	 */
	@Override
	@Transactional(readOnly=true)
	public AgSupRelationLayerForm queryUnique( String sql, Object... values){
		return agSupRelationLayerDao.queryUnique(AgSupRelationLayerForm.class,sql,values);
	}

	/**
	 * 分页显示数据
	 * @param hql hql条件
	 * @param page 分页信息
	 * @param values list
	 */
	@Override
	@Transactional(readOnly=true)
	public Page<AgSupRelationLayerForm> findPageBy( Page page, String hql, List values) {
		// The caller's hql must alias the relation-layer entity as ps, because the order by
		// appended from the page uses that alias.
		Object[] array = CollectionUtils.toObjectArray(values);
		hql += HqlUtils.buildOrderBy(page, "ps");
		Page pg = agSupRelationLayerDao.findPage(page, hql, array);
		List<AgSupRelationLayerForm> list = agSupRelationLayerConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}

	/**
	 * 按条件查询数据分页显示
	 * @param sql sql查询
	 * @param page 分页信息
	 * @param values list
	 */
	@Override
	@Transactional(readOnly=true)
	public Page<AgSupRelationLayerForm> queryPageBy( Page page, String sql, List values) {
		Object[] array = CollectionUtils.toObjectArray(values);
		// As in findPageBy, the SQL must expose the alias ps for the appended order by.
		sql += HqlUtils.buildOrderBy(page, "ps");
		Page pg = agSupRelationLayerDao.queryPage(page, sql, array);
		List<AgSupRelationLayerForm> list = agSupRelationLayerConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}



	/**
	 * 根据条件查询数据库信息
	 * @param hql hql条件
	 * @param values list
	 */
	@Override
	@Transactional(readOnly=true)
	public  List<AgSupDatasourceForm> findDatasourceForm(String hql, Object... values){
		// These three helpers reuse the relation-layer DAO's generic find. The hql decides which
		// entity type comes back, so it must select AgSupDatasource here (and AgSupDataset or
		// AgSupLayer below) to match the converter's list type.
		List<AgSupDatasource> list = agSupRelationLayerDao.find(hql, values);
		return AgSupDatasourceConvertor.convertVoListToFormList(list);
	}
	
	/**
	 * 根据条件查询数据集
	 * @param hql hql条件
	 * @param values list
	 */
	@Override
	@Transactional(readOnly=true)
	public  List<AgSupDatasetForm> findDatasetForm(String hql, Object... values){
		List<AgSupDataset> list = agSupRelationLayerDao.find(hql, values);
		return AgSupDatasetConvertor.convertVoListToFormList(list);
	}
	
	/**
	 * 根据条件查询图层Form
	 * @param hql hql条件
	 * @param values list
	 */
	@Override
	@Transactional(readOnly=true)
	public List<AgSupLayerForm> findLayerForm(String hql, Object... values){
		List<AgSupLayer> list = agSupRelationLayerDao.find(hql, values);
		return AgSupLayerConvertor.convertVoListToFormList(list);
	}
	
	/**
	 * 新增图层描述，并读取图层字段保存到订正表
	 * @param dataSourceId 数据库主键
	 * @param tableNames 表名称
	 * @throws Exception
	 */
	@Override
	public void addLayerDesc(Long dataSourceId, String[] tableNames) throws Exception{
		// Column metadata for all requested tables is read over one connection before any record
		// is written. The private fieldList prints and swallows connection or metadata errors and
		// returns only the tables read up to that point.
		Map<String, List<AgSupRelationFieldForm>> fieldMap = fieldList(dataSourceId, tableNames);
		for(String tableName : tableNames){
			// A lookup by datasource id and exact table name decides whether an existing relation
			// layer is refreshed or a new one is created.
			AgSupRelationLayer layer = agSupRelationLayerDao.findUnique("from AgSupRelationLayer t where t.dataSourceId=? and tableName=?", dataSourceId, tableName);
			AgSupRelationLayerForm form = null;
			if(layer!=null){
				form = agSupRelationLayerConvert.convertToForm(layer);
				//删除原字段
				agSupRelationLayerDao.batchExecute("delete AgSupRelationField where relationLayerId=?", form.getId());
				agSupRelationLayerDao.batchExecute("delete AgSupBindField where relationLayerId=?", form.getId());
			}else{
				form = new AgSupRelationLayerForm();
				form.setDataSourceId(dataSourceId);
				form.setTableName(tableName);
				// A new layer starts with the physical table name as its display name.
				form.setTableNameCh(tableName);
			}
			// Both branches reset the state to loaded and the shape type to "1". save then gives a
			// new form its id, which is needed to link the fields below.
			form.setState(RelationConstants.RELATION_STATE_LOADED);
			form.setShapeType("1");
			this.save(form);
			
			List<AgSupRelationFieldForm> fieldForms = fieldMap.get(tableName);
			for(AgSupRelationFieldForm fieldForm : fieldForms){
				fieldForm.setRelationLayerId(form.getId());
				// Every column read from the table is linked to the saved layer and marked used
				// ("1").
				fieldForm.setIsUsed("1");//默认激活
			}
			agSupRelationFieldService.save(fieldForms.toArray(new AgSupRelationFieldForm[fieldForms.size()]));
		} 
	}
	
	/**
	 * 根据图层查询数据库实体
	 * @param layerId 图层主键
	 * @return 数据库实体
	 */
	@Override
	public AgSupDatasourceForm getDsByLayerId(Long layerId){
		// The datasource is resolved through the layer, dataset and datasource join in
		// queryComboByLayerId. A null layerId yields an empty combo form whose datasource id is
		// null.
		LayerComboBoxForm comboBoxForm = queryComboByLayerId(layerId);
		Long dataSourceId = comboBoxForm.getDatasourceId();
		AgSupDatasource agSupDatasource = null;
		agSupDatasource = agSupDatasourceDao.get(dataSourceId);
		return AgSupDatasourceConvertor.convertVoToForm(agSupDatasource);
	}
	
	/**
	 * 加载图层
	 * @param requestMap 图层参数
	 * @return 新建图层主键
	 * @throws Exception
	 */
	@Override
	public Long addSeLayer(Map<String, String> requestMap) throws Exception{
		String relationId = requestMap.get("relationId");//关联主键
		String sdeTableName = requestMap.get("buildTableName");//名称
		String sdeDatasourceId = requestMap.get("sdeDatasourceId");//空间库
		String reBuildTable = requestMap.get("reBuildTable");//重命名新表
		// The table name is validated against the identifier pattern before it is concatenated
		// into the DDL built below.
		checkSqlName(sdeTableName);
		// reBuildTable "0" keeps the existing table. Nothing is built, and -1 is returned in place
		// of a relation id.
		if("0".equals(reBuildTable)){
			//使用旧表....
			return -1L;
		}
		
		//获取关联图层实体
		AgSupRelationLayerForm form = mapping(get(Long.valueOf(relationId)));
		if(form == null){
			throw new Exception("无法创建！relationId为null");
		}
		MapLayer mapLayer = MapLayerConvertor.relationLayerToMapLayer(form);
		// A non-empty buildTableName overrides the name derived from the relation layer, so the
		// new table is created under that name.
		if(!JSPUtil.isCheckNull(sdeTableName)){
			mapLayer.setName(sdeTableName);
		}
		
		//获取空间库实体
		AgSupDatasource datasource = agSupDatasourceDao.get(Long.valueOf(sdeDatasourceId));
		AgSupDatasourceForm datasourceForm = AgSupDatasourceConvertor.convertVoToForm(datasource);			
		// The spatial table is created through CreateLayerManger for the chosen spatial
		// datasource. This happens before any constraint, index or comment SQL runs against it.
		CreateLayerManger createLayer = CreateLayerManger.getInstance(datasourceForm);
		createLayer.addSeLayer(mapLayer);
		
		//遍历得到主键和索引列
		List<AgSupRelationFieldForm> fields = form.getRelationFields();
		String primaryKey = "";
		// Only the first field flagged isPk "1" is used, because the loop breaks after it. For
		// example, key fields A and B give primaryKey "A".
		for (AgSupRelationFieldForm fieldForm : fields) {
			if(!"1".equals(fieldForm.getIsPk())){
				continue;
			}
			if(primaryKey.length()==0){
				primaryKey += fieldForm.getFieldName();
			}else{
				primaryKey = ", " + fieldForm.getFieldName();
			}
			break;		
		}
		
		List<String> sqlList = new ArrayList<String>();
		StringBuffer sb = new StringBuffer();
			
		//添加主建
		if(!JSPUtil.isCheckNull(primaryKey)){
			// The constraint is named after the table. For example, table ROAD with key OBJ_ID
			// gives "ALTER TABLE ROAD ADD CONSTRAINT ROAD_ID PRIMARY KEY (OBJ_ID)".
			sb.append("ALTER TABLE "+sdeTableName
					+" ADD CONSTRAINT "+sdeTableName+"_ID PRIMARY KEY ("+primaryKey+")\r\n");
			sqlList.add(sb.toString());
		}
		
		//添加索引
		for (int i = 0; i< fields.size(); i++) {
			AgSupRelationFieldForm fieldForm = fields.get(i);
			if("1".equals(fieldForm.getIsIndex())){
				String indexColum = fieldForm.getFieldName();
				sqlList.add("CREATE INDEX IDX_"+sdeTableName+"_"+i+" ON "+sdeTableName+" ("+indexColum+")"+"\r\n");
			}
		}	
		
		//给字段加注释
		for (int i = 0; i < fields.size(); i++) {
			AgSupRelationFieldForm fieldForm = fields.get(i);
			// Only fields with a display name get a column comment. Single quotes are doubled for
			// the SQL literal, so O'Neil becomes 'O''Neil'.
			if(!JSPUtil.isCheckNull(fieldForm.getFieldNameCh())){
				String fieldName = fieldForm.getFieldName();
				String fieldNameCh = fieldForm.getFieldNameCh();
				sqlList.add("COMMENT ON COLUMN "+sdeTableName+"."+fieldName
						+" IS '"+fieldNameCh.replace("'", "''")+"'\r\n");//注释
			}
		}
		
		// All collected statements run as one JDBC batch on the spatial datasource chosen by
		// sdeDatasourceId.
		JdbcTemplate jdbc = dataSourceFactory.createJdbcTemplate(Long.valueOf(sdeDatasourceId));
		jdbc.batchUpdate(sqlList.toArray(new String[sqlList.size()]));
		
		//建表结束，修改关联表状态
		form.setState(RelationConstants.RELATION_STATE_CONSTRUCTED);
		this.save(form);
		return form.getId();
	}

	/**
	 * Reads column metadata for several tables over one DBManger connection and keys the result by
	 * table name. The stored password is decrypted with DESedeUtil before connecting. Errors are
	 * printed and the map built so far is returned, so callers can find tables missing from it.
	 * The connection is closed in the finally block whether or not reading succeeded.
	 */
	@Transactional(readOnly=true)
	private Map<String, List<AgSupRelationFieldForm>> fieldList(Long dataSourceId, String[] tableNames){
		Map<String, List<AgSupRelationFieldForm>> data = new ReflectMap();
		
		AgSupDatasource entity = agSupDatasourceDao.get(dataSourceId);	
		String driverClass = entity.getDriverClass();
		String dbUrl = entity.getDbUrl();
		String user = entity.getUserName();
		String pass = DESedeUtil.desDecrypt(entity.getPassword());

		DBManger db = null;
		try {
			db = new DBManger(driverClass, dbUrl, user, pass);					
			MetaData metaData = new MetaData(db);
			
			for(String tableName : tableNames){
				List<MetaModel> modelList = metaData.getMetaModel(tableName);
				List<AgSupRelationFieldForm> resultList = MetaModelConvertor.convertToFieldFormList(modelList);
				data.put(tableName, resultList);
			}
			
			return data;
		}catch(Exception e) {
			e.printStackTrace();
			return data;
		} finally {
			if (db != null) {
				db.close();
			}
			db = null;
		}
	}
	
	/**
	 * 读取数据表字段
	 * @param dataSourceId 数据库id
	 * @param tableName 表名字
	 * @return 字段实体
	 */
	@Override
	public  List<AgSupRelationFieldForm> fieldList(Long dataSourceId, String tableName){
		// Performs the same metadata read for a single table. On any error it returns the empty
		// list created here instead of throwing.
		List<AgSupRelationFieldForm> resultList = new ArrayList<AgSupRelationFieldForm>();
		
		//数据库信息
		AgSupDatasource entity = agSupDatasourceDao.get(dataSourceId);	
		String driverClass = entity.getDriverClass();
		String dbUrl = entity.getDbUrl();
		String user = entity.getUserName();
		String pass = DESedeUtil.desDecrypt(entity.getPassword());

		DBManger db = null;
		try {
			db = new DBManger(driverClass, dbUrl, user, pass);					
			MetaData metaData = new MetaData(db);
			List<MetaModel> modelList = metaData.getMetaModel(tableName);
			resultList = MetaModelConvertor.convertToFieldFormList(modelList);
			return resultList;
		}catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
			db = null;
		}
		
		return resultList;
	}
	
	/**
	 * 获取编辑页面中的实体
	 * @param id 空间库表格主键
	 * @return 空间库表单
	 */
	@Override
	@Transactional(readOnly=true)
	public AgSupRelationLayerForm getEditForm(Long id) {
		// Expects id to name an existing layer. Its relation fields are scanned to give the edit
		// page the ids of the key field and of the name and address fields.
		AgSupRelationLayerForm form = mapping(get(id));
		
		//获取字段主键、要素名称、要素地址得id
		List<AgSupRelationFieldForm> fieldList = form.getRelationFields();
		if(fieldList!=null){
			for(AgSupRelationFieldForm field : fieldList){
				//主键
				String pkFlag = field.getIsPk();
				if("1".equals(pkFlag)){
					// If several fields carry a flag, the last one scanned wins. The same holds
					// for the name and address fields.
					form.setFieldPkId(field.getId());
				}
				//1要素名、2地址、3分类
				String nameType = field.getNameType();
				// nameType "1" marks the feature name field and "2" marks the address field. Other
				// values set neither id.
				if("1".equals(nameType)){
					form.setFieldNameId(field.getId());
					continue;
				}else if("2".equals(nameType)){
					form.setFieldAddressId(field.getId());
					continue;
				}
			}
		}
		//获取索引库图层
		LayerComboBoxForm idxComboBoxForm = queryComboByLayerId(form.getIdxLayerId());
		form.setIdxComboBoxForm(idxComboBoxForm);
		//获取空间库图层
		LayerComboBoxForm sdeComboBoxForm = null;
		// The spatial combo falls back in three steps. It uses the layer's own spatial layer if
		// one is set, otherwise a copy of the index combo (so the two objects are independent),
		// otherwise an empty combo. The setter after these branches assigns whichever one was
		// chosen.
		if(!JSPUtil.isCheckNull(form.getSdeLayerId())){
			sdeComboBoxForm = queryComboByLayerId(form.getSdeLayerId());
			form.setSdeComboBoxForm(sdeComboBoxForm);
		}else if(!JSPUtil.isCheckNull(form.getIdxLayerId())){
			sdeComboBoxForm = ReflectBeans.copy(idxComboBoxForm, LayerComboBoxForm.class);		
		}
		if(sdeComboBoxForm == null){
			sdeComboBoxForm = new LayerComboBoxForm();	
		}
		form.setSdeComboBoxForm(sdeComboBoxForm);

		return form;
	}
	
	/**
	 * 获取表格实体列表
	 * @param dataSourceId 数据库主键
	 * @param tableName 表名字
	 * @return 表格实体列表
	 */
	@Override
	@Transactional(readOnly=true)
	public  List<TableForm> getTableList(Long dataSourceId, String tableName){
		List<TableForm> resultList = new ArrayList<TableForm>();
		
		// Names of tables already registered for this datasource go into unique, so the listing
		// can mark them disabled instead of hiding them.
		List<AgSupRelationLayer> entitys = agSupRelationLayerDao.findBy("dataSourceId",
				dataSourceId);
		@SuppressWarnings("unchecked")
		Map unique = new ReflectMap();
		for(int i=0;entitys!=null&&i<entitys.size();i++){
			AgSupRelationLayer agSupRelationLayer = entitys.get(i);
			String table = agSupRelationLayer.getTableName();
			unique.put(table, null);
		}
		
		//数据库信息
		AgSupDatasource entity = agSupDatasourceDao.get(dataSourceId);	
		String driverClass = entity.getDriverClass();
		String dbUrl = entity.getDbUrl();
		String user = entity.getUserName();
		String pass = DESedeUtil.desDecrypt(entity.getPassword());

		DBManger db = null;
		try {
			db = new DBManger(driverClass, dbUrl, user, pass);					
			DatabaseMetaData meta = db.getDbMetaData();
			ResultSet rs=null;
			// The catalog and schema arguments depend on the driver class name. A name containing
			// "post" lists catalog "dbo", and one containing "Oracle" lists the connection's
			// schema pattern.
			if(driverClass.contains("post")){
				rs = meta.getTables("dbo",  null, null, null);
			}else if (driverClass.contains("Oracle")) {
				rs = meta.getTables(null,  db.getSchemaPattern(), null, null);
			}
			int i=0;
			while (rs.next()) {
				// Columns 3 and 4 of DatabaseMetaData.getTables are TABLE_NAME and TABLE_TYPE.
				// Only tables and views are kept.
				String table_type = rs.getString(4);
				if (! ("table".equalsIgnoreCase(table_type) || 
						"view".equalsIgnoreCase(table_type)))
					continue;
				
				String name = rs.getString(3);
				// Internal tables are hidden: names containing $, or starting case-insensitively
				// with ag_sup, ag_server, sys_, om_, ac_ or aos_.
				if(name.contains("$") || name.matches("^(?i)(ag_sup|ag_server|sys_|om_|ac_|aos_).*$")){
					continue;
				}
				if(!JSPUtil.isCheckNull(tableName)){
					// The filter is a case-insensitive substring match with the user text quoted,
					// so characters such as . or * match literally. For example, "rd" keeps
					// ROAD_RD.
					if(!JSPUtil.isCheckNull(tableName) && !name.matches("^.*(?i)("+Pattern.quote(tableName)+").*$")){
						continue;
					}
				}
				
				TableForm tableForm = new TableForm();
				// The id is the running count of accepted rows, which is unique within one
				// response and is all the grid needs.
				tableForm.setId(new Long(i++));//ID一定要唯一
				tableForm.setName(name);
				resultList.add(tableForm);
				
				if(unique.containsKey(name)){
					tableForm.setDisabled(true);
				}

				// The listing stops after 2000 accepted tables. The count is printed either way.
				if(i==2000){
					break;//最多处理2000条
				}
			}			
			System.out.println("查询数目："+i);
			return resultList;
		}catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		
		return resultList;
	}
	
	/**
	 * 根据图层名称和数据库主键查询图层
	 * @param dataSourceId 数据库主键
	 * @param layerTable 图层名字
	 * @return 图层对象
	 */
	@Override
	@Transactional(readOnly = true)
	public AgSupLayerForm queryLayerBy(Long dataSourceId, String layerTable){
		//查询sql		
		StringBuffer sb = new StringBuffer();
		// The query joins layer, dataset and datasource, and matches the layer table
		// case-insensitively within the given datasource. queryUnique maps the selected layer
		// columns onto AgSupLayerForm.
		sb.append("select a.* ");
		sb.append("from ag_sup_layer a left join ag_sup_dataset b on a.dataset_id=b.id ");
		sb.append("left join ag_sup_datasource c on b.datasource_id = c.id "); 
		sb.append("where upper(a.layer_table)=upper(?) and c.id=?");
	
		AgSupLayerForm layerForm = agSupRelationLayerDao.queryUnique(
				AgSupLayerForm.class,sb.toString(), layerTable, dataSourceId);
		
		return layerForm;
	}
	
	/**
	 * 查询list页面顶部的下拉图层
	 * @param layerId 图层主键
	 * @return 下拉图层
	 */
	@Override
	@Transactional(readOnly = true)
	public LayerComboBoxForm queryComboByLayerId(Long layerId){
		LayerComboBoxForm comboBoxForm;
		// A null layerId returns an empty form instead of querying. getEditForm and getDsByLayerId
		// read properties from the result directly.
		if(layerId != null){
			//查询sql		
			StringBuffer sb = new StringBuffer();
			// The aliased columns (layerId, datasetId, datasourceId, datasourceName) are the
			// values later read back through the combo form's getters, such as getDatasourceId.
			sb.append("select a.id as layerId, a.layer_name, a.layer_table, ");
			sb.append("       b.id as datasetId, b.dataset_name,");
			sb.append("       c.id as datasourceId, c.name as datasourceName, ");
			sb.append("       c.user_name ");
			sb.append("from ag_sup_layer a left join ag_sup_dataset b on a.dataset_id=b.id ");
			sb.append("left join ag_sup_datasource c on b.datasource_id = c.id "); 
			sb.append("where a.id=?");
			
			comboBoxForm = agSupRelationLayerDao.queryUnique(
					LayerComboBoxForm.class,sb.toString(), layerId);
		}else{
			comboBoxForm = new LayerComboBoxForm();
		}
		
		return comboBoxForm;
	}
	
	/**
	 * 查询构建表list
	 * @param dataSourceId 数据库主键
	 * @return 构建表list
	 */
	@Override
	@Transactional(readOnly=true)
	public List<AgSupRelationLayerForm> listRelationLayer(Long dataSourceId) { 
		// Returns every relation layer registered for the datasource, converted to forms.
		List<AgSupRelationLayer> entities = agSupRelationLayerDao.findBy("dataSourceId",
				dataSourceId);
		return agSupRelationLayerConvert.convertToFormList(entities);
	}
	
	
	/**
	 * 添加关联设置
	 * @param form 关联设置实体
	 */
	@Override
	public void saveEdit(AgSupRelationLayerForm form){
		// Saving the edit page always marks the layer configured, whatever its previous state, and
		// saves it through save.
		form.setState(RelationConstants.RELATION_STATE_CONFIGED);
		this.save(form);
	}
	
	/**
	 * 关联概览
	 * @param relationId 表格主键
	 * @return 结果集
	 */
	@Override
	@Transactional(readOnly = true)
	public List<ChartForm> total(Long relationId){
		// Counts the spatial table's rows per score band for a chart. A missing relation layer
		// returns null.
		AgSupRelationLayer entity = agSupRelationLayerDao.get(relationId);
		if(entity == null) return null;
		
		AgSupDatasourceForm datasourceForm = getDsByLayerId(entity.getSdeLayerId());
		
		String tableName = "";		
		// sdeTableNeedFields[0] is used as the score column here and in showDetail. It is wrapped
		// in to_number for the numeric range tests.
		String score = RelationConstants.sdeTableNeedFields[0];
		String driverClass = datasourceForm.getDriverClass();
		// For Oracle drivers the table is qualified with the datasource user name, giving
		// owner.table. For PostgreSQL drivers the bare spatial table name is used.
		if(driverClass.toLowerCase().contains("oracle")){
			score = "to_number("+score+")";
			tableName = datasourceForm.getUserName()+"."+entity.getSdeTableName();
		}else if(driverClass.toLowerCase().contains("postg")){
			score = "to_number("+score+")";
			tableName = entity.getSdeTableName();
		}
		JdbcTemplate jdbc = dataSourceFactory.createJdbcTemplate(datasourceForm.getId());
		
		//拼接sql语句
		String sql_0 = "select count(1) as total from "+tableName +" where "+score+" between 0 and 19.9999";
		String sql_20 = "select count(1) as total from "+tableName +" where "+score+" between 20 and 49.9999";
		String sql_50 = "select count(1) as total from "+tableName +" where "+score+" between 50 and 69.9999";
		String sql_70 = "select count(1) as total from "+tableName +" where "+score+" between 70 and 79.9999";
		String sql_80 = "select count(1) as total from "+tableName +" where "+score+" between 80 and 89.9999";
		String sql_90 = "select count(1) as total from "+tableName +" where "+score+" between 90 and 99.9999";
		String sql_100 = "select count(1) as total from "+tableName +" where "+score+" = 100";
		
		//结果集
		Long long_0 = getLongVal(jdbc.queryForMap(sql_0).get("total"));
		Long long_20 = getLongVal(jdbc.queryForMap(sql_20).get("total"));
		Long long_50 = getLongVal(jdbc.queryForMap(sql_50).get("total"));
		Long long_70 = getLongVal(jdbc.queryForMap(sql_70).get("total"));
		Long long_80 = getLongVal(jdbc.queryForMap(sql_80).get("total"));
		Long long_90 = getLongVal(jdbc.queryForMap(sql_90).get("total"));
		Long long_100 = getLongVal(jdbc.queryForMap(sql_100).get("total"));
		
		List<ChartForm> list = new ArrayList<ChartForm>();
		ChartForm chart = null;
		
		chart = new ChartForm();
		// The categories are added in ascending band order, matching the queries above one to one.
		chart.setCategory("0-20%");
		chart.setData(long_0.toString());
		list.add(chart);
		
		chart = new ChartForm();
		chart.setCategory("20-50%");
		chart.setData(long_20.toString());
		list.add(chart);
		
		chart = new ChartForm();
		chart.setCategory("50-70%");
		chart.setData(long_50.toString());
		list.add(chart);
		
		chart = new ChartForm();
		chart.setCategory("70-80%");
		chart.setData(long_70.toString());
		list.add(chart);
		
		chart = new ChartForm();
		chart.setCategory("80-90%");
		chart.setData(long_80.toString());
		list.add(chart);
		
		chart = new ChartForm();
		chart.setCategory("90-100%");
		chart.setData(long_90.toString());
		list.add(chart);
		
		chart = new ChartForm();
		chart.setCategory("100%");
		chart.setData(long_100.toString());
		list.add(chart);
		
		return list;
	}
	
	/**
	 * 转换Long
	 * @param value
	 * @return 长整型数字
	 */
	private Long getLongVal(Object value) {
		// Null or empty values give 0. Anything else is parsed from its string form, so a numeric
		// count of 42 gives 42L.
		if(JSPUtil.isCheckNull(value)){
			return 0L;
		}else{
			return Long.valueOf(value.toString());
		}
	}
	
	/**
	 * 校验表名或字段名
	 * @param name 名称
	 * @throws Exception 名称不合法
	 */
	private static void checkSqlName(String name) throws Exception {
		// Accepts an identifier that starts with a letter or underscore, followed by letters,
		// digits, _, $ or #, with an optional second dot-separated part. GIS.ROAD_1 passes; 1ROAD
		// and ROAD;X fail. Null or empty names pass unchecked.
		if(!JSPUtil.isCheckNull(name) && !name.matches("^[\\p{L}_][\\p{L}\\p{N}_$#]*(\\.[\\p{L}_][\\p{L}\\p{N}_$#]*)?$")){
			throw new Exception("名称不合法！");
		}
	}
	
	/**
	 * 保证图层可用
	 * @param requestMap 请求数据
	 * @throws Exception 抛出异常
	 */
	@Override
	public void checkSeLayer(Map<String, String> requestMap) throws Exception{
		String sdeLayerId = requestMap.get("sdeLayerId");//图层主键
		String sdeTableName = requestMap.get("buildTableName");//名称
		String sdeDatasourceId = requestMap.get("sdeDatasourceId");//空间库
		String reBuildTable = requestMap.get("reBuildTable");//重命名新表
		checkSqlName(sdeTableName);
		AgSupDatasourceForm sdeDatasourceForm = AgSupDatasourceConvertor.convertVoToForm(agSupDatasourceDao.get(Long.valueOf(sdeDatasourceId)));
		CreateLayerManger createLayer = CreateLayerManger.getInstance(sdeDatasourceForm);
						
		
		// When rebuilding ("1"), the spatial connection is checked and the target table must not
		// already exist. The probe below returning normally means the table exists, which raises
		// an error.
		if("1".equals(reBuildTable)){//同步建表，1:是；0:否
			createLayer.checkConnection();//验证空间库
			DBHelper db = new DBHelper(dataSourceFactory.getDataSource(Long.valueOf(sdeDatasourceId)));
			boolean isException = false;
			try{
				// "where 1=2" returns no rows, so the probe reads no data. A failure is taken to
				// mean the table is absent.
				db.findFirst("select 1 from "+sdeTableName+" where 1=2");
				isException = true;
			}catch(Exception e){}
			finally{
				db.close();
			}
			if(isException){
				throw new Exception("该表已经存在");
			}
			return;
		}
		
		//验证空间表是否可以创建
		if(JSPUtil.isCheckNull(sdeTableName) && !JSPUtil.isCheckNull(sdeLayerId)){
			AgSupLayer entity = agSupLayerDao.get(Long.valueOf(sdeLayerId));
			sdeTableName = entity.getLayerTable();
		}
		
		DBHelper db = new DBHelper(dataSourceFactory.getDataSource(Long.valueOf(sdeDatasourceId)));
		try{
			// On this path the table must already exist. A failing select aborts with an exception
			// whose message names the table.
			db.findFirst("select 1 from "+sdeTableName);
		}catch(Exception e){
			throw new Exception(sdeTableName+"表可以创建!");
		}finally{
			db.close();
		}
		
		try{
			// CreateLayerManger.check then validates the existing table, and its exception is
			// rethrown unchanged.
			createLayer.check(sdeTableName);
		}catch(Exception e){
			throw e;
		}
			
		//验证图层是否已经安装到地理网站
		@SuppressWarnings("unchecked")
		List<?> list = agSupLayerDao.find("from AgSupLayer where upper(layerTable)=?", sdeTableName.toUpperCase());
		if(list==null || list.isEmpty()){
			throw new Exception("该图层未加载！");
		}	
	}

	/**
	 * 扩展原始结构表
	 * @param form 图层对象
	 * @throws Exception 抛出异常
	 */
	@Override
	public void extSdeTableStruct(AgSupRelationLayerForm form) throws Exception{
		Long layerId = null;
		// The layer id comes from the edit form's spatial combo when that combo has one, otherwise
		// from the stored sdeLayerId.
		if(form.getSdeComboBoxForm()!=null && form.getSdeComboBoxForm().getLayerId()!=null){
			layerId = form.getSdeComboBoxForm().getLayerId();
		}else{
			layerId = form.getSdeLayerId();
		}
		AgSupLayer entity = agSupLayerDao.get(layerId);
		String sdeTableName = entity.getLayerTable();
		AgSupDatasourceForm datasourceForm = getDsByLayerId(layerId);
		extSdeTableStruct(datasourceForm.getId(), sdeTableName, form.getBridgeFields());
	}
		
	/**
	 * 扩展原始结构表
	 * @param sdeDatasourceId 空间库主键
	 * @param sdeTableName 空间库名字
	 * @param bridgeStr 空间库字符串
	 * @throws Exception
	 */
	@Override
	public void extSdeTableStruct(Long sdeDatasourceId,
			String sdeTableName, String bridgeStr) throws Exception{
		
		DBHelper db = new DBHelper(dataSourceFactory.getDataSource(sdeDatasourceId));
		try{
			// The column map read here decides which columns need adding. It is read once and not
			// refreshed after the ALTER statements.
			Map<String, ?> meta = db.getMetaData(sdeTableName,false);
			
			for(int i=0; i<RelationConstants.sdeTableNeedFields.length; i++){
				String fieldName = RelationConstants.sdeTableNeedFields[i];
				// shape and objectId are never added here. Every other required field that is
				// missing is added as VARCHAR2(100).
				if("shape".equalsIgnoreCase(fieldName)||"objectId".equalsIgnoreCase(fieldName)){
					continue;
				}
				if(!meta.containsKey(fieldName)){
					db.executeUpdate("alter table "+sdeTableName+" add "+fieldName+" VARCHAR2(100)");
				}
			}
			
			//添加桥接字段 
			if(!JSPUtil.isCheckNull(bridgeStr)){
				// bridgeStr is a comma-separated list of AgSupLayerFiled ids, such as "12,15".
				// Each field that exists and is not yet a column is added with its own size. It
				// also gets its fieldNameCn as a column comment, with quotes doubled.
				String[] bridgeFields = bridgeStr.split(",");
				for(int i=0;i<bridgeFields.length;i++){
					String bridgeField = bridgeFields[i];
					AgSupLayerFiled field = agSupLayerFiledDao.get(Long.valueOf(bridgeField));
					
					if(field != null && !meta.containsKey(field.getFieldName())){		
						db.executeUpdate("alter table "+sdeTableName+" add "
								+field.getFieldName()+" VARCHAR2("+field.getFieldSize()+")");
						//添加注释
						db.executeUpdate("comment on column "+sdeTableName+"."+field.getFieldName()
								+" is '"+String.valueOf(field.getFieldNameCn()).replace("'", "''")+"'");
					}
				}
			}
		}finally{
			db.close();
		}
	}

	/**
	 * 设置relationLayer的状态
	 * @param relationId 待设置关联图层主键
	 * @param state 状态
	 */
	@Override
	public void setState(Long relationId, Long state){
		AgSupRelationLayerForm form =get(relationId);
		// The state only moves forward. It is saved when none is set or when state >= current, so
		// a current state of 3 with a new state of 2 is ignored.
		if(form.getState()==null 
				|| state>=form.getState()){
			form.setState(state);
			this.save(form);
		}
	}
	
	/**
	 * 修补表的字段
	 * @param requestMap 待修补信息
	 * @throws Exception 修补异常
	 */
	@Override
	public void fixTableField(Map<String, String> requestMap) throws Exception{
    	String sdeLayerId = requestMap.get("sdeLayerId");//图层主键
		String sdeTableName = requestMap.get("buildTableName");//名称
		String sdeDatasourceId = requestMap.get("sdeDatasourceId");//空间库
		
		//根据图层id查询图层名字(sde索引库)
		if(JSPUtil.isCheckNull(sdeTableName) && !JSPUtil.isCheckNull(sdeLayerId)){
			AgSupLayer entity = agSupLayerDao.get(Long.valueOf(sdeLayerId));
			sdeTableName = entity.getLayerTable();
		}
		
		//查询字段配置数据
		List<AgSupLayerFiled> dataList = queryLayerFiledBy(Long.valueOf(sdeDatasourceId), sdeTableName);
		if(dataList.isEmpty()){
			throw new Exception("该图层未配置！");
		}
		@SuppressWarnings("unchecked")
		Map<String, AgSupLayerFiled> unique = new ReflectMap();
		// sequence ends at the highest existing sequence, so added fields are numbered after it.
		// With a maximum of 7, two missing fields get 8 and 9.
		long sequence = 0;
		for(AgSupLayerFiled filed : dataList){
			unique.put(filed.getFieldName(), filed);
			if(sequence<filed.getSequence()){
				sequence = filed.getSequence();
			}
		}
		// The SHAPE field record, looked up in upper case, serves as the template for each missing
		// required field. Each copy gets a null id, the next sequence, the field name as both
		// names, and type NVARCHAR2 with size 50.
		AgSupLayerFiled shape = unique.get("SHAPE");//shape字段名称SHAPE大写
		for(String fieldName : RelationConstants.sdeTableNeedFields){
			if(!unique.containsKey(fieldName)){
				AgSupLayerFiled temp = ReflectBeans.copy(shape, AgSupLayerFiled.class);
				temp.setId(null);
				temp.setSequence(++sequence);
				temp.setFieldName(fieldName);
				temp.setFieldNameCn(fieldName);
				temp.setFieldSize("50");
				temp.setFieldType("NVARCHAR2");	
				agSupLayerFiledDao.save(temp);
			}
		}	
	}
	
	/**
	 * 查询字段
	 * @param datasouceId 空间库主键
	 * @param tableName 表名称
	 */
	@Override
	public List<AgSupLayerFiled> queryLayerFiledBy(Long datasouceId, String tableName){
		//查询sql		
		StringBuffer hql = new StringBuffer();
		// The innermost select finds the layer for the table, case-insensitively, in the given
		// datasource. The middle select finds that layer's project-layer link with project_id 0.
		// The outer select returns the layer-field rows attached to that link. The innermost
		// select must yield at most one id for the = comparison.
		hql.append("select * ");
		hql.append("from Ag_Sup_Layer_Filed a, ( ");
		hql.append(" select b.id, b.project_id from Ag_Sup_Layer a, ag_sup_project_layer b ");
		hql.append(" where a.id = b.layer_id and layer_id=( ");
		hql.append("  select a.id from ag_sup_layer a left join ag_sup_dataset b on a.dataset_id=b.id ");
		hql.append("  where upper(a.layer_table)=upper(?) and b.datasource_id=? ");
		hql.append(" ) and b.project_id = 0 ");
		hql.append(") b ");
		hql.append("where a.project_layer_id = b.id ");
	
		List<AgSupLayerFiled> dataList = agSupRelationLayerDao.query(
				AgSupLayerFiled.class, hql.toString(), tableName, datasouceId);
		
		return dataList;
	}
	
	/**
	 * 修复字段注释
	 * @param datasouceId 待修复数据库主键
	 * @param tableName 待修复表名称
	 * @param sdeLayerId 待修复图层主键
	 */
	@Override
	public void addFieldComment(Long datasouceId, String tableName, Long sdeLayerId){
		// The layer fields are read from the spatial layer's own datasource and table, while the
		// relation layer is found by the given datasource and table name.
		LayerComboBoxForm boxForm = queryComboByLayerId(sdeLayerId.longValue());
		List<AgSupLayerFiled> layerFiledList = queryLayerFiledBy(boxForm.getDatasourceId(), boxForm.getLayerTable());
		Object[] values = {datasouceId,tableName};
		AgSupRelationLayerForm layerForm = findUnique("from AgSupRelationLayer where dataSourceId=? and upper(tableName)=upper(?)", values);
		if(layerForm == null){
			return;
		}
		List<AgSupRelationFieldForm> fieldList = mapping(layerForm).getRelationFields();
		// Nothing is updated when either list is empty.
		if(layerFiledList!=null&&layerFiledList.size()>0&&fieldList.size()>0){
			for(int j=0;j<layerFiledList.size();j++){
				AgSupLayerFiled entity = layerFiledList.get(j);
				// Only layer fields whose Chinese name still equals their field name (ignoring
				// case) are updated. They take the Chinese name of the relation field with the
				// same name, also compared ignoring case.
				if(entity.getFieldName().equalsIgnoreCase(entity.getFieldNameCn())){
					for(int i=0;i<fieldList.size();i++){
						AgSupRelationFieldForm agSupRelationFieldForm = fieldList.get(i);
						String fieldName = agSupRelationFieldForm.getFieldName();
						String fieldNameCh = agSupRelationFieldForm.getFieldNameCh();
						if(entity.getFieldName().equalsIgnoreCase(fieldName)){
							entity.setFieldNameCn(fieldNameCh);
							agSupLayerFiledDao.save(entity);
						}
					}
				}
			}
		}else{
			return;
		}
	}

	/**
	 * 图层匹配
	 * @param request 图层匹配参数
	 * @throws Exception 错误抛出
	 */
	@Override
	public void matchLayer(Map<String, String> request) throws Exception{
		String idxDatasourceId = request.get("idxDatasourceId");//索引库
		String idxTableName = request.get("idxTableName");//索引表
		String idxFieldName = request.get("idxFieldName");//索引表字段
		String sdeDatasourceId = request.get("sdeDatasourceId");//空间库
		String sdeTableName = request.get("buildTableName");//空间表
		String sdeFieldName = request.get("sdeFieldName");//空间表字段
		String relationId = request.get("relationId");//关联主键
		// The three names concatenated into SQL are validated here. sdeFieldName is only used as a
		// map key.
		checkSqlName(sdeTableName);
		checkSqlName(idxTableName);
		checkSqlName(idxFieldName);
		/*先扩展一次空间表字段(如果字段已经存在，跳过)*/
		if(!JSPUtil.isCheckNull(sdeDatasourceId)&&!JSPUtil.isCheckNull(sdeTableName)){
			// The required columns are added to the spatial table first if they are absent, before
			// the other parameters are checked.
			extSdeTableStruct(Long.valueOf(sdeDatasourceId), sdeTableName, null);
		}
		
		// Any missing parameter ends the call with a log entry instead of an exception.
		if(	JSPUtil.isCheckNull(idxDatasourceId) || JSPUtil.isCheckNull(idxTableName) || JSPUtil.isCheckNull(idxFieldName)
				|| JSPUtil.isCheckNull(sdeDatasourceId) || JSPUtil.isCheckNull(sdeTableName) || JSPUtil.isCheckNull(sdeFieldName)
				|| JSPUtil.isCheckNull(relationId) ){
			log.info("图层匹配功能 matchLayer() 有入参为空！");
			return;
		}
		
		DBHelper idx_db = new DBHelper(dataSourceFactory.getDataSource(Long.valueOf(idxDatasourceId)));
		DBHelper sde_db = new DBHelper(dataSourceFactory.getDataSource(Long.valueOf(sdeDatasourceId)));
		try{
			final String[] sdeLogicPks;
			// The relation layer's logical key fields ("1") identify each spatial row in the
			// update's where clause.
			List<AgSupRelationFieldForm> fieldList = agSupRelationFieldService.find(
					" from AgSupRelationField where isLogicPk='1' and relationLayerId=?", Long.valueOf(relationId));
			List<String> logicPkList = new ArrayList<String>();
			for(AgSupRelationFieldForm field : fieldList){
				logicPkList.add(field.getFieldName());
			}
			sdeLogicPks = logicPkList.toArray(new String[logicPkList.size()]);
			
			// isChar decides whether the lookup value is quoted: 'O''Brien' for a character
			// column, a raw 42 for a numeric one.
			final boolean isIdxChar = idx_db.isChar(idxTableName, idxFieldName);
			final String sdeSrid = getSrid(Long.valueOf(sdeDatasourceId),sdeTableName);
			// Every spatial row is read with its geometry as WKT (alias wkt_abc), and each() is
			// called once per row.
			String sql = "select a.*, SDE.st_astext(SHAPE) as wkt_abc from "+sdeTableName+" a";
			
			sde_db.query(sql, new EachResultSetExtractor(new MapRowMapper() {
				@SuppressWarnings({ "unchecked"})
				@Override
				public void each(Map data, int rowNum) throws SQLException {//替代匹配成果
					// The row's value in sdeFieldName is looked up in the index table. The first
					// WKT returned counts as the match.
					String sde_value = JSPUtil.checkNull(data.get(sdeFieldName));
					String idxSQL = "select SDE.st_astext(SHAPE) wkt from "+ idxTableName +" where "+idxFieldName+"=";
					if(isIdxChar){
						idxSQL += ("'"+sde_value.replace("'", "''")+"'");
					}else{
						idxSQL += sde_value;
					}
					try{
						String idx_wkt = JSPUtil.checkNull(idx_db.findFirstColum(idxSQL));
						boolean isMatch = true;
						// No index geometry means no match: shape is cleared, with score 0 and
						// ag_is_match 2. Otherwise shape is rebuilt from the WKT in the spatial
						// table's SRID, with score 100 and ag_is_match 1.
						if(JSPUtil.isCheckNull(idx_wkt)){
							isMatch = false;
						}
						
						// getCondition builds the where clause from the row's logical key values.
						// A null result skips that row with an error log.
						Object[] sde_condition = sde_db.getCondition(sdeTableName, data, sdeLogicPks, null);
						if(sde_condition==null){
							log.error("逻辑主键值为空 "+"表名"+sdeTableName+" 逻辑主键:"+Arrays.toString(sdeLogicPks));
							return;
						}
						
						StringBuffer sdeSQL = new StringBuffer();
						sdeSQL.append("update "+sdeTableName+" set ");
						if(!isMatch){
							sdeSQL.append("shape=null ");
							sdeSQL.append(", ag_score='0' ");
							sdeSQL.append(", ag_is_match='2' ");
						}else{
							sdeSQL.append("shape=SDE.ST_GEOMETRY('"+idx_wkt+"',"+sdeSrid+") ");
							sdeSQL.append(", ag_score='100' ");
							sdeSQL.append(", ag_is_match='1' ");
						}
						sdeSQL.append("where "+sde_condition[0]);
						
						sde_db.executeUpdate(sdeSQL.toString());
					}catch(Exception e){
						// Errors are rethrown as SQLException to fit each()'s signature, which
						// stops the remaining rows.
						throw new SQLException(e.getMessage());
					}
				}
				
			}));
			
			log.info("匹配结束！");
			
		}finally{
			idx_db.close();
			sde_db.close();
		}
	}
	
	/**
	 * Looks up the geometry SRID in SDE.ST_GEOMETRY_COLUMNS, using the table name and the
	 * datasource's user as owner, both compared in upper case. Spring's queryForMap expects
	 * exactly one row. A null SRID comes back through JSPUtil.checkNull.
	 */
	public String getSrid(Long dataSourceId,String tableName){		
		AgSupDatasourceForm sdeDatasource = agSupDatasourceService.get(dataSourceId);
		JdbcTemplate jdbc = dataSourceFactory.createJdbcTemplate(sdeDatasource.getId());
		
		//拼接sql语句
		String sql = "SELECT SRID FROM SDE.ST_GEOMETRY_COLUMNS WHERE upper(TABLE_NAME) = upper(?) AND upper(OWNER) = upper(?)";
		
		//结果集
		Map result = jdbc.queryForMap(sql, new Object[]{tableName,sdeDatasource.getUserName()});
		return JSPUtil.checkNull(result.get("SRID"));
	}
	
	//展示详情
	@Override
	public Page showDetail(Page page,Map<String, String> request) throws Exception {
		// relationId must be present and numeric, because Long.valueOf throws otherwise.
		Long relationId = Long.valueOf(request.get("relationId"));
		AgSupRelationLayerForm form = mapping(get(relationId));
		if(form == null){
			throw new Exception("无法创建！relationId为null");
		}
		
		//拼接查询语句
		String sdeTableName = form.getSdeTableName();
		Long sdeDatasouceId = queryComboByLayerId(form.getSdeLayerId()).getDatasourceId();
		// The business key columns are joined with ||, so "A,B" becomes "A || B". This forms one
		// matchField string for the keyword filter.
		String sdeFields = relationIndexService.getMisTargetKey(relationId).replaceAll(",", " || ");//业务主键
		StringBuffer sb = new StringBuffer();
		sb.append("select ");
		sb.append("objectId, ");
		sb.append(sdeFields + " as matchField, ");
		// sdeTableNeedFields[1] is exposed as lusensField, and sdeTableNeedFields[0] as score.
		sb.append(RelationConstants.sdeTableNeedFields[1] + " as lusensField, ");
		sb.append(RelationConstants.sdeTableNeedFields[0]+" as score");
		sb.append(" from "+sdeTableName);
		
		//过滤条件
		List<Object> values = null;
		String keyWord = request.get("keyWord");
		String score1 = request.get("score1");
		String score2 = request.get("score2");
		
		// Wrapping the query in an outer select lets the filters refer to the aliases matchField
		// and score.
		sb = new StringBuffer("select * from (" + sb.toString() + ")");
		sb.append(" where 1=1");
		values = new ArrayList<Object>();
		if (!JSPUtil.isCheckNull(keyWord)) {
			sb.append(" and upper(matchField) like upper(?)");
			values.add("%"+keyWord+"%");
		}	
		// score1 and score2 are inclusive bounds, compared numerically through to_number.
		if (!JSPUtil.isCheckNull(score1)){
			sb.append(" and to_number(score) >= ?");
			values.add(score1);
		}
		if (!JSPUtil.isCheckNull(score2)){
			sb.append(" and to_number(score) <= ?");
			values.add(score2);
		}
		
		//执行get sql操作
		PageJdbcTemplate jdbc = dataSourceFactory.createJdbcTemplate(sdeDatasouceId);
		String sql = sb.toString();
		// Rows are ordered by score ascending, then by objectId, before the page is cut.
		sql += " order by to_number(score), objectId";
		Object[] array = CollectionUtils.toObjectArray(values);
		Page<Map>  pg= jdbc.queryPage(page, sql, array);
			
		//返回数据
		List<Map> list = pg.getResult();
		
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	//获取供修复的坐标点
	@Override
	public List<Map> searchMatches(Map<String, String> request) throws Exception {
		String path = request.get("path");
		String searchText = request.get("searchText");
		Long relationLayerId = Long.valueOf(request.get("relationLayerId"));
		
		// Delegates to relationIndexService.search for this relation layer, passing 10 as the
		// final argument.
		List<Map> list = relationIndexService.search(path, searchText, relationLayerId, 10);
		
		return list;
	}
	
	//修补点
	@Override
	public void fixPoint(Map<String, String> request) throws Exception {	
		String relationLayerId =  request.get("relationLayerId");
		String objectId = request.get("objectId");
		String matchText = request.get("matchText");
		String pointX = request.get("pointX");
		String pointY = request.get("pointY");
		String impType = request.get("impType");
		String score = "0";
		// impType "1" sets the score to 100; any other value sets it to 0. impType itself is
		// stored in sdeTableNeedFields[2].
		if("1".equals(impType)){
			score = "100";
		}
				
		//获取关联图层实体
		Long relationId = Long.valueOf(relationLayerId);
		AgSupRelationLayerForm form = mapping(get(relationId));
		if(form == null){
			throw new Exception("无法创建！relationId为null");
		}
		
		//拼接查询语句
		String sdeTableName = form.getSdeTableName();
		LayerComboBoxForm layerComboBoxForm = queryComboByLayerId(form.getSdeLayerId());
		Long sdeDatasouceId = layerComboBoxForm.getDatasourceId();
		DataSource ds = dataSourceFactory.getDataSource(sdeDatasouceId);
		String userName = layerComboBoxForm.getUserName();//空间库用户名
		// SdeDBHelper is built with the spatial user name and supplies the point column keys used
		// below.
		SdeDBHelper sdedb =new SdeDBHelper(ds, userName);
		
		try {
			// objectId may be comma-separated. Every listed row gets the same point, text, score
			// and type, with each update keyed on objectId.
			String[] objectIds = objectId.split(",");
			for(int i=0;i<objectIds.length;i++){
				String objId = objectIds[i];
				
				//匹配数据
				Map data = new ReflectMap(); 
				data.put("objectId", objId);
				data.put(RelationConstants.sdeTableNeedFields[0], score);
				data.put(RelationConstants.sdeTableNeedFields[1], matchText);
				data.put(RelationConstants.sdeTableNeedFields[2], impType);
				data.put(sdedb.pointX, pointX);
				data.put(sdedb.pointY, pointY);
				sdedb.update(sdeTableName, data, "objectId");		
			}
		} finally {
			// The helper is closed even if an update fails partway through the ids.
			sdedb.close();
		}
	}
	
	
	

}
