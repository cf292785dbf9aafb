/*
 * Turns an XML string into an HTML fragment with one line per element. parser reads the string
 * with dom4j, and write then recurses depth-first from the root. escape cleans each name and each
 * text before it goes into the shared buffer. The buffer is sent to the stream in a single UTF-8
 * write.
 */
package com.ixderio.agsupport.base.web.dirservice.helper;

import java.io.OutputStream;
import java.io.StringReader;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 把目录服务GetRecordById应答中的元数据写成HTML：每个有文本的元素一行，
 * 按层级缩进，元素名(不含前缀)后跟其文本，文本经过HTML转义，按UTF-8写出
 */
public class MetaDataParser {

	public static void parser(String xml, OutputStream out) throws Exception {
		SAXReader reader = new SAXReader();
		// Both features are set before read, so no external DTD and no external general entity is
		// loaded while the string is parsed.
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		Document doc = reader.read(new StringReader(xml));
		StringBuilder sb = new StringBuilder();
		write(doc.getRootElement(), 0, sb);
		// A parse error throws before any byte is written. The stream is flushed but left open for
		// the caller.
		out.write(sb.toString().getBytes("UTF-8"));
		out.flush();
	}

	@SuppressWarnings("unchecked")
	private static void write(Element e, int level, StringBuilder sb) {
		// Every element gets a line, even one with no text. For example, root a with a child b
		// holding " x " gives "a", a break, then two non-breaking spaces and "b:x", then a break.
		for (int i = 0; i < level; i++) {
			sb.append("&nbsp;&nbsp;");
		}
		sb.append(escape(e.getName()));
		String text = e.getTextTrim();
		if (text.length() > 0) {
			sb.append(":").append(escape(text));
		}
		sb.append("<br>");
		for (Iterator<Element> it = e.elementIterator(); it.hasNext();) {
			write(it.next(), level + 1, sb);
		}
	}

	private static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
