/*
 * Manages homepage configurations through AtHomepageConfigDao in Spring transactions, and is also
 * published as a web service endpoint. The list of active configurations is cached in
 * "ads_org_homepage_config". Every save and delete method evicts that whole cache, so the next
 * read reloads it from the DAO. The read methods run in read-only transactions and turn entities
 * into forms with AtHomepageConfigConverter, except where the DAO already returns forms.
 */
package com.ixderio.ads.org.sc.at.homepage.service.impl;

import com.ixderio.ads.fw.utils.PageUtils;
import com.ixderio.ads.org.sc.at.homepage.convert.AtHomepageConfigConverter;
import com.ixderio.ads.org.sc.at.homepage.service.IAtHomepageConfigService;
import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;
import com.ixderio.ads.org.sc.common.dao.AtHomepageConfigDao;
import com.ixderio.ads.org.sc.common.entity.AtHomepageConfig;
import com.ixderio.ads.org.util.AdsOrgServiceHolder;
import com.ixderio.ads.org.util.OrgUtils;

import java.util.List;

import javax.jws.WebService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springside.modules.orm.Page;

@Service
@Transactional
@WebService(endpointInterface="com.ixderio.ads.org.sc.at.homepage.service.IAtHomepageConfigService")
public class AtHomepageConfigServiceImpl implements IAtHomepageConfigService {

	@Autowired
	private AtHomepageConfigDao atHomepageConfigDao;	
	
	/**
	 * The method takes no arguments, so the cache holds a single entry for the whole list, and
	 * cache hits return that stored list.
	 */
	@Transactional(readOnly = true)
	@Cacheable(value = "ads_org_homepage_config")
	public List<AtHomepageConfigForm> getActiveHomepageConfigs(){
		return atHomepageConfigDao.getActiveHomepageConfigs();
	}
	
	@Transactional(readOnly = true)
	public AtHomepageConfigForm getDefaultActiveHompage() {
		// Picks the default homepage from the full system configuration together with the list of
		// active configurations.
		return OrgUtils.findDefaultHomepage(AdsOrgServiceHolder.getSysConfigService().getAllConfig(),
				getActiveHomepageConfigs());
	}
	
	@Transactional(readOnly = true)
	public AtHomepageConfigForm getActiveHompageConfigByHomePageCode(String homePageCode){
		// The positional parameter binds homePageCode, and only rows with isActive '1' match, so
		// at most one active row per code is expected.
		String hql="from AtHomepageConfig ps where ps.isActive='1' and ps.homepageCode=?";
		AtHomepageConfig entity=atHomepageConfigDao.findUnique(hql, homePageCode);
		return AtHomepageConfigConverter.convertToForm(entity);
	}
	
	@Transactional(readOnly = true)
	public AtHomepageConfigForm getHompageConfigByHomePageCode(String homePageCode){
		// This matches on the homepageCode property alone, so inactive configurations are returned
		// too.
		AtHomepageConfig entity=atHomepageConfigDao.findUnique("homepageCode", homePageCode);
		return AtHomepageConfigConverter.convertToForm(entity);
	}	
	
	@Transactional(readOnly = true)
	public AtHomepageConfigForm getHomepageConfig(Long homepageConfigId) {
		return atHomepageConfigDao.getHomepageConfig(homepageConfigId);
	}

	@CacheEvict(value="ads_org_homepage_config",allEntries=true)
	public void saveHomepageConfigs(AtHomepageConfigForm... homepageConfigs) {
		// A null array skips the save and an empty one loops zero times; in both cases the cache
		// is still evicted.
		if(homepageConfigs!=null){
			for(AtHomepageConfigForm form:homepageConfigs){
				atHomepageConfigDao.saveHomepageConfig(form);
			}			
		}
	}

	@CacheEvict(value="ads_org_homepage_config",allEntries=true)
	public void saveHomepageConfigs(List<AtHomepageConfigForm> homepageConfigs) {
		// Each form is saved one by one through the DAO, inside the single transaction of this
		// call.
		if(homepageConfigs!=null&& homepageConfigs.size()>0){
			for(AtHomepageConfigForm form:homepageConfigs){
				atHomepageConfigDao.saveHomepageConfig(form);
			}			
		}
	}
	

	@CacheEvict(value="ads_org_homepage_config",allEntries=true)
	public void deletetHomepageConfig(Long homepageConfigId) {
		// A null id deletes nothing, but the eviction still happens once the method returns.
		if(homepageConfigId!=null){
			atHomepageConfigDao.delete(homepageConfigId);
		}
		
	}
	
	@CacheEvict(value="ads_org_homepage_config",allEntries=true)
	public void deletetHomepageConfigs(Long[] homepageConfigIds) {
		if(homepageConfigIds!=null && homepageConfigIds.length>0){
			// The whole id array is passed to the DAO in one delete call rather than in a loop.
			atHomepageConfigDao.delete(homepageConfigIds);
		}
		
	}

	@Transactional(readOnly = true)
	public Page<AtHomepageConfigForm> getAllHomepageConfigs(
			Page<AtHomepageConfigForm> page) {
		// Sorting on isActive descending puts active rows ('1') ahead of rows with lower values.
		String hql="from AtHomepageConfig ps order by ps.isActive desc";
		Page<AtHomepageConfig> pg = atHomepageConfigDao.findPage(page, hql);
		List<AtHomepageConfigForm> list= AtHomepageConfigConverter.convertToFormList(pg.getResult());
		// Copies the converted forms and the paging totals from the entity page into the caller's
		// page, which is changed in place and then returned.
		PageUtils.copy(pg, list, page);		
		return page;
	}
}
