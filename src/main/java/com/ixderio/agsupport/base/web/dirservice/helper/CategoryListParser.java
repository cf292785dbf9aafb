/*
 * Reads a GetDomain response from a catalogue service into CategoryForm objects. parser loads the
 * whole stream as a dom4j document, and collect walks it depth first, turning every Value element
 * it meets into one category, in document order. The class has no state, so one instance can be
 * reused for any number of calls.
 */
package com.ixderio.agsupport.base.web.dirservice.helper;

import com.ixderio.agsupport.base.web.dirservice.form.CategoryForm;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 解析目录服务GetDomain应答：每个 csw:Value 元素是一个分类，文本为分类名，count属性为记录数
 */
public class CategoryListParser {

	/**
	 * Parse errors and I/O failures propagate to the caller as exceptions; an answer with no Value
	 * elements returns an empty list, not null.
	 */
	public List<CategoryForm> parser(InputStream in) throws Exception {
		SAXReader reader = new SAXReader();
		// Turning off external DTD loading and external general entities keeps the parser from
		// fetching or expanding content from outside the stream.
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		Document doc = reader.read(in);
		List<CategoryForm> list = new ArrayList<CategoryForm>();
		collect(doc.getRootElement(), list);
		return list;
	}

	@SuppressWarnings("unchecked")
	private void collect(Element e, List<CategoryForm> list) {
		// getName gives the local name, so any namespace prefix matches; a matched element is not
		// searched further, so a Value nested inside another Value is skipped.
		if ("Value".equals(e.getName())) {
			CategoryForm form = new CategoryForm();
			form.setText(e.getTextTrim());
			String count = e.attributeValue("count");
			// Example: <csw:Value count="12">Roads</csw:Value> gives text "Roads" and count "12";
			// without the attribute the count is "0".
			form.setCount(count == null ? "0" : count);
			list.add(form);
			return;
		}
		for (Iterator<Element> it = e.elementIterator(); it.hasNext();) {
			collect(it.next(), list);
		}
	}
}
