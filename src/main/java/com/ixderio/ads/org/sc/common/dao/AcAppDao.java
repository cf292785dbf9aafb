/*
 * Data access for application records: it loads and saves them through AcApplicationConverter and
 * lists application IDs or entities, either for all applications or for one server. When an
 * application's URL changes, or its server link is removed, the menu URLs under it are updated
 * through AcMenuDao before the application is saved.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.convert.AcApplicationConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcApplicationForm;
import com.ixderio.ads.org.sc.common.entity.AcApplication;
import com.ixderio.ads.org.util.OrgUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class AcAppDao extends BaseDao<AcApplication,Long>{
	@Autowired
	private AcMenuDao acMenuDao;
	
	/**
	 * A null ID gives null; otherwise the loaded entity is converted to a form.
	 */
	public AcApplicationForm getApp(Long appId){
		if(appId!=null){
			AcApplication entity=get(appId);
			return AcApplicationConverter.convertToForm(entity);
		}
		return null;
	}
	
	/**
	 * An existing entity is loaded when the form carries an ID, otherwise a new one is created;
	 * the saved entity's ID is written back so new records return their generated ID. Menu URLs
	 * are not touched here.
	 */
	public void saveApp(AcApplicationForm form){
		if(form!=null){
			AcApplication entity=null;
			if(form!=null&&form.getAppId()!=null){
				entity=get(form.getAppId());
			}else{
				entity=new AcApplication();
			}
			
			AcApplicationConverter.convertToEntity(form, entity);
			
			super.save(entity);
			
			form.setAppId(entity.getAppId());
		}
	}
	
	public void saveAppCascade(AcApplicationForm form){
		if(form!=null){
			AcApplication entity=null;
			boolean isNewEntity=false;
			if(form!=null&&form.getAppId()!=null){
				entity=get(form.getAppId());
			}else{
				entity=new AcApplication();
				isNewEntity=true;
			}
			// 如果修改，要修改该应用下所有菜单URL
			if(!isNewEntity&&OrgUtils.isAppUrlChange(form, entity)){
				acMenuDao.changeAppUrl(entity, form.getAppUrl());
			}
			
			AcApplicationConverter.convertToEntity(form, entity);
			
			super.save(entity);
			
			form.setAppId(entity.getAppId());
		}
	}
	
	/**
	 * 获取所有应用ID
	 * @return
	 */
	public Long[] getAllAppIds(){
		String hql="select distinct ps.appId from AcApplication ps";
		List<Long> list=find(hql);
		return CollectionUtils.toLongArray(list);
	}
	
	/**
	 * 根据应用服务器Id获取所有应用ID
	 * @param serverId
	 * @return
	 */
	public Long[] getAppIdsByServerId(Long serverId){
		List list=partAppByServerId(serverId,"appId");
		return CollectionUtils.toLongArray(list);
	}
	
	/**
	 * 根据应用服务器Id获取所有应用实体
	 * @param serverId
	 * @return
	 */
	public List<AcApplication> getAppEntityByServerId(Long serverId){
		return partAppByServerId(serverId,null);
	}
	
	/**
	 * 根据应用服务器Id，对应用的部分属性进行部分加载
	 * @param serverId
	 * @param entityProperty
	 * @return
	 */
	private List partAppByServerId(Long serverId,String entityProperty){
		// Selects one property or the whole entity. For example, "appId" gives "select ps.appId
		// from AcApplication ps where ps.servId = ?", while null or blank gives "select ps ...".
		// The property name is joined into the HQL, so callers pass fixed names.
		String hql="select "+(entityProperty!=null&&entityProperty.trim().length()>0?("ps."+entityProperty):("ps"))+" from AcApplication ps where ps.servId = ?";
		return find(hql,serverId);
	}
	/**
	 * 根据应用服务器Id取消该应用服务器与其下所有应用关联关系
	 * @param serverId
	 */
	public void disassociateServerByServerId(Long serverId){
		//disassociate servId
		List<AcApplication> list=getAppEntityByServerId(serverId);
		
		// For each application, the URL is reset to "/" plus its code, e.g. code "crm" gives
		// "/crm". Menus are updated first, while the entity still holds its old URL, and then
		// servId is cleared and the entity saved.
		if(list!=null&&list.size()>0){
			for (AcApplication entity : list) {
				String newAppUrl=new StringBuilder("/").append(entity.getAppCode()).toString();
				acMenuDao.changeAppUrl(entity, newAppUrl);
				
				entity.setServId(null);
				entity.setAppUrl(newAppUrl);
				save(entity);
			}
		}
	}
}
