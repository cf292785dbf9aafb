package com.ixderio.agsupport.base.web.confwizard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ixderio.agsupport.base.web.AdminWebTestSupport;

/**
 * The three config wizard actions: their list, save and delete write nothing and render no result
 * (the wizard pages read their data through getData), so each answers an empty page.
 */
public class ConfWizardActionsWebTest extends AdminWebTestSupport {

	@Test
	public void projectConfWizardAnswers() throws Exception {
		answersEmpty("/confwizard/ag-sup-projectconf-wizard");
	}

	@Test
	public void sysWizardAnswers() throws Exception {
		answersEmpty("/confwizard/ag-sup-sys-wizard");
	}

	@Test
	public void sysconfWizardAnswers() throws Exception {
		answersEmpty("/confwizard/ag-sup-sysconf-wizard");
	}

	private void answersEmpty(String action) throws Exception {
		for (String method : new String[] { "list", "save", "delete" }) {
			Reply reply = post(action + "!" + method + ".action");
			assertEquals(action + "!" + method, 200, reply.status);
			assertEquals(action + "!" + method, "", reply.body.trim());
		}
	}
}
