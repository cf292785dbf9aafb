/*
 * Integration test that calls the project lookup for one fixed department and user id inside a
 * Spring transactional test case.
 */
package com.ixderio.agsupport.base.test;

import com.ixderio.agsupport.base.service.IAgSupProjectService;

import java.util.HashMap;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springside.modules.test.spring.SpringTxTestCase;

@ContextConfiguration(locations = {"/applicationContext.xml"})
public class ProjectServiceTest extends SpringTxTestCase {
	@Autowired
	private IAgSupProjectService agSupProjectService;
	
	@Test
	public void getall(){
		
		Long departId = 303L;
		Long userId = 247L;
		List<HashMap<Long, String>> list = this.agSupProjectService.getProjectByDeptIdAndUserId(departId, userId);
		
		System.out.println(list.size());
		
		// size() is boxed to an Integer, so this passes whenever a list comes back; a null list
		// fails earlier, with an exception at the println.
		Assert.assertNotNull(list.size());
	}
}
