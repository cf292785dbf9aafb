/*
 * Service contract for homepage configurations: it looks up active or any configs by code or id
 * and the default active one, saves and deletes them in batches, and lists all configs page by
 * page.
 */
package com.ixderio.ads.org.sc.at.homepage.service;

import com.ixderio.ads.org.sc.at.homepage.web.form.AtHomepageConfigForm;

import java.util.List;

import javax.jws.WebService;
import org.springside.modules.orm.Page;

/**
 * Marked as a JAX-WS web service, so a change to any method signature here also changes the
 * published service contract.
 */
@WebService
public interface IAtHomepageConfigService {

	List<AtHomepageConfigForm> getActiveHomepageConfigs();

	AtHomepageConfigForm getDefaultActiveHompage();

	AtHomepageConfigForm getActiveHompageConfigByHomePageCode(String homePageCode);

	AtHomepageConfigForm getHompageConfigByHomePageCode(String homePageCode);

	AtHomepageConfigForm getHomepageConfig(Long homepageConfigId);

	void saveHomepageConfigs(AtHomepageConfigForm... homepageConfigs);

	void saveHomepageConfigs(List<AtHomepageConfigForm> homepageConfigs);

	void deletetHomepageConfig(Long homepageConfigId);

	void deletetHomepageConfigs(Long[] homepageConfigIds);

	Page<AtHomepageConfigForm> getAllHomepageConfigs(Page<AtHomepageConfigForm> page);
}
