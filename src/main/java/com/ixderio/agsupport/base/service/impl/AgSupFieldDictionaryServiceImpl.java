/*
 * Manages field-dictionary (field enum) entries: plain CRUD and paged search run through
 * AgSupFieldDictionaryDao. Other operations are keyed by project layer and look up that layer's
 * "GIS" fields through IAgSupLayerFiledService. Copying matches fields by name between the old and
 * new layer and saves each old enum as a new row attached to the new field. Deleting by layer
 * removes the enums of every GIS field found for that layer.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupFieldDictionaryConvertor;
import com.ixderio.agsupport.base.dao.AgSupFieldDictionaryDao;
import com.ixderio.agsupport.base.entity.AgSupFieldDictionary;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.service.IAgSupFieldDictionaryService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.web.form.AgSupFieldDictionaryForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 字段字典 服务类接口
 *
 */ 
@Service
@Transactional
public class AgSupFieldDictionaryServiceImpl implements IAgSupFieldDictionaryService{    

    @Autowired
    private AgSupFieldDictionaryDao agSupFieldDictionaryDao;

    @Autowired
    private IAgSupLayerFiledService agSupLayerFiledService;
    

	@Override
	@Transactional(readOnly = true)
    public AgSupFieldDictionaryForm get(Long id) {
		AgSupFieldDictionary entity =  agSupFieldDictionaryDao.get(id);
        return AgSupFieldDictionaryConvertor.convertVoToForm(entity);
    }
    
    @Override
    public void delete(Long ... ids) {
        agSupFieldDictionaryDao.delete(ids);
    }

    @Override
    public void save(AgSupFieldDictionaryForm ... forms) {
		if(forms != null){
	    	for(AgSupFieldDictionaryForm form : forms){
				save(form);
	    	}
		}
	}
	
	/**
	 * Inserts when the form has no id, otherwise updates the loaded entity. The resulting id is
	 * written back into the form, which copyFieldEnums relies on when it saves forms with a
	 * cleared id.
	 */
	public void save(AgSupFieldDictionaryForm form) {
		if(form != null){
	    	AgSupFieldDictionary entity = null;
	    	
			if(form != null && form.getId()!=null){
				entity = agSupFieldDictionaryDao.get( form.getId());
			}else{
				entity = new AgSupFieldDictionary();
			}
			AgSupFieldDictionaryConvertor.convertFormToVo(form,entity);
			agSupFieldDictionaryDao.save(entity);
			
			form.setId(entity.getId());			
		}
	}

	@Override
	@Transactional(readOnly = true)
    public Page<AgSupFieldDictionaryForm> search(Page<AgSupFieldDictionaryForm> page, AgSupFieldDictionaryForm form) {
		Page pg = PageUtils.newPageInstance(page);
		// The form argument is not read: every row matches, and only the page's sort order shapes
		// the result.
		StringBuffer hql = new StringBuffer("from AgSupFieldDictionary ps where 1=1");
		List values = new ArrayList();
		hql.append(HqlUtils.buildOrderBy(page,"ps"));
		pg = agSupFieldDictionaryDao.findPage(pg, hql.toString(), values);
		List<AgSupFieldDictionaryForm> list = AgSupFieldDictionaryConvertor.convertVoListToFormList(pg.getResult());	
		PageUtils.copy(pg, list, page);	
		return page;
	}
	
	@Transactional(readOnly = true)
    public Page<AgSupFieldDictionaryForm> search(Page<AgSupFieldDictionaryForm> page, List<PropertyFilter> filters) {
		Page<AgSupFieldDictionary> pg = PageUtils.newPageInstance(page);
		pg = agSupFieldDictionaryDao.findPage(pg, filters);
		List<AgSupFieldDictionaryForm> list = AgSupFieldDictionaryConvertor.convertVoListToFormList(pg.getResult());	
		PageUtils.copy(pg, list, page);	
		return page;
	}

	@Override
	public List<AgSupFieldDictionary> findByProperties(String sql, Object... values) {
		return agSupFieldDictionaryDao.find(sql, values);
	}


	@Override
	public void deleteByFieldId(Long fieldId) {
		agSupFieldDictionaryDao.deleteByFieldId(fieldId);
	}

	/**
	 * The argument is used as a project layer id. Each GIS field of that layer has its enums
	 * removed through deleteByFieldId, one field at a time.
	 */
	@Override
	public void deleteFieldEnumByFieldId(Long oldProjectLayerId) {
		List<AgSupLayerFiled> agSupLayerFileds =  agSupLayerFiledService.findLayerFieldByProjectId(oldProjectLayerId,"GIS");
		if(agSupLayerFileds.size()>0){
			for(AgSupLayerFiled agSupLayerFiled : agSupLayerFileds){
				Long id = agSupLayerFiled.getId();
				this.deleteByFieldId(id);
			}
		}



	}


	/**
	 * For each GIS field of the old layer, this loads that field's enums by id and name, then
	 * finds the new layer's GIS field with the same name. If several match, the first is used. If
	 * none match, that field's enums are not copied.
	 */
	@Override
	public void copyFieldEnums(Long newProjectLayerId, Long oldProjectLayerId) {
		List<AgSupLayerFiled> agSupLayerFileds = agSupLayerFiledService.findLayerFieldByProjectId(oldProjectLayerId,"GIS");
		if(agSupLayerFileds.size()>0){
			for(AgSupLayerFiled agSupLayerFiled : agSupLayerFileds){
				Long id=agSupLayerFiled.getId();
				String fieldName = agSupLayerFiled.getFieldName();
				List<AgSupFieldDictionary> agSupFieldEnums = agSupFieldDictionaryDao.findFieldEnumByFieldIdAndFieldName(id,fieldName);
				List<AgSupLayerFiled> newAgSupLayerFileds = agSupLayerFiledService.findlayerFieldByProjectLayerIdAndFieldName(newProjectLayerId,fieldName,"GIS");
				if(newAgSupLayerFileds.size()>0) {
					Long newLayerFieldId = newAgSupLayerFileds.get(0).getId();
					for (AgSupFieldDictionary agSupFieldEnum : agSupFieldEnums) {
						AgSupFieldDictionaryForm agSupFieldEnumForm = AgSupFieldDictionaryConvertor.convertVoToForm(agSupFieldEnum);
						// Clearing the id makes save insert a new row rather than update the old
						// enum; the field id is then repointed to the new layer's field.
						agSupFieldEnumForm.setId(null);
						agSupFieldEnumForm.setFieldId(newLayerFieldId);
						this.save(agSupFieldEnumForm);
					}
				}
			}
		}
	}
	@Override
	public void deleteAllFieldEnum(){
		agSupFieldDictionaryDao.deleteAllFieldEnum();
	}



}
