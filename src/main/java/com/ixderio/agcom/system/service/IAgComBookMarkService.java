package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.BookMark;
import com.ixderio.agcom.system.bean.UserBookMark;

import java.util.List;

/**
 *@Description:书签与共享书签管理
*/
public interface IAgComBookMarkService {
	/**
	 * @Description:获取当前用户下所有的书签
	 * @param userId
	 * @return List<BookMark>
	 */
	List<BookMark> getBookMarks(String userId);
	
	/**
	 * @Description:通过书签ID删除书签
	 * @param bookMarkId
	 * @return Integer
	 */
	Integer delBookMarkById(String bookMarkId);
	
	/**
	 * @Description:通过用户ID删除他的所有书签
	 * @param userId
	 * @return Integer
	 */
	Integer delBookMarkByUserId(String userId);
	
	/**
	 * @Description:新增书签
	 * @param bookMark
	 * @return Integer
	 */
	Integer addBookMark(BookMark bookMark);
	
	/**
	 * @Description:新增共享书签关系记录
	 * @param userBookMark
	 * @return Integer
	 */
	Integer addUserBookMark(UserBookMark userBookMark);
	
	/**
	 * @Description:根据userbookmark的id删除共享书签的关系记录
	 * @param userBookMarkId
	 * @return Integer
	 */
	Integer delUserBookMarkById(String userBookMarkId);
	
	/**
	 * @Description:取消共享：根据共享书签用户ID和共享的BookMarkId删除关系表数据
	 * @param shareUserId  共享书签的用户ID
	 * @param shareBookMarkId 被共享了的书签ID
	 * @return Integer
	 */
	Integer delUserBookMarkByUserIdAndShareId(String shareUserId,String shareBookMarkId);
	
	/**
	 * @Description:获取所有被共享的书签信息
	 * @param userId
	 * @return List<BookMark>
	 */
	List<BookMark> getShareBookMarks(String userId);
	
	/**
	 * @Description:根据用户ID和BookMarkId获取所有用户的共享的书签id
	 * @param userId
	 * @param bookMarkId
	 * @return List<BookMark>
	 */
	List<BookMark> getSharesByUserIdAndBookMarkId(String userId,String bookMarkId);
	
	/**
	 * @Description:根据bookMarkId获取书签信息
	 * @param bookMarkId
	 * @return BookMark
	 */
	BookMark getBookMarksById(String bookMarkId);
	
	/**
	 * @Description:根据userbookmark的主键ID删除关系表数据
	 * @param userBookMarkId
	 * @return Integer
	 */
	Integer delUserBookMarkByAutoId(String userBookMarkId);
	
	/**
	 * @Description:获取主表最大ID
	 * @return Long
	 */
	Long getMaxPrimary();

}
