/*
 * Reads and maintains organization groups, which form a tree through parentGroupId, where top
 * groups have no parent and each group belongs to an orgId. Each group keeps a subCount of
 * children and an isLeaf flag. Callers must update these through updateGroupAfterAddChildGroup and
 * updateGroupAfterRemoveChildGroup when children are added or removed. Descendant lookups match on
 * the groupSeq text rather than walking parentGroupId links, and results are converted to
 * OmGroupForm through OmGroupConverter.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.fw.utils.HqlUtils;
import com.ixderio.ads.fw.utils.lang.CollectionUtils;
import com.ixderio.ads.org.sc.common.entity.OmGroup;
import com.ixderio.ads.org.sc.om.convert.OmGroupConverter;
import com.ixderio.ads.org.sc.om.web.form.OmGroupForm;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OmGroupDao extends BaseDao<OmGroup, Long> {

	/**
	 * 根据组ID获取组名
	 * @param groupId
	 * @return
	 */
	public String getGroupName(Long groupId){
		if(groupId != null){
			OmGroup entity = this.get(groupId);
			if(entity != null){
				return entity.getGroupName();
			}
		}
		return null;
	}
	
	/**
	 * 保存组
	 * @param form
	 */
	public void saveGroup(OmGroupForm form){
		if(form != null){
			OmGroup entity = null;
			if(form != null && form.getGroupId() != null){
				entity = this.get(form.getGroupId());
			}else{
				entity = new OmGroup();
			}
			
			OmGroupConverter.convertToEntity(form, entity);
			
			super.save(entity);
			
			// Writes the saved entity's ID back into the form so callers see the ID of a newly
			// created group.
			form.setGroupId(entity.getGroupId());
		}
	}

	public List<Long> getAllGroupIdsByOrgId(Long orgId) {
		List<Long> list = null;
		if(orgId != null){
			// Returns groups of the org at every level, unlike getGroupsByOrgId, which returns
			// only its top groups.
			String hql = "select ps.groupId from OmGroup ps where ps.orgId=?";
			list = this.find(hql, orgId);
		}
		return list;
	}

	public List<OmGroupForm> getAllChildGroups(Long groupId) {
		List<OmGroupForm> list = null;
		if(groupId != null){
			OmGroup entity = this.get(groupId);
			// Descendants are every other group whose groupSeq contains this group's groupSeq
			// anywhere; the group must exist, because its groupSeq feeds the pattern.
			String hql = "from OmGroup ps where ps.groupId <> ? and ps.groupSeq like ?";
			List<OmGroup> entities = this.find(hql, groupId,
					new StringBuilder().append("%").append(entity.getGroupSeq())
					.append("%").toString());
			return OmGroupConverter.convertToForms(entities);
		}
		return list;
	}

	public List<Long> getAllChildGroupIds(Long groupId) {
		if(groupId != null){
			OmGroup entity = this.get(groupId);
			String hql = "select ps.groupId from OmGroup ps where ps.groupId <> ? and ps.groupSeq like ?";
			return this.find(hql, groupId,
					new StringBuilder().append("%").append(entity.getGroupSeq())
					.append("%").toString());
		}
		return null;
	}

	public void updateGroupAfterRemoveChildGroup(Long groupId) {
		if(groupId != null){
			OmGroup entity = this.get(groupId);
			// A null subCount is taken as 0, otherwise it drops by one; e.g. 1 becomes 0 and marks
			// the group a leaf with ONE, while 3 becomes 2 and keeps it ZERO.
			int subCount = entity.getSubCount() == null ? 0 : entity.getSubCount() - 1;
			entity.setSubCount(subCount);
			if(subCount == 0){
				entity.setIsLeaf(SwitchStr.ONE.getValue());
			}else{
				entity.setIsLeaf(SwitchStr.ZERO.getValue());
			}
			this.save(entity);
		}
	}

	public List<OmGroupForm> getChildGroups(Long groupId) {
		if(groupId != null){
			// Direct children only, unlike getAllChildGroups, which matches every descendant.
			String hql = "from OmGroup ps where ps.parentGroupId=?";
			List<OmGroup> entities = this.find(hql, groupId);
			return OmGroupConverter.convertToForms(entities);
		}
		return null;
	}

	public List<OmGroupForm> getTopGroups() {
		String hql = "from OmGroup ps where ps.parentGroupId is null";
		List<OmGroup> entities = this.find(hql);
		return OmGroupConverter.convertToForms(entities);
	}

	public void updateGroupAfterAddChildGroup(OmGroup group) {
		if(group != null){
			// A null subCount counts as no children, so the first child sets it to 1; the group is
			// always marked as not a leaf.
			int subCount = group.getSubCount() == null ? 1
					: group.getSubCount() + 1;

			group.setSubCount(subCount);
			group.setIsLeaf(SwitchStr.ZERO.getValue());
			this.save(group);
		}
	}

	public Long[] getAllGroupIds() {
		String hql = "select ps.groupId from OmGroup ps";
		List<Long> list = this.find(hql);
		return CollectionUtils.toLongArray(list);
	}

	public List<OmGroupForm> getGroupsByOrgId(Long orgId) {
		if(orgId != null){
			String hql = "from OmGroup ps where ps.orgId = ? and ps.parentGroupId is null";
			List<OmGroup> entities = this.find(hql, orgId);
			return OmGroupConverter.convertToFormList(entities);
		}
		return null;
	}
	
	/**
	 * 根据组获取其直接上级单位
	 * @param groupIds
	 * @return
	 */
	public Long[] getDirectParentOrgIds(Long... groupIds){
		if(groupIds != null && groupIds.length > 0){
			StringBuilder sb = new StringBuilder();
			sb.append("select distinct ps.orgId from OmGroup ps where ");
			// The group IDs are written into the built condition, so find is called with no bound
			// parameters; distinct collapses groups that share an org.
			String orCond = HqlUtils.buildOrCondition("ps", "groupId", groupIds);
			sb.append(orCond);
			String hql = sb.toString();
			List<Long> list = (List<Long>) this.find(hql);
			return CollectionUtils.toLongArray(list);
		}
		return null;
	}

	public List<OmGroupForm> getAllGroups() {
		List<OmGroup> entities = this.getAll();
		return OmGroupConverter.convertToFormList(entities);
	}
}
