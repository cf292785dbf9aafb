package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.OperationLog;
import com.ixderio.agcom.system.bean.User;
import com.ixderio.agsupport.base.entity.AgSupAppCode;
import com.ixderio.agsupport.base.entity.AgSupEventCode;

import java.util.List;

/**
 *@Description:系统里面用于登录使用的接口
*/
public interface IAgComLoginService {
	/**
	 * @Description:登录用户信息校验并获取
	 * @param userName 登录名称
	 * @param password 密码（算法）
	 * @return User 返回用户信息
	 */
	User validateAndGetUser(String userName, String password);
	/**
	 * @Description:检查是否存在userName相同的用户
	 * @param userName 登录名称
	 * @return Boolean 
	 */
	Boolean checkUserName(String userName);
	/**
	 * @Description:用户登录信息获取
	 * @param userName 登录名称
	 * @return User 返回用户信息
	 */
	User findUserByUserName(String userName);
	/**
	 * @Description:更新用户的登录日期
	 * @param user 需要被修改的对象
	 * @return Boolean 
	 */
	Boolean updateUser(User user);
	/**
	 * @Description:根据用户ID查找到用户
	 * @param userId 用户ID
	 * @return User 用户信息
	 */
	User findUserById(String userId);
	/**
	 * @Description:根据用户ID修改密码
	 * @param userId 用户ID
	 * @param password 新密码
	 * @return Integer 修改成功与否的标志
	 */
	Integer updateUserPassWord(String userId,String password);
	/**
	 * @Description:记录系统日志
	 * @param log 日志实体
	 * @return 修改成功与否
	 */
	Integer systemLog(OperationLog log);
	/**
	 * @Description:获取某些应用的访问地址
	 * @param code 编码的限制查询条件
	 * @return List<AgSupAppCode>
	 */
	List<AgSupAppCode> getAppCodeByCode(String code);
	/**
	 * @Description:查询某一类别的事件编码和表之间的关系
	 * @param eventcode 类别的编码
	 * @return List<AgSupEventCode>
	 */
	List<AgSupEventCode> queryByEventCode(String eventcode);
}
