package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.SeniorFunction;

import java.util.List;

/**
 * 高级功能管理
 *
 */

public interface IAgComSeniorFunctionService {
    /**
     * 获取用户拥有的高级功能信息
     * @param userId
     * @param projectId
     * @return
     */
    public List<SeniorFunction> getSeniorFunction(String userId,String projectId);
    /**
     * 更新用户的高级功能设置
     * @param userId
     * @param projectId
     * @param optionValue
     * @return
     */
    public int updateSeniorFunction(String userId, String projectId, String optionValue);
}
