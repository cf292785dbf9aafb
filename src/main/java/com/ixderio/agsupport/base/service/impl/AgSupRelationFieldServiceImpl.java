/*
 * Serves relation-field records as forms. Reads load AgSupRelationField entities through the DAO
 * and turn them into AgSupRelationFieldForm objects with the converter. Saves run the other way:
 * they copy a form onto a new or loaded entity and write the generated id back to the form. Read
 * methods run in read-only transactions, while save, delete and the two layer-field lookups use
 * the class-wide read-write transaction. Paged reads let the DAO fill a result page and copy its
 * rows and paging data into the caller's page object, which is what they return.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.agsupport.base.convert.AgSupRelationFieldConvert;
import com.ixderio.agsupport.base.dao.AgSupRelationFieldDao;
import com.ixderio.agsupport.base.entity.AgSupRelationField;
import com.ixderio.agsupport.base.service.IAgSupRelationFieldService;
import com.ixderio.agsupport.base.utils.ReflectMap;
import com.ixderio.agsupport.base.web.form.AgSupLayerFiledForm;
import com.ixderio.agsupport.base.web.relationlayer.form.AgSupRelationFieldForm;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupRelationFieldServiceImpl implements IAgSupRelationFieldService {

    @Autowired
    private AgSupRelationFieldDao agSupRelationFieldDao;

    @Autowired
    private AgSupRelationFieldConvert agSupRelationFieldConvert;

    /**
     * Lists every relation field with no filter. The form argument is not read and values stays
     * null, so the query binds no parameters and only the page's sort settings shape the
     * statement, through the ps alias.
     */
    @Override
    @Transactional(readOnly = true)
    public Page<AgSupRelationFieldForm> search(Page<AgSupRelationFieldForm> page, AgSupRelationFieldForm form) {

        // 拼装查询语句与查询条件值
        StringBuffer hql = new StringBuffer("from AgSupRelationField ps");
        // 拼装查询值
        List<Object> values = null;
        // 拼装排序值
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        // 查询
        Page pg = agSupRelationFieldDao.findPage(page, hql.toString(), values);
        // 转成form
        List<AgSupRelationFieldForm> list = agSupRelationFieldConvert.convertToFormList(pg.getResult());

        // page ends up holding the converted forms plus the paging data from pg, and the caller
        // gets back the same object it passed in.
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public void delete(Long... ids) {
        agSupRelationFieldDao.delete(ids);
    }

    @Override
    @Transactional(readOnly = true)
    public AgSupRelationFieldForm get(Long id) {
        // A null id returns null without touching the DAO.
        if (id == null) {
            return null;
        }
        AgSupRelationField entity = agSupRelationFieldDao.get(id);
        return agSupRelationFieldConvert.convertToForm(entity);
    }

    @Override
    public void save(AgSupRelationFieldForm... forms) {

        // A null array is ignored and null entries are skipped, so the other forms in the same
        // call are still saved.
        if (forms == null) {
            return;
        }

        for (AgSupRelationFieldForm form : forms) {
            if (form == null) {
                continue;
            }
            AgSupRelationField entity = null;
            // An id below 1, such as 0 or -1, counts as unsaved. It is cleared so the next branch
            // builds a new entity; a form sent with id 0, for example, is inserted and receives a
            // generated id.
            if (form.getId() != null && form.getId() < 1) {
                form.setId(null);
            }
            if (form.getId() != null) {
                entity = agSupRelationFieldDao.get(form.getId());
            } else {
                entity = new AgSupRelationField();
            }
            // 转换
            agSupRelationFieldConvert.convertToEntity(form, entity);
            agSupRelationFieldDao.save(entity);
            // The id assigned on save is written back, so the caller's form refers to the stored
            // row.
            form.setId(entity.getId());
        }
    }

    @Override
    @Transactional(readOnly = true)
    public List<AgSupRelationFieldForm> mapping(List<AgSupRelationFieldForm> formList) {
        // Runs the single-form mapping on each element in place; a null or empty list comes back
        // as given.
        if (formList == null || formList.size() == 0) {
            return formList;
        }
        for (AgSupRelationFieldForm form : formList) {
            this.mapping(form);
        }
        return formList;
    }

    /**
     * Returns the form it receives unchanged, null included; no fields are filled in here.
     */
    @Override
    @Transactional(readOnly = true)
    public AgSupRelationFieldForm mapping(AgSupRelationFieldForm form) {
        if (form == null) {
            return form;
        }
        return form;
    }

    @Override
    @Transactional(readOnly = true)
    public List<AgSupRelationFieldForm> find(String hql, Object... values) {
        // hql is run with values as its positional parameters, and each matched entity is
        // converted to a form.
        List<AgSupRelationField> entities = agSupRelationFieldDao.find(hql, values);
        return agSupRelationFieldConvert.convertToFormList(entities);
    }

    @Override
    @Transactional(readOnly = true)
    public AgSupRelationFieldForm findUnique(String hql, Object... values) {
        AgSupRelationField entity = agSupRelationFieldDao.findUnique(hql, values);
        return agSupRelationFieldConvert.convertToForm(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public List<AgSupRelationFieldForm> findBy(String propertyName, Object value) {
        List<AgSupRelationField> entities = agSupRelationFieldDao.findBy(propertyName, value);
        return agSupRelationFieldConvert.convertToFormList(entities);
    }

    @Override
    @Transactional(readOnly = true)
    public AgSupRelationFieldForm findUniqueBy(String propertyName, Object value) {
        AgSupRelationField entity = agSupRelationFieldDao.findUniqueBy(propertyName, value);
        return agSupRelationFieldConvert.convertToForm(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public List<AgSupRelationFieldForm> query(String sql, Object... values) {
        // query and queryUnique have the DAO map SQL result rows directly onto
        // AgSupRelationFieldForm, so the converter is not applied.
        return agSupRelationFieldDao.query(AgSupRelationFieldForm.class, sql, values);
    }

    @Override
    @Transactional(readOnly = true)
    public AgSupRelationFieldForm queryUnique(String sql, Object... values) {
        return agSupRelationFieldDao.queryUnique(AgSupRelationFieldForm.class, sql, values);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupRelationFieldForm> findPageBy(Page page, String hql, List values) {
        // The order clause is built for the alias ps, so the statement passed in is expected to
        // name its root ps. The values are turned into an array and bound in list order.
        Object[] array = CollectionUtils.toObjectArray(values);
        hql += HqlUtils.buildOrderBy(page, "ps");
        Page pg = agSupRelationFieldDao.findPage(page, hql, array);
        List<AgSupRelationFieldForm> list = agSupRelationFieldConvert.convertToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupRelationFieldForm> queryPageBy(Page page, String sql, List values) {
        Object[] array = CollectionUtils.toObjectArray(values);
        // Like findPageBy, but the statement goes to the DAO's SQL paging call, and the order
        // clause again assumes the alias ps.
        sql += HqlUtils.buildOrderBy(page, "ps");
        Page pg = agSupRelationFieldDao.queryPage(page, sql, array);
        List<AgSupRelationFieldForm> list = agSupRelationFieldConvert.convertToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Override
    public List<AgSupLayerFiledForm> getLayerFieldByLayerId(Long layerId) {
        StringBuffer sb = new StringBuffer();
        // Reads the fields that layer layerId holds under project 0, sorted by field name. The
        // single ? takes layerId, and rows are mapped directly onto AgSupLayerFiledForm.
        sb.append("select a.id, a.field_name, a.field_name_cn, a.field_type, a.field_size ");
        sb.append("from Ag_Sup_Layer_Filed a, ( ");
        sb.append(" select b.id, b.project_id from Ag_Sup_Layer a, ag_sup_project_layer b");
        sb.append(" where a.id = b.layer_id and layer_id=? and b.project_id = 0");
        sb.append(") b ");
        sb.append("where a.project_layer_id = b.id ");
        sb.append("order by a.field_name");
        List<AgSupLayerFiledForm> forms = agSupRelationFieldDao.query(AgSupLayerFiledForm.class, sb.toString(), layerId);
        // 过滤重复字段
        Map<String, Object> unique = new ReflectMap();
        for (Iterator<AgSupLayerFiledForm> it = forms.iterator(); it.hasNext();) {
            AgSupLayerFiledForm form = it.next();
            String fieldName = form.getFieldName();
            if (unique.containsKey(fieldName)) {
                it.remove();
            } else {
                unique.put(fieldName, null);
            }
        }
        return forms;
    }

    @Override
    public AgSupRelationFieldForm getPrimaryLayerFieldFormByRelationLayerId(Long relationLayerId) {
		// Finds fields of the relation layer whose isPk equals the string 1 and returns the first
		// of them as a form. With no match, or a null list, the result is null.
		String hql = " from AgSupRelationField ps where ps.relationLayerId = ? and  isPk = ?";
		List<AgSupRelationField> list =  agSupRelationFieldDao.find(hql, relationLayerId, "1");
		if(list != null && list.size() > 0){
			return agSupRelationFieldConvert.convertToForm(list.get(0));
		}
		return null;
	}


}
