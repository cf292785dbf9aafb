/*
 * Reads and writes SysConfig key/value records through AgSupConfigDao. Lookups and updates go by
 * key, and inserts hand the entity straight to the DAO, all inside class-level Spring
 * transactions.
 */
package com.ixderio.agsupport.base.service.impl;

import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.agsupport.base.dao.AgSupConfigDao;
import com.ixderio.agsupport.base.service.IAgSupSysConfigService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
public class AgSupSysConfigServiceImpl implements IAgSupSysConfigService
{
	@Autowired 
	private AgSupConfigDao agSupSysConfigDao;

	@Override
	public String queryByKey(String key) {
		List<SysConfig> list = agSupSysConfigDao.queryBykey(key);
			if (list!= null && list.size()>0) {
				String name = "";
				for(SysConfig sysConfig : list){
					name = sysConfig.getValue();
				}
				return name;
			}
			return null;
	}

	@Override
	public void delete(Long... ids) {
		
	}

	@Override
	public void save(SysConfig... configs) {
	}
	@Override
	public void insertSysConfig(SysConfig sc) {
		agSupSysConfigDao.save(sc);
	}
	
	@Override
	public Page<SysConfig> search(Page<SysConfig> page, SysConfig form) {
		return null;
	}

	@Override
	public SysConfig get(Long id) {
		return null;
	}

	@Override
	public void updateByKey(String key, String value) {
		agSupSysConfigDao.updateByKey(key, value);
	}

}
