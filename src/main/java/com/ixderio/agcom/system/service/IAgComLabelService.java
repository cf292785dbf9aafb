package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.Label;
import com.ixderio.agsupport.base.entity.AgSupUserLabel;

import java.util.List;

/**
 *@Description:标注
*/
public interface IAgComLabelService {
	/**
	 * @Description:添加标注，并返回自增主键
	 * @param label
	 * @return String
	 */
	String addLableInfo(String label);
	
	/**
	 * @Description:获取当前用户的所有标记
	 * @param userId
	 * @param projectId
	 * @return List<Label>
	 */
	List<Label> getLabelInfo(String userId,String projectId);
	
	/**
	 * @Description:更新标注
	 * @param label
	 * @return String
	 */
	String updateLabelInfo(String label);
	
	/**
	 * @Description:标注信息从库中删除
	 * @param labelId
	 * @return String
	 */
	String deleteLabelInfo(String labelId);
	
	/**
	 * @Description:添加用户和标注信息至关系表
	 * @param userLabel
	 * @return String
	 */
	String addUserLabelInfo(AgSupUserLabel userLabel);
	
	/**
	 * @Description:删除用户与标注信息的关系表数据
	 * @param labelId
	 * @return String
	 */
	String deleteUserLabelInfo(String labelId);
	
	/**
	 * @Description:获取当前标注author的数量 
	 * @param labelId
	 * @return String
	 */
	String getConutById(String labelId);
	
	/**
	 * @Description:获取标注详细信息
	 * @param labelId
	 * @return Label
	 */
	Label getLabelInfoById(String labelId);
	
	/**
	 * @Description:根据该分享的标注id和用户id删除该共享关系
	 * @param userId
	 * @param labelId
	 * @return String
	 */
	String delUserLabelByShareUserIdAndLabelId(String userId,String labelId);
	
	/**
	 * @Description:根据用户ID和标注id获取该标注是否被这个用户所拥有
	 * @param userId
	 * @param labelId
	 * @return List<Label>
	 */
	List<Label> getUserLabelByUserIdAndLabelId(String userId,String labelId);
	
	/**
	 * @Description:根据userlabel的自增ID删除关系表(userlabel)数据
	 * @param labelId
	 * @return String
	 */
	String delUserLabelById(String labelId);
}
