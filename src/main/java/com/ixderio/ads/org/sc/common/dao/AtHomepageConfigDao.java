/*
 * Reads and saves homepage configuration records, converting between AtHomepageConfig entities and
 * AtHomepageConfigForm through AtHomepageConfigConverter.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.org.sc.at.homepage.convert.AtHomepageConfigConverter;
import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;
import com.ixderio.ads.org.sc.common.entity.AtHomepageConfig;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class AtHomepageConfigDao extends BaseDao<AtHomepageConfig, Long> {

	public List<AtHomepageConfigForm> getActiveHomepageConfigs() {
		// Only rows flagged active with '1' are returned, ordered by homepageCode.
		String hql = "from AtHomepageConfig ps where ps.isActive='1' order by ps.homepageCode";
		List<AtHomepageConfig> list = this.find(hql);
		return AtHomepageConfigConverter.convertToFormList(list);
	}

	/**
	 * 根据主键获取AtHomepageConfigForm
	 * @param homepageConfigId
	 * @return
	 */
	public AtHomepageConfigForm getHomepageConfig(Long homepageConfigId){
		AtHomepageConfigForm form = null;
		if(homepageConfigId != null){
			AtHomepageConfig entity = this.get(homepageConfigId);
			if(entity != null){
				form = AtHomepageConfigConverter.convertToForm(entity);
			}
		}
		
		return form;
	}
	
	/**
	 * 保存AtHomepageConfigForm
	 * @param form
	 */
	public void saveHomepageConfig(AtHomepageConfigForm form){
		if(form != null){
			AtHomepageConfig entity = null;
			// Only a positive hcId counts as an existing record; null, zero or negative means a
			// new one, and the form's ID is cleared to null before conversion.
			if(form != null && form.getHcId() != null && form.getHcId() > 0){
				entity = this.get(form.getHcId());
			}else{
				form.setHcId(null);
				entity =  new AtHomepageConfig();
			}
			
			AtHomepageConfigConverter.convertToEntity(form, entity);
			
			this.save(entity);
			
			// Writes the saved entity's ID back so the caller's form holds the new row's ID after
			// an insert.
			form.setHcId(entity.getHcId());
		}
	}
}
