/*
 * Keeps positions as a tree: each position has a parent id, a child count with a leaf flag, a
 * dotted ancestry sequence, and an owner given by posType plus partyId. savePos copies a form onto
 * a loaded or new entity and writes the id back to the form. The updatePosAfterAdd/RemoveChildPos
 * methods keep the parent's counters right, and getPosSeqAfterSavePos derives the sequence. Direct
 * children are found through parentPosId, whole subtrees by matching ".id." in the sequence.
 */
package com.ixderio.ads.org.sc.common.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.ads.fw.constant.SwitchStr;
import com.ixderio.ads.org.sc.common.entity.OmPos;
import com.ixderio.ads.org.sc.om.convert.OmPosConverter;
import com.ixderio.ads.org.sc.om.web.form.OmPosForm;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 岗位DAO
 *
 */
@Repository
public class OmPosDao extends BaseDao<OmPos, java.lang.Long> {

	/**
     * 根据主键获取岗位的form对象
     * @param posId
     * @return
     */
    public OmPosForm getPos(Long posId) {
    	OmPosForm form = null;
    	if (posId != null) {
    		OmPos entity = super.get(posId);
    		if (entity != null)
   				form = OmPosConverter.convertToForm(entity);
    	}
    	return form;
    }
    
    /**
	 * 据岗位Id获取上级岗位的名字
	 * 
	 * @param Long posId 岗位id
	 * @return 上级岗位的名字 
	 */
    public String getParentPosName(Long posId) {
    	// Returns null for a null id, a missing position, a top-level position or a parent id with
    	// no row.
    	if (posId != null) {
	    	OmPos entity = super.get(posId);
	    	if (entity != null) {
	    		if (entity.getParentPosId() != null) {
		    		OmPos parent = super.get(entity.getParentPosId());
		    		if (parent != null) {
		    			return parent.getPosName();
		    		}
	    		}
	    	}
    	}
    	return null;
    }
    
    /**
     * 保存岗位form对象
     *
     */
    public void savePos(OmPosForm form) {

    	if (form != null) {
    		OmPos entity = null;
    		
    		// A form with an id reloads the stored row so untouched fields survive; otherwise a
    		// new position is created, and its id returns through the form.
    		if(form != null && form.getPosId() != null) {
    			entity = super.get(form.getPosId());
    		}else {
    			entity = new OmPos();
    		}
    		
   			OmPosConverter.convertToEntity(form, entity);
            //保存
   			super.save(entity);
   			
   			// 更新支持级联的属性
   			form.setPosId(entity.getPosId());
    	}
    }
    
    /**
     * 根据父岗位ID获得直属子岗位ID的列表
     */
    public List<Long> getChildPosIds(Long posId) {
		if (posId != null) {
			return partSelectByPosId(posId, "posId");
		}
		return null;
	}
    
    /**
     * 根据父岗位ID获得直属子岗位的列表
     */
    public List<OmPosForm> getChildPoss(Long posId) {
    	if (posId != null) {
			List<OmPos> list = partSelectByPosId(posId, null);
			return OmPosConverter.convertToFormList(list);
    	}
    	return null;
    }
    
    /**
     * A null or blank property selects whole entities, otherwise that one property. Only direct
     * children match.
     */
    private List partSelectByPosId(Long posId, String entityProperty) {
		String hql = "select "
						+ ((entityProperty == null || entityProperty.trim().length() <= 0) ? "ps" : "ps."+entityProperty)
						+ " from OmPos ps where ps.parentPosId = ?";
		return super.find(hql, posId);
	}
    
    /**
     * 根据组织主键获取输入主体岗位的主键列表：主体类型为岗位的父岗位主键为null；为组织的岗位亦为null
     * @param posType
     * @param partyId
     * @return
     */
    public List<Long> getPosIdsByParty(String posType, Long partyId) {

		if (partyId != null) {
			// Passing true limits the result to the party's top-level positions, those with a null
			// parent; getAllPosIdsByParty passes false to include nested ones.
			return partSelectByParty(posType, partyId, "posId", true);
		}
		return null;
	}
    
    /**
     * 根据组织主键获取输入主体下面所有岗位的主键列表： 主体类型为岗位的父岗位主键为null；为组织的岗位亦为null
     * @param posType
     * @param partyId
     * @return
     */
    public List<Long> getAllPosIdsByParty(String posType, Long partyId) {

		if (partyId != null) {
			return partSelectByParty(posType, partyId, "posId", false);
		}
		return null;
	}
    
    /**
     * 根据组织主键获取输入主体岗位的列表：主体类型为岗位的父岗位主键为null；为组织的岗位亦为null
     * @param posType
     * @param partyId
     * @return
     */
    public List<OmPosForm> getPossByParty(String posType, Long partyId) {

		if (partyId != null) {
			List<OmPos> list = partSelectByParty(posType, partyId, null, true);
			return OmPosConverter.convertToFormList(list);
		}
		return null;
	}
    
