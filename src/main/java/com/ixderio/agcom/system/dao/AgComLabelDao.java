/*
 * Stores, reads, updates and deletes labels in AG_SUP_LABEL. For the per-user list, it joins each
 * label to its sharing rows in ag_sup_user_label. Ids are handled as strings here, unlike the Long
 * key of the base DAO, and every text column falls back to "" when null. The update and delete
 * methods issue native SQL directly and do not go through the entity saved by addLableInfo.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.Label;
import com.ixderio.agsupport.base.entity.AgSupLabel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository
public class AgComLabelDao extends BaseDao<AgSupLabel,Long>{

	public Long addLableInfo(AgSupLabel bean) {
		save(bean);
		// The id is read from the bean after save, so it reflects whatever id the save step left
		// on the entity.
		return bean.getId();
	}
	
	public List<Label> getLabelInfo(String userId, String projectId) {
		List<Label> returnList=new ArrayList<Label>();
		// The WHERE test on t1.SHARE_USER_ID drops labels that have no row in ag_sup_user_label,
		// so only labels with a sharing entry for this user are returned. t1.USER_ID is aliased
		// CREATER_ID so it does not overwrite t.USER_ID in the row map. Sorting parses UPDATE_DATE
		// text as 'yyyy-mm-dd hh24:mi:ss' to list the newest first, so text stored in another
		// format makes to_date fail.
		String sql="select t.ID, t.NAME, t.CONTEXT, t.GEOMETRY_TEXT, t.STATE, t.USER_ID, t.UPDATE_DATE, t.PROJECT_ID, t1.SHARE_USER_ID, t1.USER_ID as CREATER_ID, t1.USER_NAME, t1.SHARE_NAME, t1.IS_SHARE, t1.DEPARTMENT, t1.SHARE_TO_NAME, t1.SHARE_TO_ID, t1.SHARE_DEPARTMENT from ag_sup_label t left join ag_sup_user_label t1 on t.ID = t1.LABEL_ID where t1.SHARE_USER_ID = ?  and t.PROJECT_ID = ? order by to_date(t.UPDATE_DATE,'yyyy-mm-dd hh24:mi:ss') desc";
		List list=createSQLQuery(sql, userId,projectId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		for(Object obj:list){
			Map map=(Map)obj;
			Label bean=new Label();
			bean.setId(map.get("ID")!=null?map.get("ID").toString():"");
			bean.setName(map.get("NAME")!=null?map.get("NAME").toString():"");
			bean.setContext(map.get("CONTEXT")!=null?map.get("CONTEXT").toString():"");
			bean.setGeometryText(map.get("GEOMETRY_TEXT")!=null?map.get("GEOMETRY_TEXT").toString():"");
			bean.setState(map.get("STATE")!=null?map.get("STATE").toString():"");
			bean.setUserId(map.get("USER_ID")!=null?map.get("USER_ID").toString():"");
			bean.setUpdateDate(map.get("UPDATE_DATE")!=null?map.get("UPDATE_DATE").toString():"");
			bean.setProjectId(map.get("PROJECT_ID")!=null?map.get("PROJECT_ID").toString():"");
			bean.setShareuserId(map.get("SHARE_USER_ID")!=null?map.get("SHARE_USER_ID").toString():"");
			bean.setCreaterId(map.get("CREATER_ID")!=null?map.get("CREATER_ID").toString():"");
			bean.setUserName(map.get("USER_NAME")!=null?map.get("USER_NAME").toString():"");
			bean.setShareName(map.get("SHARE_NAME")!=null?map.get("SHARE_NAME").toString():"");
			bean.setIsShare(map.get("IS_SHARE")!=null?map.get("IS_SHARE").toString():"");
			bean.setDepartment(map.get("DEPARTMENT")!=null?map.get("DEPARTMENT").toString():"");
			bean.setShareToName(map.get("SHARE_TO_NAME")!=null?map.get("SHARE_TO_NAME").toString():"");
			bean.setShareToId(map.get("SHARE_TO_ID")!=null?map.get("SHARE_TO_ID").toString():"");
			bean.setShareDepartment(map.get("SHARE_DEPARTMENT")!=null?map.get("SHARE_DEPARTMENT").toString():"");
			
			returnList.add(bean);
		}
		return returnList;
	}

	public Integer deleteLabelInfo(String id) {
		String sql="delete from AG_SUP_LABEL where id = ?";
		// Returns the number of rows deleted: 0 for an unknown id, and normally 1 for an existing
		// id.
		return createSQLQuery(sql, id).executeUpdate();
	}

	public String updateLabelInfo(Label bean) {
		// USER_ID, USER_NAME and DEPARTMENT are not in the SET list, so an update never changes
		// who created the label. Every other listed column is overwritten, including with null
		// when the bean field is null.
		String sql = "update AG_SUP_LABEL set NAME = :NAME, CONTEXT = :CONTEXT, GEOMETRY_TEXT = :GEOMETRY_TEXT, STATE = :STATE, UPDATE_DATE =:UPDATE_DATE, PROJECT_ID = :PROJECT_ID where ID = :ID";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("NAME", bean.getName());
		map.put("CONTEXT",bean.getContext());
		map.put("GEOMETRY_TEXT",bean.getGeometryText());
		map.put("STATE",bean.getState());
		map.put("UPDATE_DATE",bean.getUpdateDate());
		map.put("PROJECT_ID",bean.getProjectId());
		map.put("ID",bean.getId());
		createSQLQuery(sql,map).executeUpdate();
		// The bean's id is returned even when no row matched, so the return value does not confirm
		// that anything was updated.
		return bean.getId();
	}

	public Label getLabelInfoById(String id) {
		String sql = "select t.ID , t.NAME , t.CONTEXT , t.GEOMETRY_TEXT , t.STATE , t.USER_ID , t.UPDATE_DATE , t.PROJECT_ID , t.USER_NAME , t.DEPARTMENT from AG_SUP_LABEL t where  t.ID = ?";
		List list=createSQLQuery(sql, id).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		if(list!=null&&list.size()>0){
			Map map = (Map)list.get(0);
			Label bean = new Label();
			bean.setId(map.get("ID")!=null?map.get("ID").toString():"");
			bean.setName(map.get("NAME")!=null?map.get("NAME").toString():"");
			bean.setContext(map.get("CONTEXT")!=null?map.get("CONTEXT").toString():"");
			bean.setGeometryText(map.get("GEOMETRY_TEXT")!=null?map.get("GEOMETRY_TEXT").toString():"");
			bean.setState(map.get("STATE")!=null?map.get("STATE").toString():"");
			bean.setUserId(map.get("USER_ID")!=null?map.get("USER_ID").toString():"");
			bean.setUpdateDate(map.get("UPDATE_DATE")!=null?map.get("UPDATE_DATE").toString():"");
			bean.setProjectId(map.get("PROJECT_ID")!=null?map.get("PROJECT_ID").toString():"");
			bean.setUserName(map.get("USER_NAME")!=null?map.get("USER_NAME").toString():"");
			bean.setDepartment(map.get("DEPARTMENT")!=null?map.get("DEPARTMENT").toString():"");
			return bean;
		}
		// Returns null rather than an empty Label when the id is not found, and sharing columns
		// are not filled on this path.
		return null;
	}
	
    public Integer getConutById(String labelId)
    {
        String sql = "select * from ag_sup_label t where t.id = ?";
        Long count= countSqlResult(sql, labelId);
        
        // The Long count is converted to Integer through its string form; for example, 1L becomes
        // "1" and then 1.
        return Integer.valueOf(count.toString());
    }
	
}
