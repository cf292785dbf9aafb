package com.ixderio.agsupport.base.web.datastat;

import com.ixderio.ads.fw.utils.ReflectionUtils;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;

public class ExportPdfUtil {

	/**
	 * 添加中文标题单元格
	 * 
	 * @param outterTable
	 *            要设置的表对象
	 * @param fontChinese
	 *            中文字体
	 * @param str
	 *            标题文本
	 */
	public static void addTitleStringCell(PdfPTable outterTable, Font fontChinese, String str) {

		// 添加表体内容
		PdfPCell titleCell = new PdfPCell(new Paragraph(str, fontChinese));
		outterTable.addCell(titleCell);

	}

	/**
	 * 添加内容单元格
	 * 
	 * @param outterTable
	 *            要设置的表对象
	 * @param fontChinese
	 *            中文字体
	 * @param cell
	 *            数据
	 */
	public static void addStringCell(PdfPTable outterTable, Font fontChinese, Object cell) {
		try {
			String str = "";

			if (cell != null) {
				str = cell.toString();
				// 判断是否纯中文（两种情况目前使用相同字体）
				if (str.matches("^[\u4e00-\u9fa5]*$")) {
					// 添加表体内容
					PdfPCell titleCell = new PdfPCell(new Paragraph(str, fontChinese));
					outterTable.addCell(titleCell);

				} else {
					// 添加表体内容
					PdfPCell titleCell = new PdfPCell(new Paragraph(str, fontChinese));
					outterTable.addCell(titleCell);
				}
			} else {
				// An empty cell keeps later values in their columns, since the table starts a new
				// row by cell count.
				outterTable.addCell("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加数字单元格
	 * 
	 * @param outterTable
	 *            要设置的表对象
	 * @param cell
	 *            数据
	 */
	public static void addNumberCell(PdfPTable outterTable, Object cell) {
		try {

			if (cell != null) {
				// 添加表体内容
				outterTable.addCell(cell.toString());
			} else {
				outterTable.addCell("");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加日期类型的单元格
	 * 
	 * @param outterTable
	 *            要设置的表对象
	 * @param cell
	 *            数据
	 */
	public static void addDateTimeCell(PdfPTable outterTable, Object cell) {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// 添加表体内容
			if (cell != null) {
				// 设置日期格式为yyyy-MM-dd
				String time = sdf.format(cell);
				outterTable.addCell(time);
			} else {
				outterTable.addCell("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置标表头
	 * 
	 * @param table
	 *            pdfPtable
	 * @param fontChinese
	 *            中文字体
	 * @param header
	 *            要设置的标题
	 */
	public static void setColumnHeaders(PdfPTable table, Font fontChinese, List<String> header) {
		for (int i = 0; i < header.size(); i++) {
			addTitleStringCell(table, fontChinese, header.get(i).toString());
		}
	}

	public static PdfPTable writeResultSet(PdfPTable table, Font fontChinese,List  resultSet, List<String> properties) {

		if (resultSet != null && resultSet.size() > 0) {
			Object  bean ;
			// 遍历表格数据

			for (int i = 0; i < resultSet.size(); i++) {
				  bean =   resultSet.get(i);

				// Exactly one cell is added per property for each bean, so each bean fills one
				// table row.
				for (int j = 0; j < properties.size(); j++) {
					String fieldName = properties.get(j).trim();
						Object value = ReflectionUtils.invokeGetterMethod(bean,fieldName);
					   Class fieldType=   ReflectionUtils.getFieldType(bean,fieldName);

						addCellByType(table,fontChinese,fieldType,value);

				}
			}
		}
		return table;
	}


	public  static void addCellByType(PdfPTable table,Font fontChinese, Class type,Object value) {
         String typeName = type.getSimpleName();

		try {
			// This matches on the declared type's simple name, so only fields declared exactly as
			// Number go to addNumberCell. Integer, Long and the like fall through to the string
			// cell.
			if (typeName.equals("Number")) {
				// 添加数字单元格
				addNumberCell(table, value);
			} else if (typeName.equals("String")) {
				// 添加字符串单元格
				addStringCell(table, fontChinese, value);
			} else if (typeName.equals("Date")) {
				// 添加日期单元格
				addDateTimeCell(table, value);
			} else {
				addStringCell(table, fontChinese, value);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}


	}

	public static String exportPdf(List resultSet, List<String> header, List<String> properties, OutputStream out) throws Exception {
		// The page is landscape A4. Margins are left, right, top and bottom in points, with 50 at
		// the top.
		Document document = new Document(PageSize.A4.rotate(), 10, 10, 50, 10);// 边界
		try {
			// 绑定输出流
			PdfWriter.getInstance(document, out);
			document.open();// 打开文档

			// 设置中文字体
			BaseFont bfChinese = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
			Font fontChinese = new Font(bfChinese);

			// 设定表格
			PdfPTable table = new PdfPTable(properties.size());
			// 设定各列宽度（这块可以根据实际情况写成动态的）
			int width[] = {5,5,5,25,5,5,5,5,5};
			// Widths are relative and need exactly one entry per column, so they are set only for
			// the nine columns of the log export: column 4 gets 25/65 of the width and the others
			// 5/65 each. Any other number of columns keeps the table's equal widths.
			if (width.length == properties.size()) {
				table.setWidths(width);
			}
			// 设定表头
			setColumnHeaders(table, fontChinese, header);

			// 添加单元格内容
			 PdfPTable tables= writeResultSet(table, fontChinese, resultSet, properties);
			 document.add(tables);
		} catch (DocumentException de) {
			de.printStackTrace();
			System.err.println("A Document error:" + de.getMessage());
			throw de;
		} finally {
			// The document is closed whether or not an exception was thrown.
			document.close();// 关闭文档
		}

		// This always returns null; the PDF goes only to out.
		return  null;
	}
}
