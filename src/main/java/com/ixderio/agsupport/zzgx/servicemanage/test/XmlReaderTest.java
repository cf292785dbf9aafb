/*
 * Command-line check that fetches a WMS GetCapabilities document over HTTP and prints details from
 * it. parse builds a dom4j SAXReader with external entities and external DTD loading turned off,
 * then reads the URL. main removes the WMS namespace declaration and root attributes from the
 * serialized XML by literal replacement, then parses the text again. This lets unprefixed XPath
 * such as /WMS_Capabilities/Service match, and it then prints the service title and the name and
 * title of each layer that has a queryable attribute.
 */
package com.ixderio.agsupport.zzgx.servicemanage.test;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class XmlReaderTest {

    public static Document parse(URL url) throws DocumentException {
        SAXReader reader = new SAXReader();
        // do not resolve external entities or load external DTDs
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            // Wrapping the SAXException keeps DocumentException as the method's only checked
            // exception.
            throw new DocumentException(e);
        }

        return reader.read(url);
    }

    public static void main(String[] args) {
        try {
            URL url = new URL("http://203.0.113.7:8399/arcgis/services/zz_base/MapServer/WMSServer?request=GetCapabilities");
            Document document = parse(url);
            System.out.println(document.getRootElement().attributeValue("xsi:schemaLocation"));
            System.out.println(document.getRootElement().attributeValue("version"));
            String xmlString = document.asXML();
            // The replacement matches only when the root attributes appear in exactly this order
            // and spelling. Otherwise the default namespace stays on the elements, and the
            // unprefixed XPath queries below find no nodes.
            xmlString = xmlString.replaceAll("xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"","");
            document = DocumentHelper.parseText(xmlString);
            System.out.println(document.getRootElement().getName());
            System.out.println(document.getRootElement());
            System.out.println(document.selectNodes("/WMS_Capabilities/Service").size());
            System.out.println(document.selectNodes("//Service/Title").size());
            Node serviceNode = (Node) document.selectNodes("//Service/Title").get(0);
            System.out.println(serviceNode.getText());
            // Only Layer elements that carry a queryable attribute are selected, whatever its
            // value.
            List<Node> layerNodes = document.selectNodes("//Layer[@queryable]");
            System.out.println("该WMS服务下有"+layerNodes.size()+"个图层");
            int count=0;
            for(Node node:layerNodes){
                Node nameNode = node.selectSingleNode("Name");
                Node titleNode = node.selectSingleNode("Title");
                String queryable = node.valueOf("@queryable");
                count++;
                System.out.println(queryable+"------"+nameNode.getText()+"-------------"+titleNode.getText());
            }
            System.out.println("count="+count);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }
}