    /**
     * 根据组织主键获取输入主体下面所有岗位的列表： 主体类型为岗位的父岗位主键为null；为组织的岗位亦为null
     * @param posType
     * @param partyId
     * @return
     */
    public List<OmPosForm> getAllPossByParty(String posType, Long partyId) {

		if (partyId != null) {
			List<OmPos> list = partSelectByParty(posType, partyId, null, false);
			return OmPosConverter.convertToFormList(list);
		}
		return null;
	}
    
    private List partSelectByParty(String posType, Long partyId, String entityProperty, boolean isDirect) {
		// Both posType and partyId are bound parameters, and isDirect adds the null-parent filter.
		String hql = "select "
						+ ((entityProperty == null || entityProperty.trim().length() <= 0) ? "ps" : "ps."+entityProperty)
						+ " from OmPos ps where ps.posType = ? and ps.partyId = ? "
						+ (isDirect ? " and ps.parentPosId is null" : "");
		return super.find(hql, posType, partyId);
	}
    
    /**
     * 保存岗位后更新父岗位的信息
     * @param posId 父岗位Id
     */
    public void updatePosAfterAddChildPos(Long posId) {
    	if (posId != null) {
			OmPos entity = super.get(posId);
			updatePosAfterAddChildPos(entity);
    	}
    }
    
    /**
     * 保存岗位后更新父岗位的信息
     * @param pos 父岗位
     */
    public void updatePosAfterAddChildPos(OmPos pos){
    	// 将父岗位的叶子属性设置为0，更新子岗位个数
    	if(pos != null) {
	    	// A null count is treated as zero, so the first child yields 1, and the parent becomes
	    	// a non-leaf.
	    	int subCount = pos.getSubCount() == null ? 1 : pos.getSubCount() + 1;
			pos.setSubCount(subCount);
			pos.setIsLeaf(SwitchStr.ZERO.getValue());
			super.save(pos);
    	}
    }
    
    /**
     * 删除岗位后更新父岗位的信息
     * @param posId 父岗位Id
     */
    public void updatePosAfterRemoveChildPos(Long posId) {
    	if (posId != null) {
			OmPos entity = super.get(posId);
			updatePosAfterRemoveChildPos(entity);
    	}
    }
    
    /**
     * 删除岗位后更新父岗位的信息
     * @param pos 父岗位
     */
    public void updatePosAfterRemoveChildPos(OmPos pos){
    	// 更新子岗位个数，并据此设置父岗位的叶子属性
    	if(pos != null) {
	    	// Removing the only child leaves 0 and makes the parent a leaf again; a count of 2
	    	// drops to 1 and it stays a non-leaf.
	    	int subCount = pos.getSubCount() -1;
			pos.setSubCount(subCount);
			if (subCount == 0) {
				pos.setIsLeaf(SwitchStr.ONE.getValue());
			} else {
				pos.setIsLeaf(SwitchStr.ZERO.getValue());
			}
			super.save(pos);
    	}
    }
    
    /**
	 * 获取下面所有子岗位列表
	 * @param posId
	 * @return
	 */
	public List<OmPosForm> getAllChildPoss(Long posId) {
		if (posId != null) {
			// Matching ".posId." anywhere returns descendants at any depth and excludes the
			// position itself.
			String hql = "from OmPos ps where ps.posSeq like ? and ps.posId != ?";
			List<OmPos> list = super.find(hql, "%."+posId+".%", posId);
			return OmPosConverter.convertToFormList(list);
		}
		return null;
	}
	
	/**
	 * 调整岗位后需要更新岗位所属组织
	 * @param targetOrgId
	 * @param allChildPosList : 调整岗位之前，岗位下面所有的子岗位
	 */
	public void updateOrgIdAfterMovePos(Long targetOrgId, List<OmPosForm> allChildPosList) {
		if (targetOrgId != null && allChildPosList != null
				&& allChildPosList.size() > 0) {
			// Each form is reloaded and resaved through savePos, so its other fields are written
			// back as well. A null target or an empty list does nothing.
			for (OmPosForm form : allChildPosList) {
				form.setPartyId(targetOrgId);
				savePos(form);
			}
		}
	}
	
	/**
	 * 获取保存后，岗位的岗位结构号
	 * @param form
	 * @return
	 */
	public String getPosSeqAfterSavePos(OmPosForm form) {
		String posSeq = null;
		if (form != null) {
			Long parentPosId = form.getParentPosId();
			// The position must already have an id: parent ".3.8." with id 12 gives ".3.8.12.",
			// and a top-level id 12 gives ".12.".
			if (parentPosId != null) {
				OmPos parentPos = super.get(parentPosId);
				posSeq = parentPos.getPosSeq() + form.getPosId() + ".";
			} else {
				posSeq = "." + form.getPosId() + ".";
			}
		}
		return posSeq;
	}
}
