/*
 * Static lookups that fetch the org module's services by interface type from the Spring context
 * through SpringContextHolder. Nothing is cached, so each call repeats the lookup.
 * getSysConfigService wraps the system-config DAO in a small interface exposing only getAllConfig,
 * instead of returning the DAO itself.
 */
package com.ixderio.ads.org.util;

import com.ixderio.ads.fw.sc.common.dao.SysConfigDao;
import com.ixderio.ads.fw.sc.common.entity.SysConfig;
import com.ixderio.ads.fw.sc.syscode.service.ISysCodeService;
import com.ixderio.ads.org.sc.ac.service.IAcAppService;
import com.ixderio.ads.org.sc.ac.service.IAcFuncService;
import com.ixderio.ads.org.sc.ac.service.IAcModlService;
import com.ixderio.ads.org.sc.ac.service.IAcRoleService;
import com.ixderio.ads.org.sc.om.service.IOmGroupService;
import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.service.IOmPosService;
import com.ixderio.ads.org.sc.om.service.IOmUserService;

import java.util.List;

import org.springside.modules.utils.spring.SpringContextHolder;

/**
 * 从 Spring 容器中取组织机构模块的服务，供不能注入的地方以及服务之间互相调用时使用
 */
public class AdsOrgServiceHolder {

	/**
	 * Looked up on every call; callers in a loop may keep the returned reference instead.
	 */
	public static IOmOrgService getOmOrgService() {
		return SpringContextHolder.getBean(IOmOrgService.class);
	}

	public static IOmUserService getOmUserService() {
		return SpringContextHolder.getBean(IOmUserService.class);
	}

	public static IOmPosService getOmPosService() {
		return SpringContextHolder.getBean(IOmPosService.class);
	}

	public static IOmGroupService getOmGroupService() {
		return SpringContextHolder.getBean(IOmGroupService.class);
	}

	public static IAcRoleService getAcRoleService() {
		return SpringContextHolder.getBean(IAcRoleService.class);
	}

	public static IAcFuncService getAcFuncService() {
		return SpringContextHolder.getBean(IAcFuncService.class);
	}

	public static IAcAppService getAcAppService() {
		return SpringContextHolder.getBean(IAcAppService.class);
	}

	public static IAcModlService getAcModlService() {
		return SpringContextHolder.getBean(IAcModlService.class);
	}

	public static ISysCodeService getSysCodeService() {
		return SpringContextHolder.getBean(ISysCodeService.class);
	}

	/**
	 * 系统配置（SYS_CONFIG）的读取，在调用方的事务中执行
	 */
	public static SysConfigService getSysConfigService() {
		// The DAO is fetched once when this method runs and captured by the returned anonymous
		// object, so later getAllConfig calls reuse that DAO instance.
		final SysConfigDao sysConfigDao = SpringContextHolder.getBean(SysConfigDao.class);
		return new SysConfigService() {
			public List<SysConfig> getAllConfig() {
				// Returns what the DAO's getAll yields, unfiltered; OrgUtils.findDefaultHomepage
				// takes such a list to find the homepage key.
				return sysConfigDao.getAll();
			}
		};
	}

	/**
	 * 系统配置的读取
	 */
	public interface SysConfigService {

		/**
		 * 全部系统配置项
		 * @return
		 */
		List<SysConfig> getAllConfig();
	}
}
