/*
 * Integration test that loads the Spring context and checks that the organisation service fills a
 * page with a result.
 */
package com.ixderio.agsupport.base.test;

import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springside.modules.orm.Page;
import org.springside.modules.test.spring.SpringTxTestCase;

@ContextConfiguration(locations = {"/applicationContext.xml"})  
public class OmOrgServiceTest extends SpringTxTestCase{

	@Autowired
	private IOmOrgService omOrgService;
	
	@Test
	public void getall(){
		
		Page<OmOrgForm> page = new Page<OmOrgForm>();
		
		// The return value of getAllOrgs is not used here; the test relies on the call storing
		// rows in the page passed in.
		this.omOrgService.getAllOrgs(page);
		
		System.out.println(page.getResult());
		
		Assert.assertNotNull(page.getResult());
	}
	
}
