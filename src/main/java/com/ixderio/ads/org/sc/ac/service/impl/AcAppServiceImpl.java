/*
 * Read-only Spring service that answers application lookups from AcAppDao and AcModlDao. It
 * returns all applications keyed by ID, the application owning a module, and an application found
 * by its code.
 */
package com.ixderio.ads.org.sc.ac.service.impl;

import com.ixderio.ads.org.sc.ac.convert.AcApplicationConverter;
import com.ixderio.ads.org.sc.ac.service.IAcAppService;
import com.ixderio.ads.org.sc.ac.web.form.AcApplicationForm;
import com.ixderio.ads.org.sc.common.dao.AcAppDao;
import com.ixderio.ads.org.sc.common.dao.AcModlDao;
import com.ixderio.ads.org.sc.common.entity.AcApplication;
import com.ixderio.ads.org.sc.common.entity.AcModule;
import com.ixderio.agsupport.base.web.codelog.form.AppCodeForm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 应用服务
 */
@Service
@Transactional(readOnly = true)
public class AcAppServiceImpl implements IAcAppService {

	@Autowired
	private AcAppDao acAppDao;
	@Autowired
	private AcModlDao acModlDao;

	@Override
	public Map<Long, AcApplicationForm> getAllAppMap() {
		// LinkedHashMap keeps the order the DAO returned; if two entities shared an appId, the
		// later one would replace the earlier.
		Map<Long, AcApplicationForm> result = new LinkedHashMap<Long, AcApplicationForm>();
		List<AcApplication> list = acAppDao.getAll();
		if (list != null) {
			for (AcApplication entity : list) {
				result.put(entity.getAppId(), AcApplicationConverter.convertToForm(entity));
			}
		}
		return result;
	}

	@Override
	public Long getAppIdByModlId(Long modlId) {
		// A null module ID, or one with no stored module, yields null without failing.
		if (modlId != null) {
			AcModule module = acModlDao.get(modlId);
			if (module != null) {
				return module.getAppId();
			}
		}
		return null;
	}

	@Override
	public AppCodeForm getAppByAppCode(String appCode) {
		if (appCode != null) {
			AcApplication entity = acAppDao.findUniqueBy("appCode", appCode);
			if (entity != null) {
				// Only ID, code and name are copied into the returned AppCodeForm; the other
				// application fields are left out.
				AppCodeForm form = new AppCodeForm();
				form.setId(entity.getAppId());
				form.setAppCode(entity.getAppCode());
				form.setAppName(entity.getAppName());
				return form;
			}
		}
		return null;
	}
}
