package com.ixderio.agcom.spatial.service;

import com.ixderio.agcom.spatial.bean.AgBufferResult;

/**
 * 空间分析服务（功能：计算缓冲区 ）
 */
public interface IAgSpatialBufferService {
    /**
     * 计算缓冲区
     * @param post
     * @param userId
     * @param projectId
     * @return
     * @throws Exception
     */
    AgBufferResult SpatialBuffer(String post, Long userId, Long projectId)
            throws Exception;
}
