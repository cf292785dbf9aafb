package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.Discode;

import java.util.List;
import java.util.Map;

/**
 *@Description:设置和更新行政区划信息业务层接口
*/
public interface IAgComAreaService {
	/**
	 * 根据父ID和用户权限返回可访问的城市/区县
	 * @param parentId
	 * @param userDiscodeMap
	 * @param authorities
	 * @return
	 */
	Map getSubDiscode(Long parentId,Map<String, List<Discode>> userDiscodeMap,List<Discode> authorities);
	
	/**
	 * 获取用户有权限的区县(有权限的区县的上级城市)
	 * @param userId
	 * @return
	 */
	Map getAgSupDiscodeListByUser(Long userId);

	/**
	 * @Description:根据位置信息查询所属行政区划名称
	 */
	String locateToDiscode(Discode locateInfo);

    /**
     * Returns a whole Discode for an id, edition and user org id, whereas locateToDiscode returns
     * only a name string.
     */
    Discode getDiscodeByLocate(String id, String edition, String userOrgId);
}
