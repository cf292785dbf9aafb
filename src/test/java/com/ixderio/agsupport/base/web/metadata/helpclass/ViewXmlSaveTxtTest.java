/*
 * Writes small metadata XML files into a temporary folder, runs ViewXmlSaveTxt.viewXML on each
 * path and checks two results. The returned HTML must show each value after its Chinese label,
 * ending in <br>. A .txt file with the same base name must be written beside the XML, with lines
 * ending in CRLF. The entity a&lt;b in the XML must stay escaped in the HTML but appear unescaped
 * in the text; the paired contains checks test exactly this.
 */
package com.ixderio.agsupport.base.web.metadata.helpclass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 元数据XML转成HTML返回、转成文本保存在同名.txt中，HTML中的值经过转义
 */
public class ViewXmlSaveTxtTest {

	/**
	 * A fresh folder for each test, so the .txt written beside one test's XML never shows up in
	 * another test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void htmlIsReturnedAndTextIsSaved() throws Exception {
		File xml = new File(tmp.getRoot(), "md.xml");
		FileUtils.writeStringToFile(xml, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Metadata>"
				+ "<mdFileID>md-001</mdFileID><mdLang>zh</mdLang><mdStanName>a&lt;b</mdStanName>"
				+ "<mdContact><rpOrgName>测绘院</rpOrgName></mdContact>"
				+ "<mdMaint><maintFreq>每年</maintFreq></mdMaint>"
				+ "<distInfo><distFormat><formatName>Shapefile</formatName></distFormat></distInfo>"
				+ "</Metadata>", "UTF-8");

		String html = new ViewXmlSaveTxt().viewXML(xml.getPath());
		assertTrue(html, html.contains("元数据文件标识符:md-001<br>"));
		assertTrue(html, html.contains("a&lt;b"));
		// Guards the escaping: the parsed value a<b must be escaped again, not echoed raw into the
		// HTML.
		assertFalse(html, html.contains("a<b"));
		assertTrue(html, html.contains("测绘院"));
		assertTrue(html, html.contains("每年"));
		assertTrue(html, html.contains("Shapefile"));

		// The text file is expected in the same folder as md.xml, under the same base name.
		File txt = new File(tmp.getRoot(), "md.txt");
		assertTrue(txt.exists());
		String text = FileUtils.readFileToString(txt);
		// In the text file each line ends in CRLF rather than the <br> of the HTML.
		assertTrue(text, text.contains("元数据文件标识符:md-001\r\n"));
		assertTrue(text, text.contains("a<b"));
	}

	/**
	 * Values nested under contInfo/CovDesc must get the same HTML escaping as top-level values.
	 */
	@Test
	public void contentInfoValuesAreEscapedInHtml() throws Exception {
		File xml = new File(tmp.getRoot(), "ci.xml");
		FileUtils.writeStringToFile(xml, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Metadata>"
				+ "<contInfo><CovDesc><attDesc>宽度&lt;10米</attDesc></CovDesc></contInfo></Metadata>", "UTF-8");

		String html = new ViewXmlSaveTxt().viewXML(xml.getPath());
		assertTrue(html, html.contains("属性说明:宽度&lt;10米<br>"));
		String text = FileUtils.readFileToString(new File(tmp.getRoot(), "ci.txt"));
		// The text copy holds the plain value 宽度<10米, not the entity.
		assertTrue(text, text.contains("属性说明:宽度<10米\r\n"));
	}
}
