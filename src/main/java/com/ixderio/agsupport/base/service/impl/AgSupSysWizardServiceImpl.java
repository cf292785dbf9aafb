/*
 * Looks up AcFunction entries by code through AgSupWizardDao and returns the matching function id
 * as a string, inside a class-level Spring transaction.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.org.sc.common.entity.AcFunction;
import com.ixderio.agsupport.base.dao.AgSupWizardDao;
import com.ixderio.agsupport.base.service.IAgSupSysWizardService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupSysWizardServiceImpl implements IAgSupSysWizardService
{
	@Autowired 
	private AgSupWizardDao agSupWizardDao;

	@Override
	public String queryIdByCode(String code) {
		List<AcFunction> list = agSupWizardDao.queryBykey(code);
			if (list!= null && list.size()>0) {
				String id = "";
				for(AcFunction acFunction : list){
					id = acFunction.getFuncId()+"";
				}
				return id;
			}
			return null;
	}

	@Override
	public void delete(Long... ids) {
		
	}

	@Override
	public AcFunction get(Long id) {
		return null;
	}

	@Override
	public void save(AcFunction... functions) {
	}

	@Override
	public Page<AcFunction> search(Page<AcFunction> page, AcFunction form) {
		return null;
	}

}
