/*
 * Adds, finds and deletes label-sharing rows in AG_SUP_USER_LABEL. Insertion goes through the
 * inherited entity save, while the lookup and the three deletes use native SQL with positional
 * parameters. The deletes differ only in which columns form the key, and each returns the number
 * of rows removed.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.Label;
import com.ixderio.agsupport.base.entity.AgSupUserLabel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * 针对表AG_SUP_USER_LABEL的数据访问接口
 */
@Repository
public class AgComUserLabelDao extends BaseDao<AgSupUserLabel,Long> {
	
	/**
	 * 增加标签用户信息
	 * @param label
	 * @return
	 */
	public Long addUserLabelInfo(AgSupUserLabel label){
		// The id is read after save, so callers receive whatever identifier the save assigned to
		// the entity.
		this.save(label);
		return label.getId();
	}
	
	/**
	 * 根据labelId删除标签用户
	 * @param labelId
	 * @return
	 */
	public Integer deleteUserLabelInfo(String labelId){
		// Removes every row for the label, across all users and share targets.
		String sql = "delete from AG_SUP_USER_LABEL where LABEL_ID = ?";
		return this.createSQLQuery(sql, labelId).executeUpdate();
	}
	
	/**
	 * 根据shareUserId和labelId删除标签用户
	 * @param shareUserId
	 * @param labelId
	 * @return
	 */
	public Integer delUserLabelByShareUserIdAndLabelId(String shareUserId,String labelId){
		String sql = "delete from AG_SUP_USER_LABEL where SHARE_USER_ID = ? and LABEL_ID = ? ";
		return this.createSQLQuery(sql, shareUserId, labelId).executeUpdate();
	}
	
	/**
	 * 根据userId和labelId获取标签用户
	 * @param userId
	 * @param labelId
	 * @return
	 */
	public List<Label> getUserLabelByUserIdAndLabelId(String userId,String labelId){
		List<Label> returnList = new ArrayList<Label>();
		// Only shared rows (IS_SHARE = '1') are returned. labelId binds before userId to match the
		// order in the WHERE clause.
		String sql = "select t.ID, t.LABEL_ID, t.SHARE_USER_ID, t.USER_ID, t.USER_NAME, t.SHARE_NAME, t.IS_SHARE, t.DEPARTMENT, t.SHARE_TO_NAME, t.SHARE_TO_ID, t.SHARE_DEPARTMENT from ag_sup_user_label t where t.LABEL_ID = ? and t.USER_ID = ? and t.IS_SHARE = '1'";
		List list = this.createSQLQuery(sql, labelId, userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for (Object obj : list) {
			@SuppressWarnings("unchecked")
			Map<String,Object> map = (Map<String,Object>) obj;
			Label label = new Label();
			// Here a missing ID becomes an empty string, whereas the other mappers in these DAOs
			// use null for ids.
			label.setId(map.get("ID") !=null ? map.get("ID").toString() : "");
			label.setLabelId(map.get("LABEL_ID") !=null ? map.get("LABEL_ID").toString(): "");
			label.setShareuserId(map.get("SHARE_USER_ID") !=null ? map.get("SHARE_USER_ID").toString(): "");
			label.setUserId(map.get("USER_ID") !=null ? map.get("USER_ID").toString(): "");
			label.setUserName(map.get("USER_NAME") !=null ? map.get("USER_NAME").toString(): "");
			label.setShareName(map.get("SHARE_NAME") !=null ? map.get("SHARE_NAME").toString(): "");
			label.setIsShare(map.get("IS_SHARE") !=null ? map.get("IS_SHARE").toString(): "");
			label.setDepartment(map.get("DEPARTMENT") !=null ? map.get("DEPARTMENT").toString(): "");
			label.setShareToName(map.get("SHARE_TO_NAME") !=null ? map.get("SHARE_TO_NAME").toString(): "");
			label.setShareToId(map.get("SHARE_TO_ID") !=null ? map.get("SHARE_TO_ID").toString(): "");
			label.setShareDepartment(map.get("SHARE_DEPARTMENT") !=null ? map.get("SHARE_DEPARTMENT").toString(): "");
			returnList.add(label);
		}
		return returnList;
	}
	
	/**
	 * 根据id删除标签用户
	 * @param id
	 * @return
	 */
	public Integer delUserLabelById(String id){
		// Deletes the row with that primary key, and returns 0 when the id is unknown.
		String sql = "delete from AG_SUP_USER_LABEL where id = ?";
		return this.createSQLQuery(sql, id).executeUpdate();
	}
	
	
}
