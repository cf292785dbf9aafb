/*
 * Reads and writes bookmark rows in ag_sup_bookmark and their sharing rows in ag_sup_user_bookmark
 * through native Oracle SQL. Queries get each result row as a column-keyed map from Hibernate's
 * ALIAS_TO_ENTITY_MAP and copy it into a BookMark. Null text columns become empty strings and a
 * null ID stays null. Inserts take their primary keys from database sequences and bind the bean's
 * fields as named parameters. Inserts and deletes return the affected row count. The class holds
 * no state, and deleting a bookmark and deleting its sharing rows are separate calls, so the
 * caller decides whether both run.
 */
package com.ixderio.agcom.system.dao;

import com.ixderio.ads.fw.common.dao.BaseDao;
import com.ixderio.agcom.system.bean.BookMark;
import com.ixderio.agcom.system.bean.UserBookMark;
import com.ixderio.agsupport.base.entity.AgSupBookMark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

/**
 * @Description: 书签管理
 */
@Repository
public class AgComBookMarkDao extends BaseDao<AgSupBookMark,Long> {

	/**
	 * @Description:根据用户Id获取所有书签
	 */
	@SuppressWarnings("unchecked")
	public List<BookMark> getBookMarks(String userId){
		List<BookMark> returnList = new ArrayList<BookMark>();
		String sql =
				"select t.ID,t.USER_ID,t.MAP_STATE,t.REMARK,t.MARK_NAME " +
						"from ag_sup_bookmark t " +
						"where t.USER_ID = ? " +
						"order by t.ID desc";
		// The single ? is bound to userId. The descending order puts the newest ID first, and an
		// unknown user gives an empty list, not null.
		List<Map> list = createSQLQuery(sql, userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

		for(Object obj : list) {
			Map map = (Map) obj;
			BookMark bean = new BookMark();
			// ID is parsed through its string form, so any numeric type the driver returns (for
			// example a BigDecimal 42) becomes Long 42. A null ID stays null rather than becoming
			// empty.
			bean.setId(map.get("ID")!=null?Long.valueOf(map.get("ID").toString()):null);
			// Null text columns become empty strings here and in every mapping below, so callers
			// never see null in these fields.
			bean.setUserId(map.get("USER_ID")!=null?map.get("USER_ID").toString():"");
			bean.setMapState(map.get("MAP_STATE")!=null?map.get("MAP_STATE").toString():"");
			bean.setRemark(map.get("REMARK")!=null?map.get("REMARK").toString():"");
			bean.setMarkName(map.get("MARK_NAME")!=null?map.get("MARK_NAME").toString():"");
			returnList.add(bean);
		}

		return returnList;
	}

	/**
	 * @Description:根据书签ID删除书签
	 */
	public Integer delBookMarkById(String id){
		// Removes only the ag_sup_bookmark row; sharing rows keyed by BOOK_MARK_ID are removed
		// through delUserBookMarkById. Returns 0 when no row has that id.
		String sql = "delete from ag_sup_bookmark where Id = ?";
		return createSQLQuery(sql, id).executeUpdate();
	}

	/**
	 * @Description:根据用户ID删除书签
	 */
	public Integer delBookMarkByUserId(String userId){
		// Deletes every bookmark owned by the user and returns how many rows were removed.
		String sql = "delete from ag_sup_bookmark where USER_ID = ?";
		return createSQLQuery(sql, userId).executeUpdate();
	}

	/**
	 * @Description:新增书签
	 */
	public Integer addBookMark(BookMark booMark){
		// ID comes from SEQ_AG_SUP_BOOKMARK.nextVal, so any id already on the bean is ignored. The
		// new ID is not returned, only the inserted row count.
		String sql = "insert into ag_sup_bookmark "
				+ "(ID,USER_ID,MAP_STATE,REMARK,MARK_NAME,USER_NAME,DEPARTMENT )"
				+ "values(SEQ_AG_SUP_BOOKMARK.nextVal,:USER_ID,:MAP_STATE,"
				+ ":REMARK,:MARK_NAME,:USER_NAME,:DEPARTMENT)";
		// Each map key must match a :NAME placeholder in the insert statement exactly.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("USER_ID", booMark.getUserId());
		map.put("MAP_STATE", booMark.getMapState());
		map.put("REMARK", booMark.getRemark());
		map.put("MARK_NAME", booMark.getMarkName());
		map.put("USER_NAME", booMark.getUserName());
		map.put("DEPARTMENT", booMark.getDepartment());
		return createSQLQuery(sql, map).executeUpdate();
	}

	/**
	 * @Description:获取当前数据库中书签最大ID值
	 */
	public Long getMaxPrimary(){
		// Over an empty table the aggregate still yields one row holding null, which is why the
		// result is checked for null as well as for size.
		String sql = "select max(ID) ID from ag_sup_bookmark";
		List list = createSQLQuery(sql).list();
		if(list.size()>0 && list.get(0)!=null){
			return Long.valueOf(list.get(0).toString());
		}else{
			// With no bookmarks at all the method returns 1, not 0 or null.
			return 1L;
		}
	}

	/**
	 * @Description:获取可以共享的书签
	 */
	@SuppressWarnings("unchecked")
	public List<BookMark> getShareBookMarks(String userId){
		List<BookMark> returnList = new ArrayList<BookMark>();
		// Joins each bookmark to its sharing rows. The WHERE on t1.SHARE_USER_ID keeps only
		// bookmarks that have a sharing row for the given user, and the same bookmark appears once
		// for each matching sharing row.
		String sql = "select t.ID,t.USER_ID,t.MAP_STATE,t.REMARK,t.MARK_NAME,t1.SHARE_USER_ID,"
				+ "t1.USER_NAME,t1.SHARE_NAME,t1.IS_SHARE,t1.SHARE_TO_NAME,t1.SHARE_TO_ID "
				+ "from ag_sup_bookmark t left join ag_sup_user_bookmark t1 "
				+ "on t.ID = t1.BOOK_MARK_ID "
				+ "where t1.SHARE_USER_ID = ? "
				+ "order by t.ID desc";
		List<Map> list = createSQLQuery(sql, userId).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

		for(Object obj : list) {
			Map map = (Map) obj;
			BookMark bean = new BookMark();
			bean.setId(map.get("ID")!=null?Long.valueOf(map.get("ID").toString()):null);
			bean.setUserId(map.get("USER_ID")!=null?map.get("USER_ID").toString():"");
			bean.setMapState(map.get("MAP_STATE")!=null?map.get("MAP_STATE").toString():"");
			bean.setRemark(map.get("REMARK")!=null?map.get("REMARK").toString():"");
			bean.setMarkName(map.get("MARK_NAME")!=null?map.get("MARK_NAME").toString():"");
			// Sharing fields come from the t1 columns and follow the same null-to-empty rule.
			bean.setShareUserId(map.get("SHARE_USER_ID")!=null?map.get("SHARE_USER_ID").toString():"");
			bean.setUserName(map.get("USER_NAME")!=null?map.get("USER_NAME").toString():"");
			bean.setShareName(map.get("SHARE_NAME")!=null?map.get("SHARE_NAME").toString():"");
			bean.setIsShare(map.get("IS_SHARE")!=null?map.get("IS_SHARE").toString():"");
			bean.setShareToName(map.get("SHARE_TO_NAME")!=null?map.get("SHARE_TO_NAME").toString():"");
			bean.setShareToId(map.get("SHARE_TO_ID")!=null?map.get("SHARE_TO_ID").toString():"");
			returnList.add(bean);
		}
		return returnList;
	}

	/**
	 * @Description:根据书签Id获取个人书签精简信息
	 */
	@SuppressWarnings("unchecked")
	public BookMark getBookMarksById(String id){
		// Unlike getBookMarks, this also reads USER_NAME and DEPARTMENT.
		String sql = "select t.ID,t.USER_ID,t.MAP_STATE,t.REMARK,t.MARK_NAME,t.USER_NAME,t.DEPARTMENT "
				+ "from ag_sup_bookmark t "
				+ "where t.ID = ?";
		List<Map> list = createSQLQuery(sql, id).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();
		// Only the first row is used. With no match the method returns null, not an empty bean.
		if(list!=null && list.size()>0){
			Map map = list.get(0);
			BookMark bean = new BookMark();
			bean.setId(map.get("ID")!=null?Long.valueOf(map.get("ID").toString()):null);
			bean.setUserId(map.get("USER_ID")!=null?map.get("USER_ID").toString():"");
			bean.setMapState(map.get("MAP_STATE")!=null?map.get("MAP_STATE").toString():"");
			bean.setRemark(map.get("REMARK")!=null?map.get("REMARK").toString():"");
			bean.setMarkName(map.get("MARK_NAME")!=null?map.get("MARK_NAME").toString():"");
			bean.setUserName(map.get("USER_NAME")!=null?map.get("USER_NAME").toString():"");
			bean.setDepartment(map.get("DEPARTMENT")!=null?map.get("DEPARTMENT").toString():"");
			return bean;
		}else{
			return null;
		}
	}

	/**
	 * @Description:新增个人书签与用户间关系表
	 */
	public Integer addUserBookMark(UserBookMark userBookMark){
		// Links a bookmark to a user. The link row's own ID comes from SEQ_AG_SUP_USER_BOOKMARK,
		// while BOOK_MARK_ID carries the bookmark ID taken from the bean.
		String sql = "insert into ag_sup_user_bookmark "
				+ "(ID,BOOK_MARK_ID,SHARE_USER_ID,USER_ID,USER_NAME,SHARE_NAME,"
				+ "IS_SHARE,DEPARTMENT,SHARE_TO_NAME,SHARE_TO_ID) "
				+ "values (SEQ_AG_SUP_USER_BOOKMARK.nextVal,:BOOK_MARK_ID,"
				+ ":SHARE_USER_ID,:USER_ID,:USER_NAME,"
				+ ":SHARE_NAME,:IS_SHARE,:DEPARTMENT,"
				+ ":SHARE_TO_NAME,:SHARE_TO_ID)";
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("BOOK_MARK_ID", userBookMark.getBookMarkId());
		map.put("SHARE_USER_ID", userBookMark.getShareUserId());
		map.put("USER_ID", userBookMark.getUserId());
		map.put("USER_NAME", userBookMark.getUserName());
		map.put("SHARE_NAME", userBookMark.getShareName());
		map.put("IS_SHARE", userBookMark.getIsShare());
		map.put("DEPARTMENT", userBookMark.getDepartment());
		map.put("SHARE_TO_NAME", userBookMark.getShareToName());
		map.put("SHARE_TO_ID", userBookMark.getShareToId());
		return createSQLQuery(sql, map).executeUpdate();
	}

	/**
	 * @Description:根据书签Id删除个人书签与用户间关系表中原有数据
	 */
	public Integer delUserBookMarkById(String bookMarkId){
		// Removes every sharing row of one bookmark, whatever the user, and returns the count.
		String sql = "delete from ag_sup_user_bookmark where BOOK_MARK_ID = ?";
		return createSQLQuery(sql, bookMarkId).executeUpdate();
	}

	/**
	 * @Description:根据书签Id及共享用户ID删除个人书签与用户间关系表中原有数据
	 */
	public Integer delUserBookMarkByUserIdAndShareId(String bookMarkId,String shareUserId){
		// Narrower than delUserBookMarkById: only the link between one bookmark and one share user
		// is removed. bookMarkId binds to the first ? and shareUserId to the second.
		String sql = "delete from ag_sup_user_bookmark "
				+ "where BOOK_MARK_ID = ? and SHARE_USER_ID = ?";
		return createSQLQuery(sql, bookMarkId, shareUserId).executeUpdate();
	}

	/**
	 * @Description:根据个人书签与用户间关系表自增主键删除表中原有数据
	 */
	public Integer delUserBookMarkByAutoId(String id){
		// Matches the link table's own sequence ID, not BOOK_MARK_ID.
		String sql = "delete from ag_sup_user_bookmark where ID = ?";
		return createSQLQuery(sql, id).executeUpdate();
	}

	/**
	 * @Description:根据书签Id及用户ID获取共享用户
	 */
	@SuppressWarnings("unchecked")
	public List<BookMark> getSharesByUserIdAndBookMarkId(String userId,String bookMarkId){
		List<BookMark> returnList = new ArrayList<BookMark>();
		// Reads the link table only, so each returned BookMark's id is the link row's ID and
		// bookMarkId holds the bookmark. Map state, remark and mark name stay unset.
		String sql = "select t.ID,t.BOOK_MARK_ID,t.SHARE_USER_ID,t.USER_ID,"
				+ "t.USER_NAME,t.SHARE_NAME,t.IS_SHARE,t.DEPARTMENT "
				+ "from ag_sup_user_bookmark t "
				+ "where t.USER_ID = ? and t.BOOK_MARK_ID = ?";
		// userId binds to USER_ID and bookMarkId to BOOK_MARK_ID, in that order.
		List<Map> list = createSQLQuery(sql, userId,bookMarkId)
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP).list();

		for(Object obj : list) {
			Map map = (Map) obj;
			BookMark bean = new BookMark();
			bean.setId(map.get("ID")!=null?Long.valueOf(map.get("ID").toString()):null);
			bean.setBookMarkId(map.get("BOOK_MARK_ID")!=null?map.get("BOOK_MARK_ID").toString():"");
			bean.setShareUserId(map.get("SHARE_USER_ID")!=null?map.get("SHARE_USER_ID").toString():"");
			bean.setUserId(map.get("USER_ID")!=null?map.get("USER_ID").toString():"");
			bean.setUserName(map.get("USER_NAME")!=null?map.get("USER_NAME").toString():"");
			bean.setShareName(map.get("SHARE_NAME")!=null?map.get("SHARE_NAME").toString():"");
			bean.setIsShare(map.get("IS_SHARE")!=null?map.get("IS_SHARE").toString():"");
			bean.setDepartment(map.get("DEPARTMENT")!=null?map.get("DEPARTMENT").toString():"");
			returnList.add(bean);
		}
		return returnList;
	}
}
