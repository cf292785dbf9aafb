/*
 * Writes a list of beans as one sheet of a jxl workbook onto the given stream. Row 0 holds bold
 * header labels, and each bean fills the next row, reading one getter per column by property name.
 * The type of each value picks a number, date or text cell. The workbook is written before it is
 * closed, and closing happens in finally even when adding a cell fails.
 */
package com.ixderio.ads.fw.utils;

import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Excel导出工具类（基于jxl）.
 */
@SuppressWarnings("rawtypes")
public class ExportExcel {

	private ExportExcel() {
	}

	/**
	 * 把对象列表写为Excel：第一行为表头，其后每个对象一行，各列取对象的对应属性值。
	 * 数值写为数字单元格，日期写为日期单元格，其他写为文本。
	 * @param resultSet 对象列表
	 * @param header 表头
	 * @param properties 各列对应的属性名
	 * @param out 输出流
	 * @throws Exception
	 */
	public static void exportExcel(List resultSet, List<String> header, List<String> properties, OutputStream out) throws Exception {
		WritableWorkbook workbook = Workbook.createWorkbook(out);
		try {
			WritableSheet sheet = workbook.createSheet("Sheet1", 0);
			WritableCellFormat headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD));
			// Date cells use the JSON date pattern, so exported dates read the same as JSON
			// output.
			WritableCellFormat dateFormat = new WritableCellFormat(new DateFormat(JsonUtils.DATE_TIME_PATTERN));

			if (header != null) {
				for (int col = 0; col < header.size(); col++) {
					sheet.addCell(new Label(col, 0, header.get(col), headerFormat));
					// Only columns with a header get width 20.
					sheet.setColumnView(col, 20);
				}
			}
			if (resultSet != null && properties != null) {
				for (int i = 0; i < resultSet.size(); i++) {
					Object bean = resultSet.get(i);
					// Bean i goes to row i + 1 because row 0 holds the header, which stays empty
					// when header is null.
					int row = i + 1;
					for (int col = 0; col < properties.size(); col++) {
						// Property names are trimmed, so " name" and "name" read the same getter.
						Object value = ReflectionUtils.invokeGetterMethod(bean, properties.get(col).trim());
						if (value instanceof Number) {
							// Every number becomes a double, so a long beyond 2^53 loses digits.
							sheet.addCell(new jxl.write.Number(col, row, ((Number) value).doubleValue()));
						} else if (value instanceof Date) {
							sheet.addCell(new DateTime(col, row, (Date) value, dateFormat));
						} else {
							// A null value is written as an empty text cell rather than skipped.
							sheet.addCell(new Label(col, row, value == null ? "" : value.toString()));
						}
					}
				}
			}
			// Cells are saved only by write; anything added after it is not.
			workbook.write();
		} finally {
			workbook.close();
		}
	}
}
