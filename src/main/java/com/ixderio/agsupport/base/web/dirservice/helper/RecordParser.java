/*
 * Reads a catalogue search response from a stream and turns each child of the first SearchResults
 * element into a record form. find does a depth-first search by local name. text tries a list of
 * alternative names in order, so each form field takes the first name in its list that occurs
 * anywhere inside the record.
 */
package com.ixderio.agsupport.base.web.dirservice.helper;

import com.ixderio.agsupport.base.web.dirservice.form.AgSupDirserviceRecordItemForm;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 解析目录服务GetRecords应答：csw:SearchResults 下的每个子元素是一条记录，
 * 从记录中按元素名(不含命名空间前缀)取标识、标题、类型、关键字、摘要、日期、发布单位
 */
public class RecordParser {

	@SuppressWarnings("unchecked")
	public List<AgSupDirserviceRecordItemForm> parser(InputStream in) throws Exception {
		SAXReader reader = new SAXReader();
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		Document doc = reader.read(in);
		List<AgSupDirserviceRecordItemForm> list = new ArrayList<AgSupDirserviceRecordItemForm>();
		Element results = find(doc.getRootElement(), "SearchResults");
		// If no SearchResults element exists anywhere, the result is an empty list, not null.
		if (results == null) {
			return list;
		}
		for (Iterator<Element> it = results.elementIterator(); it.hasNext();) {
			Element rec = it.next();
			AgSupDirserviceRecordItemForm form = new AgSupDirserviceRecordItemForm();
			form.setId(text(rec, "identifier", "fileIdentifier", "mdFileID"));
			form.setTitle(text(rec, "title", "resTitle"));
			form.setType(text(rec, "type"));
			form.setSubject(text(rec, "subject", "keyword"));
			form.setSummary(text(rec, "abstract", "description", "idAbs"));
			form.setDate(text(rec, "date", "modified", "mdDateSt"));
			form.setPublisher(text(rec, "publisher", "creator", "rpOrgName"));
			list.add(form);
		}
		return list;
	}

	/** 第一个出现的给定名称元素的文本 */
	private String text(Element rec, String... names) {
		// The order of names wins over document order: if both title and resTitle are present,
		// title is returned even when resTitle comes first. An element that is found but has no
		// text gives an empty string and stops the search. null means no name matched.
		for (String name : names) {
			Element e = find(rec, name);
			if (e != null) {
				return e.getTextTrim();
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private Element find(Element e, String name) {
		// The element itself is checked before its children. This makes it a pre-order search, so
		// the first match in document order is returned.
		if (name.equals(e.getName())) {
			return e;
		}
		for (Iterator<Element> it = e.elementIterator(); it.hasNext();) {
			Element r = find(it.next(), name);
			if (r != null) {
				return r;
			}
		}
		return null;
	}
}
