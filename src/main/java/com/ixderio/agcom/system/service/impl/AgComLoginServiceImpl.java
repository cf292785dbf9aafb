/*
 * Handles login and user-account operations through DAOs. It also writes operation logs and looks
 * up app codes and event codes. Passwords are checked by comparing the stored value with
 * Md5Utils.getMD5ofStr of the entered text. The other methods read or update user records, log
 * entries and codes with no extra logic.
 */
package com.ixderio.agcom.system.service.impl;

import com.ixderio.agcom.common.Md5Utils;
import com.ixderio.agcom.system.bean.OperationLog;
import com.ixderio.agcom.system.bean.User;
import com.ixderio.agcom.system.dao.AgComOperationLogDao;
import com.ixderio.agcom.system.dao.AgComUserDao;
import com.ixderio.agcom.system.service.IAgComLoginService;
import com.ixderio.agsupport.base.dao.AgSupAppCodeDao;
import com.ixderio.agsupport.base.dao.AgSupEventCodeDao;
import com.ixderio.agsupport.base.entity.AgSupAppCode;
import com.ixderio.agsupport.base.entity.AgSupEventCode;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class AgComLoginServiceImpl implements IAgComLoginService {

	@Autowired
	private AgComUserDao agComUserDao;

	@Autowired
	private AgComOperationLogDao agComOperationLogDao;

	@Autowired
	private AgSupAppCodeDao agSupAppCodeDao;

	@Autowired
	private AgSupEventCodeDao agSupEventCodeDao;

	@Override
	public User validateAndGetUser(String userName, String password) {
		Md5Utils md5 = new Md5Utils();
		// The user is looked up by name first; the password is checked only for an existing user.
		User user = agComUserDao.getUser(userName);
		// StringUtils.equals handles nulls, so a null stored password matches only when
		// getMD5ofStr also returns null.
		if (user != null && StringUtils.equals(user.getPassword(), md5.getMD5ofStr(password))) {
			return user;
		}
		// An unknown user and a wrong password both return null, so callers cannot tell the two
		// apart.
		return null;
	}

	@Override
	public User findUserByUserName(String userName) {
		return agComUserDao.getUser(userName);
	}

	@Override
	public Integer systemLog(OperationLog log) {
		return agComOperationLogDao.addOperationLog(log);
	}

	@Override
	public List<AgSupAppCode> getAppCodeByCode(String code) {
		// Uses the DAO's property-based finder on the appCode property, so it can return several
		// rows.
		return agSupAppCodeDao.findBy("appCode", code);
	}

	@Override
	public List<AgSupEventCode> queryByEventCode(String eventCode) {
		return agSupEventCodeDao.queryByEventCode(eventCode);
	}

	@Override
	public Boolean checkUserName(String userName) {
		User user=agComUserDao.getUser(userName);
		// Reports only whether a user with this name exists.
		if(user!=null)
			return true;
		else 
			return false;
		
	}

	@Override
	public User findUserById(String userId) {
		return agComUserDao.getUserById(userId);
	}

	@Override
	public Boolean updateUser(User user) {
		Integer result = agComUserDao.updateUserMessage(user);
		// true when the DAO reports a non-zero result for the update, false when it reports zero.
		return result==0?false:true;
	}

	@Override
	public Integer updateUserPassWord(String password, String id) {
		// The password is stored as passed. Login compares the stored value with getMD5ofStr of
		// the entered password, so whatever is stored must already be in that form.
		return agComUserDao.updateUserPassWord(password, id);
	}

}
