/*
 * Stores links between a role and a party, where the party is identified by partyType "ORG",
 * "GROUP" or "POSITION" together with partyId. Lookups run both ways: party IDs of a given type
 * for a role, or role IDs for one or more parties. The associate methods look for an existing link
 * through getPartyRoleIds and save a new row only when that lookup gives null. The delete-by-pair
 * methods use the same lookup to find the link IDs they remove. Saving follows the form-to-entity
 * pattern and writes the generated prId back to the form.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.ac.convert.AcRoleConverter;
import com.ixderio.ads.org.sc.ac.web.form.AcPartyRoleForm;
import com.ixderio.ads.org.sc.common.entity.AcPartyRole;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * <pre>
 * Title:角色管理
 * </pre>
 */
@Repository
public class AcPartyRoleDao extends BaseDao<AcPartyRole, Long>{
	/**
	 * 保存AcPartyRole
	 * @param form AcPartyRoleForm对象
	 */
	public void savePartyRole(AcPartyRoleForm form){		
		if(form!=null){
			AcPartyRole entity = null;
			if(form!=null && form.getPrId()!=null){
				entity = this.get(form.getPrId());
			}else{
				entity = new AcPartyRole();
			}
			AcRoleConverter.convertToEntity(form, entity);
			super.save(entity);
			// The generated link ID is written back so the caller can refer to the new row.
			form.setPrId(entity.getPrId());
		}
	}
	/**
	 * 根据角色ID取得关联的机构IDs
	 * @param roleId
	 * @return
	 */
	public Long[] getOrgIdsByRoleId(Long roleId){
		// A null role ID gives null before any query runs.
		if(roleId!=null) return getPartyIdsByRoleId(roleId,"ORG");
		return null;
	}
	/**
	 * 根据角色ID取得关联的工作组IDs
	 * @param roleId
	 * @return
	 */
	public Long[] getGroupIdsByRoleId(Long roleId){
		if(roleId!=null) return getPartyIdsByRoleId(roleId,"GROUP");
		return null;
	}
	/**
	 * 根据角色ID取得关联的岗位IDs
	 * @param roleId
	 * @return
	 */
	public Long[] getPosIdsByRoleId(Long roleId){
		if(roleId!=null) return getPartyIdsByRoleId(roleId,"POSITION");
		return null;
	}
	/**
	 * 根据角色ID取得关联的附属IDs
	 * @param roleId
	 * @param partyType
	 * @return
	 */
	private Long[] getPartyIdsByRoleId(Long roleId,String partyType){
		if(roleId!=null && partyType!=null && partyType.trim().length()>0){
			String hql = "select ps.partyId from AcPartyRole ps where roleId = ? and partyType = ?";
			// Both the role and the type are bound parameters, so a role linked to several party
			// types returns only the IDs of the asked type.
			List<Long> list = this.find(hql, roleId, partyType);
			return CollectionUtils.toLongArray(list);
		}
		return null;
	}
	/**
	 * 根据归属类型和归属方ID取得关联的角色IDs
	 * @param partyType
	 * @param partyId
	 * @return
	 */
	public List<Long> getRoleIdsByParty(String partyType,Long partyId){
		// Returns null when the type is blank or the party ID is null.
		return this.partSelectAcPartyRole(partyType, partyId, "roleId");
	}
	/**
	 * 根据归属类型和归属方IDs取得关联的角色IDs
	 * @param partyType
	 * @param partyIds
	 * @return
	 */
	public Long[] getRoleIdsByParties(String partyType,Long[] partyIds){
		List<Long> list = this.partSelectAcPartyRole(partyType, partyIds, "roleId");
		return CollectionUtils.toLongArray(list);
	}
	/**
	 * partSelect提取查找AcPartyRole的方法
	 * @param partyType
	 * @param partyId
	 * @param entityProperty
	 * @return
	 */
	private List partSelectAcPartyRole(String partyType,Long partyId,String entityProperty){
		if(partyType!=null && partyType.trim().length()>0 && partyId!=null){
			String hql = "select "+(entityProperty!=null && entityProperty.trim().length()>0?"ps."+entityProperty:"ps")+" from AcPartyRole ps where ps.partyType = ? and ps.partyId = ?";
			return this.find(hql, partyType, partyId);
		
		}
		return null;
	}
	/**
	 * partSelect提取查找AcPartyRole的方法
	 * @param partyType
	 * @param partyIds
	 * @param entityProperty
	 * @return
	 */
	private List partSelectAcPartyRole(String partyType,Long[] partyIds,String entityProperty){
		if(partyType!=null && partyType.trim().length()>0 && partyIds!=null && partyIds.length>0){
			// The party IDs are inlined as an OR condition and only partyType is bound; a null or
			// empty ID array gives null.
			String hql = "select "+(entityProperty!=null && entityProperty.trim().length()>0?"ps."+entityProperty:"ps")+" from AcPartyRole ps where ps.partyType = ? and "+HqlUtils.buildOrCondition("ps", "partyId", partyIds);
			return this.find(hql, partyType);
		
		}
		return null;
	}
	/**
	 * 根据角色ID删除关联记录
	 * @param roleId
	 */
	public void deletePartyRoleByRoleId(Long roleId){
		if(roleId!=null){
			String hql = "from AcPartyRole ps where ps.roleId = ?";
			List<AcPartyRole> list = this.find(hql, roleId);
			if(list!=null && list.size()>0){
				// Removes the role's links to parties of every type.
				this.delete(list);
			}
		}
	}
	/**
	 * 将角色与机构进行关联
	 * @param roleId
	 * @param orgId
	 */
	public void associateRoleToOrg(Long roleId,Long orgId){
		if(roleId!=null && orgId!=null){
			Long[] ids = this.getPartyRoleIds("ORG", orgId, roleId);
			// A row is inserted only when the lookup returns null rather than an array of existing
			// link IDs.
			if(ids==null){
				AcPartyRole entity = new AcPartyRole();
				entity.setRoleId(roleId);
				entity.setPartyType("ORG");
				entity.setPartyId(orgId);
				this.save(entity);
			}
		}
	}
	/**
	 * 将角色与工作组进行关联
	 * @param roleId
	 * @param groupId
	 */
	public void associateRoleToGroup(Long roleId,Long groupId){
		if(roleId!=null && groupId!=null){
			Long[] ids = this.getPartyRoleIds("GROUP", groupId, roleId);
			if(ids==null){
				AcPartyRole entity = new AcPartyRole();
				entity.setRoleId(roleId);
				entity.setPartyType("GROUP");
				entity.setPartyId(groupId);
				this.save(entity);
			}
		}
	}
	/**
	 * 将角色与岗位进行关联
	 * @param roleId
	 * @param posId
	 */
	public void associateRoleToPos(Long roleId,Long posId){
		if(roleId!=null && posId!=null){
			Long[] ids = this.getPartyRoleIds("POSITION", posId, roleId);
			if(ids==null){
				AcPartyRole entity = new AcPartyRole();
				entity.setRoleId(roleId);
				entity.setPartyType("POSITION");
				entity.setPartyId(posId);
				this.save(entity);
			}
		}
	}
	/**
	 * 取得角色与机构、岗位、工作组关联记录IDs
	 * @param partyType
	 * @param partyId
	 * @param roleId
	 * @return
	 */
	private Long[] getPartyRoleIds(String partyType,Long partyId,Long roleId){
		if(partyType!=null && partyType!=null && roleId!=null){
			String hql = "select ps.prId from AcPartyRole ps where partyType = ? and partyId = ? and roleId = ? ";
			List<Long> list = this.find(hql, partyType, partyId,roleId);
			// The IDs of matching link rows are returned for the associate and delete methods.
			return CollectionUtils.toLongArray(list);
		}
		return null;
	}
	/**
	 * 删除角色与机构关联记录
	 * @param roleId
	 * @param orgId
	 */
	public void deletePartyRoleByRoleIdAndOrgId(Long roleId,Long orgId){
		if(roleId!=null && orgId!=null){
			Long[] prIds = this.getPartyRoleIds("ORG", orgId, roleId);
			// The matched link IDs are passed to the base delete; nothing is removed when the
			// lookup gives null or an empty array.
			if(prIds!=null && prIds.length>0) this.delete(prIds);
		}
	}
	/**
	 * 删除角色与岗位关联记录
	 * @param roleId
	 * @param posId
	 */
	public void deletePartyRoleByRoleIdAndPosId(Long roleId,Long posId){
		if(roleId!=null && posId!=null){
			Long[] prIds = this.getPartyRoleIds("POSITION", posId, roleId);
			if(prIds!=null && prIds.length>0) this.delete(prIds);
		}
	}
	/**
	 * 删除角色与工作组关联记录
	 * @param roleId
	 * @param groupId
	 */
	public void deletePartyRoleByRoleIdAndGroupId(Long roleId,Long groupId){
		if(roleId!=null && groupId!=null){
			Long[] prIds = this.getPartyRoleIds("GROUP", groupId, roleId);
			if(prIds!=null && prIds.length>0) this.delete(prIds);
		}
	}
	
}
