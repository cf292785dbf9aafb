/*
 * Reads OGC GetCapabilities XML from a URL with dom4j and pulls out service titles, layer names
 * and titles, namespaces, coordinate systems, styles, image formats, bounding boxes and tile
 * resolutions for WMS, WFS and ArcGIS-flavoured services. Each public method fetches and parses
 * the URL itself, through parse, getRootElementI or a SAXReader of its own with external entity
 * loading turned off. Several first call getVersion, which fetches the document a second time, to
 * choose between WMS 1.3.0 and 1.1.1 element names. The fields document and rootElement are
 * overwritten by every call, so no call depends on an earlier one having run. Failures are mostly
 * printed and turned into null, an empty string or an empty list, which differs per method.
 */
package com.ixderio.agserver.onlineservice.utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * Keeps no configuration; every method except getSuffixListForArcgisWms and main takes the
 * capabilities URL as an argument and reads it again, so each call makes at least one network
 * request.
 */
public class OgcServiceReader {

    /**
     * Holds whichever tree the most recent method parsed; methods reassign it before reading it,
     * never relying on a value left by a previous call.
     */
    private Document document;
    /**
     * Set only by getRootElementI, which the WFS lookups that walk FeatureTypeList use.
     */
    private Element rootElement;

    /**
     * Returns null instead of throwing when a parser feature cannot be set, because the
     * SAXException is only printed and the read is skipped; a DocumentException from the fetch or
     * parse is passed on to the caller.
     */
    private Document parse(URL url) throws DocumentException {
        SAXReader reader = new SAXReader();
        Document document = null;
        try {
            // Both features must be set before read, since they only affect parsing that happens
            // afterwards.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            document = reader.read(url);
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            throw e;
        }
        return document;
    }

    /**
     * 为了获取其唯一的Element
     * @return
     */
    private Element getRootElementI(URL url) throws DocumentException {
        // Stores the parsed tree in the shared field as a side effect, and also caches the root in
        // rootElement; callers dereference the returned root directly.
        document = parse(url);
        if (document != null) {
            rootElement = document.getRootElement();
            return rootElement;
        } else {
            // Reached only when parse swallowed a SAXException, so the caller's next call on the
            // root gets a null.
            return  null;
        }
    }

    /*
      * 获取服务GetCapabilities中的版本号
      */
    public String getVersion(URL url) throws DocumentException {
        // Unlike parse, this reader also turns off validation and loading of an external DTD, so a
        // capabilities file that names a DTD is parsed without fetching it.
        SAXReader reader = new SAXReader();
        reader.setEntityResolver(new MyEntityResolver());
        reader.setValidation(false);

        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            document = reader.read(url);
        } catch (SAXException e) {
            e.printStackTrace();
            // A feature that cannot be set yields null, which callers such as getWmsCRS then
            // compare with equalsIgnoreCase.
            return null;
        } catch (DocumentException e) {
            throw e;
        }

