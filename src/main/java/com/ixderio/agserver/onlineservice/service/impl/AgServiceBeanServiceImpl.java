/*
 * Manages service definitions. Paged searches turn stored AgServiceBean entities into
 * AgServiceBeanForm pages, and saves turn forms back into entities through AgServiceBeanConverter
 * before handing them to AgServiceBeanDao. Both search methods take the same steps: build an
 * entity page that copies the caller's paging settings, let the DAO fill it, convert its rows,
 * then copy the rows and paging data into the caller's page, which is returned. Reads run in
 * read-only transactions, while delete and both save methods use the class-level read-write
 * transaction.
 */
package com.ixderio.agserver.onlineservice.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agserver.onlineservice.convert.AgServiceBeanConverter;
import com.ixderio.agserver.onlineservice.dao.AgServiceBeanDao;
import com.ixderio.agserver.onlineservice.entity.AgOperationBean;
import com.ixderio.agserver.onlineservice.entity.AgParameterInfo;
import com.ixderio.agserver.onlineservice.entity.AgServiceBean;
import com.ixderio.agserver.onlineservice.service.IAgServiceBeanService;
import com.ixderio.agserver.onlineservice.web.form.AgServiceBeanForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;
import org.springside.modules.orm.PropertyFilter;

@Service
@Transactional
public class AgServiceBeanServiceImpl implements IAgServiceBeanService {
    
	@Autowired
	private AgServiceBeanDao agServiceBeanDao;

	@Transactional(readOnly = true)
    public Page<AgServiceBeanForm> search(Page<AgServiceBeanForm> page, List<PropertyFilter> filters) {
        Page<AgServiceBean> pg = PageUtils.newPageInstance(page);
        agServiceBeanDao.findPage(pg, filters);
        List<AgServiceBeanForm> list = AgServiceBeanConverter.convertToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
    }

	@Override
	@Transactional(readOnly = true)
	public Page<AgServiceBeanForm> search(Page<AgServiceBeanForm> page, AgServiceBeanForm form) {
		Page<AgServiceBean> pg = PageUtils.newPageInstance(page);
        // The fixed "where 1=1" lets each optional filter below start with " and". Values are
        // added in the same order as the ? placeholders they fill.
        StringBuffer hql = new StringBuffer("from AgServiceBean ps where 1=1");
        List values = new ArrayList();
        if (form != null) {
            // A field counts only if it is non-blank after trimming, but the untrimmed value is
            // bound: chineseName "map" becomes "%map%", a contains match. A null form skips every
            // filter and searches all rows.
            if (form.getChineseName() != null && !"".equals(form.getChineseName().trim())) {
                hql.append(" and ps.chineseName like ?");
                values.add(new StringBuilder().append("%").append(form.getChineseName()).append("%").toString());
            }
            if (form.getServiceType() != null && !"".equals(form.getServiceType().trim())) {
                hql.append(" and ps.serviceType like ?");
                values.add(new StringBuilder().append("%").append(form.getServiceType()).append("%").toString());
            }
            if (form.getPublisher() != null && !"".equals(form.getPublisher().trim())) {
                hql.append(" and ps.publisher like ?");
                values.add(new StringBuilder().append("%").append(form.getPublisher()).append("%").toString());
            }
            if (form.getStatus() != null && !"".equals(form.getStatus().trim())) {
                hql.append(" and ps.status like ?");
                values.add(new StringBuilder().append("%").append(form.getStatus()).append("%").toString());
            }
        }
        pg = agServiceBeanDao.findPage(pg,hql.toString(), values);
        List<AgServiceBeanForm> list = AgServiceBeanConverter.convertToFormList(pg.getResult());
        PageUtils.copy(pg, list, page);
        return page;
	}

	@Override
	public void delete(Long... ids) {
        agServiceBeanDao.delete(ids);
	}

	@Override
	@Transactional(readOnly = true)
    public AgServiceBeanForm get(Long id) {
        AgServiceBean entity = agServiceBeanDao.get(id);
        return AgServiceBeanConverter.convertToForm(entity);
    }
	
	@Override
	@Transactional(readOnly = true)
	public AgServiceBean getBean(Long id) {
		// If the DAO returns null for this id, sb.getOperations() below throws
		// NullPointerException.
		AgServiceBean sb = agServiceBeanDao.get(id);
		// 遍历操作及其参数，使关联集合在事务内加载
		List<AgOperationBean> obs = sb.getOperations();
		Iterator<AgOperationBean> it = obs.iterator();
		while(it.hasNext()){
			AgOperationBean ob = it.next();
			List<AgParameterInfo> pis = ob.getParameters();
			Iterator<AgParameterInfo> pit = pis.iterator();
			while(pit.hasNext()){
				AgParameterInfo pi = pit.next();
				pi.getName();
			}
		}
		return sb;
	}
	
    @Override
    @Transactional(readOnly = true)
	public AgOperationBean getOperation(Long id){
		return agServiceBeanDao.getOperation(id);
	}

	@Override
	public void save(AgServiceBeanForm... forms) {
		for (AgServiceBeanForm form : forms) {
			AgServiceBean entity = null;
			// Stays null for new forms, so the WSDL-change check below only applies to updates of
			// existing records.
			String oldWsdl = null;
            if (form.getId() != null) {
                entity = agServiceBeanDao.get(form.getId());
                oldWsdl = entity.getWsdllocation();
            } else {
                entity = new AgServiceBean();
            }
            AgServiceBeanConverter.convertToEntity(form, entity);
            // When an existing record's WSDL location changes, the old row is deleted and the id
            // is cleared before saving. For example, record 5 moved to a new WSDL loses id 5, and
            // the form gets whatever id the save leaves on the entity. A stored null WSDL never
            // triggers this.
            if(oldWsdl != null && !oldWsdl.equals(entity.getWsdllocation())){
            	this.delete(entity.getId());
            	entity.setId(null);
            }
            agServiceBeanDao.save(entity);
            // Writes the id back so the caller sees the identity of the saved row, including a
            // newly created one.
            form.setId(entity.getId());
		}
	}
	
	@Override
	public void save(AgServiceBean serviceBean){
		agServiceBeanDao.save(serviceBean);
	}

	@Override
	public Object test(Long serviceId, Long operationId, String... args) {
		return agServiceBeanDao.test(serviceId,operationId,args);
	}

	@Override
	public int getCountByWsdl(String wsdl) {
		return agServiceBeanDao.getCountByWsdl(wsdl);
	}
}
