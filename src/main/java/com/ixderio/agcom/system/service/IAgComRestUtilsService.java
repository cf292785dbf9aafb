package com.ixderio.agcom.system.service;

import java.io.InputStream;

import javax.servlet.http.HttpServletRequest;

/**
 * Helpers for REST endpoints: reading a POST form body, layer data extents, and where clauses
 * built from project, user or layer ids.
 */
public interface IAgComRestUtilsService {
    /*
    *解析请求post请求的from参数
     */
    public String pasePostInputStream(HttpServletRequest request,InputStream entity);

    /*根据图层ID获取图层的范围*/
    public String getLayerDataExtents(String ids, String projectId);

    /**
     * @Description:根据项目ID和用户权限获得符合条件的where语句
     * @param projectId
     * @param userId
     * @return  where 语句
     */
    public String getProjectLayerCondition(String projectId, String userId);

    /**
     * @Description:根据图层ID获得过滤条件
     * @param projectLayerId projectLayerID
     * @return  where 语句
     */
    public String getMISLayerCondition(String projectLayerId);
}
