/*
 * JUnit check that the organisation service bean can be looked up and that a new page's result
 * size is printed.
 */
package com.ixderio.agsupport.base.test;

import com.ixderio.ads.org.sc.om.service.IOmOrgService;
import com.ixderio.ads.org.sc.om.web.form.OmOrgForm;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springside.modules.orm.Page;

public class TestIOmOrgService {

	private static BeanFactory beanFactory = null;
	/**
	 * Rebuilds the whole application context before every test method, replacing the static field
	 * each time.
	 */
	@Before
	public void setUp() throws Exception {
		beanFactory = new ClassPathXmlApplicationContext("applicationContext.xml");
	}
	@Test
	public void testGetAllByPage(){
		IOmOrgService service = (IOmOrgService)beanFactory.getBean("omOrgServiceImpl");
		
		Page<OmOrgForm> page = new Page<OmOrgForm>();
		
		System.out.println(page.getResult().size());
	}
}
