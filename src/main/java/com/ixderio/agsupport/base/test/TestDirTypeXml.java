/*
 * Command-line driver that loads the Spring context, fetches top-level directories whose name
 * contains a fixed substring, and prints the XML tree built by DirTypeXmlUtil.
 */
package com.ixderio.agsupport.base.test;

import com.ixderio.agsupport.base.entity.AgSupDirType;
import com.ixderio.agsupport.base.service.IAgSupDirTypeService;
import com.ixderio.agsupport.base.service.IAgSupLayerService;
import com.ixderio.agsupport.base.service.ws.utils.DirTypeXmlUtil;

import java.util.List;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TestDirTypeXml {

	public static void main(String[] args) {
		BeanFactory beanFactory = new ClassPathXmlApplicationContext("applicationContext.xml");
		IAgSupDirTypeService dirTypeService = (IAgSupDirTypeService)beanFactory.getBean("agSupDirTypeServiceImpl");
		IAgSupLayerService layerService = (IAgSupLayerService)beanFactory.getBean("agSupLayerServiceImpl");
		
		// Top-level means dependId is null or 0, matching the parent id 0 that DirTypeXmlUtil
		// writes for directories without a dependId.
		String sql = "select a from AgSupDirType a where (a.dependId is null or a.dependId=0) and a.itemName like ?";
		List<AgSupDirType> listDirType = dirTypeService.findByPerporties(sql,"%比例%");
		System.out.println(DirTypeXmlUtil.generateXml(listDirType, dirTypeService, layerService));
		// Ends the process explicitly, since the application context is never closed here.
		System.exit(0);
	}
}
