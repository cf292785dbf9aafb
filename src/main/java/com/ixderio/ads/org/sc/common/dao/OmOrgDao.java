/*
 * Keeps organizations as a tree in which each row holds its parent id, a depth level, a child
 * count with a leaf flag, and a dotted ancestry sequence such as ".1.5.9." that lists every id
 * from the root down to itself. saveOrg persists a form, flushes new rows so they get an id, and
 * then calls updateOrgTreeStrucInfo to derive the level and sequence from the parent and bump the
 * parent's counters. Subtree lookups and admin-scope checks match ".id." inside that sequence with
 * LIKE. getChildOrgByOrgId and buildChildByChildOrgId instead walk parent links with hierarchical
 * SQL. After a move, updateOrgSeqAfterMoveOrg rewrites the sequences of the moved org and its
 * descendants.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.constant.SwitchNum;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.org.sc.common.entity.OmOrg;
import com.ixderio.ads.org.sc.om.convert.OmOrgConverter;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * [组织机构]DAO
 *
 */
@Repository
public class OmOrgDao extends BaseDao<OmOrg, java.lang.Long> {
	
	/**
	 * Supplies the org ids assigned directly to an admin user; getAdminOrgIds widens them to whole
	 * subtrees.
	 */
	@Autowired
	private OmOrgAdminDao omOrgAdminDao;

	/**
	 * 根据主键获取组织名称
	 * @param orgId
	 * @return
	 */
	public String getOrgName(Long orgId) {
    	if (orgId != null) {
    		OmOrg entity = super.get(orgId);
    		if (entity != null)
    			return entity.getOrgName();
    	}
    	return null;
    }
    
	/**
     * 根据主键获取组织的form对象
     * @param orgId
     * @return
     */
    public OmOrgForm getOrg(Long orgId) {
    	OmOrgForm form = null;
    	if (orgId != null) {
    		OmOrg entity = super.get(orgId);
    		if (entity != null)
   				form = OmOrgConverter.convertToForm(entity);
    	}
    	return form;
    }
    
    /**
     * 保存组织form对象，并更新组织树结构信息
     *
     */
    public void saveOrg(OmOrgForm form) {

    	if (form != null) {
    		OmOrg entity = null;
    		boolean isNewEntity = false;
    		
    		// An existing id reloads the stored row so fields the converter leaves alone survive;
    		// a null id creates a new entity and marks it new so the parent's counters are updated
    		// too.
    		if(form != null && form.getOrgId() != null) {
    			entity = super.get(form.getOrgId());
    		}else {
    			entity = new OmOrg();
    			isNewEntity = true;
    		}
    		
   			OmOrgConverter.convertToEntity(form, entity);
            //保存
    		super.save(entity);
    		if (isNewEntity) {
    			// 新增组织，需立即刷新session，否则entity没有组织ID
    			super.getSession().flush();
			}
            // This runs after the id exists because the sequence embeds it: parent ".1.5." plus
            // new id 9 gives ".1.5.9.". The method saves the entity a second time.
            updateOrgTreeStrucInfo(entity, isNewEntity);
   			
   			// 更新支持级联的属性
   			form.setOrgId(entity.getOrgId());

    	}
    }
    
    /**
     * 判断该管理员是否管理所输入的组织
     * @param userId:管理员的用户ID
     * @param orgIds:要判断组织的ID列表
     * @return
     */
    public boolean canAdminOrgs(Long userId, Long...orgIds) {
		if (userId != null && orgIds != null) {
			List<Long> canManageOrgIds = getAdminOrgIds(userId);
			// Every requested id must lie in the admin's subtree set. An empty id array passes
			// whenever the admin manages some org, and an admin with no orgs gets null and so
			// false.
			return canManageOrgIds != null && canManageOrgIds.containsAll(Arrays.asList(orgIds));
		}
		return false;
	}
    
    /**
     * 获得用户下面能管理的组织id列表，如无，则返回null
     * @param adminUserId
     * @return
     */
    public List<Long> getAdminOrgIds(Long adminUserId) {
		List<Long> result = null;
		if (adminUserId != null) {
			List<Long> adminOrgIds = omOrgAdminDao.getAdminOrgIds(adminUserId);
			result = getOrgAndChildOrgIds(adminOrgIds);
		}
		return result;
	}
    
    /**
     * 根据组织id列表获取这些组织及其所有下级组织的id列表
     * @param orgIds
     * @return
     */
    private List<Long> getOrgAndChildOrgIds(List<Long> orgIds) {
		// Null or empty input returns null rather than an empty list.
		if(orgIds != null && orgIds.size() > 0) {
			// The false seed lets each id add a uniform OR clause. Ids 3 and 8 give "where 1!=1 or
			// ps.orgSeq like '%.3.%' or ps.orgSeq like '%.8.%'", which also matches orgs 3 and 8
			// themselves.
			String hql = "select ps.orgId from OmOrg ps where 1!=1";
			for (Long orgId : orgIds) {
				hql += " or ps.orgSeq like '%."+orgId+".%'";
			}
			return super.find(hql);
		}
		return null;
	}
    
