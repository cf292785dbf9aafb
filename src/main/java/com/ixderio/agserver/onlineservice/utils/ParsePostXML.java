/*
 * Reads the XML body of a WFS POST request and reports which operation it asks for and which
 * layers it touches. xmlElements parses the text with dom4j and takes the root element's local
 * name in upper case as the operation. It then walks the root's direct children to collect layer
 * names for GetFeature, DescribeFeatureType, LockFeature and Transaction requests. The result is a
 * two-slot array holding the operation and the comma-joined layers; getInstance hands out one
 * shared instance, which holds no parsing state.
 */
package com.ixderio.agserver.onlineservice.utils;

import java.io.StringReader;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * @类名: ParsePostXML
 * @描述: 解析WFS POST请求的xml
 */
public class ParsePostXML {
    /**
     * Created lazily by getInstance; the class has no other fields, so sharing the instance
     * carries no per-request state.
     */
    private static ParsePostXML parsePostXML;

    /**
     * @方法名: getInstance()
     * @描述: 得到当前单例类实例
     */
    public static ParsePostXML getInstance() {
        if (parsePostXML == null) {
            parsePostXML = new ParsePostXML();
        }
        return parsePostXML;
    }

    /**
     * @方法名: xmlElements()
     * @参数说明: originalXMLStr 原始xml字符串
     * @描述: 解析请求的xml返回操作和图层
     */
    @SuppressWarnings("unchecked")
    public String[] xmlElements(String originalXMLStr) {
        // Null or empty input returns null rather than an array, as does a body that fails to
        // parse, so callers must check for null before reading slot 0.
        if (originalXMLStr == null || "".equals(originalXMLStr)) {
            return null;
        } else {
            // Slot 0 receives the operation name and slot 1 the layer list; for a root matching
            // none of the four operations both slots stay null.
            String[] stype = new String[2];	//返回块
            SAXReader saxReader = new SAXReader();
            //禁止加载外部实体和外部DTD
            try {
                // These features stop the reader from pulling in external entities or an external
                // DTD while parsing the request; if the parser rejects a feature, the stack trace
                // is printed and parsing goes on.
                saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (SAXException e) {
                e.printStackTrace();
            }

            Document document = null;
            //替换xml中的某些字符
            String rep = "gml:id";
            try {
                // Replacing gml:id with gmlid turns the attribute into a plain name, so a body
                // that uses the gml prefix without declaring it, as the LockFeature sample in main
                // does, can still be read.
                document = saxReader.read(new StringReader(originalXMLStr.replace(rep, "gmlid")));
            } catch (DocumentException e) {
                e.printStackTrace();
                return null;
            }
            Element root = document.getRootElement();
            // dom4j getName returns the local name, so wfs:GetFeature and GetFeature both become
            // GETFEATURE; the child names below are compared case-sensitively.
            String operName = root.getName().toUpperCase();  //操作名

            if (operName.equals("GETFEATURE")) {
                String layers = "";
                Iterator i = root.elementIterator();
                while (i.hasNext()) {
                    Element element = (Element) i.next();
                    if (element.getName().equals("Query")) {
                        String layer = element.attributeValue("typeName");
                        // The comma is placed by checking whether anything was collected yet; the
                        // GetFeature sample in main, with two Query elements, gives
                        // D201106110020SD_S,D201106110020SK_S.
                        if (!"".equals(layers)) {
                            layers += "," + layer;	//带服务名前缀
                        } else {
                            layers += layer;
                        }
                    }
                }
                stype[0] = "GETFEATURE";
                stype[1] = layers;

                return stype;
            }

            if (operName.equals("DESCRIBEFEATURETYPE")) {
                String layers = "";
                Iterator i = root.elementIterator();
                while (i.hasNext()) {
                    Element element = (Element) i.next();
                    if (element.getName().equals("TypeName")) {
                        String layer = element.getText();
                        // Here the separator depends on whether another child element follows, so
                        // TypeName children myns:TreesA_1M and myns:RoadL_1M yield
                        // myns:TreesA_1M,myns:RoadL_1M.
                        if (i.hasNext()) {
                            layers += layer + ",";	//带服务名前缀
                        } else {
                            layers += layer;
                        }
                    }
                }
                stype[0] = "DESCRIBEFEATURETYPE";
                stype[1] = layers;

                return stype;
            }

            if (operName.equals("LOCKFEATURE")) {
                String layers = "";
                Iterator i = root.elementIterator();
                while (i.hasNext()) {
                    Element element = (Element) i.next();
                    // Each Lock element contributes its typeName attribute; the single Lock in the
                    // LockFeature sample gives just myns:InWaterA_1M.
                    if (element.getName().equals("Lock")) {
                        String layer = element.attributeValue("typeName");
                        if (i.hasNext()) {
                            layers += layer + ",";	//带服务名前缀
                        } else {
                            layers += layer;
                        }
                    }
                }
                stype[0] = "LOCKFEATURE";
                stype[1] = layers;

                return stype;
            }

            if (operName.equals("TRANSACTION")) {
                String layers = "";
                Iterator i = root.elementIterator();
                while (i.hasNext()) {
                    Element element = (Element) i.next();
                    if (element.getName().equals("Insert")) {
                        String layer = element.attributeValue("typeName");
                        // An Insert with a typeName attribute contributes that name; without one,
                        // the layer names come from its child feature elements instead.
                        if (layer != null && !"".equals(layer)) {
                            if (i.hasNext()) {
                                layers += layer + ",";	//带服务名前缀
                            } else {
                                layers += layer;
                            }
                        } else {
                            //取子元素名作为图层名
                            Iterator j = element.elementIterator();
                            // Each child adds its name, followed by a comma when either another
                            // child or another sibling of the Insert remains; the Insert sample
                            // with two InWaterA_1M features yields InWaterA_1M,InWaterA_1M,
                            // keeping repeats.
                            while (j.hasNext()) {
                                Element el = (Element) j.next();
                                layer = el.getName();
                                if (j.hasNext() || i.hasNext()) {
                                    layers += layer + ",";	//带服务名前缀
                                } else {
                                    layers += layer;
                                }
                            }
                        }
                        // The continue skips the Delete and Update checks, since an element can
                        // match only one of these names.
                        continue;
                    }
                    if (element.getName().equals("Delete")) {
                        String layer = element.attributeValue("typeName");
                        if (i.hasNext()) {
                            layers += layer + ",";	//带服务名前缀
                        } else {
                            layers += layer;
                        }
                        continue;
                    }
                    // Update reads typeName like Delete does; the final sample in main, a single
                    // Update, gives gsnewmap:a89-72_8-1shangpuceng_rectangle.
                    if (element.getName().equals("Update")) {
                        String layer = element.attributeValue("typeName");
                        if (i.hasNext()) {
                            layers += layer + ",";	//带服务名前缀
                        } else {
                            layers += layer;
                        }
                    }
                }
                stype[0] = "TRANSACTION";
                stype[1] = layers;

                return stype;
            }

            // Reached only for a root name outside the four handled operations, returning the
            // array with both slots null.
            return stype;
        }
    }
    
    /**
     * Each assignment replaces xml, so only the final Update transaction is parsed, and it is
     * parsed twice, once for each printed slot.
     */
    public static void main(String[] args) {
		ParsePostXML doc = new ParsePostXML();
		
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <wfs:GetFeature xmlns:wfs=\"http://www.opengis.net/wfs\" xmlns:gml=\"http://www.opengis.net/gml\" xmlns:ogc=\"http://www.opengis.net/ogc\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" maxFeatures=\"10\" service=\"WFS\" startPosition=\"1\" version=\"1.0.0\" xsi:schemaLocation=\"http://www.opengis.net/wfs http://schemas.opengis.net/wfs/1.0.0/wfs.xsd\"> <wfs:Query typeName=\"D201106110020SD_S\" srsName=\"EPSG:4326\"> <ogc:Filter></ogc:Filter> </wfs:Query> <wfs:Query typeName=\"D201106110020SK_S\" srsName=\"EPSG:4326\"> <ogc:Filter></ogc:Filter> </wfs:Query> </wfs:GetFeature>";
		xml = "<?xml version=\"1.0\"?><DescribeFeatureType version=\"1.1.0\" service=\"WFS\" xmlns=\"http://www.opengis.net/wfs\" xmlns:myns=\"http://www.myserver.com/myns\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.opengis.net/wfs ../wfs/1.1.0/WFS.xsd\"> <TypeName>myns:TreesA_1M</TypeName> <TypeName>myns:RoadL_1M</TypeName> </DescribeFeatureType>";
		xml = "<?xml version=\"1.0\" ?> <LockFeature version=\"1.1.0\" service=\"WFS\" lockAction=\"SOME\" xmlns=\"http://www.opengis.net/wfs\" xmlns:myns=\"http://www.someserver.com/myns\" xmlns:ogc=\"http://www.opengis.net/ogc\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.opengis.net/wfs ../wfs/1.1.0/WFS.xsd\"> <Lock typeName=\"myns:InWaterA_1M\"> <ogc:Filter> <ogc:GmlObjectId gml:id=\"InWaterA_1M.1013\"/> <ogc:GmlObjectId gml:id=\"InWaterA_1M.1014\"/> <ogc:GmlObjectId gml:id=\"InWaterA_1M.1015\"/> <ogc:GmlObjectId gml:id=\"InWaterA_1M.1016\"/> <ogc:GmlObjectId gml:id=\"InWaterA_1M.1017\"/> </ogc:Filter> </Lock> </LockFeature>";
		xml = "<?xml version=\"1.0\"?> <wfs:Transaction version=\"1.1.0\" service=\"WFS\" xmlns=\"http://www.someserver.com/myns\" xmlns:gml=\"http://www.opengis.net/gml\" xmlns:ogc=\"http://www.opengis.net/ogc\" xmlns:wfs=\"http://www.opengis.net/wfs\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.someserver.com/myns  http://www.someserver.com/wfs/cwwfs.cgi?request=describefeaturetype&amp;typename=InWaterA_1M.xsd  http://www.opengis.net/wfs ../wfs/1.1.0/WFS.xsd\"> <wfs:Insert idgen=\"UseExisting\"> <InWaterA_1M gml:id=\"INW1\"> <wkbGeom> <gml:Polygon gml:id=\"P1\" srsName=\"http://www.opengis.net/gml/srs/epsg.xml#63266405\"> <gml:exterior> <gml:LinearRing> <gml:posList>-98.54 24.26 ...</gml:posList> </gml:LinearRing> </gml:exterior> </gml:Polygon> </wkbGeom> <id>150</id> <f_code>ABCDE</f_code> <hyc>152</hyc> <tileId>250</tileId> <facId>111</facId> </InWaterA_1M> <InWaterA_1M gml:id=\"INW2\"> <wkbGeom> <gml:Polygon gml:id=\"P2\" srsName=\"http://www.opengis.net/gml/srs/epsg.xml#63266405\"> <gml:exterior> <gml:LinearRing> <gml:posList>99.99 22.22 ...</gml:posList> </gml:LinearRing> </gml:exterior> </gml:Polygon> </wkbGeom> <id>111</id> <f_code>FGHIJ</f_code> <hyc>222</hyc> <tileId>333</tileId> <facId>444</facId> </InWaterA_1M> </wfs:Insert> </wfs:Transaction>";
		xml = "<?xml version=\"1.0\" ?> <wfs:Transaction service =\"WFS\" version =\"1.0.0\" xmlns:cdf =\"http://www.opengis.net/cite/data\" xmlns:ogc =\"http://www.opengis.net/ogc\" xmlns:wfs =\"http://www.opengis.net/wfs\" xmlns:topp =\"http://www.openplans.org/topp\"> <wfs:Update typeName=\"gsnewmap:a89-72_8-1shangpuceng_rectangle\"> <ogc:Filter> <ogc:PropertyIsEqualTo> <ogc:PropertyName>hxyStr</ogc:PropertyName > <ogc:Literal>hxyValue</ogc:Literal> </ogc:PropertyIsEqualTo> </ogc:Filter> </wfs:Update> </wfs:Transaction>";
		
		System.out.println("操作：" + doc.xmlElements(xml)[0] + "图层：" + doc.xmlElements(xml)[1]);
	}
}
