/*
 * Describes one exported sheet: its name, a title, a header map and a list of row maps whose keys
 * line up with the header's keys.
 */
package com.ixderio.agsupport.base.web.relationlayer.form;

import java.util.List;
import java.util.Map;

/**
 * 导出Excel的数据(表头与数据行按列字母A、B...取值)
 */
public class ExcelDataForm {

	private String sheetName;// 工作表名
	private String title;// 标题
	private Map<String,String> head;// 表头
	private List<Map<String,Object>> body;// 数据行

	public String getSheetName() {
		return sheetName;
	}

	public void setSheetName(String sheetName) {
		this.sheetName = sheetName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Map<String,String> getHead() {
		return head;
	}

	public void setHead(Map<String,String> head) {
		this.head = head;
	}

	/**
	 * Returns the live row list. A key missing from a row map makes that cell's lookup return
	 * null.
	 */
	public List<Map<String,Object>> getBody() {
		return body;
	}

	public void setBody(List<Map<String,Object>> body) {
		this.body = body;
	}
}
