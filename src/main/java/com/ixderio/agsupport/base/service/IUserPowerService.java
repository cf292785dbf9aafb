/*
 * Declares a single lookup that returns the OmUser entities for a given power code string.
 */
package com.ixderio.agsupport.base.service;

import com.ixderio.ads.org.sc.common.entity.OmUser;

import java.util.List;

public interface IUserPowerService {
    /*
    * 获取当前单位下用户
    * powerCode:单位编码
    * */
    List<OmUser> getPowerUsers(String powerCode);
}
