/*
 * Finds the position ids that scope a logged-in user's data access, read from the user held in the
 * session. getLoginPosId builds on getLoginPosIds and picks a single id.
 */
package com.ixderio.agsupport.base.utils;

import com.ixderio.ads.org.context.AdsOrgContext;
import com.ixderio.ads.org.sc.auth.web.form.LoginUserForm;
import com.ixderio.agsupport.common.service.IAgLoginUserService;
import com.ixderio.agsupport.webservice.util.WebsConstantsUtil;

import javax.servlet.http.HttpSession;

public class DataAuthorizationUtil {
	
	/**
	 * 获取数据权限的pos
	 * @param session
	 * @param loginUserService
	 * @return
	 */
	public static Long[] getLoginPosIds(HttpSession session, IAgLoginUserService loginUserService) {
        Long[] posIds = AdsOrgContext.getLoginUser(session).getPosIds();
        // Only outside ORG mode does a user without positions get them initialised, and then the
        // ids are read again from the session.
        if(!"ORG".equals(WebsConstantsUtil.APP_ABOVE_LAYER_NAME)){
            if(posIds ==null || posIds.length == 0){
                // 登录用户尚无岗位时先初始化
                LoginUserForm loginUser=AdsOrgContext.getLoginUser(session);
                loginUserService.initLoginPosition(loginUser);
            }
            posIds = AdsOrgContext.getLoginUser(session).getPosIds();
        }
        return posIds;
    }
	
	public static Long getLoginPosId(HttpSession session, IAgLoginUserService loginUserService) {
		Long[] posIds = getLoginPosIds(session,loginUserService);
		// 0 means no position when the array is null or empty; otherwise the first id is used.
		Long posId = 0L;
		if(posIds !=null && posIds.length > 0){
			 posId = posIds[0];
		}
		return posId;
	}
}
