/*
 * Streams a list of objects to the HTTP response as an .xls attachment. The column headers and the
 * property names come from two comma-separated strings that are bound from request parameters.
 * exportExcel resets the response, sets the content type and the attachment header, and then
 * passes the split header list, the split property list and the response stream to ExportExcel.
 * Both lists are built by the same split helper, so each entry is trimmed and blank entries are
 * dropped.
 */
package com.ixderio.ads.fw.common.struts2;

import com.ixderio.ads.fw.utils.ExportExcel;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 可导出Excel的CRUD Action抽象基类.
 * 
 * 导出的表头（exportHeaderNames）及各列对应的属性名（exportPropertyNames）由前台以逗号分隔提交，
 * 表头可经URL编码（由子类解码后设回）。
 * @param <T> 模型对象类型
 */
@SuppressWarnings({ "serial", "rawtypes" })
public abstract class ExportExcelAction<T> extends Ext3CrudActionSupport<T> {

	/** 表头，以逗号分隔 */
	protected String exportHeaderNames;

	/** 各列对应的属性名，以逗号分隔 */
	protected String exportPropertyNames;

	/**
	 * 把对象列表导出为Excel文件并输出。
	 * @param resultSet 对象列表
	 * @param fileName 文件名（不含后缀）
	 * @throws Exception
	 */
	protected void exportExcel(List resultSet, String fileName) throws Exception {
		// Reset clears any headers or buffered output already set, so the Excel headers below are
		// the only ones sent. Under the servlet API it throws if the response has already been
		// committed.
		getResponse().reset();
		getResponse().setContentType("application/vnd.ms-excel");
		// The .xls suffix is added here, so callers pass the bare name; for example, "report"
		// becomes report.xls.
		getResponse().setHeader("Content-disposition", "attachment; filename=" + fileName + ".xls");
		OutputStream out = getResponse().getOutputStream();
		ExportExcel.exportExcel(resultSet, getHeaderList(), getPropertyList(), out);
		// The stream is flushed but not closed by this method.
		out.flush();
	}

	/** 表头列表。 */
	public List<String> getHeaderList() {
		return split(exportHeaderNames);
	}

	/** 各列对应的属性名列表。 */
	public List<String> getPropertyList() {
		return split(exportPropertyNames);
	}

	public String getExportHeaderNames() {
		return exportHeaderNames;
	}

	public void setExportHeaderNames(String exportHeaderNames) {
		this.exportHeaderNames = exportHeaderNames;
	}

	public String getExportPropertyNames() {
		return exportPropertyNames;
	}

	public void setExportPropertyNames(String exportPropertyNames) {
		this.exportPropertyNames = exportPropertyNames;
	}

	// Splits on commas, trims each piece and drops the empty ones; a null input gives an empty
	// list. Example: " Name, ,Age," splits to " Name", " ", "Age" and yields [Name, Age].
	private static List<String> split(String names) {
		List<String> list = new ArrayList<String>();
		if (names != null) {
			for (String s : names.split(",")) {
				if (s.trim().length() > 0) {
					list.add(s.trim());
				}
			}
		}
		return list;
	}
}
