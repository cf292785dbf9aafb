/*
 * Manages field enumeration records: single records are saved and loaded by converting between
 * forms and entities, and bulk operations work on whole project layers. For bulk deletes and
 * copies, the layer field service first finds the "GIS" fields of a project layer, and each field
 * id then selects its enum rows in the DAO. Copying clones each enum with a cleared id, so the
 * single-form save inserts it as a new row under the same-named field of the target layer. The
 * class-level transaction covers every public method, and reads run read-only.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupFieldEnumConvertor;
import com.ixderio.agsupport.base.dao.AgSupFieldEnumDao;
import com.ixderio.agsupport.base.entity.AgSupFieldEnum;
import com.ixderio.agsupport.base.entity.AgSupLayerFiled;
import com.ixderio.agsupport.base.service.IAgSupFieldEnumService;
import com.ixderio.agsupport.base.service.IAgSupLayerFiledService;
import com.ixderio.agsupport.base.web.form.AgSupFieldEnumForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupFieldEnumServiceImpl implements IAgSupFieldEnumService {

    /**
     * All persistence goes through this DAO; required = true makes context startup fail if no bean
     * of this type exists.
     */
    @Autowired(required = true)
    private AgSupFieldEnumDao agSupFieldEnumDao;
    /**
     * Used only to list the layer fields of a project layer for the bulk delete and copy methods.
     */
    @Autowired
    private IAgSupLayerFiledService agSupLayerFiledService;

    @Transactional(readOnly = true)
    public AgSupFieldEnumForm get(Long id) {
        AgSupFieldEnum entity = agSupFieldEnumDao.get(id);
        return AgSupFieldEnumConvertor.convertVoToForm(entity);
    }

    public void delete(Long... ids) {
        agSupFieldEnumDao.delete(ids);
    }

    /**
     * Each element is handed to the single-form save; a null array does nothing, and null elements
     * are skipped there.
     */
    public void save(AgSupFieldEnumForm... forms) {
        if (forms != null) {
            for (AgSupFieldEnumForm form : forms) {
                this.save(form);
            }
        }
    }

    /**
     * Works as an upsert: a form with an id loads and overwrites that entity, otherwise a new one
     * is created. The stored id is written back so the caller's form carries it; for example, a
     * form with id null leaves here holding the newly generated key.
     */
    public void save(AgSupFieldEnumForm form) {
        if (form != null) {
            AgSupFieldEnum entity = null;
            if (form != null && form.getId() != null) {
                entity = agSupFieldEnumDao.get(form.getId());
            } else {
                entity = new AgSupFieldEnum();
            }
            AgSupFieldEnumConvertor.convertFormToVo(form, entity);
            agSupFieldEnumDao.save(entity);
            form.setId(entity.getId());
        }
    }

    @Transactional(readOnly = true)
    public Page<AgSupFieldEnumForm> search(Page<AgSupFieldEnumForm> page,
                                           AgSupFieldEnumForm form) {

        // Queries run on a fresh page that takes its paging settings from the caller's page;
        // results are copied back into the caller's page, which is returned.
        Page pg = PageUtils.newPageInstance(page);
        // The "1=1" lets conditions start with " and"; here only the ordering from the page is
        // appended, so values stays empty.
        StringBuffer hql = new StringBuffer("from AgSupFieldEnum ps where 1=1");
        List values = new ArrayList();
        // 构造hql查询
        hql.append(HqlUtils.buildOrderBy(page, "ps"));

        pg = agSupFieldEnumDao.findPage(pg, hql.toString(), values);
        List<AgSupFieldEnumForm> list = AgSupFieldEnumConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);

        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupFieldEnumForm> search(Page<AgSupFieldEnumForm> page,
                                           List<PropertyFilter> filters) {

        Page<AgSupFieldEnum> pg = PageUtils.newPageInstance(page);
        // The DAO turns the property filters into query conditions.
        pg = agSupFieldEnumDao.findPage(pg, filters);
        List<AgSupFieldEnumForm> list = AgSupFieldEnumConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);

        return page;
    }

    public List<AgSupFieldEnum> findByProperties(String sql, Object... values) {
        // The text is run as a query with values bound to its placeholders in order, and the
        // entities are returned without conversion.
        return agSupFieldEnumDao.find(sql,values);
    }

    public void deleteByFieldId(Long fieldId){
        agSupFieldEnumDao.deleteByFieldId(fieldId);
    }

    @Override
    public void deleteFieldEnumByFieldId(Long oldProjectLayerId) {
        List<AgSupLayerFiled> agSupLayerFileds = agSupLayerFiledService.findLayerFieldByProjectId(oldProjectLayerId,"GIS");
        if(agSupLayerFileds.size()>0){
            for(AgSupLayerFiled agSupLayerFiled:agSupLayerFileds){
                Long id = agSupLayerFiled.getId();
                deleteByFieldId(id);
            }
        }
    }

    @Override
    public void copyFieldEnums(Long newProjectLayerId, Long oldProjectLayerId) {
        List<AgSupLayerFiled> agSupLayerFileds = agSupLayerFiledService.findLayerFieldByProjectId(oldProjectLayerId,"GIS");
        if(agSupLayerFileds.size()>0){
            for(AgSupLayerFiled agSupLayerFiled:agSupLayerFileds){
                Long id = agSupLayerFiled.getId();
                String fieldName = agSupLayerFiled.getFieldName();
                List<AgSupFieldEnum> agSupFieldEnums = agSupFieldEnumDao.findFieldEnumByFieldIdAndFieldName(id,fieldName);
                List<AgSupLayerFiled> newAgSupLayerFileds = agSupLayerFiledService.findlayerFieldByProjectLayerIdAndFieldName(newProjectLayerId,fieldName,"GIS");
                if(newAgSupLayerFileds.size()>0){
                    // When several new fields share the name, only the first one receives the
                    // copies.
                    Long newLayerFieldId = newAgSupLayerFileds.get(0).getId();
                    for(AgSupFieldEnum agSupFieldEnum:agSupFieldEnums){
                        AgSupFieldEnumForm agSupFieldEnumForm =  AgSupFieldEnumConvertor.convertVoToForm(agSupFieldEnum);
                        // Clearing the id makes save insert a new row instead of overwriting the
                        // source enum; the field id then points the copy at the new layer's field.
                        agSupFieldEnumForm.setId(null);
                        agSupFieldEnumForm.setFieldId(newLayerFieldId);
                        save(agSupFieldEnumForm);
                    }
                }
            }
        }
    }

    @Override
    public void deleteAllFieldEnum() {
        agSupFieldEnumDao.deleteAllFieldEnum();
    }

    @Override
    public void saveEnum(List<AgSupFieldEnumForm> list) {
        // A null or empty list does nothing. Each form goes straight to the DAO without the
        // convertor.
        if(list!=null && list.size()>0){
            for(AgSupFieldEnumForm form:list){
                agSupFieldEnumDao.saveEnum(form);
            }
        }
    }
}