        // The version attribute sits on the root element of a capabilities document, for example
        // version="1.3.0"; a root without it gives null.
        return document.getRootElement().attributeValue("version");
    }

    /**
     * 得到wms服务name
     *
     */
    public String getWmsName(String url) {
        try {
            document = parse(new URL(url));
            String xmlString = document.asXML();
            // Removing the default WMS namespace and schema declarations from the serialized root
            // tag puts the elements in no namespace, so that the unprefixed path //Service/Title
            // can match after reparsing; replaceAll treats the text as a regular expression.
            xmlString = xmlString.replaceAll("xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"","");
            // Reparsing the edited string builds a new tree, which replaces the one just fetched.
            document = DocumentHelper.parseText(xmlString);

            // Selects the first Service/Title anywhere in the document; its text becomes the WMS
            // service name.
            Node e = document.selectSingleNode("//Service/Title");

            return e.getText();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // Parse and URL errors both end here with an empty string rather than null.
        return "";
    }

    /**
     * 得到wfs服务name
     *
     */
    public String getWfsName(String url){
        try {
            document = parse(new URL(url));

            // The ows prefix in this path has to resolve to the namespace used by the WFS document
            // for the title to be found.
            Node e = document.selectSingleNode("//ows:ServiceIdentification/ows:Title");

            return e.getText();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 得到wms图层名称列表
     *
     * @return
     */
    public List<String> getWmsLayerNameList(String url) {
        // Returned on success, possibly holding one entry per matched layer; every failure path
        // returns null instead.
        List<String> layerNameList = new ArrayList<String>();
        SAXReader reader = new SAXReader();
        reader.setEntityResolver(new MyEntityResolver());
        try {
            reader.setValidation(false);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            document = reader.read(new URL(url));

            // Layers marked with a queryable attribute are preferred; only when none has one is
            // every Layer element taken.
            List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
            if (nodesList.size() == 0) {
                nodesList = document.selectNodes("//Layer");
            }

            Node children = null;

            // With exactly one layer its title is added as it is, even when blank.
            if (nodesList.size() == 1) {
                children = nodesList.get(0).selectSingleNode("Title");
                layerNameList.add(children.getText().toString());
                return layerNameList;
            } else {
                // When several layers matched, the first one's title is kept only if it is not
                // blank; for example titles "", "Roads", "Rivers" give the list [Roads, Rivers].
                String temStr = nodesList.get(0).selectSingleNode("Title").getText();
                if (temStr != null && temStr.trim().length() > 0) {
                    layerNameList.add(temStr);
                }

                // The remaining layers are added from index 1 on, whatever their title text.
                for (int i = 1; i < nodesList.size(); i++) {
                    children = nodesList.get(i).selectSingleNode("Title");
                    layerNameList.add(children.getText().toString());
                }

                return layerNameList;
            }
        } catch (DocumentException e) {
            e.printStackTrace();
            return null;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (SAXException e) {
            // A SAXException from setting a feature falls through to the final return null.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * get wms layer name for arcgis
     *
     * @param url
     * @return
     */
    public String getWmsLayerNameForArcgis(String url) {
        try {
            document = parse(new URL(url));

            String xmlString = document.asXML();
            // Same namespace stripping as getWmsName, but the text also includes the esri_wms
            // prefix declaration, so it matches only a root tag that declares exactly these
            // attributes in this order.
            xmlString = xmlString.replaceAll("xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:esri_wms=\"http://www.esri.com/wms\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"", "");
            document = DocumentHelper.parseText(xmlString);

            // Walks root, then Service, then Title by element name; the result is the service
            // title, not a layer name.
            Element capabilityElm = document.getRootElement();
            Element serviceElm = capabilityElm.element("Service");
            Element titleElm = serviceElm.element("Title");
            return titleElm.getText();

        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取wfs服务的图层名称列表
     *
     * @return
     */
    public List<String> getWfsLayerName(String url) {
        // Filled with the Name text of each FeatureType in document order; URL and parse failures
        // return null.
        List<String> layerNameList = new ArrayList<String>();

        try {
            rootElement = getRootElementI(new URL(url));

            // Only direct FeatureType children of the root's FeatureTypeList element are read.
            Element featListElm = rootElement.element("FeatureTypeList");
            List<Element> elementsList = featListElm.elements("FeatureType");

            for (Element element : elementsList) {
                Node nameNode = element.element("Name");
                String nameStr = nameNode.getText();
                layerNameList.add(nameStr);
            }

            return layerNameList;

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (DocumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取wfs服务图层的title
     *
     * @param url
     * @param layerName
     * @return
     */
    public String getTitleByLayerName(String url, String layerName) {

        try {

            rootElement = getRootElementI(new URL(url));

            Element featListElm = rootElement.element("FeatureTypeList");
            List<Element> elementsList = featListElm.elements("FeatureType");

            for (Element element : elementsList) {
                Node nameNode = element.element("Name");
                String nameStr = nameNode.getText();

                // The match ignores case, so "Roads" and "roads" find the same FeatureType; the
                // first match wins.
                if (nameStr.equalsIgnoreCase(layerName)) {
                    Node titleNode = element.element("Title");

                    // Returns the Title child's text; without a match the loop ends and null is
                    // returned.
                    return titleNode.getText();
                }

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据图层名称获取图层的命名空间
     *
     * @param layerName
     */
    public String getNameSpaceByLayerName(String url, String layerName) {

        try {
            rootElement = getRootElementI(new URL(url));

            Element featListElm = rootElement.element("FeatureTypeList");
            List<Element> elementsList = featListElm.elements("FeatureType");

            for (Element element : elementsList) {
                Node nameNode = element.element("Name");
                String nameStr = nameNode.getText();

                if (nameStr.equalsIgnoreCase(layerName)) {
                    // Serializes the matching FeatureType element, with any namespace declarations
                    // it carries, to text.
                    String str = element.asXML().toString();
                    System.out.println(str);
                    // 从FeatureType的XML文本中按引号切分，取出命名空间部分
                    String[] ret = str.split("\"");

                    // Splitting on double quotes alternates text outside and inside quotes: for
                    // <FeatureType a="x" b="y"> the pieces are <FeatureType a=, x, " b=", y, so
                    // the result is the second attribute's name and value joined, here b=y.
                    return (ret[2] + ret[3]).trim();
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The URL string goes to read as a system identifier, not through new URL, so a malformed
     * address surfaces as a DocumentException and yields an empty string.
     */
    public String getNsByLayerNameForArcgisWfs(String url, String layerName) {
        SAXReader reader = new SAXReader();
        reader.setEntityResolver(new MyEntityResolver());
        reader.setValidation(false);
        try {
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            document = reader.read(url);
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
            return "";
        }

        // First try reading a prefix declaration as a plain attribute of the root, such as
        // xmlns:roads for layer roads.
        String ns = document.getRootElement().attributeValue("xmlns:" + layerName);

        // Then search the namespaces declared on the root; a prefix equal to the layer name,
        // ignoring case, replaces the earlier value with its URI.
        List<Namespace> nsList = document.getRootElement().declaredNamespaces();

        for (Namespace nsp : nsList) {
            if (nsp.getPrefix().equalsIgnoreCase(layerName)) {
                ns = nsp.getURI();
                break;
            }
        }

        // Neither lookup found anything, so an empty string is returned instead of null.
        if (ns == null) {
            return "";
        }

        return ns;
    }

    /**
     * Finds the FeatureType whose Name equals layerName, ignoring case, and reduces its DefaultSRS
     * text to an authority and code.
     */
    public String getCRSByLayerNameForGeoWfs(String url, String layerName) {

        try {
            rootElement = getRootElementI(new URL(url));

            Element featListElm = rootElement.element("FeatureTypeList");
            List<Element> elementsList = featListElm.elements("FeatureType");

            for (Element element : elementsList) {
                Node nameNode = element.element("Name");
                String nameStr = nameNode.getText();

                if (nameStr.equalsIgnoreCase(layerName)) {
                    Node defaultSRSNode = element.element("DefaultSRS");
                    String str = defaultSRSNode.getText();
                    // Removes only this exact prefix: "urn:x-ogc:def:crs:EPSG:4326" becomes
                    // "EPSG:4326", while text in any other form is returned unchanged.
                    str = str.replace("urn:x-ogc:def:crs:", "");
                    return str;
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getCRSByLayerNameForArcgisWfs(String url, String layerTable) {

        try {
            document = parse(new URL(url));

            // The wfs prefix here and in the child paths below must resolve against the fetched
            // document's namespaces for any FeatureType to be found.
            List<Node> nodesList = document.selectNodes("//wfs:FeatureType");

            if (nodesList.size() > 0) {

                for (int i = 0; i < nodesList.size(); i++) {
                    Node node = nodesList.get(i);

                    String text = node.selectSingleNode("wfs:Name").getText();

                    if (text.equalsIgnoreCase(layerTable)) {
                        String crsStr = node.selectSingleNode("wfs:DefaultSRS").getText();

                        if (crsStr != null && crsStr.trim().length() > 0) {
                            // 从urn形式的坐标系中取出机构名与编号
                            String[] s = crsStr.split(":");
                            // Taking parts 4 and 6 of the colon-split text works for the form with
                            // an empty version slot: "urn:ogc:def:crs:EPSG::4326" splits into urn,
                            // ogc, def, crs, EPSG, "", 4326, giving "EPSG:4326".
                            return s[4] + ":" + s[6];
                        } else {
                            // A matching layer with a blank DefaultSRS gives an empty string, the
                            // same as no match.
                            return "";
                        }

                    }
                }

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Collects the wfs:Name text of every FeatureType; no match and every failure both return an
     * empty list, never null.
     */
    public List<String> getWfsLayerNameArcgis(String url) {

        List<String> layerNameList = new ArrayList<String>();

        try {
            document = parse(new URL(url));

            List<Node> nodesList = document.selectNodes("//wfs:FeatureType");

            if (nodesList.size() > 0) {

                for (int i = 0; i < nodesList.size(); i++) {
                    Node node = nodesList.get(i);

                    String text = node.selectSingleNode("wfs:Name").getText();
                    layerNameList.add(text);

                }

                return layerNameList;

            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return layerNameList;
    }

    /**
     * Same FeatureType search as the list overload, but returns the wfs:Title of the first layer
     * whose Name equals layerTable ignoring case, or an empty string.
     */
    public String getWfsLayerNameArcgis(String url, String layerTable) {

        try {
            document = parse(new URL(url));

            List<Node> nodesList = document.selectNodes("//wfs:FeatureType");

            if (nodesList.size() > 0) {

                for (int i = 0; i < nodesList.size(); i++) {
                    Node node = nodesList.get(i);

                    String text = node.selectSingleNode("wfs:Name").getText();

                    if (text.equalsIgnoreCase(layerTable)) {
                        return node.selectSingleNode("wfs:Title").getText();
                    }
                }

            } else {
                return "";
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取图层的坐标系
     *
     * @param wmsLayerName
     * @return
     */
    public List<String> getWmsCRS(String url, String wmsLayerName) {
        List<String> wmsCRSList = new ArrayList<String>();

        try {
            // Read first so the branch below knows whether layers list CRS elements (1.3.0) or SRS
            // elements (1.1.1); any other version returns null.
            String version = getVersion(new URL(url));

            SAXReader reader = new SAXReader();
            reader.setEntityResolver(new MyEntityResolver());

            reader.setValidation(false);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            document = reader.read(new URL(url));

            // 1.3.0版本处理坐标系
            if (version.equalsIgnoreCase("1.3.0")) {

                // Layers are matched by their Title, ignoring case, not by their Name.
                List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
                if (nodesList.size() == 0) {
                    nodesList = document.selectNodes("//Layer");
                }

                Node children = null;

                for (Node node : nodesList) {
                    children = node.selectSingleNode("Title");
                    if (children.getText().equalsIgnoreCase(wmsLayerName)) {
                        // Reuses nodesList for the CRS children; safe only because the method
                        // returns right after this inner loop.
                        nodesList = node.selectNodes("CRS");

                        for (Node crsNode : nodesList) {
                            wmsCRSList.add(crsNode.getText());
                        }

                        // Returns the matched layer's own CRS entries, in document order, which
                        // can be empty; a layer with no match leads to null.
                        return wmsCRSList;
                    }
                }

            } else if (version.equalsIgnoreCase("1.1.1")) {
                // 1.1.1版本处理坐标系

                List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
                if (nodesList.size() == 0) {
                    nodesList = document.selectNodes("//Layer");
                }

                Node children = null;

                for (Node node : nodesList) {
                    children = node.selectSingleNode("Title");
                    if (children.getText().equalsIgnoreCase(wmsLayerName)) {
                        // Version 1.1.1 capabilities name the same list SRS, so only the child
                        // element name differs from the 1.3.0 branch.
                        nodesList = node.selectNodes("SRS");

                        for (Node crsNode : nodesList) {
                            wmsCRSList.add(crsNode.getText());
                        }

                        return wmsCRSList;
                    }
                }

            } else {

                return null;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取图层的坐标系 for arcgis
     *
     * @param url
     * @return
     */
    public List<String> getWmsCRSForArcgis(String url) {
        List<String> wmsCRSList = new ArrayList<String>();

        try {
            // Anything other than version 1.3.0 returns null without reading the layers.
            String version = getVersion(new URL(url));

            // 1.3.0版本处理坐标系
            if (version.equalsIgnoreCase("1.3.0")) {

                document = parse(new URL(url));

                String xmlString = document.asXML();

                // Reparses the serialized text unchanged, giving a fresh tree of the same content
                // that then replaces document.
                document = DocumentHelper.parseText(xmlString);

                Element capabilityElm = document.getRootElement();
                Element layerElm = capabilityElm.element("Capability");
                // Reads the CRS elements of the first Layer directly under Capability only; nested
                // layers are not visited.
                Element subLayElm = layerElm.element("Layer");

                List<Element> elementsList = subLayElm.elements("CRS");
                for (Element elm : elementsList) {
                    wmsCRSList.add(elm.getText());
                }

                return wmsCRSList;

            } else {

                return null;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Turns a layer title into the name a request needs: for 1.3.0 the title is returned
     * unchanged, for 1.1.1 the layer whose Title matches ignoring case supplies its Name, and
     * other versions or no match give null.
     */
    public String getLayerTableName(String url, String wmsLayerName) {

        try {
            String version = getVersion(new URL(url));

            if (version.equalsIgnoreCase("1.3.0")) {

                return wmsLayerName;
            } else if (version.equalsIgnoreCase("1.1.1")) {
                SAXReader reader = new SAXReader();
                reader.setEntityResolver(new MyEntityResolver());

                reader.setValidation(false);
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

                document = reader.read(new URL(url));

                List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
                if (nodesList.size() == 0) {
                    nodesList = document.selectNodes("//Layer");
                }

                Node children = null;

                for (Node node : nodesList) {
                    children = node.selectSingleNode("Title");
                    if (children.getText().equalsIgnoreCase(wmsLayerName)) {
                        Node temp = node.selectSingleNode("Name");
                        return temp.getText();
                    }
                }

            } else {
                return null;
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 获取图层图例的格式列表
     *
     * @return
     */
    public List<String> getFormat(String url,String wmsLayerName) {
        // Collects the legend image formats from every Style of the layer whose Title matches,
        // ignoring case.
        List<String> format = new ArrayList<String>();
        try {
            SAXReader reader = new SAXReader();
            reader.setEntityResolver(new MyEntityResolver());

            reader.setValidation(false);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            document = reader.read(new URL(url));

            List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
            if (nodesList.size() == 0) {
                nodesList = document.selectNodes("//Layer");
            }

            Node children = null;

            for (Node node : nodesList) {
                children = node.selectSingleNode("Title");
                if (children.getText().equalsIgnoreCase(wmsLayerName)) {
                    // The relative path walks Style, then LegendURL, then Format under the matched
                    // layer, so formats of other layers are never included.
                    nodesList = node.selectNodes("Style/LegendURL/Format");
                    for (Node node1 : nodesList) {
                        format.add(node1.getText());
                        System.out.println(node1.getText());
                    }
                    return format;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        // No matching layer, or any error, returns null rather than the empty list.
        return null;
    }



    /*
      * wms
      * 通过图层名称获取对应的样式名称列表
      *
      * @return
      */
    public List<String> getStyleByLayerTableName(String url,String layerTableName) {

        List<String> styleList = new ArrayList<String>();

        try {
            // The document is fetched twice, once here and once inside getVersion, before the
            // namespace text is stripped and the result reparsed.
            document = parse(new URL(url));
            String version = getVersion(new URL(url));

            String xmlString = document.asXML();
            // Stripping only matches the 1.3.0 declaration text; a 1.1.1 document, which declares
            // no default namespace, passes through unchanged.
            xmlString = xmlString.replaceAll("xmlns=\"http://www.opengis.net/wms\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" version=\"1.3.0\" xsi:schemaLocation=\"http://www.opengis.net/wms http://schemas.opengis.net/wms/1.3.0/capabilities_1_3_0.xsd\"", "");
            document = DocumentHelper.parseText(xmlString);

            // Unlike the other layer searches, there is no fallback to every Layer, so a document
            // with no queryable layer returns null.
            List<Node> nodesList = document.selectNodes("//Layer[@queryable]");

            Node children = null;

            // The first queryable layer is skipped unless it is the only one; with three layers,
            // indices 1 and 2 are checked, and with none the loop does not run.
            for (int i = nodesList.size() == 1 ? 0 : 1; i < nodesList.size(); i++) {
                // Version 1.3.0 matches the given name against Title and 1.1.1 against Name; for
                // any other version children stays null and nothing matches.
                if (version.equalsIgnoreCase("1.3.0")) {
                    children = nodesList.get(i).selectSingleNode("Title");
                } else if (version.equalsIgnoreCase("1.1.1")) {
                    children = nodesList.get(i).selectSingleNode("Name");
                }

                if (children != null && children.getText().equalsIgnoreCase(layerTableName)) {

                    nodesList = nodesList.get(i).selectNodes("Style");

                    for (Node styNode : nodesList) {
                        Node stylename = styNode.selectSingleNode("Name");
                        // Each Style of the matched layer contributes the text of its Name child,
                        // in document order.
                        styleList.add(stylename.getText());
                    }

                    return styleList;
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    /*
      * 通过图层名称获取坐标（wms）
      *
      * @return
      */
    public String getBbox(String url,String layerTableName) {
        try {
            SAXReader reader = new SAXReader();
            reader.setEntityResolver(new MyEntityResolver());

            reader.setValidation(false);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            document = reader.read(new URL(url));
            String version = getVersion(new URL(url));

            List<Node> nodesList = document.selectNodes("//Layer[@queryable]");
            if (nodesList.size() == 0) {
                nodesList = document.selectNodes("//Layer");
            }

            Node children = null;
            // The first matched layer is skipped when more than one exists, the same rule as
            // getStyleByLayerTableName; a single layer is checked at index 0.
            int startIndex = 1;
            if (nodesList.size() == 1) {
                startIndex = 0;
            }

            for (int i = startIndex; i < nodesList.size(); i++) {
                // Matches against Title for 1.3.0 and Name for 1.1.1, like
                // getStyleByLayerTableName.
                if (version.equalsIgnoreCase("1.3.0")) {
                    children = nodesList.get(i).selectSingleNode("Title");
                } else if (version.equalsIgnoreCase("1.1.1")) {
                    children = nodesList.get(i).selectSingleNode("Name");
                }

                if (children.getText().equalsIgnoreCase(layerTableName)) {

                    Node temp = nodesList.get(i);
                    // Uses the first BoundingBox child of the matched layer.
                    Node node = temp.selectSingleNode("BoundingBox");
                    StringBuffer sb = new StringBuffer();
                    String minx = node.selectSingleNode("@minx").getText();
                    // Each corner passes through Float and its toString, so minx="73" is written
                    // as 73.0 and very long decimals lose precision.
                    Float f = Float.parseFloat(minx);
                    sb.append(f + ",");

                    String miny = node.selectSingleNode("@miny").getText();
                    f = Float.parseFloat(miny);
                    sb.append(f + ",");

                    String maxx = node.selectSingleNode("@maxx").getText();
                    f = Float.parseFloat(maxx);
                    sb.append(f + ",");

                    String maxy = node.selectSingleNode("@maxy").getText();
                    f = Float.parseFloat(maxy);
                    // The result reads minx,miny,maxx,maxy, for example 73.0,18.0,135.0,53.0, with
                    // no CRS attached.
                    sb.append(f);
                    System.out.println(sb.toString());
                    return sb.toString();
                }
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
      * 通过图层名称获取resolution
      *
      * @return
      */
    public String getResolutionForWms_c(String url,String layerTableName) {
        try {
            SAXReader reader = new SAXReader();
            reader.setEntityResolver(new MyEntityResolver());

            reader.setValidation(false);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            document = reader.read(new URL(url));

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (DocumentException e) {
            e.printStackTrace();
            return null;
        } catch (SAXException e) {
            e.printStackTrace();
            return null;
        }

        // The serialized text is not kept, so this call leaves the document as it is.
        document.asXML();
        // Looks at every TileSet in the document and picks the first whose Layers text equals
        // layerTableName, ignoring case.
        List<Node> nodesList = document.selectNodes("//TileSet");
        Node children = null;
        for (int i = 0; i < nodesList.size(); i++) {
            children = nodesList.get(i).selectSingleNode("Layers");
            if (children.getText().equalsIgnoreCase(layerTableName)) {
                Node temp = nodesList.get(i);
                Node node = temp.selectSingleNode("Resolutions");
                StringBuffer sb = new StringBuffer();
                // Returns the Resolutions text exactly as written in the document, without
                // splitting or parsing the numbers.
                String resolutions = node.getText();
                sb.append(resolutions);
                System.out.println(sb.toString());
                return sb.toString();
            }

        }
        return null;
    }

    /*
      * 获取图片格式列表（for arcgis）
      * @return
      */
    public List<String> getFormatForArcgis(String url) {
        // Reads the formats listed under Capability/Request/GetMap, that is, the image formats the
        // service can render, not legend formats.
        List<String> format = new ArrayList<String>();
        try {
            document = parse(new URL(url));

            String xmlString = document.asXML();

            // Serializing and reparsing without edits gives a fresh tree of the same content that
            // replaces document.
            document = DocumentHelper.parseText(xmlString);

            Element capabilityElm = document.getRootElement();
            Element capaElm = capabilityElm.element("Capability");
            Element requestElm = capaElm.element("Request");
            Element getMapElm = requestElm.element("GetMap");

            List<Element> elementsList = getMapElm.elements("Format");
            for (Element formatElm : elementsList) {
                format.add(formatElm.getText());
            }

            return format;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 服务地址探测是否可用
     *
     * @param tileUrl
     * @return
     */
    public boolean checkAddressAvaliable(String tileUrl){
        SAXReader reader = new SAXReader();

        try {
            reader.setEntityResolver(new MyEntityResolver());
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // The parsed result is discarded; a successful fetch and parse of well-formed XML is
            // what counts as available.
            reader.read(new URL(tileUrl));
        } catch (DocumentException e) {
            e.printStackTrace();
            // A fetch or parse failure, or an address that is not a valid URL, reports the address
            // as unavailable.
            return false;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        } catch (SAXException e) {
            // A SAXException comes from setting a parser feature before any read, and it still
            // ends in true below.
            e.printStackTrace();
        }

        return true;
    }

    /*
      * 获取服务的经纬度范围（for arcgis）
      *
      * @return
      */
    public String getBboxForArcgis(String url) {

        try {
            document = parse(new URL(url));

            String xmlString = document.asXML();
            document = DocumentHelper.parseText(xmlString);

            Element capabilityElm = document.getRootElement();
            Element layerElm = capabilityElm.element("Capability");
            Element subLayElm = layerElm.element("Layer");

            // Uses the EX_GeographicBoundingBox of the first Layer under Capability, whose four
            // values are longitude and latitude limits.
            Element boundingBoxElm = subLayElm.element("EX_GeographicBoundingBox");

            StringBuffer sb = new StringBuffer();
            String minx = boundingBoxElm.element("westBoundLongitude").getText();
            Float f = Float.parseFloat(minx);
            // Values are written in the order west, south, east, north, each through Float, for
            // example "73" becomes 73.0, giving text such as 73.0,18.0,135.0,53.0.
            sb.append(f + ",");

            String miny = boundingBoxElm.element("southBoundLatitude").getText();
            f = Float.parseFloat(miny);
            sb.append(f + ",");

            String maxx = boundingBoxElm.element("eastBoundLongitude").getText();
            f = Float.parseFloat(maxx);
            sb.append(f + ",");

            String maxy = boundingBoxElm.element("northBoundLatitude").getText();
            f = Float.parseFloat(maxy);
            sb.append(f);

            return sb.toString();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * get suffix list for arcgis wmsserver
     *
     * @return
     */
    public List<String> getSuffixListForArcgisWms() {
        // Builds a new list of eight fixed image suffixes on each call, so a caller may change its
        // copy without affecting later calls.
        List<String> list = new ArrayList<String>();

        list.add("png");
        list.add("png8");
        list.add("png24");
        list.add("jpg");
        list.add("pdf");
        list.add("bmp");
        list.add("gif");
        list.add("svg");

        return list;
    }

    public static void main(String[] args) {
        String str = "http://192.168.15.115:8399/arcgis/services/jmyx/MapServer/WMSServer?request=GetCapabilities";
        System.out.println(new OgcServiceReader().getBboxForArcgis(str));
        String[] s = str.split("/");
        String exportUrl = "http://" + s[2] + "/arcgis/rest/services/" + s[5] + "/MapServer/export";
        System.out.println(exportUrl);
    }

}
