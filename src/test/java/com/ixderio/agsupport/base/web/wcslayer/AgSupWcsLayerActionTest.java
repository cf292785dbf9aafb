/*
 * Runs the WMS layer steps for WCS by calling the WMS test's parameterised method with kind "wcs"
 * and layer type "8", so the /wcslayer actions meet the same assertions.
 */
package com.ixderio.agsupport.base.web.wcslayer;

import com.ixderio.agsupport.base.web.LayersWebSupport;
import com.ixderio.agsupport.base.web.wmslayer.AgSupWmsLayerActionTest;

import org.junit.Test;

/**
 * WCS图层：列表、启用和停用缓存服务、保存专题图层设置、删除，步骤同WMS图层
 */
public class AgSupWcsLayerActionTest extends LayersWebSupport {

	@Test
	public void listStartStopSaveDelete() throws Exception {
		AgSupWmsLayerActionTest steps = new AgSupWmsLayerActionTest();
		steps.login();
		steps.listStartStopSaveDelete("wcs", "8");
	}
}
