/*
 * Fetches an OGC WMS GetCapabilities document over HTTP and prints parts of it using dom4j XPath
 * queries. parse and main get their readers from createReader, which turns off external entities
 * and external DTD loading. main parses the document and strips the root's namespace and schema
 * attributes as text. It then re-parses the result so that unprefixed XPath such as
 * /WMS_Capabilities/Service can match, and finally lists the layers that carry a queryable
 * attribute. test only prints what OgcServiceReader.getWmsName returns for a capabilities URL.
 */
package com.ixderio.agserver.onlineservice.test;

import com.ixderio.agserver.onlineservice.utils.OgcServiceReader;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.junit.Test;
import org.xml.sax.SAXException;

/**
 * <p>
 * Title: XmlReaderTest.java
 * </p>
 */
public class XmlReaderTest {

	public static Document parse(URL url) throws DocumentException
	{
		SAXReader reader = createReader();
		return reader.read(url);
	}

	private static SAXReader createReader() throws DocumentException
	{
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// setFeature throws SAXException when the underlying parser does not recognise a
			// feature; wrapping it lets callers handle a single DocumentException type.
			throw new DocumentException(e.getMessage(), e);
		}
		return reader;
	}
	
	@Test
	public void test(){
		OgcServiceReader wmsReader = new OgcServiceReader();
		String wmsName = wmsReader.getWmsName("http://192.168.1.101:8000/geoserver/wms?request=getCapabilities");
		System.out.println("wmsName:" + wmsName);
	}
	
	public static void main(String args[]) {
		try {
			URL url = new URL("http://192.168.15.7:8399/arcgis/services/zz_base/MapServer/WMSServer?request=GetCapabilities");
			Document document = parse(url);
			
			System.out.println(document.getRootElement().attributeValue("xsi:schemaLocation"));
			System.out.println(document.getRootElement().attributeValue("version"));
			
			String xmlStr = document.asXML();
			//这里取巧，将解析不了的属性都过滤了
			 xmlStr = xmlStr.replaceAll("xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"", "");
			 
			// Re-parsing is needed because the elements are left without a namespace only when the
			// exact attribute text above was removed; otherwise the unprefixed XPath queries below
			// find nothing.
			document = createReader().read(new StringReader(xmlStr));
			System.out.println(document.getRootElement().getName());
			System.out.println(document.getRootElement());
			
			List<Node> selectNodes1 = document.selectNodes("/WMS_Capabilities/Service");
			System.out.println(selectNodes1.size());
			
			List<Node> selectNodes2 = document.selectNodes("//Service/Title");
			System.out.println(selectNodes2.size());
			// get(0) throws IndexOutOfBoundsException when the document has no Service/Title
			// element.
			Node serviceNode = selectNodes2.get(0);
			System.out.println(serviceNode.getText());
			
			List<Node> selectroot = document.selectNodes("//Layer[@queryable]");
			System.out.println("该WMS服务下有" + selectroot.size() + "个图层");
			int count = 0;
			for (Node nroot : selectroot) {
				// Each matched Layer needs Name and Title children; selectSingleNode returns null
				// for a missing child, and getText then throws NullPointerException.
				Node nameNode = nroot.selectSingleNode("Name");
				Node titleNode = nroot.selectSingleNode("Title");
				
				String queryableValue = nroot.valueOf("@queryable");
					count++;

				System.out.println(queryableValue + "------" + nameNode.getText() +
						"-------------" + titleNode.getText());
				}
			// count is incremented once per matched node, so it ends equal to selectroot.size().
			System.out.println("count=" + count);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}
	
}
