/*
 * Serves bind-field records, which link a relation field to fields of an index layer and a
 * business layer. The CRUD and query methods pass HQL or SQL to the DAO and turn entities into
 * forms through the convert bean. mapping fills a form's display names by looking up its relation
 * field, its comma-separated index-layer fields (through getListByIdsSplitByComma) and its
 * business-layer field. saveEditGrid saves a JSON grid of rows, writes each row's attributes back
 * onto its relation field, and then updates the owning relation layer. The class-level
 * @Transactional runs each public call as one transaction, and the lookups mark theirs read-only.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.agsupport.base.convert.AgSupBindFieldConvert;
import com.ixderio.agsupport.base.convert.AgSupLayerFiledConvertor;
import com.ixderio.agsupport.base.dao.AgSupBindFieldDao;
import com.ixderio.agsupport.base.entity.AgSupBindField;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.service.IAgSupBindFieldService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.service.IAgSupRelationFieldService;
import com.ixderio.agsupport.base.service.IAgSupRelationLayerService;
import com.ixderio.agsupport.base.utils.JSPUtil;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupBindFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationLayerForm;
import com.ixderio.agsupport.base.web.relationlayer.util.RelationConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupBindFieldServiceImpl  implements  IAgSupBindFieldService{ 

	
	@Autowired
	private AgSupBindFieldDao  agSupBindFieldDao;
	
	
	@Autowired
	private AgSupBindFieldConvert  agSupBindFieldConvert;
		
	//关系字段服务类
	@Autowired
	private IAgSupRelationFieldService agSupRelationFieldService;
	
	//数据湖字段服务类
	@Autowired
	private IAgSupLayerFiledService agSupLayerFiledService;
	
	//关系服务类
	@Autowired
	private IAgSupRelationLayerService agSupRelationLayerService;
	
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupBindFieldForm> search(Page<AgSupBindFieldForm> page,
			AgSupBindFieldForm form) {
		// The form filter is not used: every bind field is paged, ordered only by the page's sort
		// settings, and the alias "ps" here has to match the one given to buildOrderBy.
		StringBuffer hql = new StringBuffer("from AgSupBindField ps");
		// The query has no placeholders, so no parameter values are passed.
		List<Object> values = null;
		hql.append(HqlUtils.buildOrderBy(page,"ps"));
		Page pg = agSupBindFieldDao.findPage(page, hql.toString(), values);
		List<AgSupBindFieldForm> list = agSupBindFieldConvert.convertToFormList(pg.getResult());
		// The converted forms go into the caller's page, which is what gets returned.
		PageUtils.copy(pg, list, page);
		
		return page;
	}

	@Override
	public void delete(Long... ids) {
		agSupBindFieldDao.delete(ids);
	}

	@Override
	@Transactional(readOnly = true)
	public AgSupBindFieldForm get(Long id) {
		// A null id returns null without querying the DAO.
		if(id == null){
			return null;
		}
		AgSupBindField entity = agSupBindFieldDao.get(id);
		return agSupBindFieldConvert.convertToForm(entity);
	}

	@Override
	public void save(AgSupBindFieldForm... forms) {
		
		if(forms == null){
			return;
		}
		for(AgSupBindFieldForm form :forms){	
			if(form != null){
				AgSupBindField entity = null;
				// Ids below 1, such as 0 or -1 on a new grid row, are cleared so the row is
				// inserted rather than looked up.
				if(form.getId() != null && form.getId() < 1){
					form.setId(null);
				}
				if(form.getId() != null ){					
					// For an existing id, the stored entity is loaded and the converter overwrites
					// its fields.
					entity = agSupBindFieldDao.get(form.getId());
				}else{
					entity = new AgSupBindField();
				}
				agSupBindFieldConvert.convertToEntity(form, entity);
				agSupBindFieldDao.save(entity);			
				// The generated id is written back to the form, so callers such as saveEditGrid
				// hold saved ids.
				form.setId(entity.getId());
			}
		}
	}
	
    

	@Override
	@Transactional(readOnly = true)
	public List<AgSupBindFieldForm> mapping(List<AgSupBindFieldForm> formList) {
		// A null or empty list is returned as it is.
		if(formList == null || formList.size() == 0 ){
			return formList;
		}
		for(AgSupBindFieldForm form : formList){
			// Each form is filled in place, so the returned list is the same list with its
			// elements updated.
			this.mapping(form);
		}
		return formList;
	}

	@Override
	@Transactional(readOnly = true)
	public AgSupBindFieldForm mapping(AgSupBindFieldForm form) {
		if(form == null){
			return form;
		}
		
		/**获得服务字段表名，字段名，字段名中文 */
		if(!JSPUtil.isCheckNull(form.getRelationFieldId())){
			// The relation field's name, Chinese name, name type and both key flags are copied
			// onto the form; if no relation field is found, the form is left unchanged.
			AgSupRelationFieldForm agSupRelationFieldForm = agSupRelationFieldService.get(form.getRelationFieldId());
			if(agSupRelationFieldForm!=null){
				form.setRelationFieldName(agSupRelationFieldForm.getFieldName());
				form.setRelationFieldNameCh(agSupRelationFieldForm.getFieldNameCh());
				form.setNameTypeField(agSupRelationFieldForm.getNameType());
				form.setIsPK(agSupRelationFieldForm.getIsPk());
				form.setIsLogicPk(agSupRelationFieldForm.getIsLogicPk());
			}
		}
		

		
		/**获得湖层关联字段名，湖层中英文字段名 begin */	
		if(!JSPUtil.isCheckNull(form.getIdxLayerFieldId())){
			// This id holds several layer-field ids separated by commas.
			List<AgSupLayerFiledForm> list = this.getListByIdsSplitByComma(form.getIdxLayerFieldId());
			StringBuffer idxFieldName = new StringBuffer("");
			StringBuffer idxFieldNameCH = new StringBuffer("");
			// If no layer fields are found, both index-layer names stay unset.
			if(list!=null && list.size()>0){
				for(AgSupLayerFiledForm f :list){					
					// Each name gets a " + " prefix, and the first three characters are dropped
					// afterwards; for fields A and B the buffer is " + A + B" and the result is "A
					// + B".
					idxFieldName.append(" + ").append(f.getFieldName());
					idxFieldNameCH.append(" + ").append(f.getFieldNameCn());				
				}
				form.setIdxLayerFieldName(idxFieldName.substring(3,idxFieldName.length()));
				form.setIdxLayerFieldNameCh(idxFieldNameCH.substring(3,idxFieldNameCH.length()));
			}
		}		
		/**获得湖层关联字段名，湖层中英文字段名 end */
		/**获得业务层图层字段名，中文名称 begin */
		if(!JSPUtil.isCheckNull(form.getSdeLayerFieldId())){
			// Unlike the index layer, the business layer uses a single field id.
			AgSupLayerFiledForm agSupLayerFiledForm = agSupLayerFiledService.get(form.getSdeLayerFieldId());
			if(agSupLayerFiledForm!=null){
				form.setSdeLayerFieldName(agSupLayerFiledForm.getFieldName());
				form.setSdeLayerFieldNameCh(agSupLayerFiledForm.getFieldNameCn());
			}
		}
		/**获得业务层图层字段名，中文名称 end */
		
		return form;
	}
	
	
	@Override
	@Transactional(readOnly = true)
	public List<AgSupBindFieldForm> find(String hql, Object... values) {
		
		List<AgSupBindField> entities = agSupBindFieldDao.find(hql, values);
		return agSupBindFieldConvert.convertToFormList(entities);

	}

	@Override
	@Transactional(readOnly = true)
	public AgSupBindFieldForm findUnique(String hql, Object... values) {
		AgSupBindField entity = (AgSupBindField) agSupBindFieldDao.findUnique(hql, values);
		return agSupBindFieldConvert.convertToForm(entity);
	}

	@Override
	@Transactional(readOnly = true)
	public List<AgSupBindFieldForm> findBy(String propertyName, Object value) {
		
		List<AgSupBindField> entities = agSupBindFieldDao.findBy(propertyName, value);
		return agSupBindFieldConvert.convertToFormList(entities);
	}

	@Override
	@Transactional(readOnly = true)
	public AgSupBindFieldForm findUniqueBy(String propertyName, Object value) {
		AgSupBindField entity = agSupBindFieldDao.findUniqueBy(propertyName, value);
		return agSupBindFieldConvert.convertToForm(entity);
	}

	
	@Override
	@Transactional(readOnly = true)
	public List<AgSupBindFieldForm> query(String sql, Object... values) {
		// Native SQL rows are mapped straight onto the form class, with no converter.
		return agSupBindFieldDao.query(AgSupBindFieldForm.class, sql, values);
	}
	

	@Override
	@Transactional(readOnly = true)
	public AgSupBindFieldForm queryUnique(String sql, Object... values) {
		return agSupBindFieldDao.queryUnique(AgSupBindFieldForm.class, sql, values);
	}
	
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupBindFieldForm> findPageBy(Page page, String hql, List values) {
		Object[] array = null;
		// The parameter list is turned into the array form that the DAO expects.
		array = CollectionUtils.toObjectArray(values);
		// The caller's HQL has to use the alias "ps", because the order-by clause is built with
		// that alias.
		hql += HqlUtils.buildOrderBy(page,"ps");
		Page pg = agSupBindFieldDao.findPage(page, hql, array);
		List<AgSupBindFieldForm> list = agSupBindFieldConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	
	@Override
	@Transactional(readOnly = true)
	public Page<AgSupBindFieldForm> queryPageBy(Page page, String sql, List values) {  
		Object[] array = null;
		array = CollectionUtils.toObjectArray(values);
		// The same alias rule as findPageBy applies to the caller's native SQL.
		sql += HqlUtils.buildOrderBy(page,"ps");
		Page pg = agSupBindFieldDao.queryPage(page, sql, array);
		List<AgSupBindFieldForm> list = agSupBindFieldConvert.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
	}
	@Override
	public void saveEditGrid(Map<String, String> param) {
		// Expected keys are relationId, data (a JSON array of grid rows), isUpdateState and
		// isEditSde.
		String relationId = param.get("relationId");
		String jsonData = param.get("data");
		String isUpdateState = param.get("isUpdateState");		

        JSONArray jsonArray = JSONArray.fromObject(jsonData);
        List<AgSupBindFieldForm> list  = new ArrayList<AgSupBindFieldForm>();
        for (int i = 0; i < jsonArray.size(); i++) {
         JSONObject jsonObject = jsonArray.getJSONObject(i);
         // json-lib maps each JSON object's keys onto matching form properties.
         AgSupBindFieldForm form =(AgSupBindFieldForm)JSONObject.toBean(jsonObject,AgSupBindFieldForm.class);
         list.add(form);
        }
       
        // Rows are saved first, so new rows get their ids before the relation fields are touched.
        this.save(list.toArray(new AgSupBindFieldForm[list.size()]));
        /**对应到关系字段中*/
        for(AgSupBindFieldForm child :list){
        	String relationFieldNameCh = child.getRelationFieldNameCh();
        	String nameTypeFiled = child.getNameTypeField();
        	String isPk = child.getIsPK();
        	String isLogicPk = child.getIsLogicPk();
        	Long relationFieldId =child.getRelationFieldId();
        	// Each row's relationFieldId names the relation field whose Chinese name, name type
        	// and both key flags are overwritten with the row's values.
        	AgSupRelationFieldForm agSupRelationFieldForm = agSupRelationFieldService.get(relationFieldId);
        	agSupRelationFieldForm.setFieldNameCh(relationFieldNameCh);
        	agSupRelationFieldForm.setNameType(nameTypeFiled);
        	agSupRelationFieldForm.setIsPk(isPk);
        	agSupRelationFieldForm.setIsLogicPk(isLogicPk);
        	agSupRelationFieldService.save(agSupRelationFieldForm);
        }
        
        
        /**更新关系的是否编辑业务图层属性字段*/
        String isEditSde = param.get("isEditSde");        
        // relationId has to parse as a Long; the relation layer's isEditSde flag is set to the raw
        // parameter value.
        AgSupRelationLayerForm layerForm = agSupRelationLayerService.get(Long.valueOf(relationId));
        layerForm.setIsEditSde(isEditSde);        
        agSupRelationLayerService.save(layerForm);
        /**更新关系的是否编辑业务图层属性字段end*/
        
 		/**更新关系的操作状态为已关联字段*/
        if(!"false".equalsIgnoreCase(isUpdateState)){
        	agSupRelationLayerService.setState(Long.valueOf(relationId), RelationConstants.RELATION_STATE_RELATIONED);
        }
        /**更新关系的操作状态为已关联字段End*/       
	}

	@Override
	public List<AgSupLayerFiledForm> getListByIdsSplitByComma(String idxLayerFieldId) {
		// A blank input returns null, not an empty list.
		List<AgSupLayerFiledForm> list = null;
		if(StringUtils.isNotBlank(idxLayerFieldId)){
        	String[] ids = idxLayerFieldId.split(",");
        	List<Long> idslist = new ArrayList<Long>();
        	StringBuffer sql = new StringBuffer("select f from AgSupLayerFiled f where f.id in(");
        	for(String id : ids){
        		// One placeholder is added per id; for "1,2" the query becomes "in(, ?, ?)" and
        		// later "in( ?, ?)".
        		sql.append(", ?");
        		// Each piece goes straight to new Long, so a piece with spaces or other non-digits
        		// throws NumberFormatException; ids must be separated by bare commas.
        		idslist.add(new Long(id));
        	}
        	sql.append(")");
  
        	// drop the leading comma before the first placeholder
        	List<AgSupLayerFiled>  entityList =  agSupLayerFiledService.findByProperties(sql.toString().replace("(,", "("), idslist.toArray());
        	
        	// Forms come back in the order the query returns them, which need not match the order
        	// of the ids.
        	list = AgSupLayerFiledConvertor.convertVoListToFormList(entityList);
        	
        }
		return list;
	}
	
	
		         
}
