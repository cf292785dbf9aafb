/*
 * JUnit check that the dataset service's search runs with a new page and an empty form, looking
 * the service up by bean name.
 */
package com.ixderio.agsupport.base.test;

import com.ixderio.agsupport.base.service.IAgSupDatasetService;
import com.ixderio.agsupport.base.web.form.AgSupDatasetForm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springside.modules.orm.Page;

/**  
 * 测试数据集
 */
public class TestDataset {

	/**
	 * Shared by all tests in the class and created once, in setUpBeforeClass.
	 */
	private static BeanFactory beanFactory = null;
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		
		beanFactory = new ClassPathXmlApplicationContext("applicationContext.xml");
	}
	
	@Test
	public void getList(){
		IAgSupDatasetService service = (IAgSupDatasetService)beanFactory.getBean("agSupDatasetServiceImpl");
		String sql = "select a from AgSupDataset a where a.datasourceId=? ";
		Page<AgSupDatasetForm> page = new Page<AgSupDatasetForm>();
		AgSupDatasetForm form = new AgSupDatasetForm();
		// Nothing is asserted, so the test fails only if search throws.
		service.search(page, form);
	}
}
