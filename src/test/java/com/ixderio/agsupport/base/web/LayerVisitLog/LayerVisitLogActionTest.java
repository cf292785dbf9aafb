/*
 * Checks that saving one visit to layer 1001 raises that layer's row in the visit statistics. The
 * count must go up by one and the total size by the saved dataSize. Both figures are read before
 * and after the save, so rows left by other runs do not matter.
 */
package com.ixderio.agsupport.base.web.LayerVisitLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixderio.agsupport.base.web.LayersWebSupport;

import org.junit.Test;

/**
 * 图层访问日志：保存一次访问后，按图层统计的次数和数据量都增加
 */
public class LayerVisitLogActionTest extends LayersWebSupport {

	@Test
	public void saveAddsToLayerStatistics() throws Exception {
		Reply before = post("/LayerVisitLog/layer-visit-log!list.action", "start", "0", "limit", "100");
		// The counts are read first so the assertions below compare differences, not absolute
		// values.
		long count = number(field(before.body, "道路中心线", "count"));
		long size = number(field(before.body, "道路中心线", "totalSize"));
		// The ticktId is unique, so this visit cannot be merged with an earlier one.
		Reply saved = post("/LayerVisitLog/layer-visit-log!save.action", "layerId", "1001", "dataSize", "55", "ip", "10.9.8.7",
				"userId", "1", "ticktId", unique("T"));
		assertTrue(saved.body, saved.body.contains("true"));
		Reply after = post("/LayerVisitLog/layer-visit-log!list.action", "start", "0", "limit", "100");
		assertEquals(after.body, count + 1, number(field(after.body, "道路中心线", "count")));
		assertEquals(after.body, size + 55, number(field(after.body, "道路中心线", "totalSize")));
		assertTrue(get("/LayerVisitLog/layer-visit-log!input.action").body.contains("success"));
	}

	/**
	 * A missing field reads as 0, so a layer with no earlier visits starts from zero. Whitespace
	 * is trimmed before parsing.
	 */
	private static long number(String s) {
		return s == null ? 0 : Long.parseLong(s.trim());
	}
}
