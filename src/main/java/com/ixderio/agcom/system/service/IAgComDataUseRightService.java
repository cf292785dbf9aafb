/*
 * Declares a single lookup of the data use right for one layer ID.
 */
package com.ixderio.agcom.system.service;

import com.ixderio.agcom.system.bean.DataUseRight;

/**
 * @Description:获取数据使用权限业务层接口
 */
public interface IAgComDataUseRightService {
    public DataUseRight getDataUseRightByLayerId(Long layerId);
}