    /**
	 * 更新组织树结果信息
	 * @param entity
	 * @param isNewEntity 是否为新增
	 */
    public void updateOrgTreeStrucInfo(OmOrg entity,boolean isNewEntity) {
   		if(entity != null) {
   			if(entity.getParentOrgId() != null) {
   				OmOrg parentOrg = super.get(entity.getParentOrgId());
   				// Depth is the parent's plus one, and a null parent level gives 1. The sequence
   				// appends this id and a dot to the parent's sequence.
   				entity.setOrgLevel(parentOrg.getOrgLevel() == null ? 1 : parentOrg.getOrgLevel() + 1);
   				entity.setOrgSeq(parentOrg.getOrgSeq() + entity.getOrgId() + ".");
   				
   				// 新增组织，则需更新父组织信息
   				if (isNewEntity) {
   					// Only a newly added child bumps the parent's count; resaving an existing org
   					// leaves the parent untouched.
   					updateOrgAfterAddChildOrg(parentOrg);
   				}
   			} else {
   				// A root has level 1 and a sequence holding only its own id, so id 4 gives ".4.".
   				entity.setOrgLevel(SwitchNum.ONE.getValue());
   				entity.setOrgSeq("."+entity.getOrgId() + ".");
   				// 初始化叶子节点属性
   				if (isNewEntity) {
   					entity.setIsLeaf(SwitchStr.ONE.getValue());
   					entity.setSubCount(0);
   				}
   			}
   			super.save(entity);
   		}
   	}
    
    /**
     * 获取下面所有子组织的ID列表
     * @param orgId
     * @return
     */
    public List<Long> getAllChildOrgIds(Long orgId) {
		if (orgId != null) {
			return partSelectByOrgId(orgId, "orgId");
		}
		return null;
	}
    
    /**
     * 获取下面所有子组织列表
     * @param orgId
     * @return
     */
    public List<OmOrg> getAllChildOrgs(Long orgId) {
		if (orgId != null) {
			return partSelectByOrgId(orgId, null);
		}
		return null;
	}
    
    /**
     * A null or blank property selects whole entities, otherwise that one property. The
     * surrounding dots keep id 5 from matching ".15." or ".51.", and the org itself is excluded.
     */
    private List partSelectByOrgId(Long orgId, String entityProperty) {
		String hql = "select "
						+ ((entityProperty == null || entityProperty.trim().length() <= 0) ? "ps" : "ps."+entityProperty)
						+ " from OmOrg ps where ps.orgSeq like ? and ps.orgId != ?";
		return super.find(hql, "%."+orgId+".%", orgId);
	}
    
    /**
     * 获取下面的直属子组织列表
     * @param orgId
     * @return
     */
    public List<OmOrgForm> getChildOrgs(Long orgId) {
    	if (orgId != null) {
			String hql = "from OmOrg ps where ps.parentOrgId=? order by ps.sortNo asc";
			List<OmOrg> list = super.find(hql, orgId);
			return OmOrgConverter.convertToFormList(list);
    	}
    	return null;
    }
    
    /**
     * 获取直属顶层的组织列表
     * @return
     */
    public List<OmOrgForm> getTopOrgs() {
    	String hql = "from OmOrg ps where ps.parentOrgId is null order by ps.sortNo asc";
    	List<OmOrg> list = super.find(hql);
    	return OmOrgConverter.convertToFormList(list);
    }
    
    /**
     * 移动组织后需要更新组织架构信息
     * @param entity
     */
    public void updateOrgSeqAfterMoveOrg(OmOrg entity) {
		if (entity != null) {
			
			// Descendants are read while their stored sequences still carry the old path, which
			// updateOrgSeq then rewrites.
			List<OmOrg> list = getAllChildOrgs(entity.getOrgId());
			list.remove(entity);
			
			// The new sequence comes from the current parent, so parentOrgId must already point at
			// the destination.
			String newParentOrgSeq = getOrgSeqAfterSaveOrg(entity);
			entity.setOrgSeq(newParentOrgSeq);
			super.save(entity);
			
			updateOrgSeq(list, newParentOrgSeq);
		}
	}
    
