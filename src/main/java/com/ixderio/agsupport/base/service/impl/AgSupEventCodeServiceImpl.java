/*
 * Pages, saves and deletes event-code records through AgSupEventCodeDao. The paged query builds
 * HQL with named parameters from optional form filters and an app event code. It then cuts each
 * returned entity's eventCode down to its fourth "-"-separated segment before converting the
 * results to forms. Saves and deletes loop over their input and make one DAO call per item.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.agsupport.base.convert.AgSupEventCodeConvertor;
import com.ixderio.agsupport.base.dao.AgSupEventCodeDao;
import com.ixderio.agsupport.base.entity.AgSupEventCode;
import com.ixderio.agsupport.base.service.IAgSupEventCodeService;
import com.ixderio.agsupport.base.web.codelog.form.AgSupEventCodeForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

/**
 * 事件编码 服务类
 *
 */ 
@Service
@Transactional
public class AgSupEventCodeServiceImpl implements IAgSupEventCodeService{    

    @Autowired
    private AgSupEventCodeDao agSupEventCodeDao;

    @Override
    @Transactional(readOnly = true)
	public Page<AgSupEventCodeForm> getCodeEvents(Page<AgSupEventCodeForm> page, AgSupEventCodeForm form,String appEventCode) {

		// The parameters are named and keyed in the map, so append order does not matter.
		// appEventCode is only tested inside the form != null block, so a null form drops that
		// filter too.
		StringBuffer hql = new StringBuffer("from AgSupEventCode ps where 1=1");
		Map values = new HashMap();
		if(form != null){
			if(form.getEventCode() != null && form.getEventCode().trim().length() > 0){
				hql.append(" and ps.eventCode like:eventCode");
				values.put("eventCode","%" + form.getEventCode() + "%");
			}
			if(form.getEventName() != null && form.getEventName().trim().length() > 0){
				hql.append(" and ps.eventName like:eventName");
				values.put("eventName","%" + form.getEventName() + "%");
			}
			if(appEventCode != null && appEventCode.trim().length() > 0){
				hql.append(" and ps.appEventCode like:appEventCode");
				values.put("appEventCode","%" + appEventCode + "%");
			}
		}
		hql.append(HqlUtils.buildOrderBy(page,"ps"));
		// Unlike the other searches, the caller's page is passed to findPage directly instead of a
		// fresh copy.
		Page<AgSupEventCode> pg = agSupEventCodeDao.findPage(page, hql.toString(), values);
		
		// 只保留事件编码按"-"分隔后的第四段
		List<AgSupEventCode> aslist = new ArrayList<AgSupEventCode>();
		List<AgSupEventCode> agSupEventCodeList = pg.getResult();
		// Needs at least four segments: "A-B-C-D-E" becomes "D". Fewer segments throws
		// ArrayIndexOutOfBoundsException, and a null code throws NullPointerException. The setter
		// overwrites eventCode on the loaded entity object itself.
		for(AgSupEventCode asec : agSupEventCodeList){
			String[] str = asec.getEventCode().split("-");
			asec.setEventCode(str[3]);
			aslist.add(asec);
		}
		pg.setResult(aslist);
		List<AgSupEventCodeForm> list = AgSupEventCodeConvertor.convertToFormList(pg.getResult());
		PageUtils.copy(pg, list, page);
		return page;
		
	}

	/**
	 * Each form goes to the DAO's saveEvent in list order; a null or empty list does nothing.
	 */
	@Override
	public void saveEventCodes(List<AgSupEventCodeForm> forms) {
		if(forms != null && forms.size()>0){
        	for(AgSupEventCodeForm form : forms){
        		agSupEventCodeDao.saveEvent(form);
            }			
		}
	}

	@Override
	public void deleteEventCodesCascade(Long[] eventIds) {
		if(eventIds != null && eventIds.length>0){
			for(int i =0;i<eventIds.length;i++){
				deleteEventCascade(eventIds[i]);
			}
		}
	}
	
	/**
	 * Loads the entity first, then deletes it; ids are processed one at a time in array order.
	 */
	public void deleteEventCascade(Long eventId){
		AgSupEventCode entity = agSupEventCodeDao.get(eventId);
		agSupEventCodeDao.delete(entity);
	}

	@Override
	public List<AgSupEventCode> getEventsByAppCode(String appEventCode) {
		return agSupEventCodeDao.queryByAppEventCode(appEventCode);
	}


}
