/*
 * Stores and pages dataset directory type records. It converts between AgSupDatasetDirType
 * entities and forms with AgSupDatasetDirTypeConvertor and leaves all persistence to
 * AgSupDatasetDirTypeDao. Reads run in read-only transactions and writes in the class-wide one.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupDatasetDirTypeConvertor;
import com.ixderio.agsupport.base.dao.AgSupDatasetDirTypeDao;
import com.ixderio.agsupport.base.entity.AgSupDatasetDirType;
import com.ixderio.agsupport.base.service.IAgSupDatasetDirTypeService;
import com.ixderio.agsupport.base.web.form.AgSupDatasetDirTypeForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgSupDatasetDirTypeServiceImpl implements IAgSupDatasetDirTypeService {

    @Autowired
    private AgSupDatasetDirTypeDao agSupDatasetDirTypeDao;

    @Transactional(readOnly = true)
    public AgSupDatasetDirTypeForm get(Long id){
        AgSupDatasetDirType entity = agSupDatasetDirTypeDao.get(id);
        return AgSupDatasetDirTypeConvertor.convertVoToForm(entity);
    }

    public void delete(Long... ids){
        agSupDatasetDirTypeDao.delete(ids);
    }

    /**
     * Saves each form in turn through save(form); a null array does nothing, and null entries are
     * skipped by the single-form save.
     */
    public void save(AgSupDatasetDirTypeForm... forms){
        if(forms!=null){
            for(AgSupDatasetDirTypeForm form : forms){
                save(form);
            }
        }
    }

    /**
     * Updates the stored entity when the form has an id and inserts a new one otherwise, copying
     * the form's fields onto the entity first. The generated id is written back into form, so the
     * caller can read it after saving a new record.
     */
    public void save(AgSupDatasetDirTypeForm form){
            if(form!=null){
                AgSupDatasetDirType entity = null;
                if(form !=null && form.getId()!=null){
                    entity = agSupDatasetDirTypeDao.get(form.getId());
                }else{
                    entity = new AgSupDatasetDirType();
                }
                AgSupDatasetDirTypeConvertor.convertFormToVo(form,entity);
                agSupDatasetDirTypeDao.save(entity);
                form.setId(entity.getId());
            }

    }

    @Transactional(readOnly = true)
    public Page<AgSupDatasetDirTypeForm> search(Page<AgSupDatasetDirTypeForm> page, AgSupDatasetDirTypeForm form){
        Page<AgSupDatasetDirType> pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupDatasetDirType ps where 1=1");
        List<Object> values = new ArrayList<Object>();
        //todo 对于查询对象中的参数
          //设置排序
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupDatasetDirTypeDao.findPage(pg, hql.toString(), values);
        List<AgSupDatasetDirTypeForm> list = AgSupDatasetDirTypeConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupDatasetDirTypeForm> search(Page<AgSupDatasetDirTypeForm> page,List<PropertyFilter> filters){
        Page<AgSupDatasetDirType> pg = PageUtils.newPageInstance(page);
        pg = agSupDatasetDirTypeDao.findPage(pg, filters);
        List<AgSupDatasetDirTypeForm> list = AgSupDatasetDirTypeConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

    /**
     * propertiyName and values go unchanged to the DAO's find, and the entities come back without
     * conversion to forms.
     */
    public List<AgSupDatasetDirType> findByProperties(String propertiyName, Object  ...values){
        return agSupDatasetDirTypeDao.find(propertiyName,values);
    }



}