    /**
     * 更新组织架构信息
     * @param list 所有子组织列表
     * @param newParentOrgSeq 下面新的组织架构
     */
    private void updateOrgSeq(List<OmOrg> list,String newParentOrgSeq) {
		if(list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				OmOrg org = list.get(i);
				// 更新组织架构
				String seq = org.getOrgSeq();
				// The token is the moved org's own ".id." segment, and each descendant keeps what
				// follows it. New sequence ".2.7.5." gives token ".5.", so ".1.5.9." becomes
				// ".2.7.5." + "9." = ".2.7.5.9.".
				String token = newParentOrgSeq.substring(newParentOrgSeq.lastIndexOf('.', newParentOrgSeq.length() - 2));
				org.setOrgSeq(newParentOrgSeq + seq.substring(seq.indexOf(token) + token.length()));
				super.save(org);
			}
		}else {
			return;
		}
	}
    
    /**
	 * 更新父组织信息
	 * @param parentOrgId
	 */
	public void updateOrgAfterAddChildOrg(Long parentOrgId) {
		if (parentOrgId != null) {
			OmOrg org = super.get(parentOrgId);
			updateOrgAfterAddChildOrg(org);
		}
	}

    /**
	 * 更新父组织信息
	 * @param org 父组织
	 */
    public void updateOrgAfterAddChildOrg(OmOrg org) {
    	if(org != null) {
    		// 增加子组织数量
			org.setSubCount(org.getSubCount() == null ? 1 : org.getSubCount()+1);
			// A null count is treated as zero, so the first child sets it to 1, and the parent
			// stops being a leaf.
			org.setIsLeaf(SwitchStr.ZERO.getValue());
			
			super.save(org);
    	}
    }
	
	/**
	 * 更新父组织信息
	 * @param Long parentOrgId 删除叶子组织所在的父组织
	 */
	public void updateOrgAfterRemoveChildOrg(Long parentOrgId) {

		if (parentOrgId != null) {
			OmOrg org = super.get(parentOrgId);
			updateOrgAfterRemoveChildOrg(org);
		}
	}
	
	/**
	 * 更新父组织信息
	 * @param org 删除叶子组织所在的父组织
	 */
	public void updateOrgAfterRemoveChildOrg(OmOrg org) {
		if(org != null) {
			// 减少子组织数量
			int subCount = org.getSubCount() -1;
			// A count of 1 drops to 0 and the org becomes a leaf again; a count of 3 drops to 2
			// and it stays a non-leaf.
			org.setSubCount(subCount);
			// 如果子组织数量为0，则改变此组织为叶子节点
			if (subCount == 0) {
				org.setIsLeaf(SwitchStr.ONE.getValue());
			} else {
				org.setIsLeaf(SwitchStr.ZERO.getValue());
			}
			super.save(org);
		}
	}
	
	/**
	 * 获取保存后，组织的组织结构号
	 * @param org
	 * @return
	 */
	public String getOrgSeqAfterSaveOrg(OmOrg org) {
		String orgSeq = null;
		if (org != null) {
			Long parentOrgId = org.getParentOrgId();
			if (parentOrgId != null) {
				OmOrg parentOrg = super.get(parentOrgId);
				// This computes the sequence the same way as updateOrgTreeStrucInfo but saves
				// nothing, so the org needs its id already.
				orgSeq = parentOrg.getOrgSeq() + org.getOrgId() + ".";
			} else {
				orgSeq = "." + org.getOrgId() + ".";
			}
		}
		return orgSeq;
	}
	
	/**
	 * 获取该组织及其所有下级组织（仅含组织ID和名称）
	 * @param orgId
	 * @return
	 */
	public List<OmOrg> getChildOrgByOrgId(Long orgId){
		List<OmOrg> result = null;
		if(orgId!=null) {
			// Walks down from orgId through parent_org_id, so the result holds the org and all its
			// descendants with only the id and name filled in. No rows gives null.
			String sql = "select a.org_id,a.org_name from om_org a where 1 = 1 start with a.org_id = ? connect by prior a.org_id = a.parent_org_id";
			List<Object[]> list = super.createSQLQuery(sql, orgId)
					.list();
			if(list!=null&&list.size()>0) {
				result = new ArrayList<OmOrg>();
				for (Object[] objects : list) {
					OmOrg org = new OmOrg();
					org.setOrgId(Long.valueOf(objects[0].toString()));
					org.setOrgName(objects[1].toString());
					result.add(org);
				}
			}
		}
		return result;
	}
	
	/**
	 * 获取组织，其名称为从顶层组织到该组织的完整路径名
	 * @param orgId
	 * @return
	 */
	public OmOrg buildChildByChildOrgId(Long orgId) {
        OmOrg org = null;
        if (orgId != null) {
            // The inner query climbs from orgId to its root (parent null or 0), and the outer one
            // walks down from that root joining names with " - ". Taking substr from position 4
            // drops the leading " - ", so " - HQ - Sales" becomes "HQ - Sales".
            String sql = "select a.org_id,substr(sys_connect_by_path(a.org_name, ' - '), 4) org_name from om_org a " +
                    "where 1 = 1 and a.org_id = ? " +
                    "start with a.org_id in (select org_id from om_org where (parent_org_id is null or parent_org_id=0) start with org_id = ? connect by prior parent_org_id = org_id ) " +
                    "connect by prior a.org_id = a.parent_org_id ";
            List<Object[]> list = super.createSQLQuery(sql, orgId, orgId).list();
            // An org is built only from exactly one row; zero rows or several rows return null.
            if (list != null && list.size() == 1) {
                org = new OmOrg();
                org.setOrgId(Long.valueOf(list.get(0)[0].toString()));
                org.setOrgName(list.get(0)[1].toString());
            }

        }
        return org;
    }

}
