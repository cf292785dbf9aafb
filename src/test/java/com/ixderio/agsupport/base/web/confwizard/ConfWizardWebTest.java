/*
 * Checks each of the three configuration wizards over HTTP: getData answers one flag per step, and
 * list, save and delete answer empty bodies. Each pair names a wizard action and one step key
 * expected in its flags.
 */
package com.ixderio.agsupport.base.web.confwizard;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * 配置向导：三个向导按登录用户的功能给出各步骤能否进入的标记；其保存、删除、列表不做事，经运行中的应用调用
 */
public class ConfWizardWebTest extends AdminWebTestSupport {

	@Test
	public void wizardsFlagTheStepsTheUserMayOpen() throws Exception {
		String[][] wizards = { { "ag-sup-sys-wizard", "f_DATASOURCE" }, { "ag-sup-sysconf-wizard", "f_MAP_PARAM" },
				{ "ag-sup-projectconf-wizard", "f_PROJECT_MANAGE" } };
		for (String[] w : wizards) {
			String base = "/confwizard/" + w[0];
			// the administrator holds none of the wizard functions, so every step is flagged "0"
			String flags = post(base + "!getData.action").body;
			// No flag in the reply may be "1", so a single step the admin could open fails the
			// test.
			assertTrue(flags, flags.contains("\"" + w[1] + "\":\"0\"") && !flags.contains(":\"1\""));
			assertTrue(post(base + "!list.action").body.isEmpty());
			assertTrue(post(base + "!save.action").body.isEmpty());
			assertTrue(post(base + "!delete.action").body.isEmpty());
		}
	}
}
