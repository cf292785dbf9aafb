/*
 * Transactional pass-through from the bookmark service interface to AgComBookMarkDao. Every method
 * forwards its arguments unchanged and returns the DAO result as is. Bookmarks and their per-user
 * share entries are handled by separate DAO calls, so callers must keep them in step themselves.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.system.bean.BookMark;
import com.ixderio.agcom.system.bean.UserBookMark;
import com.ixderio.agcom.system.dao.AgComBookMarkDao;
import com.ixderio.agcom.system.service.IAgComBookMarkService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComBookMarkServiceImpl implements IAgComBookMarkService {

	/**
	 * The only collaborator; all persistence rules live in this DAO.
	 */
	@Autowired
    private AgComBookMarkDao agComBookMarkDao;
	
	@Override
	public List<BookMark> getBookMarks(String userId) {
		return agComBookMarkDao.getBookMarks(userId);
	}

	@Override
	public Integer delBookMarkById(String id) {
		return agComBookMarkDao.delBookMarkById(id);
	}

	@Override
	public Integer delBookMarkByUserId(String userId) {
		return agComBookMarkDao.delBookMarkByUserId(userId);
	}

	@Override
	public Integer addBookMark(BookMark booMark) {
		return agComBookMarkDao.addBookMark(booMark);
	}

	@Override
	public Integer addUserBookMark(UserBookMark userBookMark) {
		return agComBookMarkDao.addUserBookMark(userBookMark);
	}

	@Override
	public Integer delUserBookMarkById(String bookMarkId) {
		return agComBookMarkDao.delUserBookMarkById(bookMarkId);
	}
	@Override
	public Integer delUserBookMarkByUserIdAndShareId(String bookMarkId, String shareUserId) {
		return agComBookMarkDao.delUserBookMarkByUserIdAndShareId(bookMarkId,shareUserId);
	}

	@Override
	public List<BookMark> getShareBookMarks(String userId) {
		return agComBookMarkDao.getShareBookMarks(userId);
	}

	@Override
	public List<BookMark> getSharesByUserIdAndBookMarkId(String userId, String bookMarkId) {
		return agComBookMarkDao.getSharesByUserIdAndBookMarkId(userId, bookMarkId);
	}

	@Override
	public BookMark getBookMarksById(String id) {
		return agComBookMarkDao.getBookMarksById(id);
	}

    @Override
    public Integer delUserBookMarkByAutoId(String id) {
        return this.agComBookMarkDao.delUserBookMarkByAutoId(id);
    }

    @Override
    public Long getMaxPrimary() {
        return this.agComBookMarkDao.getMaxPrimary();
    }
}
