/*
 * Keeps the links between users and the organizations they administer, one OmOrgAdmin row per
 * pairing, where an auth value of '1' marks administrator authority. addOrgAdminUser and
 * addOrgAuthUser first look for an existing row with getOrgAdmin(userId, orgId) before saving
 * through saveOrgAdmin. They skip pairs that already have a row, leaving that row's auth value
 * unchanged. Query methods return either organization IDs or OmOrgForm lists, and delete methods
 * remove links by org, by user or by pair.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.common.entity.OmOrgAdmin;
import com.ixderio.ads.org.sc.om.convert.OmOrgAdminConverter;
import com.ixderio.ads.org.sc.om.convert.OmOrgConverter;
import com.ixderio.ads.org.sc.om.web.form.OmOrgAdminForm;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OmOrgAdminDao extends BaseDao<OmOrgAdmin, Long> {

	/**
	 * 根据主键获取OmOrgAdminForm
	 * @param oaId
	 * @return
	 */
	public OmOrgAdminForm getOrgAdmin(Long oaId){
		if(oaId != null){
			OmOrgAdmin entity = this.get(oaId);
			// Unlike the two-argument getOrgAdmin, this returns a converted form rather than the
			// entity.
			return OmOrgAdminConverter.convertToForm(entity);
		}
		return null;
	}
	
	/**
	 * 保存OmOrgAdminForm
	 * @param form
	 */
	public void saveOrgAdmin(OmOrgAdminForm form){
		if(form != null){
			OmOrgAdmin entity = null;
			if(form != null && form.getOaId() != null){
				entity = this.get(form.getOaId());
			}else{
				entity =  new OmOrgAdmin();
			}
			
			OmOrgAdminConverter.convertToEntity(form, entity);
			
			super.save(entity);
			
			// Writes the saved entity's ID back so the caller's form holds the new row's ID.
			form.setOaId(entity.getOaId());
		}
	}
	
	/**
	 * 根据单位ID获取其管理用户
	 * @param orgId
	 * @return
	 */
	public List<OmOrgAdmin> getByOrgId(Long orgId){
		if(orgId != null){
			return this.findBy("orgId", orgId);
		}
		return null;
	}
	
	public void deleteByOrgId(Long orgId) {
		// A null orgId makes getByOrgId return null, so nothing is deleted.
		List<OmOrgAdmin> entities = getByOrgId(orgId);
		if(entities != null && entities.size() > 0){
			this.delete(entities);
		}
	}
	
	public void deleteByUserId(Long userId){
		List<OmOrgAdmin> entities = this.findBy("userId", userId);
		if(entities != null && entities.size() > 0){
			this.delete(entities);
		}
	}
	
	/**
	 * 根据用户ID获取可被其管理的单位
	 * @param adminUserId
	 * @return
	 */
	public List<Long> getAdminOrgIds(Long adminUserId){
		if(adminUserId != null){
			// Counts links of any auth value; getAuthOrgIds narrows this to auth '1'.
			String hql = "select distinct ps.orgId from OmOrgAdmin ps where ps.userId=?";
			return this.find(hql, adminUserId);
		}
		return null;
	}
	
	/**
	 * 根据用户ID获取有管理员权限的单位
	 * @param authUserId
	 * @return
	 */
	public List<Long> getAuthOrgIds(Long authUserId){
		if(authUserId != null){
			String hql = "select distinct ps.orgId from OmOrgAdmin ps where ps.auth='1' and ps.userId=?";
			return this.find(hql, authUserId);
		}
		return null;
	}
	
	/**
	 * 根据用户ID获取有管理员权限的单位
	 * @param authUserId
	 * @return
	 */
	public List<OmOrgForm> getAuthOrgs(Long authUserId){
		if(authUserId != null){
			// Joins organizations to their admin rows by orgId and keeps each organization once
			// even when several rows match.
			String hql = "select distinct org from OmOrg org, OmOrgAdmin ps where org.orgId=ps.orgId and ps.auth='1' and ps.userId=?";
			List<OmOrg> list = this.find(hql, authUserId);
			return OmOrgConverter.convertToForm(list);
		}
		return null;
	}
	
	/**
	 * 根据用户ID获取可被其管理的单位
	 * @param adminUserId
	 * @return
	 */
	public List<OmOrgForm> getAdminOrgs(Long adminUserId){
		if(adminUserId != null){
			String hql = "select distinct org from OmOrg org, OmOrgAdmin ps where org.orgId=ps.orgId and ps.userId=?";
			List<OmOrg> list = this.find(hql, adminUserId);
			return OmOrgConverter.convertToForm(list);
		}
		return null;
	}

	public void addOrgAdminUser(Long adminUserId, Long... orgIds) {
		if(orgIds != null){
			for(Long orgId : orgIds){
				if(this.getOrgAdmin(adminUserId, orgId) == null){
					OmOrgAdminForm form = new OmOrgAdminForm();
					form.setOrgId(orgId);
					form.setUserId(adminUserId);
					// Plain admin links get auth ZERO; addOrgAuthUser below runs the same loop
					// with ONE.
					form.setAuth(SwitchStr.ZERO.getValue());
					this.saveOrgAdmin(form);
				}
			}
		}
	}

	public void addOrgAuthUser(Long authUserId, Long... orgIds) {
		if(orgIds != null){
			for(Long orgId : orgIds){
				if(this.getOrgAdmin(authUserId, orgId) == null){
					OmOrgAdminForm form = new OmOrgAdminForm();
					form.setOrgId(orgId);
					form.setUserId(authUserId);
					form.setAuth(SwitchStr.ONE.getValue());
					this.saveOrgAdmin(form);
				}
			}
		}
	}

	public OmOrgAdmin getOrgAdmin(Long userId, Long orgId) {
		if(userId != null && orgId != null){
			String hql = "from OmOrgAdmin ps where ps.userId=? and ps.orgId=?";
			// Returns null when either ID is null, which the add and delete methods treat as no
			// existing link.
			return (OmOrgAdmin)this.findUnique(hql, userId, orgId);
		}
		return null;
	}

	public void deleteOrgAdmin(Long userId, Long orgId) {
		if(userId != null && orgId != null){
			OmOrgAdmin entity = this.getOrgAdmin(userId,orgId);
			if(entity != null){
				this.delete(entity);
			}
		}
	}
}
