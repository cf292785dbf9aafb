/*
 * Serves statistics sort entries through AgSupStatsSortDao, converting entities to forms and back
 * with AgSupStatsSortConvertor. Save works as an upsert by id. Search can filter by statsId. Both
 * delete-by-statsId and get-by-statsId use queryStatsSortByStatsId: the first removes every match,
 * the second returns only the first.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupStatsSortConvertor;
import com.ixderio.agsupport.base.dao.AgSupStatsSortDao;
import com.ixderio.agsupport.base.entity.AgSupStatsSort;
import com.ixderio.agsupport.base.service.IAgSupStatsSortService;
import com.ixderio.agsupport.base.web.form.AgSupStatsSortForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

/**
 * 统计方案排序表 Service接口实现
 */
@Service
@Transactional
public class AgSupStatsSortImpl implements IAgSupStatsSortService {

    @Autowired
    private AgSupStatsSortDao agSupStatsSortDao;

    @Override
    @Transactional(readOnly = true)
    public AgSupStatsSortForm get(Long id) {
        AgSupStatsSort entity = agSupStatsSortDao.get(id);
        return AgSupStatsSortConvertor.convertVoToForm(entity);
    }

    @Override
    public void delete(Long... ids) {
        agSupStatsSortDao.delete(ids);
    }

    /**
     * A null array is ignored, and each form goes through the single-form save in order.
     */
    @Override
    public void save(AgSupStatsSortForm... forms) {
        if(forms!=null){
            for(AgSupStatsSortForm form : forms){
                save(form);
            }
        }
    }

    /**
     * Loads the entity by id to update it, or creates a new one when there is no id, then copies
     * the resulting id back onto the form.
     */
    public void save(AgSupStatsSortForm form){
        if(form!=null){
            AgSupStatsSort entity =null;
            if(form!=null && form.getId()!=null){
                entity = agSupStatsSortDao.get(form.getId());
            }else{
                entity = new AgSupStatsSort();
            }
            AgSupStatsSortConvertor.convertFormToVo(form,entity);
            agSupStatsSortDao.save(entity);
            form.setId(entity.getId());
        }
    }

    @Override
    @Transactional(readOnly = true)
    public Page<AgSupStatsSortForm> search(Page<AgSupStatsSortForm> page, AgSupStatsSortForm form) {
        Page<AgSupStatsSort> pg = PageUtils.newPageInstance(page);
        StringBuffer hql = new StringBuffer("from AgSupStatsSort ps where 1=1");
        List<Object> values = new ArrayList<Object>();
        // A null form or a null statsId adds no condition, so every sort entry is paged.
        if(form != null){
            if(form.getStatsId()!=null){
                hql.append(" and ps.statsId = ? ");
                values.add(form.getStatsId());
            }
        }
        // The order clause goes last so that it follows all conditions.
        hql.append(HqlUtils.buildOrderBy(page, "ps"));
        pg = agSupStatsSortDao.findPage(pg, hql.toString(), values);
        List<AgSupStatsSortForm> list = AgSupStatsSortConvertor.convertVoListToFormList(pg.getResult());
        // Copies the converted results and paging data into the caller's page, which is then
        // returned.
        PageUtils.copy(pg, list, page);
        return page;
    }

    @Transactional(readOnly = true)
    public Page<AgSupStatsSortForm> search(Page<AgSupStatsSortForm> page, List<PropertyFilter> filters) {
        Page<AgSupStatsSort> pg = PageUtils.newPageInstance(page);
        pg = agSupStatsSortDao.findPage(pg, filters);
        List<AgSupStatsSortForm> list = AgSupStatsSortConvertor.convertVoListToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }


    @Override
    public void deleteStatsSortByStatsId(Long statsId) {
        // Loads every entry for the stats id and deletes them as one list. The delete call is
        // skipped when the list is null or empty.
        List<AgSupStatsSort> entities = agSupStatsSortDao.queryStatsSortByStatsId(statsId);
        if(entities !=null && entities.size()>0){
            agSupStatsSortDao.delete(entities);
        }
    }

    @Override
    public AgSupStatsSortForm getStatsSortByStatsId(Long statsId) {
        // When several entries share the stats id, only the first one in DAO order is returned;
        // null is returned when there are none.
        List<AgSupStatsSort> list = agSupStatsSortDao.queryStatsSortByStatsId(statsId);
        if(list!=null && list.size()>0){
            return AgSupStatsSortConvertor.convertVoToForm(list.get(0));
        }
        return null;
    }
}
